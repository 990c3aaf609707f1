/*
 * Row holder for a paged message list that both displays a message and opens its detail screen.
 * setData writes the title, content and time into the bound views. It also keeps them in fields,
 * together with the publishing department and id. onItemClick later hands those saved values to
 * MessageDetailActivity.show, so a click reflects the last item bound.
 */
package fensaro.laosmanager.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import fensaro.laosmanager.R;
import fensaro.laosmanager.bean.MessageListBean;
import fensaro.laosmanager.info.MessageDetailActivity;
import fensaro.laosmanager.recyclerviewUtil.BaseHolder;
import fensaro.laosmanager.recyclerviewUtil.OnItemClickListener;

public class MessageHolder extends BaseHolder<MessageListBean.DataBean.PageContentsBean> implements OnItemClickListener {
    @InjectView(R.id.tv_time)
    TextView tvTime;
    @InjectView(R.id.tv_msg_more)
    TextView tvMsgMore;
    @InjectView(R.id.tv_msg_title)
    TextView tvMsgTitle;
    @InjectView(R.id.tv_content)
    TextView tvContent;
    /**
     * These fields are copies of the current item's values, kept so that onItemClick needs no
     * access to the bean.
     */
    private String title;
    private String content;
    private String createTime;
    private int id;
    private String publishDepartment;

    public MessageHolder(Context context, int resid) {
        super(context, resid);
    }


    @Override
    public void initView(View view) {
        ButterKnife.inject(this, view);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void setData(MessageListBean.DataBean.PageContentsBean o) {
        title = o.getTitle();
        tvMsgTitle.setText(title);

        content = o.getContent();
        tvContent.setText(content);

        createTime = o.getCreateTime();
        tvTime.setText(createTime);

        // The department is stored but not shown in the row; it only reaches the detail screen.
        publishDepartment = o.getPublishDepartment();

        id = o.getId();
    }

    @Override
    public void onItemClick(RecyclerView parent, BaseHolder holder, int position) {
        MessageDetailActivity.show(getContext(), title, content, createTime, publishDepartment, id);
    }


}
