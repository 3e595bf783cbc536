/*
 * Shows a four-option picker that chooses either a playback speed (mode 1) or a time range (mode
 * 2), highlighting the option whose label equals the selection passed in. The constructor stores
 * mode and selection both in static fields shared by all instances and in per-instance final
 * fields. onCreate and the click handlers read only the per-instance copies. Taps on the four
 * options reach a ClickListener as a speed index or a range label.
 */
package com.evtaza.jac.driver.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.evtaza.jac.driver.databinding.DayPopBinding;

public class DayDialog extends Dialog {

    /**
     * Static, so every instance shares it. Each dialog also keeps its own mode and selection,
     * which its labels and click handlers read.
     */
    public static int mode;

    public static String selected;

    /**
     * Per-instance copies read by onCreate, so constructing another DayDialog, which rewrites the
     * static fields, leaves this dialog's labels and callbacks unchanged.
     */
    private final int dialogMode;

    private final String dialogSelected;

    /**
     * select must be non-null when mode is 1 or 2, since onCreate calls equals on it; other modes
     * keep the labels from the inflated layout.
     */
    public DayDialog(@NonNull Context context,int mode,String select) {
        super(context);
        this.mode = mode;
        this.selected = select;
        this.dialogMode = mode;
        this.dialogSelected = select;
    }

    public ClickListener clickListener;

    /**
     * onSpeedSelected gets 1 to 4 for the options 0.5x through 2.0x; onDaySelected gets the label
     * of the tapped range.
     */
    public interface ClickListener {
        void onDaySelected(String day);
        void onSpeedSelected(int speedIndex);
    }

    public DayPopBinding binding;

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final int mode = dialogMode;
        final String selected = dialogSelected;
        // A transparent window background lets the inflated layout's own shape show instead of the
        // default dialog frame.
        getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        binding = DayPopBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Only an option whose text exactly equals selected is colored, so a value such as 1x
        // highlights none of them.
        if (mode == 1){
            binding.t1.setText("倍速");
            binding.t2.setText("0.5x");
            binding.t3.setText("1.0x");
            binding.t4.setText("1.5x");
            binding.t5.setText("2.0x");
            if (selected.equals("0.5x")){
                binding.t2.setTextColor(Color.parseColor("#FF6D6D"));
            }
            if (selected.equals("1.0x")){
                binding.t3.setTextColor(Color.parseColor("#FF6D6D"));
            }
            if (selected.equals("1.5x")){
                binding.t4.setTextColor(Color.parseColor("#FF6D6D"));
            }
            if (selected.equals("2.0x")){
                binding.t5.setTextColor(Color.parseColor("#FF6D6D"));
            }
        }
        if (mode == 2){
            binding.t1.setText("时间");
            binding.t2.setText("前一天");
            binding.t3.setText("前三天");
            binding.t4.setText("前七天");
            binding.t5.setText("自定义");
            if (selected.equals("前一天")){
                binding.t2.setTextColor(Color.parseColor("#FF6D6D"));
            }
            if (selected.equals("前三天")){
                binding.t3.setTextColor(Color.parseColor("#FF6D6D"));
            }
            if (selected.equals("前七天")){
                binding.t4.setTextColor(Color.parseColor("#FF6D6D"));
            }
            if (selected.equals("自定义")){
                binding.t5.setTextColor(Color.parseColor("#FF6D6D"));
            }
        }
        // clickListener must be set before any tap, because it is called without a null check; in
        // any mode other than 1 or 2 a tap does nothing. For example, in mode 1 tapping t4 sends
        // index 3.
        binding.t2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mode==1){
                    clickListener.onSpeedSelected(1);
                }
                if (mode==2){
                    clickListener.onDaySelected("前一天");
                }

            }
        });
        binding.t3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mode==1){
                    clickListener.onSpeedSelected(2);
                }
                if (mode==2){
                    clickListener.onDaySelected("前三天");
                }
            }
        });
        binding.t4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mode==1){
                    clickListener.onSpeedSelected(3);
                }
                if (mode==2){
                    clickListener.onDaySelected("前七天");
                }
            }
        });
        binding.t5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mode==1){
                    clickListener.onSpeedSelected(4);
                }
                if (mode==2){
                    clickListener.onDaySelected("自定义");
                }
            }
        });
        // Sets a vertical offset of 300 and a width equal to the display width in pixels, read
        // through getSize, on the window's current layout parameters.
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.y = 300;
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        p.width = width;
    }

    /**
     * Returns the static mode, which belongs to the most recently constructed DayDialog rather
     * than to any particular shown one.
     */
    public static int getMode() {
        return mode;
    }
}
