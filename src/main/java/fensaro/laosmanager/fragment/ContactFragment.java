/*
 * Shows the contacts tab. When the view is created, it binds the views, builds the list with a
 * divider and a click handler, then asks ContactModel for contacts while a progress dialog shows.
 * A successful reply sets both the data field and the adapter's list. A tap reads the phone at
 * that position from the field, asks for the call permission and dials the number if the
 * permission is granted.
 */
package fensaro.laosmanager.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import fensaro.laosmanager.R;
import fensaro.laosmanager.bean.ContactsBeanNew;
import fensaro.laosmanager.holder.ContactHolder;
import fensaro.laosmanager.model.ContactModel;
import fensaro.laosmanager.recyclerviewUtil.BaseHolder;
import fensaro.laosmanager.recyclerviewUtil.DefaultAdapter;
import fensaro.laosmanager.recyclerviewUtil.OnItemClickListener;
import fensaro.laosmanager.utils.LogUtil;
import fensaro.laosmanager.utils.PermissionUtil;
import fensaro.laosmanager.utils.ResponseUtil;
import fensaro.laosmanager.utils.ToastUtils;
import fensaro.laosmanager.utils.UIUtils;
import fensaro.laosmanager.widget.DividerItemDecoration;

import java.util.List;

import rx.Subscriber;

/**
 * Contacts tab: lists the contacts from the server; tapping one calls that number.
 */
public class ContactFragment extends Fragment {

    @InjectView(R.id.rl_title_left_icon)
    RelativeLayout rlTitleLeftIcon;
    @InjectView(R.id.tv_title_middle_text)
    TextView tvTitleMiddleText;
    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Built in initView with ContactHolder rows; getData's reply fills it.
     */
    private DefaultAdapter<ContactsBeanNew.DataBean> adapter;
    /**
     * Created in onCreateView before getData, which needs it.
     */
    private ContactModel contactModel;
    /**
     * The list handed to the adapter; click positions index into it.
     */
    private List<ContactsBeanNew.DataBean> data;

    public static Fragment newInstance() {
        return new ContactFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null root, so the layout's root attributes are not matched to a parent.
        View view = inflater.inflate(R.layout.fragment_contact, null);
        // Binding must come first; the text and visibility calls below use the bound fields.
        ButterKnife.inject(this, view);
        tvTitleMiddleText.setText("联系人");
        rlTitleLeftIcon.setVisibility(View.GONE);
        // The model, then initView, then getData: the adapter has to exist before the reply calls
        // setData on it.
        contactModel = new ContactModel();
        initView();
        getData();
        return view;
    }

    private void initView() {
        adapter = new DefaultAdapter<ContactsBeanNew.DataBean>() {
            @Override
            public BaseHolder<ContactsBeanNew.DataBean> getHolder() {
                return new ContactHolder(getActivity(), R.layout.item_contact);
            }
        };
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Adds a divider of size 1 in color_eaeaea between the vertical rows.
        recyclerview.addItemDecoration(new DividerItemDecoration(
                getActivity(), LinearLayoutManager.VERTICAL, 1, R.color.color_eaeaea));
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, BaseHolder holder, int position) {
                // The position indexes the data field, which onNext sets to the same list it gives
                // the adapter, so the two stay in step.
                final String phone = data.get(position).getPhone();
                PermissionUtil.verifyCallPhonePermissions(getActivity(), new PermissionUtil.Callback() {
                    @Override
                    public void onGranted() {
                        // ACTION_CALL dials directly instead of opening the dialler, and Android
                        // requires the call-phone permission for it, hence the check first.
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                        startActivity(intent);
                    }

                    @Override
                    public void onDenied() {
                        ToastUtils.showToast(getActivity(), "需要拨打电话权限");
                    }
                });
            }
        });
    }

    private void getData() {
        // The dialog is shown before the request and closed in onCompleted, onError and onNext, so
        // whichever of them runs closes it.
        UIUtils.showProgressDialog(getActivity(), "数据加载中");
        contactModel.getContact(new Subscriber<ContactsBeanNew>() {
            @Override
            public void onCompleted() {
                UIUtils.closeProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.d("获取联系人错误e=" + e.getMessage());
                UIUtils.closeProgressDialog();
            }

            @Override
            public void onNext(ContactsBeanNew contactsBean) {
                UIUtils.closeProgressDialog();
                // Only a code that ResponseUtil.isOk accepts fills the list; otherwise the
                // server's message is toasted and the list keeps what it showed before.
                boolean isOk = ResponseUtil.isOk(contactsBean.getRspCode());
                if (isOk) {
                    data = contactsBean.getData();
                    adapter.setData(data);
                } else {
                    ToastUtils.showToast(getActivity(), contactsBean.getRspMsg());
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the three bound views through the injector's reset.
        ButterKnife.reset(this);
    }
}
