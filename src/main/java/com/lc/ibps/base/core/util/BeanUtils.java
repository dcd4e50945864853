/*
 * Treats null, an empty collection and an empty map as empty; any other non-null object, even an
 * empty string, counts as not empty.
 */
package com.lc.ibps.base.core.util;

import java.util.Collection;
import java.util.Map;

public class BeanUtils {
	public static boolean isEmpty(Object object) {
		if (object instanceof Collection<?> collection) {
			return collection.isEmpty();
		}
		if (object instanceof Map<?, ?> map) {
			return map.isEmpty();
		}
		return null == object;
	}
}
