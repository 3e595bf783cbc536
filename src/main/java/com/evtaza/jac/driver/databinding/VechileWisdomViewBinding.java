/*
 * Wraps the vechile_wisdom_view layout, which has a LinearLayout root holding a RecyclerView
 * rlZhgc and a TextView zhgc. inflate builds the tree and passes it to bind. bind checks rl_zhgc
 * and then zhgc, and builds the binding only if both exist; otherwise it throws, naming the first
 * one missing.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtaza.jac.driver.R;

public final class VechileWisdomViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the reference is held; nothing here attaches an adapter.
   */
  @NonNull
  public final RecyclerView rlZhgc;

  @NonNull
  public final TextView zhgc;

  private VechileWisdomViewBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rlZhgc,
      @NonNull TextView zhgc) {
    this.rootView = rootView;
    this.rlZhgc = rlZhgc;
    this.zhgc = zhgc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VechileWisdomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VechileWisdomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides LayoutParams only; the addView below attaches root when requested, so parent
    // must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.vechile_wisdom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VechileWisdomViewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      // rl_zhgc is checked first, so if both views are absent the exception names rl_zhgc.
      id = R.id.rl_zhgc;
      RecyclerView rlZhgc = ViewBindings.findChildViewById(rootView, id);
      if (rlZhgc == null) {
        break missingId;
      }

      id = R.id.zhgc;
      TextView zhgc = ViewBindings.findChildViewById(rootView, id);
      if (zhgc == null) {
        break missingId;
      }

      // The two constructor parameters have different types, so swapping them would not compile;
      // the cast still requires a LinearLayout root.
      return new VechileWisdomViewBinding((LinearLayout) rootView, rlZhgc, zhgc);
    }
    // Runs only after a break and turns the stored id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
