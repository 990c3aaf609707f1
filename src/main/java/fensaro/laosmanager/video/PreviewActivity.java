/*
 * Plays a live stream from the "url" intent extra on a TextureView through the Hik video player.
 * initView rejects a URL without "rtsp". Otherwise it registers the surface listener and posts
 * message 1, which calls startRealPlay two seconds later unless playback already succeeded.
 * startRealPlay marks the stream LOADING and opens it on a worker thread, and the player's reports
 * come back through onPlayerStatus, which sets mPlayerStatus and the hint on the UI thread.
 * onPause stops a playing stream by marking it STOPPING, and onResume restarts only from STOPPING,
 * so on a first launch only the delayed message starts playback.
 */
package fensaro.laosmanager.video;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;
import android.util.Log;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hikvision.open.hikvideoplayer.HikVideoPlayer;
import com.hikvision.open.hikvideoplayer.HikVideoPlayerCallback;
import com.hikvision.open.hikvideoplayer.HikVideoPlayerFactory;

import fensaro.laosmanager.R;

import java.text.MessageFormat;

/**
 * 预览Activity
 */
public class PreviewActivity extends Activity implements HikVideoPlayerCallback, TextureView.SurfaceTextureListener {
    private static final String TAG = "PreviewActivity";

    private String                 playUrl;
    /**
     * Written only on the UI thread. It decides whether the delayed message, the surface callbacks
     * and onDestroy start or stop the player.
     */
    private PlayerStatus           mPlayerStatus  = PlayerStatus.IDLE;
    private HikVideoPlayer         mPlayer;

    protected TextView playHintText;
    protected TextureView textureView;
    protected ProgressBar progressBar;
    protected Button start;
    protected Button stop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        //加载布局文件
        setContentView(R.layout.activity_preview);

        // 获取HikVideoPlayer对象
        mPlayer = HikVideoPlayerFactory.provideHikVideoPlayer();
        // 初始化视图
        initView();
    }

    private void initView(){
        textureView = (TextureView) findViewById(R.id.texture_view);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        playHintText = (TextView) findViewById(R.id.result_hint_text);
        playUrl = getIntent().getStringExtra("url");
        // With no "rtsp" in the URL, only the error is shown: no listener is registered and no
        // start message is posted, so nothing is played.
        if (!playUrl.contains("rtsp")){
            playHintText.setError("非法URI");
        }else {

            // 注册SurfaceTexture回调
            textureView.setSurfaceTextureListener(this);
            // Message 1 starts playback after 2000 ms. The handler skips it if the stream already
            // reports SUCCESS.
            handler.sendEmptyMessageDelayed(1,2000);
        }

    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    if(mPlayerStatus!=PlayerStatus.SUCCESS){//如果视频未成功播放,则开始
                        startRealPlay(textureView.getSurfaceTexture());
                    }
                    break;
            }
        }
    };
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending start message so the handler does not open a stream after the activity
        // is destroyed.
        handler.removeMessages(1);
        // A stream that is playing, still loading or broken is stopped; the status goes back to IDLE.
        if (mPlayerStatus == PlayerStatus.SUCCESS || mPlayerStatus == PlayerStatus.LOADING
                || mPlayerStatus == PlayerStatus.EXCEPTION) {
            mPlayerStatus = PlayerStatus.IDLE;
            mPlayer.stopPlay();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Trace: after onPause has marked the stream STOPPING, this call reaches startRealPlay. On
        // a first launch the status is IDLE, so nothing happens here.
        if (textureView.isAvailable()) {
            Log.e(TAG, "onResume: onSurfaceTextureAvailable");
            onSurfaceTextureAvailable(textureView.getSurfaceTexture(),
                    textureView.getWidth(), textureView.getHeight());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Goes through the surface-destroyed path so that a playing stream is stopped and marked
        // STOPPING, which lets onResume restart it.
        if (textureView.isAvailable()) {
            Log.e(TAG, "onPause: onSurfaceTextureDestroyed");
            onSurfaceTextureDestroyed(textureView.getSurfaceTexture());
        }
    }

    /**
     * 开始实时预览
     * @param surface 用于实时预览的Surface对象
     */
    private void startRealPlay(SurfaceTexture surface){
        mPlayerStatus = PlayerStatus.LOADING;
        // 更新视图
        progressBar.setVisibility(View.VISIBLE);
        playHintText.setVisibility(View.GONE);
        // 设置SurfaceTexture来实时预览
        mPlayer.setSurfaceTexture(surface);
        // 在子线程中开始预览
        new Thread(new RealPlayRunnable()).start();
    }

    /**
     * Called by the SDK and by RealPlayRunnable off the main thread, so every view and status
     * change is posted with runOnUiThread. Any status other than the three handled only hides the
     * progress bar.
     */
    @WorkerThread
    @Override
    public void onPlayerStatus(@NonNull final Status status, final int errorCode) {
        // 在主线程更新UI
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.GONE);
                switch (status){
                    case SUCCESS:
                        mPlayerStatus = PlayerStatus.SUCCESS;
                        // 隐藏提示文本控件
                        playHintText.setVisibility(View.GONE);
                        // 可在解码成功时设置屏幕常亮
                        textureView.setKeepScreenOn(true);
                        break;
                    case FAILED:
                        mPlayerStatus = PlayerStatus.FAILED;
                        playHintText.setVisibility(View.VISIBLE);
                        // The error code is shown in hex: 26 becomes "1a" and -1 becomes
                        // "ffffffff".
                        playHintText.setText(MessageFormat.format("预览失败，错误码：{0}",Integer.toHexString(errorCode)));
                        break;
                    case EXCEPTION:
                        mPlayerStatus = PlayerStatus.EXCEPTION;
                        playHintText.setVisibility(View.VISIBLE);
                        playHintText.setText(MessageFormat.format("取流发生异常，错误码：{0}",Integer.toHexString(errorCode)));
                        break;
                }
            }
        });
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Only a stream stopped by onSurfaceTextureDestroyed is restarted here. Other states are
        // left as they are.
        if (mPlayerStatus == PlayerStatus.STOPPING) {
            startRealPlay(textureView.getSurfaceTexture());
            Log.d(TAG, "onSurfaceTextureAvailable: startRealPlay");
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Only a successful stream is stopped. A LOADING, FAILED or EXCEPTION status is kept, so
        // onSurfaceTextureAvailable will not restart it.
        if (mPlayerStatus == PlayerStatus.SUCCESS) {
            mPlayerStatus = PlayerStatus.STOPPING;
            mPlayer.stopPlay();
            Log.d(TAG, "onSurfaceTextureDestroyed: stopPlay");
        }
        // Returning false tells TextureView not to release the SurfaceTexture itself.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    private class RealPlayRunnable implements Runnable {
        @Override
        public void run() {
            // Runs on the worker thread and passes the activity as the callback. A false result is
            // reported as FAILED with the player's last error, through the same UI-thread path as
            // the SDK's reports.
            boolean result = mPlayer.startRealPlay(playUrl, PreviewActivity.this);
            if (!result) {// 启动失败时回调失败状态及错误码
                onPlayerStatus(Status.FAILED, mPlayer.getLastError());
            }
        }
    }

}
