// Stand-in for the Baidu map SDK's BitmapDescriptorFactory (native renderer not available here):
// fromView draws the view into a Bitmap; fromResource decodes with the application context that
// the latest MapView captured (a map view exists before any marker icon is asked for).
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

public class BitmapDescriptorFactory {
    private static volatile Context appContext;

    private BitmapDescriptorFactory() {
    }

    /** Called by every MapView, so the latest application (e.g. a new test's) is used. */
    static void init(Context context) {
        Context app = context.getApplicationContext();
        appContext = app != null ? app : context;
    }

    /**
     * Renders the view at its natural size (may run on a worker thread).
     */
    public static BitmapDescriptor fromView(View view) {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(unspecified, unspecified);
        int width = Math.max(1, view.getMeasuredWidth());
        int height = Math.max(1, view.getMeasuredHeight());
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return new BitmapDescriptor(bitmap);
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        Context context = appContext;
        if (context == null) {
            throw new IllegalStateException("no MapView has been created yet");
        }
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resourceId);
        if (bitmap == null) {
            // not a bitmap file (e.g. an XML drawable): draw it instead
            Drawable drawable = context.getResources().getDrawable(resourceId, context.getTheme());
            int width = Math.max(1, drawable.getIntrinsicWidth());
            int height = Math.max(1, drawable.getIntrinsicHeight());
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(new Canvas(bitmap));
        }
        return new BitmapDescriptor(bitmap);
    }
}
