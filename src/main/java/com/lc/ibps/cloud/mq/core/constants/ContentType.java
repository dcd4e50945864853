/*
 * Content format of a message template, either plain text or HTML.
 */
package com.lc.ibps.cloud.mq.core.constants;

public enum ContentType {
	PLAIN, HTML;

	public static ContentType get(String name) {
		for (ContentType type : values()) {
			if (type.name().equalsIgnoreCase(name)) {
				return type;
			}
		}
		// An unknown or null name gives null.
		return null;
	}

	public static ContentType getByMessageType(String messageType) {
		// Mail gets HTML; every other type, including null or an unknown one, gets PLAIN.
		return MessageType.MAIL.value().equalsIgnoreCase(messageType) ? HTML : PLAIN;
	}
}
