/*
 * Calls the static MessageQueueProductorUtil methods directly, outside any web request, and checks
 * the JSON they leave on the RabbitMQ queue. Each test purges the queue first and reads messages
 * through MessageProviderTest.receive. The tests pin down the routing names, the system sender and
 * the template fields. They also show that a call with no receivers, blank content or an empty
 * template key pushes nothing.
 */
package com.lc.ibps.cloud.message;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.fasterxml.jackson.databind.JsonNode;
import com.lc.ibps.cloud.message.config.InitialProducerConfigure;
import com.lc.ibps.cloud.message.util.MessageQueueProductorUtil;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.amqp.core.AmqpAdmin;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

@SpringBootTest
class MessageQueueProductorUtilTest {
	@Autowired
	private RabbitTemplate rabbitTemplate;
	@Autowired
	private AmqpAdmin amqpAdmin;

	@BeforeEach
	void emptyQueue() {
		amqpAdmin.purgeQueue(InitialProducerConfigure.QUEUE);
	}

	@Test
	void sendPushesOneMessagePerType() throws Exception {
		// Two types in one call must give two messages, read back in list order.
		MessageQueueProductorUtil.send(List.of("mail", "SMS"), List.of("u1"), List.of("User 1"), "subject", "content", "plain");
		for (String type : List.of("mail", "sms")) {
			JsonNode message = MessageProviderTest.receive(rabbitTemplate);
			// Here messageType is the lower-case value, so "SMS" is read back as "sms".
			assertEquals(type, message.get("messageType").asText());
			assertEquals("ibps.exchange.message", message.get("exchange").asText());
			assertEquals("ibps.routing.key.message", message.get("routing").asText());
			assertEquals("ibps.topic.message", message.get("queue").asText());
			// Outside a web request the sender is expected to be id "-1" with the name "System".
			assertEquals("-1", message.get("senderId").asText());
			assertEquals("System", message.get("senderName").asText());
			assertEquals("[\"u1\"]", message.get("receivers").toString());
			assertEquals("[\"User 1\"]", message.get("receiverNames").toString());
			assertEquals("subject", message.at("/template/subject").asText());
			assertEquals("content", message.at("/template/content").asText());
			// The "plain" argument ends up as the enum name PLAIN.
			assertEquals("PLAIN", message.at("/template/contentType").asText());
		}
	}

	@Test
	void sendByTemplateCarriesKeyVariablesAndContentType() throws Exception {
		// Null receiver names are allowed; the template key and variables travel instead of inline
		// content.
		MessageQueueProductorUtil.sendByTemplate("mail", List.of("u1"), null, "welcome", Map.of("name", "Ann"));
		JsonNode message = MessageProviderTest.receive(rabbitTemplate);
		assertEquals("welcome", message.at("/template/key").asText());
		// Mail gets HTML even though no content type is passed.
		assertEquals("HTML", message.at("/template/contentType").asText());
		assertEquals("Ann", message.at("/variables/name").asText());
	}

	@Test
	void guardedCallsSendNothing() {
		// No receivers.
		MessageQueueProductorUtil.send("sms", List.of(), null, "subject", "content", "plain");
		// Content holding only a space counts as blank.
		MessageQueueProductorUtil.send("sms", List.of("u1"), null, "subject", " ", "plain");
		// An empty template key.
		MessageQueueProductorUtil.sendByTemplate("sms", List.of("u1"), null, "", null);
		// A two-second wait that yields nothing shows none of the three calls pushed a message.
		assertNull(rabbitTemplate.receive(InitialProducerConfigure.QUEUE, 2000));
	}
}
