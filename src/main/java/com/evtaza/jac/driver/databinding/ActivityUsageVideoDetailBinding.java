/*
 * Exposes the seven views with ids in activity_usage_video_detail as public final fields, and
 * offers static factories that either inflate that layout or wrap a view already inflated from it.
 * Each factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with the layout id,
 * and the library uses that id to choose the concrete subclass it builds. The constructor here
 * only stores the views it is handed, so the subclass must resolve them first. The overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent() on to the fuller
 * overload.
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
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import cn.jzvd.JzvdStd;

/** Binding of layout/activity_usage_video_detail (data-binding layout: the Impl resolves the views). */
public abstract class ActivityUsageVideoDetailBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final FrameLayout flVideoContainer;
    @NonNull
    public final ImageView ivCover;
    @NonNull
    public final TextView tvBrand;
    @NonNull
    public final TextView tvSubTitle;
    @NonNull
    public final JzvdStd videoPlayer;
    @NonNull
    public final WebView webView;

    /**
     * Called by the subclass with every view already resolved. _localFieldCount is the number of
     * observable fields that subclass tracks, passed unchanged to ViewDataBinding.
     */
    public ActivityUsageVideoDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvTitle, FrameLayout flVideoContainer, ImageView ivCover, TextView tvBrand, TextView tvSubTitle, JzvdStd videoPlayer, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
        this.flVideoContainer = flVideoContainer;
        this.ivCover = ivCover;
        this.tvBrand = tvBrand;
        this.tvSubTitle = tvSubTitle;
        this.videoPlayer = videoPlayer;
        this.webView = webView;
    }

    @NonNull
    public static ActivityUsageVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container; use the
        // three-argument overload when those params matter.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityUsageVideoDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The cast holds only while the library maps R.layout.activity_usage_video_detail to a
        // subclass of this type; a null root with false yields a detached tree.
        return (ActivityUsageVideoDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_usage_video_detail, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityUsageVideoDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityUsageVideoDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // A non-null root supplies layout params for the inflated root even when attachToRoot is
        // false.
        return (ActivityUsageVideoDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_usage_video_detail, root, attachToRoot, bindingComponent);
    }

    public static ActivityUsageVideoDetailBinding bind(@NonNull View view) {
        // For a view already inflated from activity_usage_video_detail, for example one set as an
        // activity's content.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityUsageVideoDetailBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id passed here lets the library pick the matching subclass for the given
        // view.
        return (ActivityUsageVideoDetailBinding) bind(bindingComponent, view, R.layout.activity_usage_video_detail);
    }
}
