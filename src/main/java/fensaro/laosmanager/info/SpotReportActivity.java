/*
 * Collects a visitor count for one scenic spot and a report date, then submits both with the spot
 * id through SpotReportModel.addScenicData. The spot id and name arrive as intent extras set by
 * show. The date comes back from SelectDateForActivity as a broadcast caught by a receiver this
 * screen owns, and is kept in dateIn for saveData. Nothing is submitted until both a date and a
 * count are present, and the outcome is reported to the user only as a toast.
 */
package fensaro.laosmanager.info;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import fensaro.laosmanager.BaseActivity;
import fensaro.laosmanager.R;
import fensaro.laosmanager.bean.AddScenicBean;
import fensaro.laosmanager.model.BaseModel;
import fensaro.laosmanager.model.SpotReportModel;
import fensaro.laosmanager.utils.Constants;
import fensaro.laosmanager.utils.LogUtil;
import fensaro.laosmanager.utils.ResponseUtil;
import fensaro.laosmanager.utils.SelectDateForActivity;
import fensaro.laosmanager.utils.ToastUtils;
import fensaro.laosmanager.utils.UIUtils;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * Form for filing the visitor count of one scenic spot on a picked date. The date comes in by
 * broadcast from SelectDateForActivity.
 */
public class SpotReportActivity extends BaseActivity {

    @InjectView(R.id.rl_title_left_icon)
    RelativeLayout rlTitleLeftIcon;
    @InjectView(R.id.tv_title_middle_text)
    TextView tvTitleMiddleText;
    @InjectView(R.id.tv_right_text)
    TextView tvRightText;
    @InjectView(R.id.tv_data)
    TextView tvData;
    @InjectView(R.id.et_tourist_num)
    EditText etTouristNum;

    /**
     * Same object as this; the anonymous receiver, subscriber and click code use it as their
     * Context.
     */
    private Activity activity;
    private BroadcastReceiver receiver;
    /**
     * Set only by the date broadcast; saveData refuses to submit while it is empty.
     */
    private String dateIn;
    private SpotReportModel spotReportModel;
    /**
     * Set once from the "scenicUUID" extra and sent as SceId; it is also passed to the history
     * screen, so a missing extra leaves both with null.
     */
    private String scenicUUID;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spot_report);
        ButterKnife.inject(this);
        activity = this;
        spotReportModel = new SpotReportModel();
        scenicUUID = getIntent().getStringExtra("scenicUUID");
        String scenicName = getIntent().getStringExtra("scenicName");
        // A missing "scenicName" extra leaves the title blank.
        tvTitleMiddleText.setText(scenicName);
        tvRightText.setText("填报历史");
        rlTitleLeftIcon.setOnClickListener(mFinishOnClickListener);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // the receiver from an earlier resume is still registered; drop it before registering a new one
        if (receiver != null) {
            activity.unregisterReceiver(receiver);
        }

        // The receiver stays registered while this screen is paused, which is when
        // SelectDateForActivity is in front and sends the date. It is only replaced on the next
        // resume or removed in onDestroy.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A broadcast without "dateIn" sets dateIn to null, which saveData treats the same
                // as no date chosen.
                dateIn = intent.getStringExtra("dateIn");
                tvData.setText(dateIn);
            }
        };

        IntentFilter filter = new IntentFilter();
        // Any broadcast with this action updates the date, whichever screen sent it.
        filter.addAction(Constants.SelectDataAction);
        activity.registerReceiver(receiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            activity.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    @OnClick({R.id.btn_confirm, R.id.ll_right_text, R.id.rl_select_data})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                saveData();
                break;
            case R.id.ll_right_text:
                ReportHistoryActivity.show(activity, scenicUUID, "spot");
                break;
            case R.id.rl_select_data:
                // The chosen date does not come back as an activity result; it arrives through the
                // receiver registered in onResume.
                SelectDateForActivity.Open(activity);
                break;
        }
    }

    /**
     * Checks the date first, then the visitor count (trimmed, so blanks count as empty).
     */
    private void saveData() {
        // Read before the checks and captured as final so the param filler below sends exactly
        // this trimmed text; for example " 120 " goes out as "120". The count is sent as a string
        // and never parsed, so any non-blank text passes.
        final String touristNum = etTouristNum.getText().toString().trim();

        if (TextUtils.isEmpty(dateIn)) {
            ToastUtils.showToast(activity, "请选择填报日期");
        } else if (TextUtils.isEmpty(touristNum)) {
            ToastUtils.showToast(activity, "请输入游客人数");
        } else {
            // The dialog is closed on every way the request can end, because onNext, onCompleted
            // and onError each close it.
            UIUtils.showProgressDialog(activity, "数据加载中");
            spotReportModel.addScenicData(new Subscriber<AddScenicBean>() {
                @Override
                public void onCompleted() {
                    UIUtils.closeProgressDialog();
                }

                @Override
                public void onError(Throwable e) {
                    LogUtil.d("景区填报错误e=" + e.getMessage());
                    UIUtils.closeProgressDialog();
                    ToastUtils.showToast(activity, "提交失败");
                }

                @Override
                public void onNext(AddScenicBean addScenicBean) {
                    UIUtils.closeProgressDialog();
                    // A reply that arrives but carries a failing code gets the same failure toast
                    // as a request that fails in onError.
                    boolean ok = ResponseUtil.isOk(addScenicBean.getRspCode());
                    if (ok) {
                        ToastUtils.showToast(activity, "提交成功");
                    } else {
                        ToastUtils.showToast(activity, "提交失败");
                    }
                }
            }, new BaseModel.getParams() {
                @Override
                public void setParams(JSONObject jsonObject) {
                    try {
                        jsonObject.put("SceId", scenicUUID);//景区id
                        jsonObject.put("FillingDate", dateIn);//填报日期
                        jsonObject.put("TouristNum", touristNum);//游客人数
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Entry point for other screens; both extras read in onCreate are set here.
     */
    public static void show(Activity activity, String scenicUUID, String scenicName) {
        Intent intent = new Intent(activity, SpotReportActivity.class);
        intent.putExtra("scenicUUID", scenicUUID);
        intent.putExtra("scenicName", scenicName);
        activity.startActivity(intent);
    }
}
