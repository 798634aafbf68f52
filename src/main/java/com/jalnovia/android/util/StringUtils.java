package com.jalnovia.android.util;

public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.isEmpty();
    }
    
    public static boolean isEqual(String str1, String str2) {
    	return str1 != null && str2 != null && str1.equals(str2);
    }
}
