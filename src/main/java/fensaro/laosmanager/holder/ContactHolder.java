/*
 * Binds one contact row. The constructor passes the layout id on to BaseHolder, initView sizes the
 * row and binds its two text views, and setData writes the name and the phone number into them.
 */
package fensaro.laosmanager.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import fensaro.laosmanager.R;
import fensaro.laosmanager.bean.ContactsBeanNew;
import fensaro.laosmanager.recyclerviewUtil.BaseHolder;

/**
 * A contact row: name and phone number.
 */
public class ContactHolder extends BaseHolder<ContactsBeanNew.DataBean> {
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_phone)
    TextView tvPhone;

    public ContactHolder(Context context, int resid) {
        super(context, resid);
    }

    @Override
    public void initView(View view) {
        // The row takes the full width and wraps its height.
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Binds tvName and tvPhone on this row's view; setData uses them, so it must run after
        // initView.
        ButterKnife.inject(this, view);
    }

    @Override
    public void setData(ContactsBeanNew.DataBean dataBean) {
        tvName.setText(dataBean.getName());
        tvPhone.setText(dataBean.getPhone());
    }
}
