/*
 * Resolves the root and the seven views with ids of activity_usage_video_detail into an array,
 * then hands them to the parent constructor in a fixed slot order. The layout has no variables and
 * no observable fields, so the dirty-flag cycle writes no view. In that cycle invalidateAll sets a
 * flag, requestRebind schedules executeBindings, and executeBindings clears the flag. The cycle
 * only keeps hasPendingBindings accurate.
 */
package com.evtaza.jac.driver.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtaza.jac.driver.R;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import cn.jzvd.JzvdStd;

/** Binding of layout/activity_usage_video_detail: slot 0 is the root, the views with ids follow; no variables. */
public class ActivityUsageVideoDetailBindingImpl extends ActivityUsageVideoDetailBinding {

    private static final @Nullable ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final @Nullable SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. The ids start at 1 because slot 0
        // holds the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.flVideoContainer, 2);
        sViewsWithIds.put(R.id.ivCover, 3);
        sViewsWithIds.put(R.id.tvBrand, 4);
        sViewsWithIds.put(R.id.tv_sub_title, 5);
        sViewsWithIds.put(R.id.videoPlayer, 6);
        sViewsWithIds.put(R.id.webView, 7);
    }
    private final @NonNull LinearLayout mboundView0;
    /**
     * Starts with every bit set, so a binding counts as pending until the first executeBindings;
     * afterwards only bit 0 is ever set.
     */
    private long mDirtyFlags = -1L;

    public ActivityUsageVideoDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 is the array size: the root in slot 0 plus seven views in slots 1 to 7. Adding a
        // view with an id means raising this count, adding a map entry and extending the cast list
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityUsageVideoDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (FrameLayout) bindings[2], (ImageView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (JzvdStd) bindings[6], (WebView) bindings[7]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the marker tag the root carried for mapping; setRootTag then stores this binding
        // on the root so later lookups return this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag; requestRebind arranges for executeBindings to run later.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and stores nothing, since the layout declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there is never a field whose change could be reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears the flag under the same lock that invalidateAll and hasPendingBindings use;
            // no view is written.
            mDirtyFlags = 0;
        }
    }
}
