/*
 * Holds shared static values: a host URL, storage paths, preference names and two distinct pay
 * codes.
 */
package com.draveno.zyxiucb.tools;

import com.draveno.zyxiucb.utils.FileUtil;

public class Constant {

    public static final String HOST = "http://203.0.113.10:1210/";

    public static final String rootPath = FileUtil.getSdcardPath();
    /**
     * appPath is fixed once at class load: the SD card path with /xiuchangbao/ appended.
     */
    public static final String appPath = rootPath + "/xiuchangbao/";

    public static final String PREFERENCE_USER = "com.draveno.xcb.user";
    public static final String PREFERENCE_SETTING = "com.draveno.xcb.setting";


    public static final int PAY_ORDER = 1;
    public static final int PAY_UNSUB = 2;

}
