package com.jalnovia.android.wo.bp;

public class UrlHolder {

	public static String baseUrl;
	
	public static String buildUrl(String rawUrl) {
		return String.format("%s/%s", baseUrl, rawUrl);
	}
}
