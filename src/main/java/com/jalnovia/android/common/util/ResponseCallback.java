package com.jalnovia.android.common.util;

public interface ResponseCallback {

	void onResult(String result, Throwable throwable);
}
