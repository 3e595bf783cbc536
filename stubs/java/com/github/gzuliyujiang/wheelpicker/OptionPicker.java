// Stand-in for gzuliyujiang AndroidPicker (com.github.gzuliyujiang.wheelpicker.OptionPicker): a
// bottom dialog with one wheel of options; OK hands the picked position and item to the listener.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.view.View;

import com.github.gzuliyujiang.dialog.ModalDialog;
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.List;

public class OptionPicker extends ModalDialog {
    private final WheelView wheelView;
    private OnOptionPickedListener listener;

    public OptionPicker(Activity activity) {
        super(activity);
        wheelView = new WheelView(activity);
    }

    public void setData(List<?> data) {
        wheelView.setData(data);
    }

    public void setOnOptionPickedListener(OnOptionPickedListener listener) {
        this.listener = listener;
    }

    @Override
    protected View createBodyView() {
        return wheelView;
    }

    @Override
    protected void onOk() {
        if (listener != null && wheelView.getCurrentItem() != null) {
            listener.onOptionPicked(wheelView.getCurrentPosition(), wheelView.getCurrentItem());
        }
    }
}
