// Stand-in for Android-PickerView (com.bigkoo.pickerview.view.OptionsPickerView): up to three linked
// wheels (the second lists the children of the first's item, the third those of the second's).
// With a layout resource the picker is that layout, its wheels found by the ids options1..options3
// (and optionspicker for the wheel background); otherwise a header and three wheels. returnData()
// calls the listener with the wheel indexes.
package com.bigkoo.pickerview.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final WheelView wv1;
    private final WheelView wv2;
    private final WheelView wv3;
    private List<List<T>> items2;
    private List<List<List<T>>> items3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        if (options.layoutRes != 0) {
            View layout = LayoutInflater.from(context).inflate(options.layoutRes, contentContainer);
            if (options.customListener != null) options.customListener.customLayout(layout);
            wv1 = wheel(layout, "options1");
            wv2 = wheel(layout, "options2");
            wv3 = wheel(layout, "options3");
            View picker = find(layout, "optionspicker");
            if (picker != null) picker.setBackgroundColor(options.bgColorWheel);
        } else {
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            column.addView(titleBar(this::returnData));
            LinearLayout row = new LinearLayout(context);
            row.setBackgroundColor(options.bgColorWheel);
            wv1 = new WheelView(context);
            wv2 = new WheelView(context);
            wv3 = new WheelView(context);
            row.addView(wv1, weight());
            row.addView(wv2, weight());
            row.addView(wv3, weight());
            column.addView(row);
            contentContainer.addView(column);
        }
        style(wv1, options.label1, false);
        style(wv2, options.label2, false);
        style(wv3, options.label3, false);
        wv1.setOnItemSelectedListener(i -> link(mPickerOptions.isRestoreItem ? 0 : wv2.getCurrentItem(), mPickerOptions.isRestoreItem ? 0 : wv3.getCurrentItem()));
        wv2.setOnItemSelectedListener(i -> link(wv2.getCurrentItem(), mPickerOptions.isRestoreItem ? 0 : wv3.getCurrentItem()));
    }

    private View find(View layout, String name) {
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        return id != 0 ? layout.findViewById(id) : null;
    }

    private WheelView wheel(View layout, String name) {
        View v = find(layout, name);
        return v instanceof WheelView ? (WheelView) v : new WheelView(context);
    }

    /** Fills the lower wheels with the children of the upper wheels' items. */
    private void link(int option2, int option3) {
        int i1 = wv1.getCurrentItem();
        if (items2 != null) {
            wv2.setItems(i1 < items2.size() ? items2.get(i1) : null);
            wv2.setCurrentItem(option2);
        }
        if (items3 != null) {
            int i2 = wv2.getCurrentItem();
            List<List<T>> l = i1 < items3.size() ? items3.get(i1) : null;
            wv3.setItems(l != null && i2 < l.size() ? l.get(i2) : null);
            wv3.setCurrentItem(option3);
        }
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        items2 = options2;
        items3 = options3;
        wv1.setItems(options1);
        wv1.setCurrentItem(0);
        wv2.setVisibility(options2 == null ? View.GONE : View.VISIBLE);
        wv3.setVisibility(options3 == null ? View.GONE : View.VISIBLE);
        if (options2 == null) wv2.setItems(null);
        if (options3 == null) wv3.setItems(null);
        link(0, 0);
    }

    public void setPicker(List<T> options1, List<List<T>> options2) {
        setPicker(options1, options2, null);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        wv1.setCurrentItem(option1);
        link(option2, option3);
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1, option2, 0);
    }

    /**
     * Passes null as the View argument, unlike the library, which passes the view that was clicked
     * to confirm.
     */
    public void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(
                    wv1.getCurrentItem(), wv2.getCurrentItem(), wv3.getCurrentItem(), null);
        }
    }
}
