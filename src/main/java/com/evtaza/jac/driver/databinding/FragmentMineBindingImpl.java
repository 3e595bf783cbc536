/*
 * Concrete binding for fragment_mine: it wires the fifty id-bearing views into the base-class
 * fields and keeps a single dirty flag. The static table maps each view id to a slot. mapBindings
 * walks the root view once and fills a 51-slot array with the views it finds, and the private
 * constructor casts each slot into its field. No variables or observable fields are bound, so
 * binding work reduces to clearing mDirtyFlags: invalidateAll sets it, requestRebind schedules
 * executeBindings, and executeBindings resets it to zero. The methods touch mDirtyFlags only
 * inside synchronized(this).
 */
package com.evtaza.jac.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtaza.jac.driver.R;

public class FragmentMineBindingImpl extends FragmentMineBinding  {

    /**
     * Null because nothing is pulled in through include tags, so mapBindings has no included
     * layouts to bind separately.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps R.id values to slots in the bindings array. Slot 0 is kept for the root, so the indexes
     * here run from 1 to 50.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Example: the view with id R.id.iv_add goes to bindings[1], which the constructor casts
        // to ImageView and passes as ivAdd, the first view argument. Each slot number here must
        // agree with the position of its cast below.
        sViewsWithIds.put(R.id.iv_add, 1);
        sViewsWithIds.put(R.id.ivIcan, 2);
        sViewsWithIds.put(R.id.iv_icon, 3);
        sViewsWithIds.put(R.id.iv_member_level_badge, 4);
        sViewsWithIds.put(R.id.ivMsgCount, 5);
        sViewsWithIds.put(R.id.ivSetting, 6);
        sViewsWithIds.put(R.id.ivSignInBg, 7);
        sViewsWithIds.put(R.id.ivVipBadge, 8);
        sViewsWithIds.put(R.id.ll_carList, 9);
        sViewsWithIds.put(R.id.ll_czz, 10);
        sViewsWithIds.put(R.id.ll_gcyhq, 11);
        sViewsWithIds.put(R.id.ll_mine_points, 12);
        sViewsWithIds.put(R.id.ll_vip_section, 13);
        sViewsWithIds.put(R.id.ll_wbq, 14);
        sViewsWithIds.put(R.id.progressBar, 15);
        sViewsWithIds.put(R.id.recyclerView, 16);
        sViewsWithIds.put(R.id.rl_attention, 17);
        sViewsWithIds.put(R.id.rl_collect, 18);
        sViewsWithIds.put(R.id.rl_fans, 19);
        sViewsWithIds.put(R.id.rl_like, 20);
        sViewsWithIds.put(R.id.rl_login, 21);
        sViewsWithIds.put(R.id.rl_send, 22);
        sViewsWithIds.put(R.id.rl_userMessage, 23);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 24);
        sViewsWithIds.put(R.id.tv_attention_num, 25);
        sViewsWithIds.put(R.id.tv_carEmpty, 26);
        sViewsWithIds.put(R.id.tvCarGoodsHelp, 27);
        sViewsWithIds.put(R.id.tv_collect_num, 28);
        sViewsWithIds.put(R.id.tv_czz_num, 29);
        sViewsWithIds.put(R.id.tv_fans_num, 30);
        sViewsWithIds.put(R.id.tvFeedBack, 31);
        sViewsWithIds.put(R.id.tv_gcyhq_num, 32);
        sViewsWithIds.put(R.id.tvGrowthValue, 33);
        sViewsWithIds.put(R.id.tv_introduce, 34);
        sViewsWithIds.put(R.id.tv_jrsq, 35);
        sViewsWithIds.put(R.id.tv_like_num, 36);
        sViewsWithIds.put(R.id.tv_login, 37);
        sViewsWithIds.put(R.id.tv_mine_points, 38);
        sViewsWithIds.put(R.id.tv_more, 39);
        sViewsWithIds.put(R.id.tv_name, 40);
        sViewsWithIds.put(R.id.tv_order, 41);
        sViewsWithIds.put(R.id.tv_phone, 42);
        sViewsWithIds.put(R.id.tv_send_num, 43);
        sViewsWithIds.put(R.id.tvSignIn, 44);
        sViewsWithIds.put(R.id.tvSignInDone, 45);
        sViewsWithIds.put(R.id.tv_title, 46);
        sViewsWithIds.put(R.id.tvVipLevel, 47);
        sViewsWithIds.put(R.id.tv_wbq_num, 48);
        sViewsWithIds.put(R.id.tvWorkOrder, 49);
        sViewsWithIds.put(R.id.vipBackground, 50);
    }
    /**
     * The layout's root, taken from slot 0. No base-class field exposes it.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 51 is the array size: the 50 mapped ids plus slot 0 for the root. Adding an id to the
        // table means raising this count and adding a constructor argument.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 51, sIncludes, sViewsWithIds));
    }
    private FragmentMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since nothing observable is tracked; this matches onFieldChange
        // returning false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.ProgressBar) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[23]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[49]
            , (android.widget.RelativeLayout) bindings[50]
            );
        // Requires the root of fragment_mine to be a LinearLayout; otherwise this cast throws
        // ClassCastException.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears this view's tag. setRootTag then marks root with this binding, so the binding can
        // later be looked up from the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags to all ones. It replaces that value
        // with 0x1 and schedules the first executeBindings.
        invalidateAll();
    }

    /**
     * Sets the one flag bit under the lock and only then calls requestRebind, so executeBindings
     * finds a nonzero value to clear.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports true from construction until executeBindings runs. After invalidateAll, mDirtyFlags
     * is 0x1, which is nonzero, so this returns true. After executeBindings it is 0, so this
     * returns false.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No observable fields are registered, so no field change ever marks the binding dirty.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Nothing is bound to the views, so the pass only resets the flags to 0, which ends the
     * pending state that hasPendingBindings reports.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set; invalidateAll in the constructor overwrites it with 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
