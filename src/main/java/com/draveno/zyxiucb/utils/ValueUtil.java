package com.draveno.zyxiucb.utils;

import java.util.List;
import java.util.Random;

public class ValueUtil {

    public static boolean StringEmpty(String value) {
        return value == null || value.isEmpty();
    }

    public static boolean ListEmpty(List list) {
        return list == null || list.isEmpty();
    }

    /**
     * 随机字母与数字
     */
    public static String getRandomString(int length) {
        String chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        Random random = new Random();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < length; i++) {
            builder.append(chars.charAt(random.nextInt(chars.length())));
        }
        return builder.toString();
    }
}
