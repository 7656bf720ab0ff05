/*
 * Binds the web layout's single WebView to a typed field. inflate builds the tree without
 * attaching it, adds it to the parent itself when asked, and passes the root to bind. bind finds
 * the view by id and throws with its resource name when it is absent. The root must be a
 * ConstraintLayout, because bind casts it.
 */
package com.belvevel.weaponsoundsringtones.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvevel.weaponsoundsringtones.R;

public final class WebActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView localWebView;

  private WebActivityBinding(@NonNull ConstraintLayout rootView, @NonNull WebView localWebView) {
    this.rootView = rootView;
    this.localWebView = localWebView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.web_activity, parent, false);
    // The view is added here rather than by inflate, so parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebActivityBinding bind(@NonNull View rootView) {
    // The id of the looked-up view is kept so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.localWebView;
      WebView localWebView = ViewBindings.findChildViewById(rootView, id);
      if (localWebView == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout's root is another kind of view.
      return new WebActivityBinding((ConstraintLayout) rootView, localWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
