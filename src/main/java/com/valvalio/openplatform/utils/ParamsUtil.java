package com.valvalio.openplatform.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ParamsUtil {

    public static String getTimeStamp() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
    }
}
