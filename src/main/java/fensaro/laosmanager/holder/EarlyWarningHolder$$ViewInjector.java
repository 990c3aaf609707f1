/*
 * Looks up the content, time and source text views of an EarlyWarningHolder in the given source
 * and stores them in its fields. reset sets all three back to null.
 */
package fensaro.laosmanager.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import fensaro.laosmanager.R;

public class EarlyWarningHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final EarlyWarningHolder target, Object source) {
        View view;
        // The field name passed as the description lets ButterKnife name the missing field if the
        // id is absent from the layout.
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
        target.tvContent = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_source, "field 'tvSource'");
        target.tvSource = (TextView) view;
    }

    public static void reset(EarlyWarningHolder target) {
        target.tvContent = null;
        target.tvTime = null;
        target.tvSource = null;
    }
}
