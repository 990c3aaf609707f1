/*
 * Lets the user file a coastal-port report for one station: two figures, from etTourIn and
 * etTourOut, for a chosen date. The station id and the title come from the launching intent. The
 * date arrives by broadcast while the screen is resumed and is stored in dateIn. Confirming checks
 * the date and both fields, then submits them through StationModel, and the right-hand link opens
 * the report history for the same station. Without an id, picking a date or opening history only
 * shows a toast, and confirming does nothing.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import fensaro.laosmanager.BaseActivity;
import fensaro.laosmanager.R;
import fensaro.laosmanager.bean.AllStationBean;
import fensaro.laosmanager.model.BaseModel;
import fensaro.laosmanager.model.StationModel;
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
 * 描述：沿海港口填报页面
 */
public class HavenReportActivity extends BaseActivity {

    @InjectView(R.id.rl_title_left_icon)
    RelativeLayout rlTitleLeftIcon;
    @InjectView(R.id.tv_title_middle_text)
    TextView tvTitleMiddleText;
    @InjectView(R.id.tv_data)
    TextView tvData;
    @InjectView(R.id.rl_select_data)
    RelativeLayout rlSelectData;
    @InjectView(R.id.et_tour_out)
    EditText etTourOut;
    @InjectView(R.id.et_tour_in)
    EditText etTourIn;
    @InjectView(R.id.btn_confirm)
    Button btnConfirm;
    @InjectView(R.id.tv_right_text)
    TextView tvRightText;

    /**
     * Registered in onResume, replaced on each later resume and unregistered in onDestroy.
     */
    private BroadcastReceiver receiver;
    /**
     * Selected report date as delivered by the broadcast. It stays null until one arrives, and
     * saving is refused while it is empty.
     */
    private String dateIn;
    private Activity activity;
    private StationModel stationModel;
    /**
     * Station code from the intent extra "id". Null or empty disables the actions in onClick.
     */
    private String id;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_haven_report);
        ButterKnife.inject(this);
        activity = this;
        stationModel = new StationModel();
        initView();
    }

    private void initView() {
        // Both extras are put by show. When the screen is started some other way they can be null,
        // which leaves an empty title and no id.
        String title = getIntent().getStringExtra("description");
        id = getIntent().getStringExtra("id");
        rlTitleLeftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });
        tvTitleMiddleText.setText(title);
        tvRightText.setText("填报历史");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // the receiver from an earlier resume is still registered; drop it before registering a new one
        if (receiver != null) {
            activity.unregisterReceiver(receiver);
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The selected date string is both shown and kept for the submit parameters.
                dateIn = intent.getStringExtra("dateIn");
                tvData.setText(dateIn);
            }
        };
        IntentFilter filter = new IntentFilter();
        // Only broadcasts with Constants.SelectDataAction reach the receiver.
        filter.addAction(Constants.SelectDataAction);
        activity.registerReceiver(receiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activity.unregisterReceiver(receiver);
    }

    @OnClick({R.id.rl_select_data, R.id.btn_confirm, R.id.ll_right_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_select_data:
                // Choosing a date needs a station id, so the date screen is opened only when one
                // exists.
                if (TextUtils.isEmpty(id)) {
                    ToastUtils.showToast(activity, "请先选择需要站点名称");
                } else {
                    // The receiver registered in onResume listens for the
                    // Constants.SelectDataAction broadcast that carries the date in "dateIn".
                    SelectDateForActivity.Open(activity);
                }
                break;
            case R.id.btn_confirm:
                // With no id the tap is ignored and no message is shown.
                if (!TextUtils.isEmpty(id)) {
                    saveData();
                }
                break;
            case R.id.ll_right_text:
                if (TextUtils.isEmpty(id)) {
                    ToastUtils.showToast(activity, "请重新进入");

                } else {
                    // History is requested for the same station and the same CoastalPort type that
                    // saveData submits.
                    ReportHistoryActivity.show(activity, id, "CoastalPort");

                }
                break;
        }
    }

    private void saveData() {
        // Both values are trimmed, so input made only of spaces counts as empty.
        final String in = etTourIn.getText().toString().trim();
        final String out = etTourOut.getText().toString().trim();
        // The date is checked first: with no date and empty fields, only the date message is
        // shown.
        if (TextUtils.isEmpty(dateIn)) {
            ToastUtils.showToast(activity, "请选择填报日期");
        } else if (TextUtils.isEmpty(in) || TextUtils.isEmpty(out)) {
            ToastUtils.showToast(activity, "相关信息不能为空");
        } else {
            UIUtils.showProgressDialog(activity, "数据加载中");
            // The progress dialog is closed on reply, on completion and on error, so a failed
            // submit does not leave it open.
            stationModel.addStationData(new Subscriber<AllStationBean>() {
                @Override
                public void onCompleted() {
                    UIUtils.closeProgressDialog();
                }

                @Override
                public void onError(Throwable e) {
                    LogUtil.d("错误e=" + e.getMessage());
                    UIUtils.closeProgressDialog();
                    ToastUtils.showToast(activity, "提交失败");
                }

                @Override
                public void onNext(AllStationBean stationBean) {
                    UIUtils.closeProgressDialog();
                    // Success and failure are told apart only by the response code. The input
                    // fields are not cleared after a success.
                    boolean ok = ResponseUtil.isOk(stationBean.getRspCode());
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
                        // ItemValue is fixed at 0 and Description is empty. The two figures go in
                        // Extend1 (etTourIn) and Extend2 (etTourOut), and the date goes in
                        // ConfigTime.
                        jsonObject.put("TrafficType", "CoastalPort");
                        jsonObject.put("ItemValue", 0);
                        jsonObject.put("TrafficTypeCode", id);
                        jsonObject.put("Description", "");
                        jsonObject.put("ConfigTime", dateIn);
                        jsonObject.put("Extend1", in);
                        jsonObject.put("Extend2", out);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * description becomes the screen title, and id becomes the station code that initView reads.
     */
    public static void show(Activity activity, String description, String id) {
        Intent intent = new Intent(activity, HavenReportActivity.class);
        intent.putExtra("description", description);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }
}
