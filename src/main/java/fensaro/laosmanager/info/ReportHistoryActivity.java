/*
 * Shows one report-history list, choosing by the "type" extra between scenic-spot history and
 * station history, and fills a RecyclerView from the server reply. onCreate reads the "id" and
 * "type" extras that show() puts in, sets up the adapter, then starts exactly one of the two
 * loaders. Each loader shows a progress dialog and sends a paged request through its model. On a
 * successful response code it hands that page's contents to the shared adapter; otherwise it
 * toasts the server message. TrafficType is set before loadStationHistory runs, because its params
 * callback reads it.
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
import fensaro.laosmanager.bean.QueryScenicBean;
import fensaro.laosmanager.bean.StationsHistoryBean;
import fensaro.laosmanager.holder.historyHolder;
import fensaro.laosmanager.model.BaseModel;
import fensaro.laosmanager.model.SpotReportModel;
import fensaro.laosmanager.model.StationModel;
import fensaro.laosmanager.recyclerviewUtil.BaseHolder;
import fensaro.laosmanager.recyclerviewUtil.DefaultAdapter;
import fensaro.laosmanager.utils.LogUtil;
import fensaro.laosmanager.utils.ResponseUtil;
import fensaro.laosmanager.utils.ToastUtils;
import fensaro.laosmanager.utils.UIUtils;
import fensaro.laosmanager.widget.DividerItemDecoration;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class ReportHistoryActivity extends BaseActivity {


    @InjectView(R.id.rl_title_left_icon)
    RelativeLayout rlTitleLeftIcon;
    @InjectView(R.id.tv_title_middle_text)
    TextView tvTitleMiddleText;
    @InjectView(R.id.rl_title)
    RelativeLayout rlTitle;
    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Kept so the anonymous adapter and subscribers can reach the activity as a Context.
     */
    Activity mActivity;
    private DefaultAdapter adapter;
    private SpotReportModel spotReportModel;
    private StationModel stationModel;
    private String scenicUUID;
    private String type;
    /**
     * Starts empty and stays empty unless type is "TrainStation" or "BusStation", so any other
     * non-"spot" type is still sent with an empty TrafficType.
     */
    private String TrafficType="";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_history);
        ButterKnife.inject(this);
        mActivity=this;
        tvTitleMiddleText.setText("填报历史");
        rlTitleLeftIcon.setOnClickListener(mFinishOnClickListener);
        spotReportModel = new SpotReportModel();
        stationModel = new StationModel();
        // Holds a scenic id when type is "spot" and a station code otherwise; both loaders read
        // this field when their params are built.
        scenicUUID = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        // Rows use historyHolder with the history item layout; the adapter gets its list later,
        // from whichever loader runs.
        adapter = new DefaultAdapter(){
            @Override
            public BaseHolder getHolder() {
                return new historyHolder(mActivity, R.layout.item_report_history_holder);
            }
        };
        recyclerview.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerview.setAdapter(adapter);
        recyclerview.addItemDecoration(new DividerItemDecoration(mActivity,
                LinearLayoutManager.VERTICAL, 1, R.color.color_e6e6e6));
        // The "type" extra is expected non-null here, as show() passes it; "spot" loads scenic
        // history and every other value loads station history.
        if (type.equals("spot")){
            //加载景区填报历史
            loadScenicHistory();
        }else {
            //加载其他填报历史
            if (type.equals("TrainStation")) {//高铁
                TrafficType="TrainStation";
            }else if (type.equals("BusStation")){//客运站
                TrafficType="BusStation";
            }
            loadStationHistory();

        }
    }

    private void loadStationHistory() {
        UIUtils.showProgressDialog(mActivity,"数据加载中");
        // Unlike loadScenicHistory, the dialog is closed in onCompleted as well as in onNext and
        // onError, so any terminal callback dismisses it.
        stationModel.getStationHistory(new Subscriber<StationsHistoryBean>() {
            @Override
            public void onCompleted() {
                UIUtils.closeProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                UIUtils.closeProgressDialog();
            }

            @Override
            public void onNext(StationsHistoryBean stationsBean) {
                UIUtils.closeProgressDialog();
                boolean isOk = ResponseUtil.isOk(stationsBean.getRspCode());
                if (isOk){
                    // Replaces the adapter's list with this single page; nothing here requests
                    // later pages.
                    List<StationsHistoryBean.DataBean.PageContentsBean> pageContents = stationsBean.getData().getPageContents();
                    adapter.setData(pageContents);
                }else {
                    ToastUtils.showToast(mActivity,stationsBean.getRspMsg());
                }
            }
        }, new BaseModel.getParams() {
            @Override
            public void setParams(JSONObject jsonObject) {
                try {
                    // Page values are sent as strings here, but as numbers in loadScenicHistory.
                    jsonObject.put("PageSize","20");
                    jsonObject.put("PageIndex","1");
                    jsonObject.put("TrafficType",TrafficType);
                    jsonObject.put("TrafficTypeCode",scenicUUID);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }



    private void loadScenicHistory() {


        //加载景区填报历史
        UIUtils.showProgressDialog(mActivity,"数据加载中");
        // Here the dialog is closed in onNext and onError but not in onCompleted.
        spotReportModel.queryScenicData(new Subscriber<QueryScenicBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtil.d("景区填报，获取填报历史报错误原因e="+e.getMessage());
                UIUtils.closeProgressDialog();
            }

            @Override
            public void onNext(QueryScenicBean queryScenicBean) {
                boolean isOk = ResponseUtil.isOk(queryScenicBean.getRspCode());
                if (isOk){
                    List<QueryScenicBean.DataBean.PageContentsBean> pageContents = queryScenicBean.getData().getPageContents();
                    adapter.setData(pageContents);
                }else {
                    ToastUtils.showToast(mActivity, queryScenicBean.getRspMsg());
                }
                // Closed after the adapter update, so the dialog stays up while the list is set.
                UIUtils.closeProgressDialog();
            }
        }, new BaseModel.getParams() {
            @Override
            public void setParams(JSONObject jsonObject) {
                try {
                    // Asks for page 1 with a page size of 20, filtered by SceId.
                    jsonObject.put("PageSize",20);
                    jsonObject.put("PageIndex",1);
                    jsonObject.put("SceId",scenicUUID);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Entry point for other screens: type picks the loader in onCreate, and scenicUUID becomes
     * that loader's filter id.
     */
    public static void show(Activity activity, String scenicUUID,String type) {
        Intent intent = new Intent(activity, ReportHistoryActivity.class);
        intent.putExtra("id",scenicUUID);
        intent.putExtra("type",type);
        activity.startActivity(intent);
    }
}
