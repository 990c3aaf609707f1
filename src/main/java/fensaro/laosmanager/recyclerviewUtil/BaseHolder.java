package fensaro.laosmanager.recyclerviewUtil;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

/**
 * 列表项基类:构造时加载布局并调用 initView
 */
public abstract class BaseHolder<T> extends RecyclerView.ViewHolder {

    private Context mContext;

    /**
     * The row is inflated without a parent, so its root layout params are not kept; a subclass
     * that needs them sets them in initView.
     */
    public BaseHolder(Context context, int layoutId) {
        super(LayoutInflater.from(context).inflate(layoutId, null));
        mContext = context;
        initView(itemView);
    }

    /**
     * Runs inside the constructor, before the subclass's own field initialisers.
     */
    public abstract void initView(View view);

    public abstract void setData(T t);

    public Context getContext() {
        return mContext;
    }
}
