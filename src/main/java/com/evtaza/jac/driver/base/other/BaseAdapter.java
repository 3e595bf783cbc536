/*
 * Generic RecyclerView adapter base: a subclass supplies the view binding for each row and the
 * binding logic for each item. The base keeps the item list, creates a BaseHolder for every row,
 * and connects row taps, long presses and child-view taps to optional listeners. Binding enters
 * through the framework method, which casts to BaseHolder and runs the subclass's three-argument
 * bind before it attaches throttled click handling to the row root. Listener fields are read when
 * a tap happens, not at bind time, so a listener set after rows are bound still takes effect.
 */
package com.evtaza.jac.driver.base.other;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evtaza.jac.driver.base.BaseHolder;
import com.jakewharton.rxbinding4.view.RxView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;
import java.util.concurrent.TimeUnit;

@NBSInstrumented
public abstract class BaseAdapter<VB extends ViewBinding, T> extends RecyclerView.Adapter {

    /**
     * Set from the parent view in onCreateViewHolder, so it stays null until the first row holder
     * has been created.
     */
    protected Context mContext;

    /**
     * May be null; getItemCount then reports 0, so binding never reads from it.
     */
    protected List<T> items;

    protected OnItemClickListener<T> onItemClickListener;
    protected OnItemLongClickListener<T> onItemLongClickListener;
    protected OnItemChildClickListener<T> onItemChildClickListener;
    protected OnAdapterItemClickListener<T> onAdapterItemClickListener;

    public interface OnItemClickListener<T> {
        void onItemClick(int position, T item);
    }

    public interface OnItemLongClickListener<T> {
        void onItemLongClick(int position, T item);
    }

    public interface OnItemChildClickListener<T> {
        void onItemChildClick(View view, int position, T item);
    }

    public interface OnAdapterItemClickListener<T> {
        void onAdapterItemClick(BaseAdapter mAdapter, int position, T item);
    }

    public BaseAdapter() {
    }

    public BaseAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Passes the holder and position to the NBSActionInstrumentation agent before the row is
        // bound.
        NBSActionInstrumentation.setRowTagForList(holder, position);
        // The cast holds because onCreateViewHolder here only ever creates BaseHolder instances.
        onBindViewHolder((BaseHolder<VB>) holder, position);
    }

    public void onBindViewHolder(@NonNull BaseHolder<VB> holder, int position) {

        T item = items.get(position);

        // The subclass binds its views first; the row root then gets its tap handling and a fresh
        // long-click listener that replaces the previous one.
        onBindViewHolder(holder, position, item);

        // throttleFirst passes the first tap and drops any others in the next 600 ms. With taps at
        // 0, 200 and 700 ms, the first and third are delivered.
        RxView.clicks(holder.viewBinding.getRoot()).throttleFirst(600, TimeUnit.MILLISECONDS)
                .subscribe(unit -> {
                    // Read at tap time, so a row shifted since binding reports where it is now,
                    // while the item is still the one captured at bind. The value can be
                    // RecyclerView.NO_POSITION (-1) while the row is being updated.
                    int adapterPosition = holder.getAdapterPosition();
                    // Both listeners can fire for one tap, the item listener first.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(adapterPosition, item);
                    }
                    if (onAdapterItemClickListener != null) {
                        onAdapterItemClickListener.onAdapterItemClick(BaseAdapter.this, adapterPosition, item);
                    }
                });
        // 设置长按事件监听
        holder.viewBinding.getRoot().setOnLongClickListener(new AdapterLongClickListener(this, holder, item));

    }

    @NonNull
    @Override
    public BaseHolder<VB> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        // viewType is passed through so a subclass can return a different binding for each row
        // type.
        return new BaseHolder<>(initViewBinding(parent, viewType));
    }

    public abstract void onBindViewHolder(@NonNull BaseHolder<VB> holder, int position, T item);

    public abstract VB initViewBinding(@NonNull ViewGroup parent, int viewType);

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        this.items = items;
        // Redraws every row, since no finer change range is known.
        notifyDataSetChanged();
    }

    /**
     * Swaps the list without telling the RecyclerView. The caller must call a notify method itself
     * before the next layout, or the row count and positions disagree with the list.
     */
    public void setItemsOnly(List<T> items) {
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener<T> onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    /**
     * Captures the position at bind time, so after inserts or removals the child listener receives
     * that older position. The varargs form below reads the position at tap time.
     */
    @Deprecated
    public void bindChildClick(View view, int position, T item) {
        if (view != null) {
            RxView.clicks(view).throttleFirst(600, TimeUnit.MILLISECONDS)
                    .subscribe(unit -> {
                        if (onItemChildClickListener != null) {
                            onItemChildClickListener.onItemChildClick(view, position, item);
                        }
                    });
        }
    }

    public void bindChildClick(BaseHolder<VB> holder, T item, View... views) {
        // A null or empty varargs array binds nothing, and null entries are skipped in the loop.
        if (views == null || views.length <= 0) {
            return;
        }

        for (View view : views) {
            if (view != null) {
                RxView.clicks(view).throttleFirst(600, TimeUnit.MILLISECONDS)
                        .subscribe(unit -> {
                            if (onItemChildClickListener != null) {
                                onItemChildClickListener.onItemChildClick(view, holder.getAdapterPosition(), item);
                            }
                        });
            }
        }
    }

    // 长按事件分发
    public static boolean dispatchItemLongClick(BaseAdapter mAdapter, BaseHolder holder, Object item, View v) {
        // Static so AdapterLongClickListener can call it with a raw adapter. Returning true tells
        // Android the long press was consumed; false lets it go on to other handling when no
        // long-click listener is set.
        int adapterPosition = holder.getAdapterPosition();

        if (mAdapter.onItemLongClickListener != null) {
            mAdapter.onItemLongClickListener.onItemLongClick(adapterPosition, item);
            return true;
        }

        return false;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener<T> onItemChildClickListener) {
        this.onItemChildClickListener = onItemChildClickListener;
    }

    public void setOnAdapterItemClickListener(OnAdapterItemClickListener<T> onAdapterItemClickListener) {
        this.onAdapterItemClickListener = onAdapterItemClickListener;
    }

    public OnItemChildClickListener<T> getOnItemChildClickListener() {
        return onItemChildClickListener;
    }

    public OnAdapterItemClickListener<T> getOnAdapterItemClickListener() {
        return onAdapterItemClickListener;
    }
}
