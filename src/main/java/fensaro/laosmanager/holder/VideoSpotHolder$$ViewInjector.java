/*
 * Looks up the image and name views of a VideoSpotHolder in the given source and assigns them to
 * ivImg and tvName; reset nulls both fields again.
 */
package fensaro.laosmanager.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import fensaro.laosmanager.R;

public class VideoSpotHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final VideoSpotHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'");
        target.ivImg = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = (TextView) view;
    }

    public static void reset(VideoSpotHolder target) {
        target.ivImg = null;
        target.tvName = null;
    }
}
