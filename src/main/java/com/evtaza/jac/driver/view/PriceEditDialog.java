/*
 * Bottom-anchored dialog for editing the oil price, electricity price and oil consumption per 100
 * km held by a StatisticsData. The three fields are filled from the data in the constructor, and
 * again in every show from whatever object setStatisticsData last supplied. A watcher on each
 * field clears any entry that parses to 100 or more. Submit checks the fields in order and toasts
 * the first empty one; otherwise it passes the three strings unchanged to the listener without
 * closing the dialog. Cancel only closes it.
 */
package com.evtaza.jac.driver.view;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import cn.wandersnail.commons.util.ToastUtils;

import com.evtaza.jac.driver.R;
import com.evtaza.jac.driver.databinding.SettingFeeDialogBinding;
import com.evtaza.jac.driver.modules.car.data.StatisticsData;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class PriceEditDialog extends Dialog {
    /**
     * Called on submit without a null check, so it must be non-null.
     */
    PriceEditListener listener;
    private StatisticsData statisticsData;

    public PriceEditDialog(@NonNull Context context, StatisticsData statistic, PriceEditListener listener) {
        super(context);
        this.listener = listener;
        this.statisticsData = statistic;
        // binding is assigned here, before any use below, including inside the watchers and click
        // handlers.
        binding = SettingFeeDialogBinding.inflate(LayoutInflater.from(context));
        // These texts are set before the watchers are attached, so they are not range-checked
        // here; the same values set again in show are checked.
        binding.oilPrice.setText(statistic.getOilExpense());
        binding.electricityPrice.setText(statistic.getElectricityExpense());
        binding.oilConsumption.setText(statistic.getOilHectokilometer());
        setContentView(binding.getRoot());
        // Every edit re-checks the whole text, so typing or pasting a value of 100 or more wipes
        // the field at once.
        binding.oilPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkNumber(binding.oilPrice, s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        binding.electricityPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkNumber(binding.electricityPrice, s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        binding.oilConsumption.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkNumber(binding.oilConsumption, s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        binding.submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View bv) {
                NBSActionInstrumentation.onClickEventEnter(bv);
                String oilExpense = binding.oilPrice.getText().toString();
                String electricityExpense = binding.electricityPrice.getText().toString();
                String oilHectokilometer = binding.oilConsumption.getText().toString();
                // Only the first empty field is reported; with oil and electricity both empty,
                // only the oil price message appears.
                if (oilExpense.isEmpty()) {
                    ToastUtils.showShort("请输入油价");
                } else if (electricityExpense.isEmpty()) {
                    ToastUtils.showShort("请输入电价");
                } else if (oilHectokilometer.isEmpty()) {
                    ToastUtils.showShort("请输入百公里油耗");
                } else {
                    // The dialog stays open, so closing it is left to the listener.
                    listener.submitEdit(oilExpense, electricityExpense, oilHectokilometer);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        binding.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Runs after setContentView, so the dialog window is already set up.
        setDialogWidth();
    }

    private void setDialogWidth() {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // 根据内容自适应高度
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // The window is full width, anchored to the bottom and uses the bottom animation
            // style.
            lp.gravity = Gravity.BOTTOM;
            window.setWindowAnimations(R.style.DialogBottomAnimation);
            window.setAttributes(lp);
            // The transparent window background lets only the layout's own background show.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    /**
     * Values under 100 are kept and others are cleared with a toast: "99.9" stays, while "100" and
     * "150" are emptied. Negative text such as "-5" also passes because it is below 100.
     */
    public void checkNumber(TextView view, CharSequence s) {
        // Empty text is skipped. This is also what the watcher sees after setText("") below, so
        // clearing a field does not loop.
        if (!s.toString().equals("")) {
            boolean result;
            try {
                result = Float.parseFloat(s.toString()) < 100.00f;
            } catch (NumberFormatException e) {
                // A partial number such as "." is kept until more is typed.
                return;
            }
            if (!result) {
                view.setText("");
                Toast.makeText(getContext(), "请输入正确的数值", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Takes effect at the next show, which copies these values into the fields.
     */
    public void setStatisticsData(StatisticsData statistic) {
        this.statisticsData = statistic;
    }

    @Override
    public void show() {
        // Refilling on each show drops any unsubmitted edits and runs the watchers on the restored
        // values.
        binding.oilPrice.setText(statisticsData.getOilExpense());
        binding.electricityPrice.setText(statisticsData.getElectricityExpense());
        binding.oilConsumption.setText(statisticsData.getOilHectokilometer());
        super.show();
    }

    public interface PriceEditListener {
        void submitEdit(String oilPrice, String electricityPrice, String oilConsumption);
    }

    SettingFeeDialogBinding binding;


}
