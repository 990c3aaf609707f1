package fensaro.laosmanager.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * 界面工具:加载框,尺寸换算
 */
public class UIUtils {

    /**
     * One shared loading dialog; a new show replaces the one on screen.
     */
    private static ProgressDialog progressDialog;

    public static void showProgressDialog(Context context, String msg) {
        closeProgressDialog();
        // A finishing activity has no window to show the dialog in.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(msg);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    /**
     * Safe to call any number of times, and when no dialog is shown.
     */
    public static void closeProgressDialog() {
        if (progressDialog != null) {
            try {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (Exception e) {
                // 所属界面已销毁
                LogUtil.e("closeProgressDialog e=" + e);
            }
            progressDialog = null;
        }
    }

    public static int dip2px(Context context, int dip) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dip * density + 0.5f);
    }
}
