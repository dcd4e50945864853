/*
 * Mutable bean carrying one queued message. It holds where the message is routed (exchange,
 * routing key and queue), its channel, sender and receivers, the variables for its template, and
 * the template with the subject and content. Producers fill it through setters. It is serialized
 * to JSON whose field names follow the getters, and the tests read fields back by those names,
 * such as template.content.
 */
package com.lc.ibps.cloud.mq.core.model;

import java.util.List;
import java.util.Map;

public class DefaultMessage<T> {
	/**
	 * Exchange, routing key and queue; the utility fills them with ibps.exchange.message,
	 * ibps.routing.key.message and ibps.topic.message.
	 */
	private String exchange;
	private String routing;
	private String queue;
	/**
	 * Channel kept as a plain string. The endpoint tests expect upper-case names here, such as
	 * "SMS", while the utility tests expect lower-case values, such as "sms".
	 */
	private String messageType;
	private String senderId;
	private String senderName;
	private List<String> receivers;
	/**
	 * Display names sent alongside the receiver ids; may be null, as sendByTemplate is called with
	 * null names.
	 */
	private List<String> receiverNames;
	/**
	 * Values for template placeholders, serialized as a nested object such as {"name":"Ann"}.
	 */
	private Map<String, Object> variables;
	private DefaultMessageTemplate template;

	public String getExchange() {
		return exchange;
	}

	public void setExchange(String exchange) {
		this.exchange = exchange;
	}

	public String getRouting() {
		return routing;
	}

	public void setRouting(String routing) {
		this.routing = routing;
	}

	public String getQueue() {
		return queue;
	}

	public void setQueue(String queue) {
		this.queue = queue;
	}

	public String getMessageType() {
		return messageType;
	}

	public void setMessageType(String messageType) {
		this.messageType = messageType;
	}

	public String getSenderId() {
		return senderId;
	}

	public void setSenderId(String senderId) {
		this.senderId = senderId;
	}

	public String getSenderName() {
		return senderName;
	}

	public void setSenderName(String senderName) {
		this.senderName = senderName;
	}

	public List<String> getReceivers() {
		return receivers;
	}

	public void setReceivers(List<String> receivers) {
		this.receivers = receivers;
	}

	public List<String> getReceiverNames() {
		return receiverNames;
	}

	public void setReceiverNames(List<String> receiverNames) {
		this.receiverNames = receiverNames;
	}

	public Map<String, Object> getVariables() {
		return variables;
	}

	public void setVariables(Map<String, Object> variables) {
		this.variables = variables;
	}

	public DefaultMessageTemplate getTemplate() {
		return template;
	}

	public void setTemplate(DefaultMessageTemplate template) {
		this.template = template;
	}
}
