package com.jalnovia.android.util;

import java.util.HashMap;
import java.util.Map;

public class ObjectStore {

	private static Map<String, Object> store = new HashMap<String, Object>();
	
	public static void put(String key, Object obj) {
		store.put(key, obj);
	}
	
	@SuppressWarnings("unchecked")
	public static <T> T get(String key) {
		return (T) store.get(key);
	}
	
	public static void remove(String key) {
		store.remove(key);
	}
	
	@SuppressWarnings("unchecked")
	public static <T> T take(String key) {
		Object obj = get(key);
		remove(key);
		return (T) obj;
	}
}
