/*
 * Shows a value in a dialog centred on screen, at full display width and wrapped height, in one of
 * two layouts chosen by type. The submit button calls the listener and then dismisses the dialog;
 * the close and cancel buttons only dismiss it.
 */
package com.evtaza.jac.driver.modules.car.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.evtaza.jac.driver.databinding.DialogMyEditBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class MyEditDialog extends Dialog {
    public DialogMyEditBinding binding;
    public Listener listener;

    public interface Listener {
        void submit();
    }

    public MyEditDialog(@NonNull Context context, boolean displayTitle, int type, String value, Listener listener) {
        super(context);
        this.listener = listener;
        binding = DialogMyEditBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Type 1 keeps close and dialogValue and hides the button row and dialogValueType2; type 2
        // does the reverse; any other type shows all four views.
        binding.close.setVisibility(type == 2 ? View.GONE : View.VISIBLE);
        binding.choseButtonView.setVisibility(type == 1 ? View.GONE : View.VISIBLE);
        binding.dialogValue.setVisibility(type == 2 ? View.GONE : View.VISIBLE);
        binding.dialogValueType2.setVisibility(type == 1 ? View.GONE : View.VISIBLE);
        // The same value goes into both value views, so it appears in whichever one the type left
        // visible.
        binding.dialogValue.setText(value);
        binding.dialogValueType2.setText(value);
        // The title is hidden when displayTitle is true and shown when it is false.
        binding.title.setVisibility(displayTitle ? View.GONE : View.VISIBLE);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display defaultDisplay = windowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        // The width is the full width of the default display in pixels, taken from its metrics.
        lp.width = displayMetrics.widthPixels;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        bindClickListeners();
    }

    public void bindClickListeners(){
        binding.closeButton.setOnClickListener((v)->{
            NBSActionInstrumentation.onClickEventEnter(v);
            this.dismiss();
            NBSActionInstrumentation.onClickEventExit();
        });
        binding.submit.setOnClickListener((v)->{
            NBSActionInstrumentation.onClickEventEnter(v);
            // listener.submit runs before dismiss, so it executes while the dialog is still
            // showing.
            listener.submit();
            this.dismiss();
            NBSActionInstrumentation.onClickEventExit();
        });
        binding.cancel.setOnClickListener((v)->{
            NBSActionInstrumentation.onClickEventEnter(v);
            this.dismiss();
            NBSActionInstrumentation.onClickEventExit();
        });
    }

    /**
     * Sets only the text; visibility stays as the constructor's displayTitle choice left it.
     */
    public void setTitleText(String title) {
        binding.title.setText(title);
    }
}
