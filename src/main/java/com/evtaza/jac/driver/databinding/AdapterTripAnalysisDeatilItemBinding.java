/*
 * Wraps one inflated trip-detail row layout and holds direct references to sixteen of its child
 * views, plus the root, so callers can fill them without repeated lookups. The inflate overloads
 * build the view tree from adapter_trip_analysis_deatil_item and pass its root to bind. bind finds
 * every required child by ID and only then calls the private constructor. A binding therefore
 * exists only when every view is present; otherwise bind throws, naming the first missing ID. All
 * references are final and stay fixed for the binding's life.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtaza.jac.driver.R;

/**
 * View Binding 工具类
 */
public final class AdapterTripAnalysisDeatilItemBinding implements ViewBinding{
    /**
     * Root of the inflated layout. bind casts it to RelativeLayout, so a layout whose root is
     * another type fails there with ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout llAverageElectricity;

    @NonNull
    public final LinearLayout llAverageOil;

    @NonNull
    public final LinearLayout llConsumeElectricity;

    @NonNull
    public final LinearLayout llConsumeOil;

    /**
     * Same object as rootView. bind takes it from the root cast rather than from a child lookup,
     * so this is public access to the root under a second name.
     */
    @NonNull
    public final RelativeLayout outView;

    @NonNull
    public final TextView tvAverageElectricity;

    @NonNull
    public final TextView tvAverageOil;

    @NonNull
    public final TextView tvConsumeElectricity;

    @NonNull
    public final TextView tvConsumeOil;

    @NonNull
    public final TextView tvDistance;

    @NonNull
    public final TextView tvDuration;

    @NonNull
    public final TextView tvEndAddress;

    @NonNull
    public final TextView tvEndLocation;

    @NonNull
    public final TextView tvEndTime;

    @NonNull
    public final TextView tvStartAddress;

    @NonNull
    public final TextView tvStartLocation;

    @NonNull
    public final TextView tvStartTime;

    /**
     * Private so that instances come only from bind, after every reference has been checked for
     * null.
     */
    private AdapterTripAnalysisDeatilItemBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout llAverageElectricity, @NonNull LinearLayout llAverageOil,
            @NonNull LinearLayout llConsumeElectricity, @NonNull LinearLayout llConsumeOil,
            @NonNull RelativeLayout outView, @NonNull TextView tvAverageElectricity,
            @NonNull TextView tvAverageOil, @NonNull TextView tvConsumeElectricity,
            @NonNull TextView tvConsumeOil, @NonNull TextView tvDistance,
            @NonNull TextView tvDuration, @NonNull TextView tvEndAddress,
            @NonNull TextView tvEndLocation, @NonNull TextView tvEndTime,
            @NonNull TextView tvStartAddress, @NonNull TextView tvStartLocation,
            @NonNull TextView tvStartTime) {
        this.rootView = rootView;
        this.llAverageElectricity = llAverageElectricity;
        this.llAverageOil = llAverageOil;
        this.llConsumeElectricity = llConsumeElectricity;
        this.llConsumeOil = llConsumeOil;
        this.outView = outView;
        this.tvAverageElectricity = tvAverageElectricity;
        this.tvAverageOil = tvAverageOil;
        this.tvConsumeElectricity = tvConsumeElectricity;
        this.tvConsumeOil = tvConsumeOil;
        this.tvDistance = tvDistance;
        this.tvDuration = tvDuration;
        this.tvEndAddress = tvEndAddress;
        this.tvEndLocation = tvEndLocation;
        this.tvEndTime = tvEndTime;
        this.tvStartAddress = tvStartAddress;
        this.tvStartLocation = tvStartLocation;
        this.tvStartTime = tvStartTime;
    }

    /**
     * Returns the RelativeLayout root, which is the view to hand to an adapter or add to a parent.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's XML layout params are not resolved against a
     * container and nothing is attached.
     */
    @NonNull
    public static AdapterTripAnalysisDeatilItemBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterTripAnalysisDeatilItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses attachToRoot false even when attaching, so inflate returns the layout's own root
        // rather than the parent; the parent still supplies layout params.
        View root = inflater.inflate(R.layout.adapter_trip_analysis_deatil_item, parent, false);
        // When attachToParent is true the parent must be non-null, or addView throws
        // NullPointerException; when it is false, parent may be null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves each child from rootView in a fixed order and builds the binding only when all are
     * found. The caller must pass the root of this layout, not one of its children.
     */
    @NonNull
    public static AdapterTripAnalysisDeatilItemBinding bind(@NonNull View rootView) {
        // Looks up each required child; on a miss, id holds the ID of the missing view.
        int id;
        // A miss breaks out of the labeled block, which skips the return so control reaches the
        // throw below. Lookups run in field order and stop at the first miss: if both
        // ll_average_oil and tv_distance were absent, the message names ll_average_oil only.
        missingId: {
            id = R.id.ll_average_electricity;
            LinearLayout llAverageElectricity = ViewBindings.findChildViewById(rootView, id);
            if (llAverageElectricity == null) {
                break missingId;
            }

            id = R.id.ll_average_oil;
            LinearLayout llAverageOil = ViewBindings.findChildViewById(rootView, id);
            if (llAverageOil == null) {
                break missingId;
            }

            id = R.id.ll_consume_electricity;
            LinearLayout llConsumeElectricity = ViewBindings.findChildViewById(rootView, id);
            if (llConsumeElectricity == null) {
                break missingId;
            }

            id = R.id.ll_consume_oil;
            LinearLayout llConsumeOil = ViewBindings.findChildViewById(rootView, id);
            if (llConsumeOil == null) {
                break missingId;
            }

            // The root itself serves as outView, so no lookup is needed; this cast fails if the
            // root is not a RelativeLayout.
            RelativeLayout outView = (RelativeLayout) rootView;

            id = R.id.tv_average_electricity;
            TextView tvAverageElectricity = ViewBindings.findChildViewById(rootView, id);
            if (tvAverageElectricity == null) {
                break missingId;
            }

            id = R.id.tv_average_oil;
            TextView tvAverageOil = ViewBindings.findChildViewById(rootView, id);
            if (tvAverageOil == null) {
                break missingId;
            }

            id = R.id.tv_consume_electricity;
            TextView tvConsumeElectricity = ViewBindings.findChildViewById(rootView, id);
            if (tvConsumeElectricity == null) {
                break missingId;
            }

            id = R.id.tv_consume_oil;
            TextView tvConsumeOil = ViewBindings.findChildViewById(rootView, id);
            if (tvConsumeOil == null) {
                break missingId;
            }

            id = R.id.tv_distance;
            TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
            if (tvDistance == null) {
                break missingId;
            }

            id = R.id.tv_duration;
            TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvDuration == null) {
                break missingId;
            }

            id = R.id.tv_end_address;
            TextView tvEndAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvEndAddress == null) {
                break missingId;
            }

            id = R.id.tv_end_location;
            TextView tvEndLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvEndLocation == null) {
                break missingId;
            }

            id = R.id.tv_end_time;
            TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
            if (tvEndTime == null) {
                break missingId;
            }

            id = R.id.tv_start_address;
            TextView tvStartAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvStartAddress == null) {
                break missingId;
            }

            id = R.id.tv_start_location;
            TextView tvStartLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvStartLocation == null) {
                break missingId;
            }

            id = R.id.tv_start_time;
            TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
            if (tvStartTime == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded, so every argument is non-null, as the
            // constructor's annotations require.
            return new AdapterTripAnalysisDeatilItemBinding((RelativeLayout) rootView,
                    llAverageElectricity, llAverageOil, llConsumeElectricity, llConsumeOil, outView,
                    tvAverageElectricity, tvAverageOil, tvConsumeElectricity, tvConsumeOil,
                    tvDistance, tvDuration, tvEndAddress, tvEndLocation, tvEndTime, tvStartAddress,
                    tvStartLocation, tvStartTime);
        }
        // getResourceName turns the numeric ID into its full package:type/name form for the
        // message; it throws Resources.NotFoundException if these resources do not know the ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
