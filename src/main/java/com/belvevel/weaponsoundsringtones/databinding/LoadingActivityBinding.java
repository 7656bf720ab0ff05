/*
 * Wraps the loading_activity layout: a FrameLayout root that contains a second FrameLayout with id
 * frameLayout and a Lottie animation view. inflate builds the layout and passes its root to bind.
 * bind requires both children beneath the root and throws otherwise.
 */
package com.belvevel.weaponsoundsringtones.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.belvevel.weaponsoundsringtones.R;

public final class LoadingActivityBinding implements ViewBinding {
  /**
   * The outer layout root. It is a different object from the frameLayout field, which is one of
   * its descendants.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * findChildViewById searches only below the root, so this field is never the root itself, even
   * though both are FrameLayouts.
   */
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LottieAnimationView loadingAnimationView;

  private LoadingActivityBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frameLayout,
      @NonNull LottieAnimationView loadingAnimationView) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.loadingAnimationView = loadingAnimationView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null. Otherwise it only shapes the root's layout
   * params.
   */
  @NonNull
  public static LoadingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.loading_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run frameLayout then loadingAnimationView, and the first one missing is the one
   * reported.
   */
  @NonNull
  public static LoadingActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.loadingAnimationView;
      LottieAnimationView loadingAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimationView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new LoadingActivityBinding((FrameLayout) rootView, frameLayout, loadingAnimationView);
    }
    // Turns the failing numeric id into a readable resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
