/*
 * Shows a list of early-warning items. onCreate binds the title bar and a RecyclerView, sets the
 * title, builds the list adapter and at once requests the data. loadData asks EarlyModel for the
 * items, with the current day as both the start and the end date. Its subscriber either hands the
 * returned list to the adapter or shows the server's message as a toast. A progress dialog covers
 * the request and is closed on data, on completion or on error. show is the entry point for other
 * screens.
 */
package fensaro.laosmanager.info;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import fensaro.laosmanager.BaseActivity;
import fensaro.laosmanager.R;
import fensaro.laosmanager.bean.EarlyWarnBean;
import fensaro.laosmanager.holder.EarlyWarningHolder;
import fensaro.laosmanager.model.BaseModel;
import fensaro.laosmanager.model.EarlyModel;
import fensaro.laosmanager.recyclerviewUtil.BaseHolder;
import fensaro.laosmanager.recyclerviewUtil.DefaultAdapter;
import fensaro.laosmanager.utils.LogUtil;
import fensaro.laosmanager.utils.ResponseUtil;
import fensaro.laosmanager.utils.ToastUtils;
import fensaro.laosmanager.utils.UIUtils;
import fensaro.laosmanager.widget.DividerItemDecoration;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class EarlyWarningActivity extends BaseActivity {
    @InjectView(R.id.rl_title_left_icon)
    RelativeLayout rlTitleLeftIcon;
    @InjectView(R.id.tv_title_middle_text)
    TextView tvTitleMiddleText;
    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Same object as this. It is set in onCreate before initView and loadData, which use it as
     * their Context.
     */
    Activity activity;
    /**
     * Formats request dates as year-month-day. Each activity has its own instance.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private DefaultAdapter adapter;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_early_warn);
        // Views must be injected before the title, the click listener and the RecyclerView setup
        // below touch them, or those fields are still null.
        ButterKnife.inject(this);
        activity = this;
        tvTitleMiddleText.setText("舆情预警");
        rlTitleLeftIcon.setOnClickListener(mFinishOnClickListener);
        initView();
        loadData();
    }


    private void initView() {
        recyclerview.setLayoutManager(new LinearLayoutManager(activity));
        // Every row is bound by a new EarlyWarningHolder that inflates item_early_warn.
        adapter = new DefaultAdapter() {
            @Override
            public BaseHolder getHolder() {
                return new EarlyWarningHolder(activity, R.layout.item_early_warn);
            }
        };
        // Vertical dividers are 10 dp thick, converted to pixels for this device (20 px at density
        // 2), and drawn in the color_f5f5f5 resource.
        recyclerview.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL, UIUtils.dip2px(activity, 10)
                , R.color.color_f5f5f5));
        recyclerview.setAdapter(adapter);
    }

    private void loadData() {
        UIUtils.showProgressDialog(activity, "数据加载中");
        EarlyModel earlyModel = new EarlyModel();
        earlyModel.earlyWarningData(new Subscriber<EarlyWarnBean>() {
            @Override
            public void onCompleted() {
                UIUtils.closeProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                UIUtils.closeProgressDialog();
                LogUtil.e("请求消息失败,=" + e);
                ToastUtils.showToast(activity, "请求消息失败,=" + e);
            }

            @Override
            public void onNext(EarlyWarnBean earlyWarnBean) {
                // The dialog is closed here as well as in onCompleted, so it is dismissed as soon
                // as a response arrives.
                UIUtils.closeProgressDialog();
                // Only a response code accepted by ResponseUtil replaces the list. Otherwise the
                // list keeps its current rows and the server's message is shown.
                boolean ok = ResponseUtil.isOk(earlyWarnBean.getRspCode());
                if (ok) {
                    List<EarlyWarnBean.DataBean> data = earlyWarnBean.getData();
                    adapter.setData(data);
                } else {
                    ToastUtils.showToast(activity, earlyWarnBean.getRspMsg());
                }
            }
        }, new BaseModel.getParams() {
            @Override
            public void setParams(JSONObject jsonObject) {
                try {
                    // The date is formatted once and used for both bounds, so StartTime and
                    // EndTime always carry the same current-day string.
                    String format = dateFormat.format(new Date());
                    jsonObject.put("StartTime", format);
                    jsonObject.put("EndTime", format);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Starts this screen from the given activity. No extras are needed.
     */
    public static void show(Activity activity) {
        Intent intent = new Intent(activity, EarlyWarningActivity.class);
        activity.startActivity(intent);
    }
}
