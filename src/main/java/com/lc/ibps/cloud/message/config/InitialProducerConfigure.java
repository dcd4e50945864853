/*
 * Declares the RabbitMQ setup for messages, a topic exchange bound to one queue by a fixed routing
 * key, plus two producers of DefaultMessage: a primary one publishing through RabbitTemplate and
 * one writing to a Kafka topic. Injection points that ask for a producer by type without a
 * qualifier get the RabbitMQ one because of @Primary.
 */
package com.lc.ibps.cloud.message.config;

import com.lc.ibps.cloud.mq.core.model.DefaultMessage;
import com.lc.ibps.cloud.mq.producer.api.IMessageQueueProducer;

import org.springframework.amqp.core.Binding;
import org.springframework.amqp.core.BindingBuilder;
import org.springframework.amqp.core.Queue;
import org.springframework.amqp.core.TopicExchange;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.amqp.support.converter.Jackson2JsonMessageConverter;
import org.springframework.amqp.support.converter.MessageConverter;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Primary;
import org.springframework.kafka.core.KafkaTemplate;

@Configuration
public class InitialProducerConfigure {
	public static final String EXCHANGE = "ibps.exchange.message";
	public static final String ROUTING = "ibps.routing.key.message";
	public static final String QUEUE = "ibps.topic.message";

	@Bean
	public TopicExchange messageExchange() {
		return new TopicExchange(EXCHANGE);
	}

	@Bean
	public Queue messageQueue() {
		return new Queue(QUEUE);
	}

	@Bean
	public Binding messageBinding() {
		// Inside a @Configuration class these method calls return the registered singleton queue
		// and exchange beans, not new instances.
		return BindingBuilder.bind(messageQueue()).to(messageExchange()).with(ROUTING);
	}

	@Bean
	public MessageConverter jsonMessageConverter() {
		return new Jackson2JsonMessageConverter();
	}

	@Bean
	@Primary
	public IMessageQueueProducer<DefaultMessage<?>> messageQueueProducer(RabbitTemplate rabbitTemplate) {
		// A null exchange or routing on the message falls back to the constants above, so a bare
		// message lands in the message queue.
		return message -> rabbitTemplate.convertAndSend(null == message.getExchange() ? EXCHANGE : message.getExchange(),
				null == message.getRouting() ? ROUTING : message.getRouting(), message);
	}

	@Bean
	public IMessageQueueProducer<DefaultMessage<?>> messageQueueKProducer(KafkaTemplate<Object, Object> kafkaTemplate) {
		// Always uses the queue name as the Kafka topic and ignores the message's exchange and
		// routing; join blocks until the send completes and rethrows its failure to the caller.
		return message -> kafkaTemplate.send(QUEUE, message).join();
	}
}
