package com.draveno.zyxiucb.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.draveno.zyxiucb.tools.AppManager;

/**
 * 所有界面的基类：创建时加入AppManager，销毁时移出
 */
public class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    public Context getContext() {
        return this;
    }
}
