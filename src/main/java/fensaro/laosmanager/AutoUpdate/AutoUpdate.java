/*
 * Checks a server for a newer build of the running app, downloads its APK through the system
 * DownloadManager, and opens the package installer once the download succeeds and the APK is
 * signed like the installed app. A caller sets a Context with setmActivity and calls StartWork,
 * which returns a VersionResult through CallBack on the main thread. The caller then calls Update
 * with the server's version and download URL. Update compares versions and calls Download, which
 * enqueues the request and registers a completion receiver that calls Install on success.
 * DownloadStatus is shared by these steps, so a second Update cannot enqueue while a download is
 * marked as running.
 */
package fensaro.laosmanager.AutoUpdate;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import fensaro.laosmanager.AutoUpdate.Api.CheckVersionApi;
import fensaro.laosmanager.AutoUpdate.Bean.VersionResult;
import fensaro.laosmanager.net.RxService;
import fensaro.laosmanager.utils.Constants;
import fensaro.laosmanager.utils.LogUtil;
import fensaro.laosmanager.utils.NetUtils;
import fensaro.laosmanager.utils.ToastUtils;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AutoUpdate {
    /**
     * Any Context works here: it supplies toasts, system services and the package manager.
     * StartWork and Update do nothing while it is null.
     */
    private Context mActivity;
    private DownloadManager downloadManager;
    /**
     * Holds the id returned by the latest enqueue. The receiver compares each completion broadcast
     * against it, so completions of other downloads are ignored.
     */
    private long downloadId;
    /**
     * Downloading and UnKnow are the two values DownloadStatus takes. The field's default of 0
     * equals UnKnow, so a new instance starts as not downloading.
     */
    public int Downloading = 1;
    public int UnKnow = 0;
    private int DownloadStatus;
    /**
     * Set by Download and read by Install, so Install depends on a Download having run first in
     * this process.
     */
    private File dir;
    public static AutoUpdate update = new AutoUpdate();
    private BroadcastReceiver receiver;
    private CallBack callBack;

    private AutoUpdate() {

    }

    public static AutoUpdate getInstance() {
        return update;
    }

    public Context getmActivity() {
        return mActivity;
    }

    public void setmActivity(Context activity) {
        this.mActivity = activity;
    }


    /**
     * Without a network, only a toast is shown and callBack is never called, so callers must not
     * wait on it in that case. The request sends Constants.apkname and the local versionCode.
     */
    public void StartWork(final CallBack callBack) {
        if (mActivity != null) {
            this.callBack = callBack;
            boolean isConnect = NetUtils.isConnected(mActivity);
            if (!isConnect) {
                Toast.makeText(mActivity, "未连接到网络", Toast.LENGTH_SHORT).show();
            } else {
                // The request runs on an IO thread and its result arrives on the main thread, so
                // the callback may touch views.
                Observable<VersionResult> observable =
                        RxService.createApi(CheckVersionApi.class, "http://update.example/admin/").
                                basicSearch(Constants.apkname, getVersionCode())
                                .subscribeOn(Schedulers.io()).
                                observeOn(AndroidSchedulers.mainThread()).
                                unsubscribeOn(Schedulers.io());
                observable.subscribe(new Action1<VersionResult>() {
                    @Override
                    public void call(VersionResult versionResult) {
                        LogUtil.e("versionResult = "+versionResult);
                        callBack.sendResult(versionResult);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any error reaching the subscriber is reported as a null result, so a
                        // CallBack must treat null as no version information.
                        callBack.sendResult(null);
                        String message = throwable.getMessage();
                        LogUtil.e("Tag=" + this.getClass().getSimpleName() + message);
                    }
                });
            }
        }
    }


    //更新的方法，传入服务器版本号和下载地址
    public void Update(String versionServer, String url) {

        if (mActivity != null) {
            // The catch covers a non-numeric server version from Compare and failures while
            // setting up the download. Both only print a stack trace and leave DownloadStatus as
            // it was.
            try {
                int versionLocal = getVersionCode();
                boolean isUp = Compare(versionLocal, versionServer);
                if (isUp) {
                    if (getDownloadStatus() == Downloading) {
                        Toast.makeText(mActivity, "正在下载!", Toast.LENGTH_SHORT).show();

                    } else {
                        // Set only after Download has enqueued it: a setup that throws leaves the
                        // status free for the next try.
                        Download(url);
                        DownloadStatus = Downloading;
                    }
                } else {
                    // An up-to-date app also clears the running mark. For example, local 12 with
                    // server "12" reaches this branch.
                    DownloadStatus = UnKnow;
                    Log.d(Constants.LogTag, "不需要下载新版本");
                    Toast.makeText(mActivity, "已经是最新版本", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Parses the server version as a whole number and returns true only when it is strictly
     * greater. Local 12 with "13" gives true; with "12" or "11" it gives false. A value such as
     * "1.3" or null throws NumberFormatException, which Update catches.
     */
    private boolean Compare(int versionLocal, String versionServer) {
        boolean isUpdate = false;
        int indexServer = Integer.valueOf(versionServer);
        if (versionLocal < indexServer) {
            //需要更新
            isUpdate = true;
        }

        return isUpdate;
    }


    /**
     * 下载apk
     *
     * @param url
     */
    private void Download(String url) {
        Log.e(Constants.LogTag, "下载地址" + url);
        File apkFile;
        downloadManager = (DownloadManager) mActivity.getSystemService(Context.DOWNLOAD_SERVICE);
        dir = new File(Environment.getExternalStorageDirectory() + "/LaosApk/");
        Log.e(Constants.LogTag, "dir=" + dir.getAbsolutePath());
        if (!dir.exists()) {
            boolean status = dir.mkdirs();
            Log.e(Constants.LogTag, "创建目录的状态=" + status);
        }
        apkFile = new File(dir.getAbsolutePath(), Constants.ApkName);
        Log.e(Constants.LogTag, "file=" + apkFile.getPath());
        // An APK left by an earlier update is deleted before the new request is made.
        if (apkFile.exists() && apkFile.isFile()) {
            apkFile.delete();
        }
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setDestinationUri(Uri.fromFile(apkFile));
        //设置漫游状态下是否可以下载
        request.setAllowedOverRoaming(false);

        //获取miniType
        MimeTypeMap singleTon = MimeTypeMap.getSingleton();
        // The type comes from the URL's extension: a URL ending in .apk gives the extension apk.
        // An extension MimeTypeMap does not know yields null, which is passed on as is.
        String mimeString = singleTon.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url));
        request.setMimeType(mimeString);

        //设置通知栏标题
        request.setTitle(Constants.apkname);
        request.setDescription("正在下载");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setVisibleInDownloadsUi(true);
        // The new id replaces the old one before the receiver is registered, so the receiver below
        // reacts only to this download.
        downloadId = downloadManager.enqueue(request);

        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // One receiver at a time, on the application context: one left by an earlier download
        // would handle this download's completion a second time.
        Context appContext = mActivity.getApplicationContext();
        if (receiver != null) {
            appContext.unregisterReceiver(receiver);
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                if (downloadId == id) {
                    // This download's one completion: the receiver is not needed after it.
                    mActivity.getApplicationContext().unregisterReceiver(this);
                    receiver = null;
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(downloadId);
                    Cursor cur = downloadManager.query(query);
                    if (cur.moveToFirst()) {
                        int columnIndex = cur.getColumnIndex(DownloadManager.COLUMN_STATUS);
                        int status = cur.getInt(columnIndex);
                        switch (status) {
                            case DownloadManager.STATUS_SUCCESSFUL:
                                Install();
                                break;
                            case DownloadManager.STATUS_FAILED:
                                DownloadStatus = UnKnow;
                                // remove drops the download's record and its file from
                                // DownloadManager. Clearing the status lets the next Update try
                                // again.
                                downloadManager.remove(downloadId);
                                ToastUtils.showToast(mActivity, "下载失败");
                                break;

                            default:
                                break;
                        }
                    }
                    cur.close();
                }
            }
        };
        // Registered on the application context so the receiver is not tied to one Activity's
        // lifetime. Download and the receiver itself unregister it from that same context.
        appContext.registerReceiver(receiver, filter);
    }


    /**
     * Opens the system installer for the downloaded APK after checking its signatures. From API
     * level N on, the file is shared through FileProvider with a temporary read grant, because a
     * plain file URI cannot be handed to another app there. Earlier versions get a file URI and an
     * explicit APK MIME type.
     */
    private void Install() {
        File apk = new File(dir, Constants.ApkName);
        if (apk.exists()) {
            Log.e(Constants.LogTag, "apk=" + apk.getAbsolutePath());
            // An APK that is a different package or carries different certificates is deleted, the
            // status is cleared and a failure toast is shown instead of opening the installer.
            if (!isSignedLikeThisApp(apk)) {
                apk.delete();
                DownloadStatus = UnKnow;
                ToastUtils.showToast(mActivity, "下载失败");
                return;
            }
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//判读版本是否在7.0以上
                Uri apkUri =
                        FileProvider.getUriForFile(mActivity, mActivity.getApplicationInfo().packageName + ".fileProvider", apk);//在AndroidManifest中的android:authorities值
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                ContentResolver contentResolver = mActivity.getContentResolver();
                String type = contentResolver.getType(apkUri);
                intent.setDataAndType(apkUri, type);
            } else {
                intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
            }
            try {
                mActivity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showToast(mActivity, "没有找到打开此类文件的程序", Toast.LENGTH_SHORT);
            }

            // Cleared whether or not an installer was found, so a later Update can download again.
            DownloadStatus = UnKnow;
        } else {
            ToastUtils.showToast(mActivity, "文件不存在");
        }

    }
    /**
     * Returns true only when the archive parses, carries signatures, has this app's package name,
     * and has a signature set equal to the installed app's. Sets ignore order and repeats: archive
     * [A, B] against installed [B, A] gives true, while archive [A] against installed [A, B] gives
     * false.
     */
    private boolean isSignedLikeThisApp(File apk) {
        PackageManager pm = mActivity.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !mActivity.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(mActivity.getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Lowercases the text after the last dot of the name, so "Update.APK" gives "apk". With no
     * dot, lastIndexOf gives -1 and the whole name is used. The result is null for an extension
     * MimeTypeMap does not know.
     */
    public String getMIMEType(File f) {
        String end = f.getName();
        String type;
        end = end.substring(end.lastIndexOf(".")+1, end.length()).toLowerCase();
        type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(end);
        return type;
    }

    /**
     * Returns true when the path names a regular file at the time of the check; the boolean from
     * delete is not consulted. Directories and missing paths give false.
     */
    public static boolean deleteFileWithPath(String filePath){
        SecurityManager checker = new SecurityManager();
        File f = new File(filePath);
        checker.checkDelete(filePath);
        if(f.isFile()){
            f.delete();
            return true;
        }
        return false;
    }

    /**
     * 获取当前进程的版本号
     **/
    private int getVersionCode() {
        int code = 0;
        PackageManager packageManager = mActivity.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(mActivity.getPackageName(), 0);
            code = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return code;
    }

    public int getDownloadStatus() {
        return DownloadStatus;
    }

    public String getRealFilePath( final Context context, final Uri uri ) {
        if ( null == uri ) return null;
        final String scheme = uri.getScheme();
        String data = null;
        if ( scheme == null )
            data = uri.getPath();
        else if ( ContentResolver.SCHEME_FILE.equals( scheme ) ) {
            data = uri.getPath();
        } else if ( ContentResolver.SCHEME_CONTENT.equals( scheme ) ) {
            Cursor cursor = context.getContentResolver().query( uri, new String[] { MediaStore.Images.ImageColumns.DATA }, null, null, null );
            if ( null != cursor ) {
                if ( cursor.moveToFirst() ) {
                    int index = cursor.getColumnIndex( MediaStore.Images.ImageColumns.DATA );
                    if ( index > -1 ) {
                        data = cursor.getString( index );
                    }
                }
                cursor.close();
            }
        }
        return data;
    }

    /**
     * Receives the server's VersionResult on the main thread, or null when the request failed.
     */
    public interface CallBack {
        void sendResult(VersionResult version);
    }


}
