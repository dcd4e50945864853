/*
 * Boots the Spring application, scanning all of com.lc.ibps so components in sibling packages,
 * such as AppUtil, get registered.
 */
package com.lc.ibps.cloud.message;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication(scanBasePackages = "com.lc.ibps")
public class MessageApplication {
	public static void main(String[] args) {
		SpringApplication.run(MessageApplication.class, args);
	}
}
