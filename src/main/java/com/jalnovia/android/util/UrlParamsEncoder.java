package com.jalnovia.android.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UrlParamsEncoder {

	public static String buildQuery(Object... params) throws UnsupportedEncodingException {
		StringBuilder builder = new StringBuilder();
		
		for(int i = 0; i <  params.length / 2; i++) {
			builder.append("&");
			builder.append(URLEncoder.encode(params[i * 2].toString(), "UTF-8"));
			builder.append("=");
			builder.append(URLEncoder.encode(params[i * 2 + 1].toString(), "UTF-8"));
		}
		
		return builder.length() == 0 ? "" : builder.toString().substring(1);
	}
}
