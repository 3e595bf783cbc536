// Stand-in for Android-PickerView (com.bigkoo.pickerview.configure.PickerOptions): the settings
// both pickers read:
//   isRestoreItem = reset the lower wheels to 0 when an upper one turns
//   type = time wheels shown (y,M,d,h,m,s)     cyclic = time wheels wrap around
//   decorView = parent the picker is added to  textSizeTitle / textSizeContent = title / wheel text size (sp)
//   textColorOut / textColorCenter = text colour outside / in the middle
//   isDialog = show as a dialog                cancelable = tap outside closes
//   isCenterLabel = unit label only on the middle item
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

public class PickerOptions {
    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;
    public CustomListener customListener;
    public int layoutRes;
    public String label1, label2, label3;

    public boolean isRestoreItem;
    public boolean[] type = {true, true, true, false, false, false};
    public boolean cyclic;
    public ViewGroup decorView;
    public String textContentConfirm;
    public String textContentCancel;
    public String textContentTitle;
    public int textColorConfirm = 0xFF057DFF;
    public int textColorCancel = 0xFF057DFF;
    public int textColorTitle = 0xFF000000;
    public int bgColorWheel = 0xFFFFFFFF;
    public int bgColorTitle = 0xFFF5F5F5;
    public int textSizeSubmitCancel = 17;
    public int textSizeTitle = 18;
    public int textSizeContent = 18;
    public int textColorOut = 0xFFA8A8A8;
    public int textColorCenter = 0xFF2A2A2A;
    public int dividerColor = 0xFFD5D5D5;
    public int outSideColor = 0x60000000;
    public float lineSpacingMultiplier = 1.6f;
    public boolean isDialog;
    public boolean cancelable = true;
    public boolean isCenterLabel;
    public int itemsVisibleCount = 9;
}
