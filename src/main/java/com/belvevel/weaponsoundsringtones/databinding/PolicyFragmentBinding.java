/*
 * Wraps the policy_fragment layout: a RelativeLayout root with two required TextViews held in the
 * fields agreeButton and viewButton. inflate builds the layout and passes its root to bind. bind
 * checks for both views beneath the root and constructs the binding only when both exist.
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

import com.belvevel.weaponsoundsringtones.R;

public final class PolicyFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as TextView, so click handling uses the plain View listener API.
   */
  @NonNull
  public final TextView agreeButton;

  @NonNull
  public final TextView viewButton;

  private PolicyFragmentBinding(@NonNull RelativeLayout rootView, @NonNull TextView agreeButton,
      @NonNull TextView viewButton) {
    this.rootView = rootView;
    this.agreeButton = agreeButton;
    this.viewButton = viewButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PolicyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it.
   */
  @NonNull
  public static PolicyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.policy_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * agreeButton is looked up first, so if both views are missing the exception names agreeButton.
   */
  @NonNull
  public static PolicyFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.agreeButton;
      TextView agreeButton = ViewBindings.findChildViewById(rootView, id);
      if (agreeButton == null) {
        break missingId;
      }

      id = R.id.viewButton;
      TextView viewButton = ViewBindings.findChildViewById(rootView, id);
      if (viewButton == null) {
        break missingId;
      }

      // Runs only when both views were found. The cast throws ClassCastException if the layout
      // root is not a RelativeLayout.
      return new PolicyFragmentBinding((RelativeLayout) rootView, agreeButton, viewButton);
    }
    // Resolves the failing id to its resource name so the exception states which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
