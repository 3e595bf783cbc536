// Stand-in for Android-PickerView (com.bigkoo.pickerview.builder.OptionsPickerBuilder): collects the
// settings of an options picker in its public field a. The callers also use the library's
// minified names: r = setLayoutRes, q = setLabels, b = build.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {
    public final PickerOptions a = new PickerOptions();

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        a.context = context;
        a.optionsSelectListener = listener;
    }

    /** The layout inflated as the picker; it holds wheels with ids options1..options3. */
    public OptionsPickerBuilder setLayoutRes(int res, CustomListener listener) {
        a.layoutRes = res;
        a.customListener = listener;
        return this;
    }

    public OptionsPickerBuilder r(int res, CustomListener listener) {
        return setLayoutRes(res, listener);
    }

    public OptionsPickerBuilder setLabels(String label1, String label2, String label3) {
        a.label1 = label1;
        a.label2 = label2;
        a.label3 = label3;
        return this;
    }

    public OptionsPickerBuilder q(String label1, String label2, String label3) {
        return setLabels(label1, label2, label3);
    }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(a);
    }

    public <T> OptionsPickerView<T> b() {
        return build();
    }
}
