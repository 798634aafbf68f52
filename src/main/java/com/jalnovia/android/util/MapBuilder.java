package com.jalnovia.android.util;

import java.util.HashMap;
import java.util.Map;

public class MapBuilder {

	@SuppressWarnings("unchecked")
	public static <T> Map<String, T> buildMap(Object... pairs) {
		Map<String, T> map = new HashMap<String, T>();
		
		for(int i = 0; i < pairs.length / 2; i++) {
			map.put(pairs[i * 2].toString(), (T) pairs[i * 2 + 1]);
		}
		
		return map;
	}
}
