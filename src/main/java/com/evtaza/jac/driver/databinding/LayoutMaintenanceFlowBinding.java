/*
 * Holds twenty-two views from layout_maintenance_flow, named by step. Each of five steps has
 * number and title text. Steps 1, 2, 4 and 5 also have time text, step 3 has a LinearLayout for
 * projects, and step 5 is followed by a rating row of five star images and a rating text. Inflate
 * overloads lead to inflateInternal with that layout id, and bind overloads lead to the base bind
 * lookup. DataBindingUtil's default component is used when none is given.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evtaza.jac.driver.R;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Binding of layout/layout_maintenance_flow (data-binding layout: the Impl resolves the views). */
public abstract class LayoutMaintenanceFlowBinding extends ViewDataBinding {

    /**
     * Slots 1 to 3 hold step 1's number, title and time.
     */
    @NonNull
    public final TextView tvStep1Num;
    @NonNull
    public final TextView tvStep1Title;
    @NonNull
    public final TextView tvStep1Time;
    /**
     * Slots 4 to 6 hold step 2 in the same pattern.
     */
    @NonNull
    public final TextView tvStep2Num;
    @NonNull
    public final TextView tvStep2Title;
    @NonNull
    public final TextView tvStep2Time;
    /**
     * Step 3 has no time text; llStep3Projects takes the third place in its group.
     */
    @NonNull
    public final TextView tvStep3Num;
    @NonNull
    public final TextView tvStep3Title;
    /**
     * This is a LinearLayout container rather than a text view, so callers fill or read it through
     * its children.
     */
    @NonNull
    public final LinearLayout llStep3Projects;
    /**
     * Slots 10 to 12 hold step 4, back to number, title and time.
     */
    @NonNull
    public final TextView tvStep4Num;
    @NonNull
    public final TextView tvStep4Title;
    @NonNull
    public final TextView tvStep4Time;
    @NonNull
    public final TextView tvStep5Num;
    @NonNull
    public final TextView tvStep5Title;
    @NonNull
    public final TextView tvStep5Time;
    /**
     * llStep5Rating, the five star images and tvRatingText follow step 5 as slots 16 to 22.
     */
    @NonNull
    public final LinearLayout llStep5Rating;
    @NonNull
    public final ImageView ivStar1;
    @NonNull
    public final ImageView ivStar2;
    @NonNull
    public final ImageView ivStar3;
    @NonNull
    public final ImageView ivStar4;
    @NonNull
    public final ImageView ivStar5;
    @NonNull
    public final TextView tvRatingText;

    /**
     * Takes twenty-two views in slot order 1 to 22. Swapping two arguments of the same type still
     * compiles but puts a view in the wrong field.
     */
    public LayoutMaintenanceFlowBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvStep1Num, TextView tvStep1Title, TextView tvStep1Time, TextView tvStep2Num, TextView tvStep2Title, TextView tvStep2Time, TextView tvStep3Num, TextView tvStep3Title, LinearLayout llStep3Projects, TextView tvStep4Num, TextView tvStep4Title, TextView tvStep4Time, TextView tvStep5Num, TextView tvStep5Title, TextView tvStep5Time, LinearLayout llStep5Rating, ImageView ivStar1, ImageView ivStar2, ImageView ivStar3, ImageView ivStar4, ImageView ivStar5, TextView tvRatingText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvStep1Num = tvStep1Num;
        this.tvStep1Title = tvStep1Title;
        this.tvStep1Time = tvStep1Time;
        this.tvStep2Num = tvStep2Num;
        this.tvStep2Title = tvStep2Title;
        this.tvStep2Time = tvStep2Time;
        this.tvStep3Num = tvStep3Num;
        this.tvStep3Title = tvStep3Title;
        this.llStep3Projects = llStep3Projects;
        this.tvStep4Num = tvStep4Num;
        this.tvStep4Title = tvStep4Title;
        this.tvStep4Time = tvStep4Time;
        this.tvStep5Num = tvStep5Num;
        this.tvStep5Title = tvStep5Title;
        this.tvStep5Time = tvStep5Time;
        this.llStep5Rating = llStep5Rating;
        this.ivStar1 = ivStar1;
        this.ivStar2 = ivStar2;
        this.ivStar3 = ivStar3;
        this.ivStar4 = ivStar4;
        this.ivStar5 = ivStar5;
        this.tvRatingText = tvRatingText;
    }

    @NonNull
    public static LayoutMaintenanceFlowBinding inflate(@NonNull LayoutInflater inflater) {
        // Ends in the component overload below, with no parent and no attach.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutMaintenanceFlowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (LayoutMaintenanceFlowBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_maintenance_flow, null, false, bindingComponent);
    }

    @NonNull
    public static LayoutMaintenanceFlowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutMaintenanceFlowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // All inflate overloads meet here or in the two-argument form, and both call
        // inflateInternal with layout_maintenance_flow.
        return (LayoutMaintenanceFlowBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_maintenance_flow, root, attachToRoot, bindingComponent);
    }

    public static LayoutMaintenanceFlowBinding bind(@NonNull View view) {
        // Supplies the default component to the deprecated overload.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutMaintenanceFlowBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Casts the base lookup for layout_maintenance_flow to this type.
        return (LayoutMaintenanceFlowBinding) bind(bindingComponent, view, R.layout.layout_maintenance_flow);
    }
}
