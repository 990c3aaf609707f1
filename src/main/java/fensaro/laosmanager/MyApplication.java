/*
 * Stores the application context in a static field when the process starts and uses it once to set
 * up RequestManager.
 */
package fensaro.laosmanager;

import android.app.Application;
import android.content.Context;

import fensaro.laosmanager.net.RequestManager;

/**
 * 全局 Application
 */
public class MyApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // Volley 请求队列只创建一次
        RequestManager.init(context);
    }

    /**
     * Returns null if called before onCreate has run, because the field is only set there.
     */
    public static Context getAppContext() {
        return context;
    }
}
