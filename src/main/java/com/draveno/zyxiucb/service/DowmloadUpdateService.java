package com.draveno.zyxiucb.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.util.Log;

import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.draveno.zyxiucb.tools.Constant;
import com.draveno.zyxiucb.utils.HttpUtil;

import java.io.File;

import org.apache.http.Header;

/**
 * 下载新版本安装包，完成后交给安装程序
 */
public class DowmloadUpdateService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String downloadUrl = intent.getStringExtra("downloadUrl");
        File dir = new File(Constant.appPath);
        dir.mkdirs();
        File apk = new File(dir, Uri.parse(downloadUrl).getLastPathSegment());
        HttpUtil.get(getApplicationContext(), downloadUrl, new FileAsyncHttpResponseHandler(apk) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, File file) {
                CheckUpdateService.installApk(getApplicationContext(), file.getAbsolutePath());
                stopSelf();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
                Log.i("DowmloadUpdateService", "下载失败", throwable);
                stopSelf();
            }
        });
        return START_NOT_STICKY;
    }
}
