/*
 * Drives the message endpoints through MockMvc against a full Spring context and checks what lands
 * on the brokers. A post to /message/send must put one JSON message on the RabbitMQ queue named by
 * InitialProducerConfigure.QUEUE. A post to /message/sendK must reach a Kafka topic of the same
 * name and leave the Rabbit queue empty. Each test starts with that queue purged, so a message
 * left over from another test is not read as its own. The static receive helper is shared with
 * MessageQueueProductorUtilTest, which reads the same queue.
 */
package com.lc.ibps.cloud.message;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.fail;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.lc.ibps.cloud.message.config.InitialProducerConfigure;

import java.time.Duration;
import java.util.List;
import java.util.Properties;
import java.util.UUID;

import org.apache.kafka.clients.consumer.Consumer;
import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.amqp.core.AmqpAdmin;
import org.springframework.amqp.core.Message;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.kafka.core.ConsumerFactory;
import org.springframework.test.web.servlet.MockMvc;

@SpringBootTest
@AutoConfigureMockMvc
class MessageProviderTest {
	@Autowired
	private MockMvc mockMvc;
	@Autowired
	private RabbitTemplate rabbitTemplate;
	@Autowired
	private AmqpAdmin amqpAdmin;
	/**
	 * Builds a fresh Kafka consumer in sendKPushesThroughKafka; the wildcard types accept whatever
	 * key and value types the configuration gives.
	 */
	@Autowired
	private ConsumerFactory<?, ?> consumerFactory;

	@BeforeEach
	void emptyQueue() {
		amqpAdmin.purgeQueue(InitialProducerConfigure.QUEUE);
	}

	/**
	 * Waits up to 10 seconds for one message and fails the test if none arrives. It then parses
	 * the body as JSON, so fields can be read by name or by JSON pointer.
	 */
	static JsonNode receive(RabbitTemplate rabbitTemplate) throws Exception {
		Message message = rabbitTemplate.receive(InitialProducerConfigure.QUEUE, 10000);
		assertNotNull(message, "no message in the queue");
		return new ObjectMapper().readTree(message.getBody());
	}

	@Test
	void sendPushesEachTypeThroughRabbitMQ() throws Exception {
		// Each type is posted and read back in turn, so the message read always belongs to the
		// type just sent.
		for (String type : List.of("inner", "mail", "sms", "wechat")) {
			mockMvc.perform(post("/message/send").param("msgType", type).param("receivers", "u1,u2").param("content", "hi " + type))
					.andExpect(jsonPath("$.state").value(200)).andExpect(jsonPath("$.message").value("消息发送成功"));
			JsonNode message = receive(rabbitTemplate);
			// The message carries the upper-case name, so a post of "mail" comes back as "MAIL".
			assertEquals(type.toUpperCase(), message.get("messageType").asText());
			// The comma-separated parameter "u1,u2" must arrive as the JSON array ["u1","u2"].
			assertEquals("[\"u1\",\"u2\"]", message.get("receivers").toString());
			assertEquals("hi " + type, message.at("/template/content").asText());
		}
	}

	@Test
	void sendFillsInDefaultReceiversAndContent() throws Exception {
		// Only msgType is given, so the endpoint must supply its own receiver, receiver name and
		// content.
		mockMvc.perform(post("/message/send").param("msgType", "inner")).andExpect(jsonPath("$.message").value("消息发送成功"));
		JsonNode message = receive(rabbitTemplate);
		assertEquals("[\"1\"]", message.get("receivers").toString());
		assertEquals("[\"管理员\"]", message.get("receiverNames").toString());
		assertEquals("测试内容", message.at("/template/content").asText());
	}

	@Test
	void sendAnswersBadRequestForAnUnknownType() throws Exception {
		// The rejection is checked in the JSON state field, not in the HTTP status.
		mockMvc.perform(post("/message/send").param("msgType", "fax")).andExpect(jsonPath("$.state").value(400));
		// A one-second wait that yields nothing shows the rejected request pushed no message.
		assertNull(rabbitTemplate.receive(InitialProducerConfigure.QUEUE, 1000));
	}

	@Test
	void sendKPushesThroughKafka() throws Exception {
		// A random suffix makes the content unique, so the test can pick its own record out of a
		// topic that may hold records from earlier runs.
		String content = "kafka " + UUID.randomUUID();
		mockMvc.perform(post("/message/sendK").param("msgType", "sms").param("receivers", "u1").param("content", content))
				.andExpect(jsonPath("$.message").value("消息发送成功"));
		// receive without a timeout uses the template's default timeout, so this checks the Rabbit
		// queue only at this moment.
		assertNull(rabbitTemplate.receive(InitialProducerConfigure.QUEUE));
		Properties overrides = new Properties();
		// Reading from the earliest offset lets the new consumer group see the record even if it
		// was written before the subscription took effect.
		overrides.put("auto.offset.reset", "earliest");
		// The unique content doubles as the group id, so each run starts a group with no committed
		// offsets; try-with-resources closes the consumer on every exit, including the early
		// return.
		try (Consumer<?, ?> consumer = consumerFactory.createConsumer(content, null, null, overrides)) {
			consumer.subscribe(List.of(InitialProducerConfigure.QUEUE));
			// Polls in one-second steps for up to 30 seconds and skips records whose content
			// differs; running out of time without a match falls through to fail.
			for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end;) {
				for (ConsumerRecord<?, ?> record : consumer.poll(Duration.ofSeconds(1))) {
					// Each record value is turned into a string and parsed as JSON.
					JsonNode message = new ObjectMapper().readTree(record.value().toString());
					if (content.equals(message.at("/template/content").asText())) {
						assertEquals("SMS", message.get("messageType").asText());
						assertEquals("[\"u1\"]", message.get("receivers").toString());
						return;
					}
				}
			}
		}
		fail("the message did not reach Kafka");
	}

	@Test
	void sendKAnswersBadRequestWhenKafkaRefusesTheMessage() throws Exception {
		// A content of 1,100,000 characters is expected to be refused by Kafka, and the endpoint
		// must report that failure as state 400 with the BAD_REQUEST text.
		mockMvc.perform(post("/message/sendK").param("msgType", "sms").param("content", "x".repeat(1100000)))
				.andExpect(jsonPath("$.state").value(400)).andExpect(jsonPath("$.message").value("错误的请求"));
	}
}
