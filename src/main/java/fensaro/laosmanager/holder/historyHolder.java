/*
 * Row holder that shows a formatted filling date for two kinds of history record. setData reads
 * the date from whichever of the two page-content beans it receives. It then passes that date
 * through DataUtils.dateFormat into the single bound text view.
 */
package fensaro.laosmanager.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import fensaro.laosmanager.R;
import fensaro.laosmanager.bean.QueryScenicBean;
import fensaro.laosmanager.bean.StationsHistoryBean;
import fensaro.laosmanager.recyclerviewUtil.BaseHolder;
import fensaro.laosmanager.utils.DataUtils;

public class historyHolder extends BaseHolder {
    @InjectView(R.id.tv_time)
    TextView tvTime;
    /**
     * Because this is a field, an item of neither type leaves it unchanged, and the row shows the
     * date of the previously bound item again.
     */
    private String fillingDate;

    public historyHolder(Context context, int resid) {
        super(context, resid);
    }

    @Override
    public void initView(View view) {
        ButterKnife.inject(this, view);
    }

    @Override
    public void setData(Object o) {
        if (o instanceof QueryScenicBean.DataBean.PageContentsBean) {
            QueryScenicBean.DataBean.PageContentsBean pageContentsBean = (QueryScenicBean.DataBean.PageContentsBean) o;
             fillingDate = pageContentsBean.getFillingDate();
        } else if (o instanceof StationsHistoryBean.DataBean.PageContentsBean) {
            StationsHistoryBean.DataBean.PageContentsBean pageContentsBean = (StationsHistoryBean.DataBean.PageContentsBean) o;
             fillingDate = pageContentsBean.getFillingDate();
        }
        tvTime.setText(DataUtils.dateFormat(fillingDate));
    }
}
