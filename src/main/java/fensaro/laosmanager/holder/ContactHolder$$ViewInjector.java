/*
 * Binds a ContactHolder's two text views: inject finds each id in the source through the
 * ButterKnife finder and casts it onto the holder's field, and reset clears both fields.
 */
package fensaro.laosmanager.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import fensaro.laosmanager.R;

public class ContactHolder$$ViewInjector {
    /**
     * Binds tv_name and tv_phone; findRequiredView fails if the row layout lacks either id.
     */
    public static void inject(ButterKnife.Finder finder, final ContactHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        // The cast fails if the id belongs to a view that is not a TextView.
        target.tvName = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
        target.tvPhone = (TextView) view;
    }

    public static void reset(ContactHolder target) {
        target.tvName = null;
        target.tvPhone = null;
    }
}
