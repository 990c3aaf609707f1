package fensaro.laosmanager.net;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

/**
 * Volley 请求队列管理,MyApplication 启动时创建
 */
public class RequestManager {

    private static RequestQueue mRequestQueue;

    private RequestManager() {
    }

    /**
     * Called once from MyApplication.onCreate. A queue left from an earlier application instance is
     * stopped first.
     */
    public static void init(Context context) {
        if (mRequestQueue != null) {
            mRequestQueue.stop();
        }
        // Built as Volley.newRequestQueue builds it on API 9+ (HurlStack), without its legacy Apache HTTP branch
        mRequestQueue = new RequestQueue(new DiskBasedCache(new File(context.getCacheDir(), "volley")),
                new BasicNetwork(new HurlStack()));
        mRequestQueue.start();
    }

    public static RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            throw new IllegalStateException("RequestQueue not initialized");
        }
        return mRequestQueue;
    }
}
