/*
 * Shows EnergyValueValueBean entries in a RecyclerView as a title and value pair.
 * onCreateViewHolder inflates the binding and keeps its two TextViews in a ValueHolder.
 * onBindViewHolder tags the row for the NBS agent and calls bindRow, which stores the bean on the
 * holder and copies its title and value into the views. No click handling or position-based
 * styling is applied.
 */
package com.evtaza.jac.driver.modules.car.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evtaza.jac.driver.databinding.ViewValueEnergyBinding;
import com.evtaza.jac.driver.modules.car.data.EnergyValueValueBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class EnergyValueAdapter extends RecyclerView.Adapter {
    public List<EnergyValueValueBean> items;
    public LayoutInflater inflater;
    public Context context;

    public EnergyValueAdapter(Context context, List<EnergyValueValueBean> energyValueValueBeans) {
        this.items=energyValueValueBeans;
        this.context=context;
        inflater= LayoutInflater.from(context);

    }

    @Override
    @NonNull
    public ValueHolder onCreateViewHolder(@NonNull ViewGroup parent, int intType) {
        // Inflated with no parent view, unlike EnergyDetailAdapter, which passes the parent with
        // attachToParent false.
        ViewValueEnergyBinding binding= ViewValueEnergyBinding.inflate(LayoutInflater.from(parent.getContext()));
        ValueHolder holder = new ValueHolder(binding.getRoot());
        holder.valueView = binding.eValue;
        holder.titleView=binding.eTitle;

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        NBSActionInstrumentation.setRowTagForList(holder, position);
        bindRow((ValueHolder) holder, position);
    }

    public void bindRow(@NonNull ValueHolder holder, final int position) {
        // Keeps the bound bean on the holder, so code that holds a ValueHolder can reach the item
        // it shows.
        holder.bean=items.get(position);
        holder.titleView.setText(holder.bean.getTitle());
        holder.valueView.setText(holder.bean.getValue());




    }

    @Override
    public int getItemCount() {
        // Reads the live list, so the count follows any change the owner makes before notifying.
        return items.size();
    }


    public  class ValueHolder extends RecyclerView.ViewHolder {
        public TextView valueView;
        public TextView titleView;
        public EnergyValueValueBean bean;
        public ValueHolder(@NonNull View itemView) {
            super(itemView);
        }

    }


}
