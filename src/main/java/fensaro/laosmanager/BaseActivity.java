package fensaro.laosmanager;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * 所有界面的基类
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Closes the screen; the title bars' back icon uses it.
     */
    protected View.OnClickListener mFinishOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };
}
