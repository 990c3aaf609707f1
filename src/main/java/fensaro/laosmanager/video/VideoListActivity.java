/*
 * Lists scenic spots with a search box. onCreate binds the views, then initView sets up the list
 * and the filter, and LoadSpotData fetches the spots behind a progress dialog. A successful
 * response is stored in spots and shown. The search watcher always filters that stored list and
 * hands the result to the adapter, so typing before the data arrives changes nothing.
 */
package fensaro.laosmanager.video;

import android.app.Activity;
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
import fensaro.laosmanager.bean.VideoListBean;
import fensaro.laosmanager.model.BaseModel;
import fensaro.laosmanager.model.VideoListModel;
import fensaro.laosmanager.recyclerviewUtil.BaseHolder;
import fensaro.laosmanager.recyclerviewUtil.DefaultAdapter;
import fensaro.laosmanager.utils.LogUtil;
import fensaro.laosmanager.utils.ResponseUtil;
import fensaro.laosmanager.utils.UIUtils;
import fensaro.laosmanager.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import rx.Subscriber;

public class VideoListActivity extends BaseActivity {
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
     * The full list from the last OK response. It is null until then and is never changed by the
     * filter.
     */
    private List<VideoListBean.DataBean.PageContentsBean> spots;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        // Must follow setContentView, because the views are looked up in the inflated layout.
        ButterKnife.inject(this);
        activity = this;
        tvTitleMiddleText.setText("景区监控");
        rlTitleLeftIcon.setOnClickListener(mFinishOnClickListener);
        etSearch.setHint("请输入景区或区域名称");
        initView();
        LoadSpotData();
    }

    private void initView() {
        recyclerview.setLayoutManager(new LinearLayoutManager(activity));
        // Rows are VideoListHolder instances built from item_video_list.
        adapter = new DefaultAdapter() {
            @Override
            public BaseHolder getHolder() {
                return new VideoListHolder(activity, R.layout.item_video_list);
            }
        };
        recyclerview.setAdapter(adapter);
        // Draws a 1 dp divider between rows, converted to pixels for this screen.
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
                // Shows the spots whose name contains the typed text; an empty field shows all.
                if (spots == null) {
                    return;
                }
                // A new list is built on each change, so spots always keeps every spot and
                // deleting text brings them back.
                List<VideoListBean.DataBean.PageContentsBean> shown = new ArrayList<>();
                for (VideoListBean.DataBean.PageContentsBean spot : spots) {
                    // Example: with spots "A Park" and "B Lake", typing " Lake " trims to "Lake"
                    // and leaves only "B Lake". A spot with a null name is left out even when the
                    // field is empty.
                    if (spot.getScenicName() != null && spot.getScenicName().contains(s.toString().trim())) {
                        shown.add(spot);
                    }
                }
                adapter.setData(shown);
            }
        });
    }
    private void LoadSpotData() {
        // Every subscriber callback closes this dialog, so it closes on success and on error
        // alike.
        UIUtils.showProgressDialog(activity, "数据加载中。。");
        VideoListModel videoListModel = new VideoListModel();
        videoListModel.VideoList(new Subscriber<VideoListBean>() {
            @Override
            public void onCompleted() {
                UIUtils.closeProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                UIUtils.closeProgressDialog();
                LogUtil.d("错误运营e=" + e.toString());
            }

            @Override
            public void onNext(VideoListBean videoBean) {
                UIUtils.closeProgressDialog();
                // A response that is not OK is ignored: the list stays as it was and spots keeps
                // its old value.
                if (ResponseUtil.isOk(videoBean.getRspCode())) {
                    List<VideoListBean.DataBean.PageContentsBean> pageContents = videoBean.getData().getPageContents();
                    spots = pageContents;
                    adapter.setData(pageContents);
                }
            }
        }, new BaseModel.getParams() {
            @Override
            public void setParams(JSONObject jsonObject) {

            }
        });

    }
    /**
     * Launches the spot list from any activity.
     */
    public static void show(Activity activity) {
        Intent intent = new Intent(activity, VideoListActivity.class);
        activity.startActivity(intent);
    }

}
