/*
 * Concrete binding for activity_main. mapBindings walks the view tree once and fills a 19-slot
 * array using the id-to-slot map, and the private constructor casts each slot into the parent's
 * fields. With no variables or observed fields, the only state is a dirty flag that invalidateAll
 * sets and executeBindings clears.
 */
package com.evtaza.jac.driver.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evtaza.jac.driver.R;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots follow the order the ids are listed, not the tab numbers, so the groups come as
        // tab 1, 4, 3, 2, 5. That puts tab2 at slot 13 and tab4 at slot 7. The root is slot 0, so
        // 18 ids plus the root make the 19 slots requested below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nav_host_fragment, 1);
        sViewsWithIds.put(R.id.bottom_lottie_bar, 2);
        sViewsWithIds.put(R.id.tab_home_1, 3);
        sViewsWithIds.put(R.id.tab_1, 4);
        sViewsWithIds.put(R.id.tab_text_1, 5);
        sViewsWithIds.put(R.id.tab_home_4, 6);
        sViewsWithIds.put(R.id.tab_4, 7);
        sViewsWithIds.put(R.id.tab_text_4, 8);
        sViewsWithIds.put(R.id.tab_home_3, 9);
        sViewsWithIds.put(R.id.tab_3, 10);
        sViewsWithIds.put(R.id.tab_text_3, 11);
        sViewsWithIds.put(R.id.tab_home_2, 12);
        sViewsWithIds.put(R.id.tab_2, 13);
        sViewsWithIds.put(R.id.tab_text_2, 14);
        sViewsWithIds.put(R.id.tab_home_5, 15);
        sViewsWithIds.put(R.id.tab_5, 16);
        sViewsWithIds.put(R.id.tab_text_5, 17);
        sViewsWithIds.put(R.id.login_tip_view, 18);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields. Arguments follow the parent's parameter order, so tab1 to tab5
        // read slots 4, 13, 10, 7 and 16; a wrong slot or view class throws ClassCastException
        // here.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (com.evtaza.jac.driver.main.ui.LoginTipView) bindings[18]
            , (androidx.fragment.app.FragmentContainerView) bindings[1]
            , (com.airbnb.lottie.LottieAnimationView) bindings[4]
            , (com.airbnb.lottie.LottieAnimationView) bindings[13]
            , (com.airbnb.lottie.LottieAnimationView) bindings[10]
            , (com.airbnb.lottie.LottieAnimationView) bindings[7]
            , (com.airbnb.lottie.LottieAnimationView) bindings[16]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[17]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the root's tag, then tags root with this binding so the library can find the
        // binding from the view.
        setRootTag(root);
        // Runs after the all-ones field initializer, leaving mDirtyFlags at 1 and a rebind
        // scheduled.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing to evaluate, so this only marks the bindings clean.
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // A nonzero flag, such as the 1 left by construction, reports pending work until
                // executeBindings clears it.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every variable id and ignores the value, since the layout has none.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A field change never requests a rebind, because nothing is observed.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
