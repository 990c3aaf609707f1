// Stand-in for the app's native ffmpeg/SDL player activity (its native libraries are not present
// here): shows the stream address it was handed, password masked, and says the player is missing.
package fensaro.laosmanager.video.ffmpeg;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class SDLActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoItem item = (VideoItem) getIntent().getSerializableExtra("video");
        String path = item == null ? null : item.getPath();
        String shown = path == null ? null : path.replaceAll("password=[^&]*", "password=***");
        TextView text = new TextView(this);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setText("视频地址：" + shown + "\n原生 ffmpeg/SDL 播放器不在本机，无法播放。");
        setContentView(text);
    }
}
