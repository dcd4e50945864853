/*
 * Gives static code access to the Spring context. Spring calls setApplicationContext when it
 * creates this component and stores the context in a static field. getBean and getProperty both
 * read that field, so they only work after that call has run.
 */
package com.lc.ibps.base.core.util;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

@Component
public class AppUtil implements ApplicationContextAware {
	private static ApplicationContext context;

	@Override
	public void setApplicationContext(ApplicationContext applicationContext) {
		context = applicationContext;
	}

	public static <T> T getBean(Class<T> beanClass) {
		// getIfAvailable returns null when no bean of the type is registered, instead of throwing.
		return context.getBeanProvider(beanClass).getIfAvailable();
	}

	public static <T> T getProperty(String key, Class<T> targetType, T defaultValue) {
		return context.getEnvironment().getProperty(key, targetType, defaultValue);
	}
}
