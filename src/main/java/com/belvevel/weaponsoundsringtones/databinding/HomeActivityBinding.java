/*
 * Gives typed access to the seven required views of the home_activity layout (app bar, toolbar,
 * tab layout, ViewPager2, banner area, coordinator and title text) under a RelativeLayout root.
 * inflate builds the tree from R.layout.home_activity and passes the root to bind. bind finds each
 * id beneath that root in declaration order and constructs the binding only when all seven are
 * present, otherwise it throws.
 */
package com.belvevel.weaponsoundsringtones.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.belvevel.weaponsoundsringtones.R;

public final class HomeActivityBinding implements ViewBinding {
  /**
   * The root passed to bind and returned by getRoot. It is narrowed to RelativeLayout by the cast
   * at construction.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * All public fields are set once from bind's lookups and are never null.
   */
  @NonNull
  public final LinearLayout bannerLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final AppBarLayout homeAppBarLayout;

  @NonNull
  public final TabLayout homeTabLayout;

  @NonNull
  public final Toolbar homeToolbar;

  @NonNull
  public final ViewPager2 itemsViewPager;

  @NonNull
  public final TextView textViewTitle;

  private HomeActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bannerLayout, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull AppBarLayout homeAppBarLayout, @NonNull TabLayout homeTabLayout,
      @NonNull Toolbar homeToolbar, @NonNull ViewPager2 itemsViewPager,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.homeAppBarLayout = homeAppBarLayout;
    this.homeTabLayout = homeTabLayout;
    this.homeToolbar = homeToolbar;
    this.itemsViewPager = itemsViewPager;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and without a parent, so the caller must place the returned root into a
   * hierarchy.
   */
  @NonNull
  public static HomeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since it is dereferenced for addView.
   * When it is given, the inflater uses it just to make layout params for the root.
   */
  @NonNull
  public static HomeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflater's return value as the layout root rather than parent,
    // which bind requires.
    View root = inflater.inflate(R.layout.home_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks bannerLayout first and textViewTitle last. With several views missing, the exception
   * reports whichever of them comes earliest in that sequence.
   */
  @NonNull
  public static HomeActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.bannerLayout;
      LinearLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.homeAppBarLayout;
      AppBarLayout homeAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeAppBarLayout == null) {
        break missingId;
      }

      id = R.id.homeTabLayout;
      TabLayout homeTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeTabLayout == null) {
        break missingId;
      }

      id = R.id.homeToolbar;
      Toolbar homeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (homeToolbar == null) {
        break missingId;
      }

      id = R.id.itemsViewPager;
      ViewPager2 itemsViewPager = ViewBindings.findChildViewById(rootView, id);
      if (itemsViewPager == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Runs only after all seven lookups returned views. The cast fails with ClassCastException
      // if the root is not a RelativeLayout.
      return new HomeActivityBinding((RelativeLayout) rootView, bannerLayout, coordinatorLayout,
          homeAppBarLayout, homeTabLayout, homeToolbar, itemsViewPager, textViewTitle);
    }
    // Converts the failing numeric id into its resource name, so the exception message identifies
    // the view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
