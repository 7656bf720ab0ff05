/*
 * Gives typed access to the twenty-one child views of the detail_ringtone_activity layout and to
 * its RelativeLayout root, so callers use fields instead of repeated id lookups. An instance can
 * only be obtained through inflate or bind. inflate builds the view tree from
 * R.layout.detail_ringtone_activity and passes its root to bind. bind finds each required id under
 * that root in a fixed order and passes the found views to the private constructor. Every field is
 * final and assigned once, and bind throws instead of building an instance when any required view
 * is absent.
 */
package com.belvevel.weaponsoundsringtones.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.belvevel.weaponsoundsringtones.R;

public final class DetailRingtoneActivityBinding implements ViewBinding {
  /**
   * The layout root, exposed only through getRoot. bind casts the view it receives to
   * RelativeLayout, and only after every child lookup has succeeded.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below holds the view that bind found under the root by the matching R.id.
   * None is null, because bind throws rather than construct an instance with a missing view.
   */
  @NonNull
  public final TextView actionTextView;

  @NonNull
  public final LinearLayout bannerLayout;

  @NonNull
  public final AppBarLayout detailAppBarLayout;

  @NonNull
  public final Toolbar detailToolbar;

  @NonNull
  public final TextView durationEnd;

  @NonNull
  public final LinearLayout durationLayout;

  @NonNull
  public final TextView durationStart;

  @NonNull
  public final ImageView forwardImageView;

  @NonNull
  public final CardView headerCardView;

  @NonNull
  public final ImageView likeImageView;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final ImageView playImageView;

  @NonNull
  public final ImageView replayImageView;

  @NonNull
  public final TextView ringtoneNameTextView;

  @NonNull
  public final SeekBar ringtonePlaySeekBar;

  @NonNull
  public final ImageView saveImageView;

  @NonNull
  public final ImageView shareImageView;

  @NonNull
  public final LinearLayout updateAlarmLayout;

  @NonNull
  public final LinearLayout updateContactLayout;

  @NonNull
  public final LinearLayout updateNotificationLayout;

  @NonNull
  public final LinearLayout updateRingtoneLayout;

  /**
   * Private, so every instance comes from bind, which has already checked every argument for null.
   * The constructor itself only stores the references.
   */
  private DetailRingtoneActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView actionTextView, @NonNull LinearLayout bannerLayout,
      @NonNull AppBarLayout detailAppBarLayout, @NonNull Toolbar detailToolbar,
      @NonNull TextView durationEnd, @NonNull LinearLayout durationLayout,
      @NonNull TextView durationStart, @NonNull ImageView forwardImageView,
      @NonNull CardView headerCardView, @NonNull ImageView likeImageView,
      @NonNull ConstraintLayout parentLayout, @NonNull ImageView playImageView,
      @NonNull ImageView replayImageView, @NonNull TextView ringtoneNameTextView,
      @NonNull SeekBar ringtonePlaySeekBar, @NonNull ImageView saveImageView,
      @NonNull ImageView shareImageView, @NonNull LinearLayout updateAlarmLayout,
      @NonNull LinearLayout updateContactLayout, @NonNull LinearLayout updateNotificationLayout,
      @NonNull LinearLayout updateRingtoneLayout) {
    this.rootView = rootView;
    this.actionTextView = actionTextView;
    this.bannerLayout = bannerLayout;
    this.detailAppBarLayout = detailAppBarLayout;
    this.detailToolbar = detailToolbar;
    this.durationEnd = durationEnd;
    this.durationLayout = durationLayout;
    this.durationStart = durationStart;
    this.forwardImageView = forwardImageView;
    this.headerCardView = headerCardView;
    this.likeImageView = likeImageView;
    this.parentLayout = parentLayout;
    this.playImageView = playImageView;
    this.replayImageView = replayImageView;
    this.ringtoneNameTextView = ringtoneNameTextView;
    this.ringtonePlaySeekBar = ringtonePlaySeekBar;
    this.saveImageView = saveImageView;
    this.shareImageView = shareImageView;
    this.updateAlarmLayout = updateAlarmLayout;
    this.updateContactLayout = updateContactLayout;
    this.updateNotificationLayout = updateNotificationLayout;
    this.updateRingtoneLayout = updateRingtoneLayout;
  }

  /**
   * Fulfils ViewBinding by returning the root given to bind. It is typed as RelativeLayout so
   * callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. The root then gets no layout params from a parent,
   * and the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static DetailRingtoneActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is passed to the inflater only so the root gets layout params suited to that
   * parent. Attachment happens separately. attachToParent true with a null parent fails at
   * parent.addView with a NullPointerException, so that combination needs a parent.
   */
  @NonNull
  public static DetailRingtoneActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the layout's own root and not parent.
    // bind needs that root to cast and to search under.
    View root = inflater.inflate(R.layout.detail_ringtone_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds the binding only if every findChildViewById lookup returns non-null. That call searches
   * the descendants of rootView, not rootView itself. The check order matters only for the error:
   * if durationEnd and saveImageView were both absent, the exception names durationEnd, because
   * its check runs first and exits the block.
   */
  @NonNull
  public static DetailRingtoneActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The label and the String declared after the block share the name missingId. Java keeps
    // labels and variables in separate namespaces, so they do not clash.
    missingId: {
      // id is reassigned before each lookup, so after a break it still holds the id whose lookup
      // failed.
      id = R.id.actionTextView;
      TextView actionTextView = ViewBindings.findChildViewById(rootView, id);
      if (actionTextView == null) {
        break missingId;
      }

      id = R.id.bannerLayout;
      LinearLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.detailAppBarLayout;
      AppBarLayout detailAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailAppBarLayout == null) {
        break missingId;
      }

      id = R.id.detailToolbar;
      Toolbar detailToolbar = ViewBindings.findChildViewById(rootView, id);
      if (detailToolbar == null) {
        break missingId;
      }

      id = R.id.durationEnd;
      TextView durationEnd = ViewBindings.findChildViewById(rootView, id);
      if (durationEnd == null) {
        break missingId;
      }

      id = R.id.durationLayout;
      LinearLayout durationLayout = ViewBindings.findChildViewById(rootView, id);
      if (durationLayout == null) {
        break missingId;
      }

      id = R.id.durationStart;
      TextView durationStart = ViewBindings.findChildViewById(rootView, id);
      if (durationStart == null) {
        break missingId;
      }

      id = R.id.forwardImageView;
      ImageView forwardImageView = ViewBindings.findChildViewById(rootView, id);
      if (forwardImageView == null) {
        break missingId;
      }

      id = R.id.headerCardView;
      CardView headerCardView = ViewBindings.findChildViewById(rootView, id);
      if (headerCardView == null) {
        break missingId;
      }

      id = R.id.likeImageView;
      ImageView likeImageView = ViewBindings.findChildViewById(rootView, id);
      if (likeImageView == null) {
        break missingId;
      }

      id = R.id.parentLayout;
      ConstraintLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.playImageView;
      ImageView playImageView = ViewBindings.findChildViewById(rootView, id);
      if (playImageView == null) {
        break missingId;
      }

      id = R.id.replayImageView;
      ImageView replayImageView = ViewBindings.findChildViewById(rootView, id);
      if (replayImageView == null) {
        break missingId;
      }

      id = R.id.ringtoneNameTextView;
      TextView ringtoneNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (ringtoneNameTextView == null) {
        break missingId;
      }

      id = R.id.ringtonePlaySeekBar;
      SeekBar ringtonePlaySeekBar = ViewBindings.findChildViewById(rootView, id);
      if (ringtonePlaySeekBar == null) {
        break missingId;
      }

      id = R.id.saveImageView;
      ImageView saveImageView = ViewBindings.findChildViewById(rootView, id);
      if (saveImageView == null) {
        break missingId;
      }

      id = R.id.shareImageView;
      ImageView shareImageView = ViewBindings.findChildViewById(rootView, id);
      if (shareImageView == null) {
        break missingId;
      }

      id = R.id.updateAlarmLayout;
      LinearLayout updateAlarmLayout = ViewBindings.findChildViewById(rootView, id);
      if (updateAlarmLayout == null) {
        break missingId;
      }

      id = R.id.updateContactLayout;
      LinearLayout updateContactLayout = ViewBindings.findChildViewById(rootView, id);
      if (updateContactLayout == null) {
        break missingId;
      }

      id = R.id.updateNotificationLayout;
      LinearLayout updateNotificationLayout = ViewBindings.findChildViewById(rootView, id);
      if (updateNotificationLayout == null) {
        break missingId;
      }

      id = R.id.updateRingtoneLayout;
      LinearLayout updateRingtoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (updateRingtoneLayout == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded. The cast throws ClassCastException if
      // the root is not a RelativeLayout.
      return new DetailRingtoneActivityBinding((RelativeLayout) rootView, actionTextView,
          bannerLayout, detailAppBarLayout, detailToolbar, durationEnd, durationLayout,
          durationStart, forwardImageView, headerCardView, likeImageView, parentLayout,
          playImageView, replayImageView, ringtoneNameTextView, ringtonePlaySeekBar,
          saveImageView, shareImageView, updateAlarmLayout, updateContactLayout,
          updateNotificationLayout, updateRingtoneLayout);
    }
    // Reached only by a break. getResourceName turns the numeric id into its full
    // package:type/entry name for the message. It throws Resources.NotFoundException if the id is
    // unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // This throw, together with the single return inside the block, means callers never receive a
    // partly bound result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
