/*
 * Binds the three views of the review layout to typed fields. inflate builds the view tree without
 * attaching it, adds it to the parent itself when asked, and passes the root to bind. bind looks
 * up each child by id in a fixed order and throws with the resource name of the first one that is
 * absent. The root must be a RelativeLayout, because bind casts it.
 */
package com.belvevel.weaponsoundsringtones.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.belvevel.weaponsoundsringtones.R;

public final class ReviewFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final LottieAnimationView rateAnimation;

  @NonNull
  public final TextView reviewButton;

  private ReviewFragmentBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancelButton,
      @NonNull LottieAnimationView rateAnimation, @NonNull TextView reviewButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.rateAnimation = rateAnimation;
    this.reviewButton = reviewButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.review_fragment, parent, false);
    // The view is added here rather than by inflate, so parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewFragmentBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.cancelButton;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.rateAnimation;
      LottieAnimationView rateAnimation = ViewBindings.findChildViewById(rootView, id);
      if (rateAnimation == null) {
        break missingId;
      }

      id = R.id.reviewButton;
      TextView reviewButton = ViewBindings.findChildViewById(rootView, id);
      if (reviewButton == null) {
        break missingId;
      }

      // Reached only when all three lookups found a view; the cast throws ClassCastException if
      // the layout's root is another kind of view.
      return new ReviewFragmentBinding((RelativeLayout) rootView, cancelButton, rateAnimation,
          reviewButton);
    }
    // id still holds the failed lookup. For example, if cancelButton was found but rateAnimation
    // was not, the message names rateAnimation and reviewButton is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
