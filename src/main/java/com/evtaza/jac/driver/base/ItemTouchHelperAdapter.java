/*
 * Callback contract that an adapter implements for drag and swipe. onDragStart and onDragStop
 * default to onItemSelected and onItemClear, so an implementer supplies only the four abstract
 * methods.
 */
package com.evtaza.jac.driver.base;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表拖拽排序、滑动删除的回调，由 ItemTouchHelper.Callback 转交给 Adapter。
 */
public interface ItemTouchHelperAdapter {

    /** 条目从 fromPosition 拖到 toPosition */
    void onItemMove(RecyclerView.ViewHolder holder, int fromPosition, int toPosition);

    /** 条目被选中（开始拖拽或滑动） */
    void onItemSelected(RecyclerView.ViewHolder holder);

    /** 拖拽或滑动结束，条目恢复 */
    void onItemClear(RecyclerView.ViewHolder holder);

    /** 条目被滑出删除 */
    void onItemDismiss(RecyclerView.ViewHolder holder);

    /** 拖拽开始：条目进入选中状态 */
    default void onDragStart(RecyclerView.ViewHolder holder) {
        // Override this to treat drag selection differently from swipe selection.
        onItemSelected(holder);
    }

    /** 拖拽结束：条目恢复 */
    default void onDragStop(RecyclerView.ViewHolder holder) {
        onItemClear(holder);
    }
}
