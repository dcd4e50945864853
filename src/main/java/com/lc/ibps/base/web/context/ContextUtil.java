/*
 * Reads the current user from the servlet request bound to the calling thread; outside a servlet
 * request both methods yield null.
 */
package com.lc.ibps.base.web.context;

import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

public class ContextUtil {
	public static String getCurrentUserId() {
		RequestAttributes attributes = RequestContextHolder.getRequestAttributes();
		// getRemoteUser is null for an unauthenticated request, and the full name is this same id.
		return attributes instanceof ServletRequestAttributes servlet ? servlet.getRequest().getRemoteUser() : null;
	}

	public static String getCurrentUserFullName() {
		return getCurrentUserId();
	}
}
