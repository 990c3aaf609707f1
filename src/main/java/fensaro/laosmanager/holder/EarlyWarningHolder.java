/*
 * Row holder for warning entries with three text views. initView gives the row full width and
 * content height and binds the views. setData copies the keyword, creation time and warning name
 * from one item into them.
 */
package fensaro.laosmanager.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import fensaro.laosmanager.R;
import fensaro.laosmanager.bean.EarlyWarnBean;
import fensaro.laosmanager.recyclerviewUtil.BaseHolder;

public class EarlyWarningHolder extends BaseHolder<EarlyWarnBean.DataBean> {
    @InjectView(R.id.tv_content)
    TextView tvContent;
    @InjectView(R.id.tv_time)
    TextView tvTime;
    @InjectView(R.id.tv_source)
    TextView tvSource;
    public EarlyWarningHolder(Context context, int resid) {
        super(context, resid);
    }

    @Override
    public void initView(View view) {
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ButterKnife.inject(this, view);
    }

    @Override
    public void setData(EarlyWarnBean.DataBean dataBean) {
        String warningName = dataBean.getWarningName();
        String warningKeyWord = dataBean.getWarningKeyWord();
        String createTime = dataBean.getCreateTime();
        // Note the mapping: the keyword goes to tvContent and the warning name goes to tvSource,
        // not the other way round.
        tvContent.setText(warningKeyWord);
        tvTime.setText(createTime);
        tvSource.setText(warningName);
    }
}
