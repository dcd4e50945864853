/*
 * Message channels, each with a lower-case wire value.
 */
package com.lc.ibps.cloud.mq.core.constants;

import java.util.Locale;

public enum MessageType {
	INNER, MAIL, SMS, WECHAT;

	public String value() {
		// Locale.ROOT keeps the lower-casing independent of the default locale.
		return name().toLowerCase(Locale.ROOT);
	}

	public static MessageType get(String value) {
		for (MessageType type : values()) {
			if (type.value().equalsIgnoreCase(value)) {
				return type;
			}
		}
		// Matching ignores case, so "SMS" resolves too; a null or unmatched value gives null.
		return null;
	}
}
