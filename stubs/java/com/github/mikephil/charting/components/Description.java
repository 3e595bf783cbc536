// Stand-in for MPAndroidChart (com.github.mikephil.charting.components.Description): a text drawn
// at the chart's bottom right, or right-aligned at a given pixel position.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.utils.Utils;

public class Description extends ComponentBase {
    private String text = "Description Label";
    private float[] position;

    public Description() {
        mTextSize = Utils.convertDpToPixel(8f);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setPosition(float x, float y) {
        position = new float[]{x, y};
    }

    public float[] getPosition() {
        return position;
    }
}
