/*
 * A generic RecyclerView adapter: subclasses only supply new holders. This class keeps the item
 * list, binds each item to its holder by position and routes row clicks. A click goes first to the
 * listener set on the adapter, then to the holder itself if that holder also implements
 * OnItemClickListener.
 */
package fensaro.laosmanager.recyclerviewUtil;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用列表适配器,子类只需提供 holder
 */
public abstract class DefaultAdapter<T> extends RecyclerView.Adapter<BaseHolder> {

    /**
     * Starts empty, so getItemCount returns 0 before any setData.
     */
    private List<T> mInfos = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    /**
     * Called once for each created row and must return a new holder each time, because
     * RecyclerView pairs each holder with its own row. The view type is ignored, so all rows are
     * of one kind.
     */
    public abstract BaseHolder<T> getHolder();

    /**
     * Keeps the caller's list itself, so positions in click callbacks index into that list.
     * A null list shows nothing.
     */
    public void setData(List<T> infos) {
        mInfos = infos == null ? new ArrayList<T>() : infos;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView passes itself as the parent here, which this cast relies on.
        final RecyclerView recyclerView = (RecyclerView) parent;
        final BaseHolder holder = getHolder();
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, so it follows any moves since binding. A row that is being
                // removed reports NO_POSITION, and the click is dropped.
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // 先回调适配器的监听,再回调实现了监听的 holder
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(recyclerView, holder, position);
                }
                if (holder instanceof OnItemClickListener) {
                    ((OnItemClickListener) holder).onItemClick(recyclerView, holder, position);
                }
            }
        });
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseHolder holder, int position) {
        // Unchecked because holders are used as raw BaseHolder; each item must be of the type that
        // getHolder's holders expect.
        holder.setData(mInfos.get(position));
    }

    @Override
    public int getItemCount() {
        return mInfos.size();
    }
}
