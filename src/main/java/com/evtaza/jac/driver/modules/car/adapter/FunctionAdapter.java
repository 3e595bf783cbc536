/*
 * Grid-style adapter for MenuItem entries that supports reordering through ItemTouchHelperAdapter
 * and an edit mode chosen at construction. Each row shows a title, an icon and an edit button
 * whose image depends on the mode. onBindViewHolder tags the row for the NBS agent and calls
 * bindHolder. bindHolder stores the MenuItem on the holder and wires two clicks to EditListener:
 * changeItem for the edit button and ItemClick for the content area. Drags reorder the backing
 * list only while editMode is true, and setNewData swaps the whole list and rebinds every row.
 */
package com.evtaza.jac.driver.modules.car.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evtaza.jac.driver.R;
import com.evtaza.jac.driver.base.ItemTouchHelperAdapter;
import com.evtaza.jac.driver.modules.car.menu.MenuItem;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Collections;
import java.util.List;

@NBSInstrumented
public class FunctionAdapter extends RecyclerView.Adapter implements ItemTouchHelperAdapter {

    public Context context;
    public List<MenuItem> menuItems;
    public EditListener editListener;
    public boolean editMode = false;//false 为非编辑模式  true 为编辑模式

    /**
     * The list is kept by reference, so onItemMove reorders the caller's list in place.
     */
    public FunctionAdapter(List<MenuItem> menuItems, boolean editMode, EditListener editListener) {
        this.menuItems = menuItems;
        this.editMode = editMode;
        this.editListener = editListener;
    }

    @Override
    public void onItemMove(RecyclerView.ViewHolder srcHolder, int srcPos, int targetPos) {
        // Moves are ignored outside edit mode, so the list order only changes while editing. The
        // range between the two positions is rotated so the data matches the view's move.
        if (editMode) {
            // Example: moving from 1 to 3 on [a,b,c,d,e] takes the sublist [b,c,d], and rotating
            // it by -1 gives [c,d,b], so b lands at index 3.
            Collections.rotate(menuItems.subList(Math.min(srcPos, targetPos), Math.max(srcPos, targetPos) + 1),
                    srcPos < targetPos ? -1 : 1);
            // Lets RecyclerView animate the move without rebinding; rows keep the positions
            // captured when they were bound.
            notifyItemMoved(srcPos, targetPos);
        }
    }

    /**
     * Selection, clear and dismiss callbacks are no-ops; only moves change data.
     */
    @Override
    public void onItemSelected(RecyclerView.ViewHolder viewHolder) {

    }

    @Override
    public void onItemClear(RecyclerView.ViewHolder holder) {

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        NBSActionInstrumentation.setRowTagForList(holder, position);
        bindHolder((BaseHolder) holder,position);
    }

    @Override
    public void onItemDismiss(RecyclerView.ViewHolder viewHolder) {

    }

    @Override
    public int getItemCount() {
        return menuItems.size();
    }


    /**
     * Static holder that looks up its views by id from the adapter_item_function layout; info
     * holds the bound MenuItem as an Object.
     */
    public static class BaseHolder extends RecyclerView.ViewHolder {

        public Object info;
        public TextView titleView;
        public ImageView iconView;
        public ImageView editView;
        public RelativeLayout contentView;

        public BaseHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_text);
            iconView = itemView.findViewById(R.id.iv_icon);
            editView=itemView.findViewById(R.id.iv_edit);
            contentView=itemView.findViewById(R.id.rl_content);

        }

        public Object getInfo() {
            return info;
        }

        public void setInfo(Object info) {
            this.info = info;
        }


    }

    @SuppressLint("NotifyDataSetChanged")
    public void setNewData(List<MenuItem> items){
        this.menuItems=items;
        notifyDataSetChanged();
    }

    @Override
    @NonNull
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Saved from the parent on each creation, so context stays null until the first holder is
        // created.
        context = parent.getContext();
        View root = LayoutInflater.from(context).inflate(R.layout.adapter_item_function, parent, false);
        return new  BaseHolder(root);
    }

    public void bindHolder( @NonNull final BaseHolder baseholder, final int position) {


        final BaseHolder holder =baseholder;
        // Any exception while binding is printed and swallowed, leaving that row partly bound
        // rather than crashing the list.
        try {
            final MenuItem menuItem = menuItems.get(position);

            holder.setInfo(menuItem);
            // Adapter ids are recorded only outside edit mode, so items dragged while editing keep
            // the id from their last non-edit bind.
            if (!editMode) {
                menuItem.setAdapterId(position);
            }
            holder.titleView.setText(menuItem.getTitle());
            holder.iconView.setImageResource(menuItem.getIcon());
            // The edit button shows the delete image in edit mode and the add image otherwise.
            holder.editView.setImageResource(editMode?R.drawable.del_function:R.drawable.add_function);
            // Hidden only when the item is isAddInTop and not in edit mode; INVISIBLE keeps its
            // space so the row layout does not shift.
            holder.editView.setVisibility(menuItem.isAddInTop()&&!editMode?View.INVISIBLE:View.VISIBLE);

            holder.editView.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    // Passes the position captured at bind time, not the holder's current adapter
                    // position.
                    editListener.changeItem((MenuItem) holder.getInfo(), position);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            holder.contentView.setOnClickListener( new View.OnClickListener()  {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    // Reads the item from the holder when clicked, so it reports whatever was last
                    // bound there.
                    editListener.ItemClick((MenuItem) holder.getInfo());
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }



    /**
     * Implemented by the screen that owns the grid; both methods run on the click thread inside
     * the NBS enter/exit calls.
     */
    public interface EditListener {
        void changeItem(MenuItem menuItem, int position);
        void ItemClick(MenuItem menuItem);
    }


}
