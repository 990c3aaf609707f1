/*
 * Lists either scenic spots or the stations of one traffic type, chosen by the "trafficType"
 * extra, and opens the matching report screen when a row is tapped. onCreate sets up the
 * RecyclerView via initView. An empty or absent extra then loads all scenic spots, while a
 * non-empty one loads station names with that type sent as ConfigKey. Each loader stores the
 * received list in its own field and hands the same list to the adapter, so the click handler can
 * index it by row position. The same empty-or-not test on trafficType picks both the loader and
 * the click branch, which keeps them paired.
 */
package fensaro.laosmanager.info;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import fensaro.laosmanager.BaseActivity;
import fensaro.laosmanager.R;
import fensaro.laosmanager.bean.AllScenicBean;
import fensaro.laosmanager.bean.StationsBean;
import fensaro.laosmanager.holder.AllScenicHoder;
import fensaro.laosmanager.model.BaseModel;
import fensaro.laosmanager.model.SpotReportModel;
import fensaro.laosmanager.model.StationModel;
import fensaro.laosmanager.recyclerviewUtil.BaseHolder;
import fensaro.laosmanager.recyclerviewUtil.DefaultAdapter;
import fensaro.laosmanager.recyclerviewUtil.OnItemClickListener;
import fensaro.laosmanager.utils.LogUtil;
import fensaro.laosmanager.utils.ResponseUtil;
import fensaro.laosmanager.utils.ToastUtils;
import fensaro.laosmanager.utils.UIUtils;
import fensaro.laosmanager.widget.DividerItemDecoration;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class SpotListActivity extends BaseActivity {


    @InjectView(R.id.rl_title_left_icon)
    RelativeLayout rlTitleLeftIcon;
    @InjectView(R.id.tv_title_middle_text)
    TextView tvTitleMiddleText;
    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    private DefaultAdapter defaultAdapter;
    private SpotReportModel spotReportModel;
    private StationModel stationModel;
    /**
     * Set from the tapped scenic row just before its report screen opens; it starts empty.
     */
    private String scenicUUID="";
    /**
     * Filled only in scenic mode, by getSpotData, and read by position in the click handler.
     */
    private List<AllScenicBean.DataBean> data;
    private String trafficType;
    /**
     * Filled only in station mode, by getOtherData, and read by position in the click handler.
     */
    private List<StationsBean.DataBean> stationsBeanData;
    Activity activity;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spot_list);
        ButterKnife.inject(this);
        rlTitleLeftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        spotReportModel = new SpotReportModel();
        stationModel = new StationModel();
        activity = this;
        // initView runs before trafficType is read; this works because the click listener reads
        // the field only when a row is tapped.
        initView();
        trafficType = getIntent().getStringExtra("trafficType");
        // show(Activity) puts no extra, so getStringExtra returns null here and the scenic branch
        // runs.
        if (TextUtils.isEmpty(trafficType)){
            getSpotData();
            tvTitleMiddleText.setText("景区数据填报");
        }else {
            // An unrecognised non-empty type leaves the title unset but still calls getOtherData
            // with it.
            if (trafficType.equals("TrainStation")){
                tvTitleMiddleText.setText("高铁数据填报");
            }else if (trafficType.equals("BusStation")){
                tvTitleMiddleText.setText("客运站数据填报");
            }else if (trafficType.equals("HotelParams")){
                tvTitleMiddleText.setText("酒店数据填报");
            }else if (trafficType.equals("CoastalPort")){
                tvTitleMiddleText.setText("港口数据填报");
            }
            getOtherData();
        }
    }

    private void initView() {
        defaultAdapter = new DefaultAdapter() {
            @Override
            public BaseHolder getHolder() {
                return new AllScenicHoder(activity, R.layout.item_all_scenic);
            }
        };
        recyclerview.setLayoutManager(new LinearLayoutManager(activity));
        recyclerview.addItemDecoration(new DividerItemDecoration(
                activity, LinearLayoutManager.VERTICAL, 1, R.color.color_eaeaea));
        recyclerview.setAdapter(defaultAdapter);
        defaultAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, BaseHolder holder, int position) {
                // Rows exist only after a loader's onNext has filled the matching list. For
                // example, a tap on row 2 in scenic mode reads data.get(2).
                if (TextUtils.isEmpty(trafficType)){ //景区点击事件
                    scenicUUID = data.get(position).getScenicUUID();
                    String scenicName = data.get(position).getScenicName();
                    //景区点击跳转景区填报
                    SpotReportActivity.show(activity,scenicUUID,scenicName);
                    LogUtil.d("选择景区点击的id="+scenicUUID+"--scenicName="+scenicName);
                }else { //其他数据填报点击事件处理
                    String scenicName = stationsBeanData.get(position).getDescription();
                    String id = stationsBeanData.get(position).getItemKey();
                    // Train stations pass 1 and bus stations pass 2 to SubwayReportActivity.show;
                    // a type that matches no branch ignores the tap.
                    if (trafficType.equals("TrainStation")){
                        SubwayReportActivity.show(activity,1,scenicName,id);
                    }else if (trafficType.equals("BusStation")){ //客运站跳转
                        SubwayReportActivity.show(activity,2,scenicName,id);
                    }
                    else if (trafficType.equals("HotelParams")){ //酒店跳转
                       HotelReportActivity.show(activity,scenicName,id);
                    }
                    else if (trafficType.equals("CoastalPort")){ //港口跳转
                        HavenReportActivity.show(activity,scenicName,id);
                    }

                }
            }
        });

    }

    private void getSpotData() {
        UIUtils.showProgressDialog(activity,"数据加载中");
        spotReportModel.getAllScenic(new Subscriber<AllScenicBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtil.d("景区填报,获取所有景区错误原因e="+e.getMessage());
                UIUtils.closeProgressDialog();
            }

            @Override
            public void onNext(AllScenicBean allScenicBean) {
                // On success, data and the adapter hold the same list, which keeps row positions
                // and list indices equal.
                UIUtils.closeProgressDialog();
                String rspCode = allScenicBean.getRspCode();
                boolean isOk = ResponseUtil.isOk(rspCode);
                if (isOk){
                    data = allScenicBean.getData();
                    defaultAdapter.setData(data);
                }else {
                    ToastUtils.showToast(activity,allScenicBean.getRspMsg());
                }
            }
        });
    }

    private void getOtherData() {
        UIUtils.showProgressDialog(activity,"数据加载中");
        stationModel.getStationName(new Subscriber<StationsBean>() {
            @Override
            public void onCompleted() {
                // The dialog is closed on each terminal callback as well as in onNext.
                UIUtils.closeProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                UIUtils.closeProgressDialog();
            }

            @Override
            public void onNext(StationsBean stationsBean) {
                UIUtils.closeProgressDialog();
                boolean isOk = ResponseUtil.isOk(stationsBean.getRspCode());
                if (isOk){
                    stationsBeanData = stationsBean.getData();
                    defaultAdapter.setData(stationsBeanData);
                }else {
                    ToastUtils.showToast(activity,stationsBean.getRspMsg());
                }
            }
        }, new BaseModel.getParams() {
            @Override
            public void setParams(JSONObject jsonObject) {
                try {
                    // Only ConfigKey is set; unlike the history request, no page size or page
                    // index is sent.
                    jsonObject.put("ConfigKey",trafficType);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }



    public static void show(Activity activity){
        Intent intent = new Intent(activity, SpotListActivity.class);
        activity.startActivity(intent);
    }
    /**
     * Opens the list in station mode; only the four types checked in onCreate and in the click
     * handler get a title and a report screen.
     */
    public static void show(Activity activity,String trafficType){
        Intent intent = new Intent(activity, SpotListActivity.class);
        intent.putExtra("trafficType",trafficType);
        activity.startActivity(intent);
    }
}
