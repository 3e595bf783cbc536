package com.evtaza.jac.driver.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evtaza.jac.driver.R;

/**
 * Concrete binding for fragment_mine. The layout declares no variables or expressions, so this
 * binding only caches views and has nothing to evaluate.
 */
public class FragmentMineBindingImpl extends FragmentMineBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so no view gets its own sub-binding.
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, so ids start at
        // 1, and the highest slot, 49, gives the array size of 50 used below. A new view id needs
        // a new slot, a larger size and a matching constructor argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivIcan, 1);
        sViewsWithIds.put(R.id.ivSetting, 2);
        sViewsWithIds.put(R.id.ivMsgCount, 3);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 4);
        sViewsWithIds.put(R.id.iv_icon, 5);
        sViewsWithIds.put(R.id.iv_member_level_badge, 6);
        sViewsWithIds.put(R.id.rl_userMessage, 7);
        sViewsWithIds.put(R.id.tv_name, 8);
        sViewsWithIds.put(R.id.tv_phone, 9);
        sViewsWithIds.put(R.id.rl_login, 10);
        sViewsWithIds.put(R.id.tv_login, 11);
        sViewsWithIds.put(R.id.ivSignInBg, 12);
        sViewsWithIds.put(R.id.tvSignIn, 13);
        sViewsWithIds.put(R.id.tvSignInDone, 14);
        sViewsWithIds.put(R.id.rl_like, 15);
        sViewsWithIds.put(R.id.tv_like_num, 16);
        sViewsWithIds.put(R.id.rl_send, 17);
        sViewsWithIds.put(R.id.tv_send_num, 18);
        sViewsWithIds.put(R.id.rl_attention, 19);
        sViewsWithIds.put(R.id.tv_attention_num, 20);
        sViewsWithIds.put(R.id.rl_fans, 21);
        sViewsWithIds.put(R.id.tv_fans_num, 22);
        sViewsWithIds.put(R.id.rl_collect, 23);
        sViewsWithIds.put(R.id.tv_collect_num, 24);
        sViewsWithIds.put(R.id.ll_vip_section, 25);
        sViewsWithIds.put(R.id.vipBackground, 26);
        sViewsWithIds.put(R.id.tvVipLevel, 27);
        sViewsWithIds.put(R.id.tvGrowthValue, 28);
        sViewsWithIds.put(R.id.progressBar, 29);
        sViewsWithIds.put(R.id.ivVipBadge, 30);
        sViewsWithIds.put(R.id.ll_mine_points, 31);
        sViewsWithIds.put(R.id.tv_mine_points, 32);
        sViewsWithIds.put(R.id.ll_wbq, 33);
        sViewsWithIds.put(R.id.tv_wbq_num, 34);
        sViewsWithIds.put(R.id.ll_czz, 35);
        sViewsWithIds.put(R.id.tv_czz_num, 36);
        sViewsWithIds.put(R.id.ll_gcyhq, 37);
        sViewsWithIds.put(R.id.tv_gcyhq_num, 38);
        sViewsWithIds.put(R.id.tv_title, 39);
        sViewsWithIds.put(R.id.iv_add, 40);
        sViewsWithIds.put(R.id.tv_carEmpty, 41);
        sViewsWithIds.put(R.id.ll_carList, 42);
        sViewsWithIds.put(R.id.recyclerView, 43);
        sViewsWithIds.put(R.id.tv_more, 44);
        sViewsWithIds.put(R.id.tv_order, 45);
        sViewsWithIds.put(R.id.tvWorkOrder, 46);
        sViewsWithIds.put(R.id.tvCarGoodsHelp, 47);
        sViewsWithIds.put(R.id.tvFeedBack, 48);
        sViewsWithIds.put(R.id.tv_jrsq, 49);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 50 is the root plus the 49 mapped ids; a smaller size would leave out the high slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 50, sIncludes, sViewsWithIds));
    }
    private FragmentMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed, which is why onFieldChange returns false.
        // Each cast reads the slot given to that view's id above, in the order of the superclass
        // parameters.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[40]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.ProgressBar) bindings[29]
            , (androidx.recyclerview.widget.RecyclerView) bindings[43]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[7]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[46]
            , (android.widget.RelativeLayout) bindings[26]
            );
        // The root has no entry in the id map and always sits at slot 0.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the layout placed on the root before the binding is attached with
        // setRootTag.
        this.mboundView0.setTag(null);
        // Links this binding to the root view so it can be found again from the view.
        setRootTag(root);
        // Marks the binding dirty so that one binding pass is scheduled after creation.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough: with no variables, bit 0 only means rebind everything.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings runs, because both the initial all-ones
            // value and invalidateAll leave the flags non-zero.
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

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing to evaluate, so clearing the flags is the whole pass and makes
            // hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
