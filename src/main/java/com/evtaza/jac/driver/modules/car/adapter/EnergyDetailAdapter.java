/*
 * Shows EnergyDetailItemValue rows in a RecyclerView as four text columns. onCreateViewHolder
 * inflates the item binding and copies its four TextViews and row layout into an
 * EnergyDetailViewHolder. onBindViewHolder tags the row for the NBS agent and then delegates to
 * bindRow. Position 0 gets darker text like a header, and rows alternate background colors. Unlike
 * the other adapters, the holder does not store the item; bindRow reads the list by position each
 * time.
 */
package com.evtaza.jac.driver.modules.car.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evtaza.jac.driver.databinding.ItemEnergyDetailBinding;
import com.evtaza.jac.driver.modules.car.data.EnergyDetailItemValue;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class EnergyDetailAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference and read on every bind and count, so the owner must notify the adapter
     * after changing it.
     */
    public List<EnergyDetailItemValue> items;
    public LayoutInflater inflater;
    public Context context;

    public EnergyDetailAdapter(Context context, List<EnergyDetailItemValue> energyDetailItemValues) {

        this.items=energyDetailItemValues;
        this.context=context;
        inflater= LayoutInflater.from(context);

    }

    @Override
    @NonNull
    public EnergyDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int intType) {
        // Inflated against the parent with attachToParent false, so the row gets the parent's
        // layout params while RecyclerView does the attaching itself.
        ItemEnergyDetailBinding binding= ItemEnergyDetailBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
        EnergyDetailViewHolder holder = new EnergyDetailViewHolder(binding.getRoot());
        holder.value1View = binding.tV1;
        holder.value2View=binding.tV2;
        holder.value3View=binding.tV3;
        holder.value4View=binding.tV4;
        holder.rowView=binding.outView;
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        NBSActionInstrumentation.setRowTagForList(holder, position);
        bindRow((EnergyDetailViewHolder) holder, position);
    }

    public void bindRow(@NonNull EnergyDetailViewHolder holder, final int position) {
        // Both branches set all four colors because a recycled holder may have been bound at
        // another position before.
        if(position==0){
            holder.value1View.setTextColor(Color.parseColor("#333333"));
            holder.value2View.setTextColor(Color.parseColor("#333333"));
            holder.value3View.setTextColor(Color.parseColor("#333333"));
            holder.value4View.setTextColor(Color.parseColor("#333333"));
        }else{
            holder.value1View.setTextColor(Color.parseColor("#666666"));
            holder.value2View.setTextColor(Color.parseColor("#666666"));
            holder.value3View.setTextColor(Color.parseColor("#666666"));
            holder.value4View.setTextColor(Color.parseColor("#666666"));
        }


        // Even positions get #F4F4F4 and odd positions #FFFFFF; for example, row 3 is white.
        holder.rowView.setBackgroundColor(Color.parseColor(position%2==0?"#F4F4F4":"#FFFFFF"));

        // Each column looks the item up again by position; this needs the position to be in range
        // of the list at bind time.
        holder.value1View.setText(items.get(position).getValue1());
        holder.value2View.setText(items.get(position).getValue2());
        holder.value3View.setText(items.get(position).getValue3());
        holder.value4View.setText(items.get(position).getValue4());


    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public  class EnergyDetailViewHolder extends RecyclerView.ViewHolder {
        public TextView value1View;
        public TextView value2View;
        public TextView value3View;
        public TextView value4View;
        public LinearLayout rowView;
        public EnergyDetailViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
