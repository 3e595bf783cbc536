// Stand-in for gzuliyujiang AndroidPicker (com.github.gzuliyujiang.wheelview.contract): hears a
// wheel being dragged (offset in px, scroll state) and settling on a position.
package com.github.gzuliyujiang.wheelview.contract;

import com.github.gzuliyujiang.wheelview.widget.WheelView;

public interface OnWheelChangedListener {
    void onWheelScrolled(WheelView view, int offset);

    void onWheelSelected(WheelView view, int position);

    void onWheelScrollStateChanged(WheelView view, int state);

    void onWheelLoopFinished(WheelView view);
}
