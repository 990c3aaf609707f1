/*
 * Screen for filing a hotel report for one station: a date, the number of guests staying and the
 * number of rooms left, sent to the server through StationModel. show passes a description and an
 * id as extras; initView reads them, and the id gates every button in onClick. The date is not
 * picked here: rl_select_data opens SelectDateForActivity, and the chosen value comes back as a
 * broadcast with Constants.SelectDataAction. The receiver registered in onResume writes it into
 * dateIn and tvData, and btn_confirm then runs saveData, which checks the inputs and posts them
 * with the id.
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

public class HotelReportActivity extends BaseActivity {


    @InjectView(R.id.rl_title_left_icon)
    RelativeLayout rlTitleLeftIcon;
    @InjectView(R.id.tv_title_middle_text)
    TextView tvTitleMiddleText;
    @InjectView(R.id.tv_right_text)
    TextView tvRightText;
    @InjectView(R.id.tv_data)
    TextView tvData;
    @InjectView(R.id.et_check_num)
    EditText etCheckNum;
    @InjectView(R.id.et_room_spare)
    EditText etRoomSpare;

    /**
     * Kept for the anonymous listeners and subscriber, where this would mean the inner object.
     */
    private Activity activity;
    private BroadcastReceiver receiver;
    /**
     * Null until the date broadcast arrives; saveData refuses to submit while it is empty.
     */
    private String dateIn;
    private StationModel stationModel;
    /**
     * Taken from the "id" extra and sent as TrafficTypeCode; null or empty blocks all three
     * buttons.
     */
    private String id;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_hotel);
        ButterKnife.inject(this);
        activity = this;
        stationModel = new StationModel();
        initView();
    }


    private void initView() {
        String description = getIntent().getStringExtra("description");
        id = getIntent().getStringExtra("id");
        rlTitleLeftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitleMiddleText.setText(description);
        tvRightText.setText("填报历史");

    }

    @Override
    protected void onResume() {
        super.onResume();

        // the receiver from an earlier resume is still registered; drop it before registering a new one
        if (receiver != null) {
            activity.unregisterReceiver(receiver);
        }

        // A fresh receiver per resume; each broadcast overwrites dateIn, so the last date chosen
        // wins.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                dateIn = intent.getStringExtra("dateIn");
                tvData.setText(dateIn);
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction(Constants.SelectDataAction);
        activity.registerReceiver(receiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the receiver from the latest onResume is still registered at this point.
        activity.unregisterReceiver(receiver);
    }


    @OnClick({R.id.btn_confirm, R.id.ll_right_text, R.id.rl_select_data})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                if (!TextUtils.isEmpty(id)) {
                    saveData();
                }
                break;
            case R.id.ll_right_text:
                if (!TextUtils.isEmpty(id)) {
                    ReportHistoryActivity.show(activity, id, "HotelParams");
                } else {
                    ToastUtils.showToast(activity, "请重新进入");
                }
                break;
            case R.id.rl_select_data:
                if (!TextUtils.isEmpty(id)) {
                    SelectDateForActivity.Open(activity);
                } else {
                    ToastUtils.showToast(activity, "请先选择需要站点名称");
                }
                break;
        }
    }


    private void saveData() {
        // Inputs are trimmed, so " 12 " is sent as "12" and a field of only spaces counts as
        // empty.
        final String checkNum = etCheckNum.getText().toString().trim();
        final String roomSpare = etRoomSpare.getText().toString().trim();

        // The date is checked first; with no date chosen, the empty-field message is not shown
        // even if both boxes are blank.
        if (TextUtils.isEmpty(dateIn)) {
            ToastUtils.showToast(activity, "请选择填报日期");
        } else if (TextUtils.isEmpty(checkNum) || TextUtils.isEmpty(roomSpare)) {
            ToastUtils.showToast(activity, "相关信息不能为空");
        } else {
            UIUtils.showProgressDialog(activity, "数据加载中");
            // The dialog is closed in every callback, so it goes away whether the request fails or
            // succeeds; on success onNext and then onCompleted both close it.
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
                    // A response arriving is not enough: success depends on ResponseUtil.isOk of
                    // its rspCode, and anything else shows the same failure toast as onError.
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
                        jsonObject.put("TrafficType", "HotelParams");//类型
                        jsonObject.put("ItemValue", 0);//参数值
                        jsonObject.put("TrafficTypeCode", id);//code
                        jsonObject.put("Description", "");//描述
                        jsonObject.put("ConfigTime", dateIn);//填报时间
                        jsonObject.put("Extend1", checkNum);//在住旅客人数
                        jsonObject.put("Extend2", roomSpare);//剩余客房数
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }


    /**
     * description becomes the screen title and id the station code; a null id leaves every button
     * in onClick blocked.
     */
    public static void show(Activity activity, String description, String id) {
        Intent intent = new Intent(activity, HotelReportActivity.class);
        intent.putExtra("description", description);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }
}
