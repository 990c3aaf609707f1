/*
 * Shares one static Toast across all calls, so a new message replaces the one showing instead of
 * queuing behind it. The first call creates the Toast with the given context; later calls reuse
 * it, swap text and duration and centre it, so only the very first toast keeps the system default
 * position unless the gravity overload is used.
 */
package fensaro.laosmanager.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * description:Toast弹出时不需要等待(作用防止连续的弹出)
 * 使用方法：1.直接将Toast方法名，换成该类中的方法名
 * 2.直接使用类名 + . 直接进行调用
 */
public class ToastUtils {

    private static Toast mToast;

    public static void showToast(Context context, CharSequence text, int duration) {
        if (mToast == null) {
            mToast = Toast.makeText(context, text, duration);
        } else {
            mToast.setText(text);
            mToast.setDuration(duration);
            mToast.setGravity(Gravity.CENTER, 0, 0);
        }
        mToast.show();
    }

    /**
     * Defaults to LENGTH_SHORT.
     */
    public static void showToast(Context context, CharSequence text) {
        showToast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, int text) {
        showToast(context, text, Toast.LENGTH_SHORT);
    }

    /**
     * When the Toast already exists, setText(int) resolves the resource through the context given
     * on the first call.
     */
    public static void showToast(Context context, int text, int duration) {
        if (mToast == null) {
            mToast = Toast.makeText(context, context.getResources().getString(text), duration);
        } else {
            mToast.setText(text);
            mToast.setDuration(duration);
            mToast.setGravity(Gravity.CENTER, 0, 0);
        }
        mToast.show();
    }

    public static void showToast(Context context, CharSequence text, int duration, int ShowGravity) {
        if (mToast == null) {
            mToast = Toast.makeText(context, text, duration);
            mToast.setGravity(ShowGravity, 0, 0);
        } else {
            mToast.setText(text);
            mToast.setDuration(duration);
            mToast.setGravity(ShowGravity, 0, 0);
        }
        mToast.show();
    }

}
