/*
 * Binds and clears the single text view of an AllStationHoder: inject finds R.id.tv_text in the
 * given source and stores it in tvText, and reset nulls that field.
 */
package fensaro.laosmanager.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import fensaro.laosmanager.R;

public class AllStationHoder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final AllStationHoder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_text, "field 'tvText'");
        target.tvText = (TextView) view;
    }

    public static void reset(AllStationHoder target) {
        target.tvText = null;
    }
}
