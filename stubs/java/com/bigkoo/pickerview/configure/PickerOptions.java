// Stand-in for Android-PickerView (com.bigkoo.pickerview.configure.PickerOptions): the settings
// both pickers read. The callers write the library's minified field names; their meaning:
//   s = reset the lower wheels to 0 when an upper one turns     t = time wheels shown (y,M,d,h,m,s)
//   z = time wheels wrap around                                O = parent the picker is added to
//   R_2 / S / T = confirm / cancel / title text                U / V / W = their colours
//   X = wheel background colour      a0 = title text size (sp)  b0 = wheel text size (sp)
//   c0 / d0 = text colour outside / in the middle   e0 = divider colour
//   g0 = line spacing multiplier     h0 = show as a dialog     i0 = tap outside closes
//   j0 = unit label only on the middle item         m0 = visible items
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

    public boolean s;
    public boolean[] t = {true, true, true, false, false, false};
    public boolean z;
    public ViewGroup O;
    public String R_2;
    public String S;
    public String T;
    public int U = 0xFF057DFF;
    public int V = 0xFF057DFF;
    public int W = 0xFF000000;
    public int X = 0xFFFFFFFF;
    public int bgColorTitle = 0xFFF5F5F5;
    public int textSizeSubmitCancel = 17;
    public int a0 = 18;
    public int b0 = 18;
    public int c0 = 0xFFA8A8A8;
    public int d0 = 0xFF2A2A2A;
    public int e0 = 0xFFD5D5D5;
    public int outSideColor = 0x60000000;
    public float g0 = 1.6f;
    public boolean h0;
    public boolean i0 = true;
    public boolean j0;
    public int m0 = 9;
}
