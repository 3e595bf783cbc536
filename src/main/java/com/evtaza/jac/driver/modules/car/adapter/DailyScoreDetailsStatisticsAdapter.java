/*
 * Shows DailyScoreDetailsStatisticsTableItemValue rows in a RecyclerView as three text columns
 * plus an arrow. onCreateViewHolder inflates the row binding and copies its views into a
 * DetailViewHolder. onBindViewHolder tags the row for the NBS agent and then hands off to bindRow,
 * which styles the row by its position and fills in the texts. Position 0 is drawn as a header,
 * with darker text and no arrow. A tap on any row passes that holder's current item to the
 * SelectListener given at construction, and the adapter never calls notify itself.
 */
package com.evtaza.jac.driver.modules.car.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evtaza.jac.driver.databinding.AdapterDailySocreDeatilItemBinding;
import com.evtaza.jac.driver.modules.car.data.DailyScoreDetailsStatisticsTableItemValue;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class DailyScoreDetailsStatisticsAdapter extends RecyclerView.Adapter {
    /**
     * Kept by reference; the owner must notify the adapter after changing this list, because
     * getItemCount and bindRow read it directly.
     */
    public List<DailyScoreDetailsStatisticsTableItemValue> items;
    public LayoutInflater inflater;
    public Context context;
    public SelectListener listener;
    /**
     * Overwritten by every onCreateViewHolder call, so it only ever refers to the most recently
     * created row; holders keep their own view references.
     */
    public AdapterDailySocreDeatilItemBinding binding;

    public DailyScoreDetailsStatisticsAdapter(Context context, List<DailyScoreDetailsStatisticsTableItemValue> items, SelectListener listener) {
        this.items=items;
        this.context=context;
        inflater=LayoutInflater.from(context);
        this.listener=listener;
    }

    @Override
    @NonNull
    public DetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int intType) {
        // Inflated without a parent view; each binding's views are copied into the new holder so
        // bindRow needs no findViewById.
        binding=  AdapterDailySocreDeatilItemBinding.inflate(LayoutInflater.from(parent.getContext()));
        DetailViewHolder holder = new DetailViewHolder(binding.getRoot());
        holder.value1View = binding.tV1;
        holder.value2View=binding.tV2;
        holder.value3View=binding.tV3;
        holder.rowView=binding.outView;
        holder.arrowView=binding.rightView;

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        NBSActionInstrumentation.setRowTagForList(holder, position);
        bindRow((DetailViewHolder) holder, position);
    }

    /**
     * Sets every color and the arrow visibility in both branches because holders are recycled: a
     * holder first bound at 0 and later at 3 must lose the header look.
     */
    public void bindRow(@NonNull DetailViewHolder holder, final int position) {
        // Stored on the holder so the click listener reads whichever item the holder shows at tap
        // time.
        holder.item=items.get(position);
        if(position==0){
            holder.value1View.setTextColor(Color.parseColor("#333333"));
            holder.value2View.setTextColor(Color.parseColor("#333333"));
            holder.value3View.setTextColor(Color.parseColor("#333333"));
            holder.arrowView.setVisibility(View.GONE);
        }else{
            holder.value1View.setTextColor(Color.parseColor("#666666"));
            holder.value2View.setTextColor(Color.parseColor("#666666"));
            holder.value3View.setTextColor(Color.parseColor("#666666"));
            holder.arrowView.setVisibility(View.VISIBLE);
        }

        // Stripes rows by parity: positions 0, 2 and 4 get #F4F4F4, while 1 and 3 get #FFFFFF, so
        // the header row is always grey.
        holder.rowView.setBackgroundColor(Color.parseColor(position%2==0?"#F4F4F4":"#FFFFFF"));


        holder.value1View.setText(holder.item.getValue1());
        holder.value2View.setText(holder.item.getValue2());
        holder.value3View.setText(holder.item.getValue3());

        // A new listener replaces the old one on each bind; it reads holder.item when clicked, not
        // when bound.
        holder.rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                listener.clickItem(holder.item);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

    }

    /**
     * Static accessor for the listener passed in at construction.
     */
    public static SelectListener getListener(DailyScoreDetailsStatisticsAdapter adapter){
        return adapter.listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public  class DetailViewHolder extends RecyclerView.ViewHolder {
        public TextView value1View;
        public TextView value2View;
        public TextView value3View;
        public View rowView;
        public ImageView arrowView;
        public DailyScoreDetailsStatisticsTableItemValue item;
        public DetailViewHolder(@NonNull View itemView) {
            super(itemView);
        }

    }


    public interface SelectListener{
        void clickItem(DailyScoreDetailsStatisticsTableItemValue itemValue);
    }
}
