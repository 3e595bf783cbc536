// Stand-in for gzuliyujiang AndroidPicker (com.github.gzuliyujiang.wheelpicker.contract): the option
// picked, by position and item.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnOptionPickedListener {
    void onOptionPicked(int position, Object item);
}
