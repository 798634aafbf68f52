package com.draveno.zyxiucb.utils;

import android.os.Environment;

public class FileUtil {

    public static String getSdcardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
