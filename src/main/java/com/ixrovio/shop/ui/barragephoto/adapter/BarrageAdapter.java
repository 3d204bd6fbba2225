package com.ixrovio.shop.ui.barragephoto.adapter;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrovio.shop.R;
import com.ixrovio.shop.ui.barragephoto.model.DataSource;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of a BarrageView and the views that show them. A subclass names each item's layout
 * ({@link #getItemLayout}) and makes its holder ({@link #onCreateViewHolder}); the view type handed
 * to it is the item's {@link DataSource#getType()} when the item is a DataSource, else 0. Views
 * are reused: a view that has crossed the screen goes back to a pool per layout.
 */
public abstract class BarrageAdapter<T> {
    private final Context mContext;
    /**
     * A copy of the list passed in: later changes to the caller's list are not seen, and only
     * addList adds items.
     */
    private final List<T> mDataList = new ArrayList<>();
    private final DataSetObservable mObservable = new DataSetObservable();
    private AdapterListener<T> mAdapterListener;

    public BarrageAdapter(List<T> dataList, Context context) {
        mContext = context;
        if (dataList != null) {
            mDataList.addAll(dataList);
        }
    }

    /**
     * Called once for each newly inflated view; type is the DataSource type of the item that first
     * fills the view, or 0.
     */
    public abstract BarrageViewHolder<T> onCreateViewHolder(View root, int type);

    /**
     * The layout also keys BarrageView's recycle pools, so items with the same layout share views.
     */
    public abstract int getItemLayout(T t);

    /**
     * Appends the items; the attached BarrageView sends them after those already queued.
     */
    public void addList(List<T> list) {
        // Null or empty adds nothing and sends no change notice.
        if (list == null || list.isEmpty()) {
            return;
        }
        mDataList.addAll(list);
        // The attached BarrageView resumes sending if it had stopped at the end of the list.
        mObservable.notifyChanged();
    }

    public void setAdapterListener(AdapterListener<T> adapterListener) {
        mAdapterListener = adapterListener;
    }

    public AdapterListener<T> getAdapterListener() {
        return mAdapterListener;
    }

    public int getItemCount() {
        return mDataList.size();
    }

    public T getItem(int position) {
        return mDataList.get(position);
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        mObservable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        mObservable.unregisterObserver(observer);
    }

    /**
     * A view showing the item: a recycled one of the item's layout, if given, else a new one.
     * Its holder is kept as the view's tag {@code R.id.barrage_view_holder}.
     */
    @SuppressWarnings("unchecked")
    public View getView(T item, View recycled, ViewGroup parent) {
        View view = recycled;
        BarrageViewHolder<T> holder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(getItemLayout(item), parent, false);
            holder = onCreateViewHolder(view, item instanceof DataSource ? ((DataSource) item).getType() : 0);
            view.setTag(R.id.barrage_view_holder, holder);
        } else {
            // The recycled view must have come from this adapter's getView, so that it carries the
            // holder tag.
            holder = (BarrageViewHolder<T>) view.getTag(R.id.barrage_view_holder);
        }
        holder.bind(item);
        return view;
    }

    /**
     * Holds the views of one barrage item and binds an item to them.
     */
    public abstract static class BarrageViewHolder<T> {
        public final View itemView;
        private T mItem;

        public BarrageViewHolder(View itemView) {
            this.itemView = itemView;
        }

        /**
         * The item bound last.
         */
        public T getItem() {
            return mItem;
        }

        /**
         * Only getView binds, so getItem always returns the item that onBind last showed.
         */
        void bind(T item) {
            mItem = item;
            onBind(item);
        }

        protected abstract void onBind(T data);
    }
}
