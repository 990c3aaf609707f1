/*
 * Lists messages in a RecyclerView and reloads them from the server through MseeageModel each time
 * the screen comes to the foreground. onCreate builds the adapter, whose rows are MessageHolder
 * items. onResume then calls getData, which hands the returned page of messages to the adapter.
 * Because the reload runs on every resume, not only once in onCreate, the list is fetched again
 * whenever the user comes back from another screen.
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
import fensaro.laosmanager.bean.MessageListBean;
import fensaro.laosmanager.holder.MessageHolder;
import fensaro.laosmanager.model.BaseModel;
import fensaro.laosmanager.model.MseeageModel;
import fensaro.laosmanager.recyclerviewUtil.BaseHolder;
import fensaro.laosmanager.recyclerviewUtil.DefaultAdapter;
import fensaro.laosmanager.utils.LogUtil;
import fensaro.laosmanager.utils.ResponseUtil;
import fensaro.laosmanager.utils.ToastUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class MseeageActivity extends BaseActivity {


    @InjectView(R.id.rl_title_left_icon)
    RelativeLayout rlTitleLeftIcon;
    @InjectView(R.id.tv_title_middle_text)
    TextView tvTitleMiddleText;
    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;

    private DefaultAdapter adapter;
    /**
     * Holds this for the anonymous adapter and subscriber, which pass it as the context.
     */
    Activity activity;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msseage);
        ButterKnife.inject(this);
        activity = this;
        tvTitleMiddleText.setText("消息");
        rlTitleLeftIcon.setOnClickListener(mFinishOnClickListener);
        // initView must finish here, before getData runs in onResume, because onNext writes into
        // the adapter it creates.
        initView();

    }

    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    private void initView() {
        // Every row uses MessageHolder with the item_message layout; the adapter has one holder
        // type.
        adapter = new DefaultAdapter() {
            @Override
            public BaseHolder getHolder() {
                return new MessageHolder(activity, R.layout.item_message);
            }
        };

        recyclerview.setLayoutManager(new LinearLayoutManager(activity));
        recyclerview.setAdapter(adapter);

    }


    private void getData() {

        MseeageModel mseeageModel = new MseeageModel();

        mseeageModel.getMessageList(new Subscriber<MessageListBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Errors are both logged and shown to the user with the exception text appended.
                LogUtil.e("请求消息失败="+e);
                ToastUtils.showToast(activity,"请求消息失败="+e);
            }

            @Override
            public void onNext(MessageListBean messageListBean) {
               String rspCode = messageListBean.getRspCode();
                // Non-ok response codes are dropped without any message, leaving the list as it
                // was.
                if(ResponseUtil.isOk(rspCode)){
                    MessageListBean.DataBean data = messageListBean.getData();
                    List<MessageListBean.DataBean.PageContentsBean> pageContents = data.getPageContents();
                    // An empty or null list only adds a toast; it is still passed to setData
                    // afterwards.
                    if(pageContents == null || pageContents.size()<=0){
                        ToastUtils.showToast(activity,"数据为空");
                    }
                    adapter.setData(pageContents);
                }
            }
        }, new BaseModel.getParams() {
            @Override
            public void setParams(JSONObject jsonObject) {

                try {
                    // Both values go as strings: an empty MessageId and IsRead "0".
                    jsonObject.put("MessageId","");
                    jsonObject.put("IsRead","0");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    public static void show(Activity activity){
        Intent intent = new Intent(activity, MseeageActivity.class);
        activity.startActivity(intent);
    }
}
