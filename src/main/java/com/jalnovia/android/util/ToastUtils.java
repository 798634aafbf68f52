package com.jalnovia.android.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

	/**
	 * 显示toast
	 */
	public static void show(Context context, CharSequence text, int duration) {
		if (context != null) {
			Toast.makeText(context, text, duration).show();
		}
	}
}
