/*
 * Row holder for a camera list entry: it shows the entry's key as a name beside a fixed icon and,
 * when tapped, starts SDLActivity to play a stream. setData builds the stream address from the
 * device id and keeps it in a field. onItemClick wraps that address in a VideoItem and sends it to
 * the player in a Bundle, so the click uses whatever item was bound last.
 */
package fensaro.laosmanager.holder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import fensaro.laosmanager.R;
import fensaro.laosmanager.bean.ConfigItemListBean;
import fensaro.laosmanager.recyclerviewUtil.BaseHolder;
import fensaro.laosmanager.recyclerviewUtil.OnItemClickListener;
import fensaro.laosmanager.utils.LogUtil;
import fensaro.laosmanager.video.ffmpeg.SDLActivity;
import fensaro.laosmanager.video.ffmpeg.VideoItem;

public class VideoSpotHolder extends BaseHolder<ConfigItemListBean.DataBean> implements OnItemClickListener {
    @InjectView(R.id.iv_img)
    ImageView ivImg;
    @InjectView(R.id.tv_name)
    TextView tvName;
    private String[] url;
    private String name;
    private String streamUrl;
    /**
     * Context from the constructor, used to build and start the player Intent.
     */
    private Context mContext;
    //排除数据库数据之外的地址
    private String addressPrefix="rtsp://203.0.113.10:554/hikvision://";
    /**
     * Fixed text appended after the device id; it carries the stream options and the login query.
     */
    private String addressSuffix=":8000:0:0?streamform=rtsp&username=admin&password=PASSWORD_PLACEHOLDER";

    public VideoSpotHolder(Context context, int resid) {
        super(context, resid);
        mContext=context;
    }

    @Override
    public void initView(View view) {
        ButterKnife.inject(this, view);
        // The icon is the same for every row, so it is set once when the views are bound rather
        // than in setData.
        ivImg.setImageResource(R.mipmap.icon_video_sigh);
    }

    @Override
    public void setData(ConfigItemListBean.DataBean deviceListBean) {
        name = deviceListBean.getItemKey();
        tvName.setText(name);
        String deviceID = deviceListBean.getExtend1();
        // The stream address is addressPrefix, then the device id from extend1, then addressSuffix.
        // A null extend1 turns into the text "null" through string concatenation.
        streamUrl = addressPrefix+deviceID+addressSuffix;
    }

    @Override
    public void onItemClick(RecyclerView parent, BaseHolder holder, int position) {
        // mask the password before logging the stream address
        LogUtil.e("playUrl = " + (streamUrl == null ? null : streamUrl.replaceAll("password=[^&]*", "password=***")));
        Intent intent = new Intent(mContext, SDLActivity.class);
        // Only the protocol and streamUrl carry values here; the other text fields are empty and
        // both long values are zero.
        VideoItem videoItem = new VideoItem(8 + 4, 0L, 0L, "", "", "", "rtsp", "", streamUrl);
        Bundle bundle = new Bundle();
        bundle.putSerializable("video", videoItem);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }
}
