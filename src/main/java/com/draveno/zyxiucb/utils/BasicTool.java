/*
 * Static helpers that read this app's version code and name, test for a connected network or
 * Wi-Fi, and validate phone-and-code input, showing a toast for the first problem found. The
 * version lookups fall back to defaults when the package query throws.
 */
package com.draveno.zyxiucb.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BasicTool {

    /**
     * 获取版本号
     */
    public static int GetVersionCode(Context context) {
        int versionCode = 1;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionCode = pi.versionCode;

        } catch (Exception ex) {
            // fillInStackTrace only refreshes the exception's trace and logs nothing, so a failure
            // silently leaves the default 1.
            ex.fillInStackTrace();
        }
        return versionCode;
    }

    /**
     * 获取版本名字eg 1.0.0 没获取到返回1.0.0
     *
     * @param context
     * @return
     */
    public static String GetVersionName(Context context) {
        String versionName = "1.0.0";
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            // The fallback "1.0.0" applies only when the lookup throws. If the package declares no
            // version name, pi.versionName is null and null is returned.
            versionName = pi.versionName;
        } catch (Exception ex) {
            ex.fillInStackTrace();
        }
        return versionName;
    }


    /**
     * 检测网络是否可用
     *
     * @param context context
     */
    public static boolean checkNetWorkStatus(Context context) {
        boolean netSataus;
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = connManager.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            //有网络
            netSataus = true;
        } else {
            netSataus = false;
        }
        return netSataus;
    }

    /**
     * 检查WiFi是否可用
     */
    public static boolean checkNetWorkByWiFi(Context context) {
        boolean netSataus;
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = connManager.getActiveNetworkInfo();
        // Requires a connected active network whose type is TYPE_WIFI; a connected mobile network
        // returns false.
        if (netInfo != null && netInfo.isConnected() && netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            netSataus = true;
        } else {
            netSataus = false;
        }
        return netSataus;
    }

    /**
     * This method is not static, so it needs a BasicTool instance, and phone and smsCode must be
     * non-null. The checks run in order: empty phone, phone shorter than 11, empty code, code
     * shorter than 6, then the phone pattern. The first failure shows its toast and returns false;
     * true comes back only when every check passes.
     */
    public boolean checkInput(Context context, String phone, String smsCode) {
        boolean flag = false;
        if (phone.isEmpty()) {
            Toast.makeText(context, "请输入手机号码", Toast.LENGTH_SHORT).show();
        } else if (phone.length() < 11) {
            Toast.makeText(context, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
        } else if (smsCode.isEmpty()) {
            Toast.makeText(context, "请输入验证码", Toast.LENGTH_SHORT).show();
        } else if (smsCode.length() < 6) {
            Toast.makeText(context, "验证码不能少于6位", Toast.LENGTH_SHORT).show();
        } else {
            if (checkPhone(phone)) {
                flag = true;
            } else {
                Toast.makeText(context, "手机号码格式不对", Toast.LENGTH_SHORT).show();
            }
        }
        return flag;
    }

    public static boolean checkPhone(String phone) {
        // Matches exactly 11 characters: a three-character prefix followed by eight digits. For
        // example, 13812345678 passes through 13[0-9], while 14612345678 fails because 147 is the
        // only allowed 14 prefix.
        String regExp = "^((13[0-9])|(15[^4])|(18[0,2,3,5-9])|(17[0-8])|(147))\\d{8}$";
        Pattern p = Pattern.compile(regExp);
        Matcher m = p.matcher(phone);
        return m.matches();
    }


}
