package com.lc.ibps.cloud.message.config;

import org.springframework.context.annotation.Configuration;

@Configuration
public class InitialProducerConfigure {
}
