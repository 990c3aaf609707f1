/*
 * Row holder typed to station data that shows each station's description in one text view.
 * initView sizes the row to full width and content height and binds tvText, which setData then
 * fills.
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
import fensaro.laosmanager.bean.StationsBean;
import fensaro.laosmanager.recyclerviewUtil.BaseHolder;

public class AllStationHoder extends BaseHolder<StationsBean.DataBean> {
    @InjectView(R.id.tv_text)
    TextView tvText;



    public AllStationHoder(Context context, int resid) {
        super(context, resid);
    }

    @Override
    public void initView(View view) {
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ButterKnife.inject(this, view);
    }

    @Override
    public void setData(StationsBean.DataBean dataBean) {
        // A null dataBean throws here, since nothing checks it before the getter call.
        tvText.setText(dataBean.getDescription());
    }

}
