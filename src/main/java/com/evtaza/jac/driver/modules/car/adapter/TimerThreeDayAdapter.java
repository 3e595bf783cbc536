/*
 * Single-choice time list for SelectDateTimeDialog.TimerItem entries, shown as text with a
 * selection marker. onCreateViewHolder inflates the binding into a TimerHolder, and
 * onBindViewHolder tags the row for the NBS agent before bindHolder colors and marks the row from
 * its item's checked flag. A tap clears every item's flag, checks the tapped one, reports its time
 * to SelectListener and rebinds all rows. The checked state lives only in the shared items list,
 * not in the holders.
 */
package com.evtaza.jac.driver.modules.car.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evtaza.jac.driver.R;
import com.evtaza.jac.driver.databinding.HourPickerAdapterBinding;
import com.evtaza.jac.driver.modules.car.dialog.SelectDateTimeDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class TimerThreeDayAdapter extends RecyclerView.Adapter {
    /**
     * Holds the selection state: bindHolder reads isChecked, and each click rewrites the flags of
     * every item in this list.
     */
    public List<SelectDateTimeDialog.TimerItem> items;

    public Context context;
    public SelectListener listener;


    /**
     * The context is used only to resolve the selected and unselected text colors during bind.
     */
    public TimerThreeDayAdapter(List<SelectDateTimeDialog.TimerItem> items, Context context, SelectListener listener) {
        this.items=items;
        this.context=context;

        this.listener=listener;
    }


    @Override
    @NonNull
    public TimerHolder onCreateViewHolder(@NonNull ViewGroup parent, int intType) {
        // Inflated with no parent view; the three views are copied onto the holder for use in
        // bindHolder.
        HourPickerAdapterBinding binding=  HourPickerAdapterBinding.inflate(LayoutInflater.from(parent.getContext()));
        TimerHolder holder = new TimerHolder(binding.getRoot());
        holder.valueView = binding.eValue;
        holder.selectStateView=binding.selectState;
        holder.rootView=binding.timeOut;
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        NBSActionInstrumentation.setRowTagForList(holder, position);
        bindHolder((TimerHolder) holder, position);
    }

    /**
     * Sets both the color and the marker from the checked flag on every bind, so recycled holders
     * never keep a stale selection.
     */
    public void bindHolder(@NonNull TimerHolder holder, final int position) {

        holder.valueView.setText(items.get(position).getTime());
        // Checked items use R.color.menu_select, and every other item uses R.color.black.
        holder.valueView.setTextColor(items.get(position).isChecked()?context.getResources().getColor(R.color.menu_select):context.getResources().getColor(R.color.black));
        // INVISIBLE rather than GONE keeps the marker's space, so text does not shift when the
        // selection moves.
        holder.selectStateView.setVisibility(items.get(position).isChecked()?View.VISIBLE:View.INVISIBLE);
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                // Clears every flag first so at most one item is checked afterwards; for example,
                // tapping row 2 after row 0 leaves only row 2 checked.
                for(SelectDateTimeDialog.TimerItem i:items){
                    i.setChecked(false);
                }

                // Uses the position captured at bind time; notifyDataSetChanged below rebinds
                // every row, so a later tap uses the new positions.
                items.get(position).setChecked(true);
                // The listener is called before the rebind, so it sees the updated flags but the
                // old row visuals.
                listener.onTimeSelected(items.get(position).getTime());
                // A full rebind is needed because the previously checked row, wherever it is, must
                // lose its marker as well.
                notifyDataSetChanged();
                NBSActionInstrumentation.onClickEventExit();

            }
        });
        // Logs at verbose level on each bind.
        Log.v("时间列表甲","绑定成功");
    }

    public static SelectListener getListener(TimerThreeDayAdapter adapter){
        return adapter.listener;
    }

    @Override
    public int getItemCount() {
        // Logs the size on every call; RecyclerView may call this many times during layout.
        Log.v("时间列表甲","尺寸"+items.size());
        return items.size();
    }


    public  class TimerHolder extends RecyclerView.ViewHolder {
        public TextView valueView;
        public TextView selectStateView;
        public RelativeLayout rootView;


        public TimerHolder(@NonNull View itemView) {
            super(itemView);
        }

    }


    public interface SelectListener{
        void onTimeSelected(String time);
    }

}
