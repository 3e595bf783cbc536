/*
 * Long-click listener for one row of a BaseAdapter. It keeps the adapter, the row holder and the
 * item bound to that row, and hands them with the pressed view to
 * BaseAdapter.dispatchItemLongClick.
 */
package com.evtaza.jac.driver.base.other;

import android.view.View;

import com.evtaza.jac.driver.base.BaseHolder;

public final class AdapterLongClickListener implements View.OnLongClickListener {

    public final BaseAdapter adapter;
    public final BaseHolder holder;
    public final Object item;

    public AdapterLongClickListener(BaseAdapter adapter, BaseHolder holder, Object item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Returns whatever dispatch returns, so the press counts as handled only when the adapter
        // has a long-click listener.
        return BaseAdapter.dispatchItemLongClick(this.adapter, this.holder, this.item, view);
    }

}
