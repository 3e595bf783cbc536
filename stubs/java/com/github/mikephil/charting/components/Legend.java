// Stand-in for MPAndroidChart (com.github.mikephil.charting.components.Legend): one colour square
// and label per data set, placed by the alignments and direction.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.utils.Utils;

public class Legend extends ComponentBase {
    public enum LegendHorizontalAlignment { LEFT, CENTER, RIGHT }

    public enum LegendVerticalAlignment { TOP, CENTER, BOTTOM }

    public enum LegendDirection { LEFT_TO_RIGHT, RIGHT_TO_LEFT }

    private LegendHorizontalAlignment mHorizontalAlignment = LegendHorizontalAlignment.LEFT;
    private LegendVerticalAlignment mVerticalAlignment = LegendVerticalAlignment.BOTTOM;
    private LegendDirection mDirection = LegendDirection.LEFT_TO_RIGHT;
    /**
     * Form size, form-to-text space and x entry space are fixed pixel values in public fields
     * here, unlike the library's Legend, which keeps them in dp behind getters and setters.
     */
    public final float formSize = Utils.convertDpToPixel(8f);
    public final float formToTextSpace = Utils.convertDpToPixel(5f);
    public final float xEntrySpace = Utils.convertDpToPixel(6f);

    public Legend() {
        mXOffset = Utils.convertDpToPixel(5f);
        mYOffset = Utils.convertDpToPixel(3f);
    }

    public LegendHorizontalAlignment getHorizontalAlignment() {
        return mHorizontalAlignment;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment value) {
        mHorizontalAlignment = value;
    }

    public LegendVerticalAlignment getVerticalAlignment() {
        return mVerticalAlignment;
    }

    public void setVerticalAlignment(LegendVerticalAlignment value) {
        mVerticalAlignment = value;
    }

    public LegendDirection getDirection() {
        return mDirection;
    }

    public void setDirection(LegendDirection direction) {
        mDirection = direction;
    }
}
