/*
 * Assigns the R.id.tv_time view found in the given source to historyHolder.tvTime, and reset
 * clears that field.
 */
package fensaro.laosmanager.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import fensaro.laosmanager.R;

public class historyHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final historyHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = (TextView) view;
    }

    public static void reset(historyHolder target) {
        target.tvTime = null;
    }
}
