/*
 * Shows one message whose fields all arrive as intent extras from show, renders its HTML body in a
 * WebView and tells the server the message has been read. onCreate binds the views and fills them
 * in initView. Only then does it call updateState, which sends the id that initView read.
 */
package fensaro.laosmanager.info;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import fensaro.laosmanager.BaseActivity;
import fensaro.laosmanager.R;
import fensaro.laosmanager.bean.UpdateMsgBean;
import fensaro.laosmanager.model.BaseModel;
import fensaro.laosmanager.model.MseeageModel;
import fensaro.laosmanager.utils.LogUtil;
import fensaro.laosmanager.utils.ResponseUtil;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class MessageDetailActivity extends BaseActivity {


    @InjectView(R.id.rl_title_left_icon)
    RelativeLayout rlTitleLeftIcon;
    @InjectView(R.id.tv_title_middle_text)
    TextView tvTitleMiddleText;
    @InjectView(R.id.web)
    WebView web;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_source)
    TextView tvSource;

    /**
     * -1 when the intent carries no "id" extra; updateState sends it either way.
     */
    private int id;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_detail);
        ButterKnife.inject(this);
        tvTitleMiddleText.setText("消息");
        rlTitleLeftIcon.setOnClickListener(mFinishOnClickListener);
        initView();
        updateState();
    }

    private void initView() {
        String title = getIntent().getStringExtra("title");
        String content = getIntent().getStringExtra("content");
        String createTime = getIntent().getStringExtra("createTime");
        String publishDepartment = getIntent().getStringExtra("publishDepartment");
        id = getIntent().getIntExtra("id",-1);

        tvTitle.setText(title);
        // Department and time share one line, four spaces apart, department first.
        tvSource.setText(publishDepartment +"    " +createTime);
        // content is rendered as HTML in UTF-8; with a null base URL, relative links and images in
        // it have nothing to resolve against.
        web.loadDataWithBaseURL(null,content,"text/html","UTF-8",null);
    }


    //修改消息状态为已读
    private void updateState() {
        MseeageModel mseeageModel = new MseeageModel();
        // The result is only logged; failures and non-ok codes are silent, so the screen looks the
        // same whether or not the read state changed.
        mseeageModel.updateMsgState(new Subscriber<UpdateMsgBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(UpdateMsgBean updateMsgBean) {
                String rspCode = updateMsgBean.getRspCode();
                if(ResponseUtil.isOk(rspCode)){
                    LogUtil.e("查看消息");
                }
            }
        }, new BaseModel.getParams() {
            @Override
            public void setParams(JSONObject jsonObject) {
                try {
                    // Sent as a string, e.g. id 42 becomes "42" and a missing id "-1".
                    jsonObject.put("MessageId", id+"");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }


    /**
     * Every field travels as an extra; id is stored with the int form of putExtra, matching the
     * getIntExtra read in initView.
     */
    public static void show(Context context, String title, String content, String createTime, String publishDepartment, int id){
        Intent intent = new Intent(context, MessageDetailActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("content",content);
        intent.putExtra("createTime",createTime);
        intent.putExtra("publishDepartment",publishDepartment);
        intent.putExtra("id",id);
        context.startActivity(intent);
    }


}
