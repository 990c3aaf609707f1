/*
 * Shows one row of the spot list: the spot's name beside a fixed icon. The row keeps the spot's
 * device list and opens the camera list when clicked.
 */
package fensaro.laosmanager.video;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import fensaro.laosmanager.R;
import fensaro.laosmanager.bean.VideoListBean;
import fensaro.laosmanager.recyclerviewUtil.BaseHolder;
import fensaro.laosmanager.recyclerviewUtil.OnItemClickListener;

import java.util.ArrayList;

public class VideoListHolder extends BaseHolder<VideoListBean.DataBean.PageContentsBean>implements OnItemClickListener {
    @InjectView(R.id.iv_img)
    ImageView ivImg;
    @InjectView(R.id.tv_name)
    TextView tvName;
    private ArrayList<VideoListBean.DataBean.PageContentsBean.DeviceListBean> deviceList;

    public VideoListHolder(Context context, int layoutIds) {
        super(context, layoutIds);
    }

    @Override
    public void initView(View view) {
        // setData uses tvName, so this binding must happen first.
        ButterKnife.inject(this, view);
        // The icon is the same for every row, so it is set once here rather than in setData.
        ivImg.setImageResource(R.mipmap.icon_video_spot);
    }

    @Override
    public void setData(VideoListBean.DataBean.PageContentsBean pageContentsBean) {
        String scenicName = pageContentsBean.getScenicName();
        tvName.setText(scenicName);
        deviceList = (ArrayList<VideoListBean.DataBean.PageContentsBean.DeviceListBean>) pageContentsBean.getDeviceList();
    }

    @Override
    public void onItemClick(RecyclerView parent, BaseHolder holder, int position) {
        // Every row opens the same VideoSpotActivity, whatever the position.
        VideoSpotActivity.show(getContext());
    }
}
