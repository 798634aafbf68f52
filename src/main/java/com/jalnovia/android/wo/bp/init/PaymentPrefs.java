/*
 * Stores the payment screen's display settings (app name, partner name, service phone) and a
 * density value in a private SharedPreferences file, reached through one shared instance.
 * saveConfig must run before the three getters return anything but null. PayWithCodeActivity reads
 * those three values to fill its info table.
 */
package com.jalnovia.android.wo.bp.init;

import android.app.Activity;
import android.content.Context;

public class PaymentPrefs {
    private static PaymentPrefs instance;

    private String preferencesName = "BanlancePayment";

    /**
     * Created lazily on the first call; the instance holds no values itself, and every read and
     * write goes to SharedPreferences through the Context passed in.
     */
    public static PaymentPrefs getInstance() {
        if (instance == null) {
            instance = new PaymentPrefs();
        }
        return instance;
    }

    /**
     * The three keys go into one editor, and commit writes them synchronously before this method
     * returns.
     */
    public void saveConfig(Context context, String appName, String partnerName, String serverPhone) {
        context.getSharedPreferences(preferencesName, Activity.MODE_PRIVATE).edit()
                .putString("app_name", appName)
                .putString("partner_name", partnerName)
                .putString("server_phone", serverPhone).commit();
    }

    public void saveDensity(Context context, float density) {
        context.getSharedPreferences(preferencesName, Activity.MODE_PRIVATE).edit()
                .putFloat("density", density)
                .commit();
    }

    /**
     * Returns null when saveConfig has never stored this key; the same holds for the partner name
     * and the service phone.
     */
    public String getAppName(Context context) {
        return context.getSharedPreferences(preferencesName, Activity.MODE_PRIVATE).getString("app_name",
                null);
    }

    public String getPartnerName(Context context) {
        return context.getSharedPreferences(preferencesName, Activity.MODE_PRIVATE).getString("partner_name",
                null);
    }

    public String getServerPhone(Context context) {
        return context.getSharedPreferences(preferencesName, Activity.MODE_PRIVATE).getString("server_phone",
                null);
    }
}
