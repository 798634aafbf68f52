/*
 * Asks a server whether a newer build of this app exists and, when the reply offers one for the
 * same package, shows an update dialog. A start command runs the check only while a network is
 * connected. The reply is parsed as a BaseModel whose data becomes an UpdateModel. The dialog goes
 * on the Activity given to setActivity, which a client reaches through the MyBinder from onBind,
 * so setActivity must run before a matching reply arrives. After a request the service stops
 * itself, on both success and failure.
 */
package com.draveno.zyxiucb.service;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.TextHttpResponseHandler;
import com.draveno.zyxiucb.dialog.CheckUpdateDialogFragment;
import com.draveno.zyxiucb.model.BaseModel;
import com.draveno.zyxiucb.model.UpdateModel;
import com.draveno.zyxiucb.utils.BasicTool;
import com.draveno.zyxiucb.utils.HttpUtil;

import java.io.File;

import org.apache.http.Header;

public class CheckUpdateService extends Service {
    private Activity activity;


    public void setActivity(Activity ac){
        activity=ac;
    }
    @Override
    public IBinder onBind(Intent intent) {
        return new MyBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ConnectivityManager connManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = connManager.getActiveNetworkInfo();
        // With no connected network nothing is sent and stopSelf is never reached, so the service
        // stays started.
        if (netInfo != null && netInfo.isConnected()) {//有网络工作的
            checkUpdate();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void checkUpdate() {
        int localCode = BasicTool.GetVersionCode(getApplicationContext());
        String localversionName = BasicTool.GetVersionName(getApplicationContext());
        String localPackageName = this.getPackageName();
        // For package com.example.app, version name 1.2.0 and code 5 this yields
        // packageName=com.example.app&versionName=1.2.0&versionCode=5. It is appended to the base
        // plus /app/update, and the base comes from the same xcb.apps.url system property that
        // URLManager reads.
        String param = "packageName=" + localPackageName + "&versionName=" + localversionName + "&versionCode=" + localCode;
        String url = System.getProperty("xcb.apps.url", "http://203.0.113.10:8207/apps") + "/app/update";
        url = url + "?" + param;

        HttpUtil.post(getApplicationContext(), url, null, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                stopSelf();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.i("packageName","onSuccess: 检测更新"+responseString);
                if (responseString != null && !TextUtils.isEmpty(responseString)) {

                    BaseModel baseModel = JSON.parseObject(responseString, BaseModel.class);
                    // Only code 000000 counts as an update reply; any other code skips straight to
                    // stopSelf.
                    if (baseModel.getCode().equalsIgnoreCase("000000")) {
                        UpdateModel updateModel = JSON.parseObject(baseModel.getData().toString(), UpdateModel.class);

                        if (updateModel != null) {
                            String packageName=updateModel.getPackName();
                            String localPackageName = CheckUpdateService.this.getPackageName();
                            // The dialog opens only when the reply names this same package,
                            // compared without case. Its only argument is the download URL, under
                            // the key downloadUrl.
                            if(packageName.equalsIgnoreCase(localPackageName)){
                                Bundle bundle=new Bundle();
                                bundle.putString("downloadUrl",updateModel.getDownloadUrl());

                                Log.i("packageName","onSuccess: 去更新");
                                CheckUpdateDialogFragment updateDialogFragment=new CheckUpdateDialogFragment();
                                updateDialogFragment.setArguments(bundle);
                                updateDialogFragment.show(activity.getFragmentManager(),CheckUpdateDialogFragment.class.getName());
                            }
                        }

                    }
                }
                stopSelf();

            }
        });
    }


    /**
     * Returns quietly when the path is null, missing or not a regular file; otherwise it asks the
     * system to open the file with the Android package MIME type. FLAG_ACTIVITY_NEW_TASK lets the
     * call start an activity from a context that is not an Activity, such as a Service.
     */
    static void installApk(Context context, String apkfile) {
        if (apkfile == null) {
            return;
        }

        File file = new File(apkfile);
        if (!file.exists() || (file.exists() && !file.isFile())) {
            return;
        }

        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        installIntent.setAction(Intent.ACTION_VIEW);
        installIntent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        context.startActivity(installIntent);
    }

    /**
     * Each bind returns a new binder, but every one hands back this same service instance.
     */
    public class MyBinder extends Binder {
        public CheckUpdateService getService() {
            return CheckUpdateService.this;
        }

    }
}
