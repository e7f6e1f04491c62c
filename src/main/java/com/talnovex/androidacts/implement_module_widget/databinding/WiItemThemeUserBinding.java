/*
 * Binds the wi_item_theme_user layout, a ConstraintLayout root with eight required descendants, to
 * final fields. Callers can then fill in avatar, name, like count, title, description and the
 * bannerAD container directly. inflate creates the view tree and delegates to bind; bind can also
 * be used alone on a tree inflated elsewhere. The fields are assigned once in the constructor and
 * never change, so one binding instance belongs to exactly one inflated root.
 */
package com.talnovex.androidacts.implement_module_widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talnovex.androidacts.implement_module_widget.R;

public final class WiItemThemeUserBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView avatar;

  @NonNull
  public final AppCompatTextView avatarName;

  /**
   * Typed as a LinearLayout, a ViewGroup rather than a text or image view, so child views can be
   * added into it.
   */
  @NonNull
  public final LinearLayout bannerAD;

  @NonNull
  public final AppCompatTextView copyRightDesc;

  @NonNull
  public final AppCompatTextView likeCount;

  @NonNull
  public final AppCompatImageView likeIcon;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView tvDesc;

  public WiItemThemeUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView avatar, @NonNull AppCompatTextView avatarName,
      @NonNull LinearLayout bannerAD, @NonNull AppCompatTextView copyRightDesc,
      @NonNull AppCompatTextView likeCount, @NonNull AppCompatImageView likeIcon,
      @NonNull AppCompatTextView title, @NonNull AppCompatTextView tvDesc) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarName = avatarName;
    this.bannerAD = bannerAD;
    this.copyRightDesc = copyRightDesc;
    this.likeCount = likeCount;
    this.likeIcon = likeIcon;
    this.title = title;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WiItemThemeUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the result stays outside any hierarchy
    // until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WiItemThemeUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that inflate returns the new root instead of the parent. The root is then
    // added manually when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.wi_item_theme_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WiItemThemeUserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar;
      AppCompatImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatarName;
      AppCompatTextView avatarName = ViewBindings.findChildViewById(rootView, id);
      if (avatarName == null) {
        break missingId;
      }

      id = R.id.bannerAD;
      LinearLayout bannerAD = ViewBindings.findChildViewById(rootView, id);
      if (bannerAD == null) {
        break missingId;
      }

      id = R.id.copyRightDesc;
      AppCompatTextView copyRightDesc = ViewBindings.findChildViewById(rootView, id);
      if (copyRightDesc == null) {
        break missingId;
      }

      id = R.id.like_count;
      AppCompatTextView likeCount = ViewBindings.findChildViewById(rootView, id);
      if (likeCount == null) {
        break missingId;
      }

      id = R.id.likeIcon;
      AppCompatImageView likeIcon = ViewBindings.findChildViewById(rootView, id);
      if (likeIcon == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens after all eight lookups, so a wrongly typed root
      // surfaces as ClassCastException, not as a missing-ID error.
      return new WiItemThemeUserBinding((ConstraintLayout) rootView, avatar, avatarName, bannerAD,
          copyRightDesc, likeCount, likeIcon, title, tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
