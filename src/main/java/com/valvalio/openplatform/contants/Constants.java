package com.valvalio.openplatform.contants;

public class Constants {

    public static class RequestParamName {
        public static final String APP_KEY = "appKey";
        public static final String TIME_STAMP = "timeStamp";
    }
}
