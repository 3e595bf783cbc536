/*
 * Holds direct references to the 23 child views of the authorized vehicle detail layout, plus its
 * LinearLayout root, so callers read fields instead of repeating view lookups. Instances come only
 * from bind, which both inflate overloads reach after inflating
 * R.layout.activity_authorized_vehicle_detail. bind looks up every view by id in a fixed order and
 * throws on the first one that is absent, so a constructed binding never holds a null view.
 * getRoot hands back the root, which is the view a caller displays or adds to a container.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtaza.jac.driver.R;

/**
 * 授权车辆详情页面 ViewBinding
 */
public final class ActivityAuthorizedVehicleDetailBinding implements ViewBinding {
    /**
     * Root of the inflated layout; bind gets it by casting the view it is given, so a root that is
     * not a LinearLayout fails there with a ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Every public field is final and set once by the private constructor; bind checks each lookup
     * for null before construction, so none of them is null on a built instance.
     */
    @NonNull
    public final Button btnCancelAuth;
    @NonNull
    public final Button btnDelete;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final ImageView ivIcon2;
    @NonNull
    public final ImageView ivUserAvatar1;
    @NonNull
    public final ImageView ivUserAvatar2;
    @NonNull
    public final RelativeLayout title;
    @NonNull
    public final TextView tvAuthTime;
    @NonNull
    public final TextView tvCarNumber;
    @NonNull
    public final TextView tvControlResult1;
    @NonNull
    public final TextView tvControlResult2;
    @NonNull
    public final TextView tvControlTime1;
    @NonNull
    public final TextView tvControlTime2;
    @NonNull
    public final TextView tvControlType1;
    @NonNull
    public final TextView tvControlType2;
    @NonNull
    public final TextView tvDigitalKeyControl;
    @NonNull
    public final TextView tvOwnerInfo;
    @NonNull
    public final TextView tvRemoteControl;
    @NonNull
    public final TextView tvStatus;
    @NonNull
    public final TextView tvUserName1;
    @NonNull
    public final TextView tvUserName2;
    @NonNull
    public final TextView tvValidTime;

    /**
     * Private so that bind is the only way to build an instance; it stores the already checked
     * views without any further validation.
     */
    private ActivityAuthorizedVehicleDetailBinding(
            @NonNull LinearLayout rootView,
            @NonNull Button btnCancelAuth,
            @NonNull Button btnDelete,
            @NonNull ImageView ivBack,
            @NonNull ImageView ivIcon,
            @NonNull ImageView ivIcon2,
            @NonNull ImageView ivUserAvatar1,
            @NonNull ImageView ivUserAvatar2,
            @NonNull RelativeLayout title,
            @NonNull TextView tvAuthTime,
            @NonNull TextView tvCarNumber,
            @NonNull TextView tvControlResult1,
            @NonNull TextView tvControlResult2,
            @NonNull TextView tvControlTime1,
            @NonNull TextView tvControlTime2,
            @NonNull TextView tvControlType1,
            @NonNull TextView tvControlType2,
            @NonNull TextView tvDigitalKeyControl,
            @NonNull TextView tvOwnerInfo,
            @NonNull TextView tvRemoteControl,
            @NonNull TextView tvStatus,
            @NonNull TextView tvUserName1,
            @NonNull TextView tvUserName2,
            @NonNull TextView tvValidTime) {
        this.rootView = rootView;
        this.btnCancelAuth = btnCancelAuth;
        this.btnDelete = btnDelete;
        this.ivBack = ivBack;
        this.ivIcon = ivIcon;
        this.ivIcon2 = ivIcon2;
        this.ivUserAvatar1 = ivUserAvatar1;
        this.ivUserAvatar2 = ivUserAvatar2;
        this.title = title;
        this.tvAuthTime = tvAuthTime;
        this.tvCarNumber = tvCarNumber;
        this.tvControlResult1 = tvControlResult1;
        this.tvControlResult2 = tvControlResult2;
        this.tvControlTime1 = tvControlTime1;
        this.tvControlTime2 = tvControlTime2;
        this.tvControlType1 = tvControlType1;
        this.tvControlType2 = tvControlType2;
        this.tvDigitalKeyControl = tvDigitalKeyControl;
        this.tvOwnerInfo = tvOwnerInfo;
        this.tvRemoteControl = tvRemoteControl;
        this.tvStatus = tvStatus;
        this.tvUserName1 = tvUserName1;
        this.tvUserName2 = tvUserName2;
        this.tvValidTime = tvValidTime;
    }

    /**
     * Returns the same LinearLayout on every call; the return type is narrowed from View to
     * LinearLayout so callers need no cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so layout attributes on the XML root are not
     * resolved against any container.
     */
    @NonNull
    public static ActivityAuthorizedVehicleDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAuthorizedVehicleDetailBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the root gets layout params generated from it; attaching is
        // done by hand below because inflating with attachToRoot true would return the parent
        // instead of the inflated root that bind needs.
        View root = inflater.inflate(R.layout.activity_authorized_vehicle_detail, parent, false);
        // With attachToParent true the parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAuthorizedVehicleDetailBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after a break it still holds the id of the
        // lookup that failed, which the error message below reports.
        int id;
        // Each step sets id before searching and breaks out on null; the lookups run in a fixed
        // order, so only the first missing view is reported even when several are absent.
        missingId: {
            id = R.id.btn_cancel_auth;
            // findChildViewById searches the views below rootView and yields null when none has
            // the id, which is what triggers the break.
            Button btnCancelAuth = ViewBindings.findChildViewById(rootView, id);
            if (btnCancelAuth == null) {
                break missingId;
            }

            // Example: if btn_cancel_auth is found but btn_delete is not, the break here leaves id
            // equal to R.id.btn_delete and the exception names that id.
            id = R.id.btn_delete;
            Button btnDelete = ViewBindings.findChildViewById(rootView, id);
            if (btnDelete == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivIcon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.ivIcon2;
            ImageView ivIcon2 = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon2 == null) {
                break missingId;
            }

            id = R.id.iv_user_avatar1;
            ImageView ivUserAvatar1 = ViewBindings.findChildViewById(rootView, id);
            if (ivUserAvatar1 == null) {
                break missingId;
            }

            id = R.id.iv_user_avatar2;
            ImageView ivUserAvatar2 = ViewBindings.findChildViewById(rootView, id);
            if (ivUserAvatar2 == null) {
                break missingId;
            }

            // Bound as a RelativeLayout; a view with this id but of another type fails the
            // assignment's implied cast with a ClassCastException rather than reaching the null
            // check.
            id = R.id.title;
            RelativeLayout title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tv_auth_time;
            TextView tvAuthTime = ViewBindings.findChildViewById(rootView, id);
            if (tvAuthTime == null) {
                break missingId;
            }

            id = R.id.tv_car_number;
            TextView tvCarNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvCarNumber == null) {
                break missingId;
            }

            id = R.id.tv_control_result1;
            TextView tvControlResult1 = ViewBindings.findChildViewById(rootView, id);
            if (tvControlResult1 == null) {
                break missingId;
            }

            id = R.id.tv_control_result2;
            TextView tvControlResult2 = ViewBindings.findChildViewById(rootView, id);
            if (tvControlResult2 == null) {
                break missingId;
            }

            id = R.id.tv_control_time1;
            TextView tvControlTime1 = ViewBindings.findChildViewById(rootView, id);
            if (tvControlTime1 == null) {
                break missingId;
            }

            id = R.id.tv_control_time2;
            TextView tvControlTime2 = ViewBindings.findChildViewById(rootView, id);
            if (tvControlTime2 == null) {
                break missingId;
            }

            id = R.id.tv_control_type1;
            TextView tvControlType1 = ViewBindings.findChildViewById(rootView, id);
            if (tvControlType1 == null) {
                break missingId;
            }

            id = R.id.tv_control_type2;
            TextView tvControlType2 = ViewBindings.findChildViewById(rootView, id);
            if (tvControlType2 == null) {
                break missingId;
            }

            id = R.id.tv_digital_key_control;
            TextView tvDigitalKeyControl = ViewBindings.findChildViewById(rootView, id);
            if (tvDigitalKeyControl == null) {
                break missingId;
            }

            id = R.id.tv_owner_info;
            TextView tvOwnerInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvOwnerInfo == null) {
                break missingId;
            }

            id = R.id.tv_remote_control;
            TextView tvRemoteControl = ViewBindings.findChildViewById(rootView, id);
            if (tvRemoteControl == null) {
                break missingId;
            }

            id = R.id.tv_status;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.tv_user_name1;
            TextView tvUserName1 = ViewBindings.findChildViewById(rootView, id);
            if (tvUserName1 == null) {
                break missingId;
            }

            id = R.id.tv_user_name2;
            TextView tvUserName2 = ViewBindings.findChildViewById(rootView, id);
            if (tvUserName2 == null) {
                break missingId;
            }

            id = R.id.tv_valid_time;
            TextView tvValidTime = ViewBindings.findChildViewById(rootView, id);
            if (tvValidTime == null) {
                break missingId;
            }

            // Reached only when all 23 lookups succeed; the root itself is never looked up by id,
            // only cast.
            return new ActivityAuthorizedVehicleDetailBinding(
                    (LinearLayout) rootView,
                    btnCancelAuth,
                    btnDelete,
                    ivBack,
                    ivIcon,
                    ivIcon2,
                    ivUserAvatar1,
                    ivUserAvatar2,
                    title,
                    tvAuthTime,
                    tvCarNumber,
                    tvControlResult1,
                    tvControlResult2,
                    tvControlTime1,
                    tvControlTime2,
                    tvControlType1,
                    tvControlType2,
                    tvDigitalKeyControl,
                    tvOwnerInfo,
                    tvRemoteControl,
                    tvStatus,
                    tvUserName1,
                    tvUserName2,
                    tvValidTime);
        }
        // getResourceName turns the numeric id into its full resource name, so for the example
        // above the message is the fixed prefix followed by a name ending in id/btn_delete.
        String name = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown instead of returning null, so callers of bind and
        // inflate always get either a complete binding or an exception.
        throw new NullPointerException("Missing required view with ID: "
                .concat(name));
    }
}
