/*
 * Base for providers, giving each subclass a logger named after its runtime class.
 */
package com.lc.ibps.cloud.provider;

import com.lc.ibps.cloud.entity.APIResult;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GenericProvider {
	protected final Logger logger = LoggerFactory.getLogger(getClass());

	protected void setExceptionResult(APIResult<?> result, int state, String message, Exception e) {
		// Logs the exception, then copies state and message into the result and puts e.toString(),
		// the class name plus its message, in cause.
		logger.error(message, e);
		result.setState(state);
		result.setMessage(message);
		result.setCause(e.toString());
	}
}
