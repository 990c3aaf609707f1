/*
 * Lists cameras with a search box, reusing the spot list's layout and header. onCreate binds the
 * views, initView sets up rows of VideoSpotHolder and the name filter, and getData loads the
 * config items stored under "AppVideoList". The loaded list is kept in cameras. The filter always
 * works on that full list, so typing before it arrives has no effect.
 */
package fensaro.laosmanager.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import fensaro.laosmanager.BaseActivity;
import fensaro.laosmanager.R;
import fensaro.laosmanager.bean.ConfigItemListBean;
import fensaro.laosmanager.bean.VideoListBean;
import fensaro.laosmanager.holder.VideoSpotHolder;
import fensaro.laosmanager.model.MainPagerModel;
import fensaro.laosmanager.recyclerviewUtil.BaseHolder;
import fensaro.laosmanager.recyclerviewUtil.DefaultAdapter;
import fensaro.laosmanager.utils.UIUtils;
import fensaro.laosmanager.utils.getDataUtils;
import fensaro.laosmanager.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class VideoSpotActivity extends BaseActivity {
    @InjectView(R.id.rl_title_left_icon)
    RelativeLayout rlTitleLeftIcon;
    @InjectView(R.id.tv_title_middle_text)
    TextView tvTitleMiddleText;
    @InjectView(R.id.et_search)
    EditText etSearch;
    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    Activity activity;
    private DefaultAdapter adapter;
    /**
     * Every item from the last load. It is null until returnData runs and is never replaced by the
     * filter.
     */
    private List<ConfigItemListBean.DataBean> cameras;
    private ArrayList<VideoListBean.DataBean.PageContentsBean.DeviceListBean> deviceList;
    /**
     * One model instance, created with the activity, serves every load.
     */
    private MainPagerModel mainPagerModel=new MainPagerModel<>();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same layout as VideoListActivity, so the same injected ids apply. Only the hint
        // and the rows differ.
        setContentView(R.layout.activity_video_list);
        ButterKnife.inject(this);
        activity = this;
        tvTitleMiddleText.setText("景区监控");
        rlTitleLeftIcon.setOnClickListener(mFinishOnClickListener);
        etSearch.setHint("请输入摄像头名称");
        initView();
        getData();
    }

    private void initView() {
        recyclerview.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new DefaultAdapter() {
            @Override
            public BaseHolder getHolder() {
                return new VideoSpotHolder(activity, R.layout.item_video_list);
            }
        };
        recyclerview.setAdapter(adapter);
        recyclerview.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL, UIUtils.dip2px(activity, 1), R.color.color_e6e6e6));
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the cameras whose name contains the typed text; an empty field shows all.
                if (cameras == null) {
                    return;
                }
                List<ConfigItemListBean.DataBean> shown = new ArrayList<>();
                for (ConfigItemListBean.DataBean camera : cameras) {
                    // Matches on itemKey and is case-sensitive: with keys "Gate 1" and "Lake 2",
                    // typing " Gate " leaves only "Gate 1", but "gate" matches none. Null keys
                    // never match.
                    if (camera.getItemKey() != null && camera.getItemKey().contains(s.toString().trim())) {
                        shown.add(camera);
                    }
                }
                adapter.setData(shown);
            }
        });
    }

    private void getData() {
        // Each returnData call replaces both the stored list and the adapter contents.
        getDataUtils.getGetConfigItemsListData(mainPagerModel, "AppVideoList", new getDataUtils.IgetData<ConfigItemListBean.DataBean>() {
            @Override
            public void returnData(List<ConfigItemListBean.DataBean> data) {
                cameras = data;
                adapter.setData(data);
            }
        });
    }

    /**
     * Takes a Context rather than an Activity, so a list row holder can open it.
     */
    public static void show(Context context) {
        Intent intent = new Intent(context, VideoSpotActivity.class);
        context.startActivity(intent);
    }
}
