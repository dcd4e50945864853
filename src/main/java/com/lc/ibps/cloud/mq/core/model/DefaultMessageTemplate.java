/*
 * Template part of a message, holding inline subject and content or a key naming a template, plus
 * the content type.
 */
package com.lc.ibps.cloud.mq.core.model;

import com.lc.ibps.cloud.mq.core.constants.ContentType;

public class DefaultMessageTemplate {
	/**
	 * Serialized by enum name, PLAIN or HTML.
	 */
	private ContentType contentType;
	/**
	 * Filled when sending by template, where subject and content stay unset; the plain send fills
	 * subject and content instead.
	 */
	private String key;
	private String name;
	private String subject;
	private String content;

	public ContentType getContentType() {
		return contentType;
	}

	public void setContentType(ContentType contentType) {
		this.contentType = contentType;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
