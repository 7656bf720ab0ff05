/*
 * Gives typed access to the four views of the home_fragment layout under a FrameLayout root: an
 * empty-state layout with its Lottie animation, a RecyclerView and a loading RelativeLayout.
 * inflate builds the layout and passes its root to bind. bind requires all four views beneath the
 * root and throws naming the first one it cannot find.
 */
package com.belvevel.weaponsoundsringtones.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.belvevel.weaponsoundsringtones.R;

public final class HomeFragmentBinding implements ViewBinding {
  /**
   * The fragment layout root; the cast in bind requires it to be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView emptyAnimationView;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final RecyclerView itemRecyclerView;

  @NonNull
  public final RelativeLayout loadingLayout;

  private HomeFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView emptyAnimationView, @NonNull LinearLayout emptyLayout,
      @NonNull RecyclerView itemRecyclerView, @NonNull RelativeLayout loadingLayout) {
    this.rootView = rootView;
    this.emptyAnimationView = emptyAnimationView;
    this.emptyLayout = emptyLayout;
    this.itemRecyclerView = itemRecyclerView;
    this.loadingLayout = loadingLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null because it receives addView. Inflating with
   * false keeps the returned view as the layout root, which bind needs.
   */
  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order emptyAnimationView, emptyLayout, itemRecyclerView, loadingLayout. For
   * example, if only itemRecyclerView and loadingLayout are absent, the message names
   * itemRecyclerView.
   */
  @NonNull
  public static HomeFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.emptyAnimationView;
      LottieAnimationView emptyAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (emptyAnimationView == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.itemRecyclerView;
      RecyclerView itemRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (itemRecyclerView == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      RelativeLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      // Reached only when all four views were found; the binding holds them for the root's
      // lifetime.
      return new HomeFragmentBinding((FrameLayout) rootView, emptyAnimationView, emptyLayout,
          itemRecyclerView, loadingLayout);
    }
    // Names the missing id through the root's resources for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
