package com.draveno.zyxiucb.tools;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理打开的界面
 */
public class AppManager {
    private static AppManager instance;

    private List<Activity> activities = new ArrayList<Activity>();

    public static AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 关闭所有已打开的界面
     */
    public void exit(boolean killProcess) {
        for (Activity activity : new ArrayList<Activity>(activities)) {
            activity.finish();
        }
        activities.clear();
        if (killProcess) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    /**
     * 退出程序
     */
    public void AppExit() {
        exit(true);
    }
}
