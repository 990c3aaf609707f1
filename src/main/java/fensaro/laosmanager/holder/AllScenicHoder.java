/*
 * Row holder that shows one line of text for either of two bean types. initView gives the row full
 * width and content height and binds tvText through ButterKnife. setData then picks which text to
 * show by the runtime type of the item.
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
import fensaro.laosmanager.bean.AllScenicBean;
import fensaro.laosmanager.bean.StationsBean;
import fensaro.laosmanager.recyclerviewUtil.BaseHolder;

public class AllScenicHoder extends BaseHolder {
    @InjectView(R.id.tv_text)
    TextView tvText;

    public AllScenicHoder(Context context, int resid) {
        super(context, resid);
    }

    @Override
    public void initView(View view) {
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ButterKnife.inject(this, view);
    }

    @Override
    public void setData(Object o) {
        if (o instanceof AllScenicBean.DataBean){
            AllScenicBean.DataBean dataBean= (AllScenicBean.DataBean) o;
            tvText.setText(dataBean.getScenicName());
        }else if (o instanceof StationsBean.DataBean){
            StationsBean.DataBean dataBean= (StationsBean.DataBean) o;
            tvText.setText(dataBean.getDescription());
        }

    }
}
