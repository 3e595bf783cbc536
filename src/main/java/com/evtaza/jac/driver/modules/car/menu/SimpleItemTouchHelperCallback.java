/*
 * Configures RecyclerView drag-and-drop: a long press starts a drag in any direction, and swiping
 * is off. The adapter is told when a drag starts, on each position swap, and when the drag ends.
 * While dragging, the drawn vertical offset is clamped so the item stays inside the RecyclerView's
 * height.
 */
package com.evtaza.jac.driver.modules.car.menu;

import android.graphics.Canvas;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.evtaza.jac.driver.base.ItemTouchHelperAdapter;

import org.jetbrains.annotations.NotNull;

// SimpleItemTouchHelperCallback.java - 配置拖拽功能
public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {


    /**
     * Receives the drag start, move and stop calls; set once in the constructor.
     */
    public ItemTouchHelperAdapter adapter;

    public SimpleItemTouchHelperCallback(@NotNull ItemTouchHelperAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true; // 启用长按拖拽
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false; // 禁用滑动删除
    }

    @Override
    public int getMovementFlags(@NotNull RecyclerView recyclerView, @NotNull RecyclerView.ViewHolder viewHolder) {
        // 设置支持的拖拽方向
        final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN |
                ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        // Swipe flags are 0, matching isItemViewSwipeEnabled returning false.
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(@NotNull RecyclerView recyclerView, @NotNull RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // 通知适配器移动项目
        adapter.onItemMove(source, source.getAdapterPosition(), target.getAdapterPosition());
        // Always reports the move as accepted to ItemTouchHelper, whatever onItemMove did.
        return true;
    }

    @Override
    public void onSwiped(@NotNull RecyclerView.ViewHolder viewHolder, int direction) {
        // 不处理滑动事件
    }


    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // On the change back to idle the view holder passed here is null, so end-of-drag handling
        // lives in clearView.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            // 拖拽开始
            adapter.onDragStart(viewHolder);
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, @NotNull RecyclerView.ViewHolder viewHolder) {
        // If a layout pass is running at that moment, onDragStop is not called for this drag.
        super.clearView(recyclerView, viewHolder);
        // 避免在 RecyclerView 正在计算布局时清除状态
        if (!recyclerView.isComputingLayout()) {
            // 拖拽结束，清除状态
            adapter.onDragStop(viewHolder);
        }
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView,
                            @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY,
                            int actionState, boolean isCurrentlyActive) {
        // 获取 RecyclerView 的范围
        float topBoundary = 0; // 顶部边界
        float bottomBoundary = recyclerView.getHeight(); // 底部边界

        // 计算若拖动后的新顶部和新底部位置
        float newTop = viewHolder.itemView.getTop() + dY;
        // Example: height 1000, item top 850, item height 120, dY 100 gives newBottom 1070, so dY
        // becomes 1000 - 120 - 850 = 30; a newTop below 0 instead sets dY to 0, drawing the item
        // at its own row.
        float newBottom = newTop + viewHolder.itemView.getHeight();

        // 检查是否超出边界
        if (newTop < topBoundary) {
            // 超出顶部边界，取消纵向偏移
            dY = 0;
        } else if (newBottom > bottomBoundary) {
            // 超出底部边界，限制为底部
            dY = bottomBoundary - viewHolder.itemView.getHeight() - viewHolder.itemView.getTop();
        }

        // Only dY is clamped; dX passes through unchanged.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }
}
