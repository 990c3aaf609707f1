/*
 * Binds the four text views of a MessageHolder (time, title, content and the more label) from the
 * given source into its fields, and reset clears all four. Each lookup is a required one, so a
 * layout lacking any of these ids fails during inject rather than later.
 */
package fensaro.laosmanager.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import fensaro.laosmanager.R;

public class MessageHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final MessageHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_msg_title, "field 'tvMsgTitle'");
        target.tvMsgTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
        target.tvContent = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_msg_more, "field 'tvMsgMore'");
        target.tvMsgMore = (TextView) view;
    }

    public static void reset(MessageHolder target) {
        target.tvTime = null;
        target.tvMsgTitle = null;
        target.tvContent = null;
        target.tvMsgMore = null;
    }
}
