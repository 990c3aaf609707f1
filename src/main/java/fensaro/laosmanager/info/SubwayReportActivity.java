/*
 * Lets the user submit outgoing and incoming people counts for one station on a chosen date, for
 * either a train station or a bus station. The station id, title and type come from the intent
 * built by show. The date arrives later by broadcast and is kept in dateIn. onClick checks id
 * before it opens the date picker or the history screen or calls saveData. saveData validates the
 * inputs, posts them through StationModel and reports the outcome with a toast.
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import fensaro.laosmanager.recyclerviewUtil.DefaultAdapter;
import fensaro.laosmanager.utils.LogUtil;
import fensaro.laosmanager.utils.ResponseUtil;
import fensaro.laosmanager.utils.SelectDateForActivity;
import fensaro.laosmanager.utils.ToastUtils;
import fensaro.laosmanager.utils.UIUtils;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class SubwayReportActivity extends BaseActivity {


    @InjectView(R.id.rl_title_left_icon)
    RelativeLayout rlTitleLeftIcon;
    @InjectView(R.id.tv_title_middle_text)
    TextView tvTitleMiddleText;
    @InjectView(R.id.tv_right_text)
    TextView tvRightText;
    @InjectView(R.id.ll_right_text)
    LinearLayout llRightText;
    @InjectView(R.id.rl_title)
    RelativeLayout rlTitle;
    @InjectView(R.id.tv_subway_name)
    TextView tvSubwayName;
    @InjectView(R.id.rl_select_station)
    RelativeLayout rlSelectStation;
    @InjectView(R.id.tv_data)
    TextView tvData;
    @InjectView(R.id.rl_select_data)
    RelativeLayout rlSelectData;
    @InjectView(R.id.et_output_num)
    EditText etOutputNum;
    @InjectView(R.id.et_input_num)
    EditText etInputNum;
    @InjectView(R.id.btn_confirm)
    Button btnConfirm;
    private PopupWindow popupWindow;
    private DefaultAdapter defaultAdapter;
    Activity activity;
    private BroadcastReceiver receiver;
    //获取传递过来的类型 1 表示地铁 其他表示公路
    private int type;
    /**
     * Stays null until a date broadcast arrives, and saveData refuses to submit while it is empty.
     */
    private String dateIn;
    /**
     * Station code taken from the intent; if it is null or empty, date selection, history and
     * submission are all refused.
     */
    private String id;
    private String trafficType = "";
    private StationModel stationModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subway_report);
        ButterKnife.inject(this);
        activity = this;
        type = getIntent().getIntExtra("type", 0);

        String description = getIntent().getStringExtra("description");
        id = getIntent().getStringExtra("id");
        tvTitleMiddleText.setText(description);

        // Type 1 maps to "TrainStation"; any other value, including the default 0 when the intent
        // lacks the extra, maps to "BusStation". The result is sent both in the saved record and
        // to the history screen.
        if (type == 1) {
            trafficType = "TrainStation";
        } else {
            trafficType = "BusStation";
        }
        tvRightText.setText("填报历史");
        rlTitleLeftIcon.setOnClickListener(mFinishOnClickListener);
        stationModel = new StationModel();
    }

    @OnClick({R.id.rl_select_data, R.id.rl_select_station, R.id.ll_right_text, R.id.btn_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_select_data:
                if(!TextUtils.isEmpty(id)){
                    SelectDateForActivity.Open(activity);
                }else {
                    ToastUtils.showToast(activity,"请先选择需要站点名称");
                }
                break;
            case R.id.ll_right_text:
                if (!TextUtils.isEmpty(id)) {
                    ReportHistoryActivity.show(activity, id, trafficType);
                } else {
                    ToastUtils.showToast(activity, "请先选择查看的站点名称");
                }
                break;
            case R.id.btn_confirm:
                // Returning here skips saveData entirely, so no progress dialog appears when the
                // station is missing.
                if(TextUtils.isEmpty(id)){
                    ToastUtils.showToast(activity,"请先选择需要站点名称");
                    return;
                }
                saveData();
                break;


        }
    }

    //保存填报数据
    private void saveData() {
        // Inputs are trimmed, so counts made only of whitespace are treated as empty; they are
        // sent as strings and are not parsed or range-checked here.
        final String outNum = etOutputNum.getText().toString().trim();
        final String inNum = etInputNum.getText().toString().trim();
        // The date is checked before the counts, so when both are missing the user only sees the
        // date prompt.
        if (TextUtils.isEmpty(dateIn)) {
            ToastUtils.showToast(activity, "请选择填报日期");
            return;
        }
        if (TextUtils.isEmpty(outNum) || TextUtils.isEmpty(inNum)) {
            ToastUtils.showToast(activity, "请输入人流量");
            return;
        }
        UIUtils.showProgressDialog(activity, "数据加载中");
        // Every callback path closes the progress dialog opened above: onNext and onCompleted
        // after a response, onError after a failure.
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
                // A response counts as success only when ResponseUtil.isOk accepts its RspCode;
                // otherwise the same failure toast as onError is shown.
                boolean ok = ResponseUtil.isOk(stationBean.getRspCode());
                if(ok){
                    ToastUtils.showToast(activity,"提交成功");
                }else {
                    ToastUtils.showToast(activity,"提交失败");
                }
            }
        }, new BaseModel.getParams() {
            @Override
            public void setParams(JSONObject jsonObject) {
                try {
                    jsonObject.put("TrafficType",trafficType);
                    jsonObject.put("ItemValue",0);
                    jsonObject.put("TrafficTypeCode",id);
                    jsonObject.put("Description","");
                    jsonObject.put("ConfigTime",dateIn);
                    jsonObject.put("Extend1",outNum);
                    jsonObject.put("Extend2",inNum);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 返回本界面时接收者已注册过,不再重复注册
        if (receiver != null) {
            return;
        }
        //注册广播接收者 接收选择日期后发来的广播
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Overwrites any earlier choice, so the date from the latest broadcast is the one
                // submitted.
                dateIn = intent.getStringExtra("dateIn");
                tvData.setText(dateIn);
            }
        };
        // Only broadcasts with action Constants.SelectDataAction reach the receiver. It stays
        // registered from the first onResume until onDestroy, so a date still arrives while
        // another screen is on top.
        IntentFilter filter=new IntentFilter();
        filter.addAction(Constants.SelectDataAction);
        activity.registerReceiver(receiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //取消注册广播接受者
        activity.unregisterReceiver(receiver);
    }

    //根据传递过来的类型 区分地铁还是公路
    public static void show(Activity activity, int type, String description, String id) {
        Intent intent = new Intent(activity, SubwayReportActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("description", description);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }
}
