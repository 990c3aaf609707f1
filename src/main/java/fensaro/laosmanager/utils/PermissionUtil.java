package fensaro.laosmanager.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

/**
 * Description : Android6.0运行时权限工具类
 */
public class PermissionUtil {

    /**
     * Distinct request codes; the activity's permission result callback gets one of these back to
     * tell the requests apart.
     */
    public static final int REQUEST_EXTERNAL_STORAGE = 1;//读写
    public static final int REQUEST_FINE_LOCATION = 2;//定位
    public static final int REQUEST_CALL_PHONE = 3;//打电话

    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private static String[] PERMISSIONS_LOCATION = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};


    public static String[] PERMISSIONS_CALL_PHONE = {
            Manifest.permission.CALL_PHONE};

    /**
     * 获取读写设备的权限
     */
    public static void verifyStoragePermissions(final Activity activity) {
        // Check if we have write permission
        int writePermission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // Only write access is checked, but when it is missing both read and write are requested
        // together.
        if (writePermission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
        }
    }

    /**
     * 获取定位的权限
     */
    public static void verifyLocationPermissions(final Activity activity) {
        // Check if we have fine location permission
        int locationPermission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION);
        // Decided by fine location alone; coarse is requested alongside it.
        if (locationPermission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_LOCATION,
                    REQUEST_FINE_LOCATION
            );
        } else {
            LogUtil.e("已经有了授权");
        }
    }

    /**
     * 设备打电话的权限
     */
    public static void verifyCallPhonePermissions(final Activity activity, Callback callback) {
        // Check if we have call phone permission
        int callPhonePermission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE);
        if (callPhonePermission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_CALL_PHONE,
                    REQUEST_CALL_PHONE);
            // Runs straight after the dialog is requested, before the user answers; the user's
            // choice never reaches callback here.
            callback.onDenied();
        } else {
            callback.onGranted();
            LogUtil.e("已经有了授权");
        }
    }

    /**
     * onGranted means granted at call time; onDenied means a request was just started. callback
     * must be non-null.
     */
    public interface Callback {
        void onGranted();

        void onDenied();
    }
}
