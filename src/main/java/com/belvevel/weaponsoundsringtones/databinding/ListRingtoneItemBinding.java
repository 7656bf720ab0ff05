/*
 * Wraps the list_ringtone_item layout, a CardView root holding a duration TextView and a title
 * TextView. inflate builds the layout and passes its root to bind. bind requires both text views
 * beneath the card and throws if either is absent.
 */
package com.belvevel.weaponsoundsringtones.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvevel.weaponsoundsringtones.R;

public final class ListRingtoneItemBinding implements ViewBinding {
  /**
   * The card that forms the item root, returned by getRoot.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView durationTextView;

  @NonNull
  public final TextView titleTextView;

  private ListRingtoneItemBinding(@NonNull CardView rootView, @NonNull TextView durationTextView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.durationTextView = durationTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListRingtoneItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, when given, supplies layout params for the card. It must be non-null if attachToParent
   * is true, because addView is called on it.
   */
  @NonNull
  public static ListRingtoneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_ringtone_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * durationTextView is checked before titleTextView, so when both are absent the exception names
   * durationTextView.
   */
  @NonNull
  public static ListRingtoneItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.durationTextView;
      TextView durationTextView = ViewBindings.findChildViewById(rootView, id);
      if (durationTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Both lookups succeeded. The cast requires the layout root to be a CardView and throws
      // ClassCastException otherwise.
      return new ListRingtoneItemBinding((CardView) rootView, durationTextView, titleTextView);
    }
    // Reached only through a break; converts the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
