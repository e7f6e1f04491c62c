/*
 * Holds typed references to the root and nine child views of the wi_item_theme_list layout, so
 * callers can reach them without searching the tree each time. Both inflate overloads end in bind,
 * which can also wrap a root inflated elsewhere. bind builds the instance only when every child is
 * found; otherwise it throws, naming the first absent ID.
 */
package com.talnovex.androidacts.implement_module_widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talnovex.androidacts.implement_module_widget.R;

public final class WiItemThemeListBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind requires it to be a FrameLayout.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView avatar;

  @NonNull
  public final AppCompatTextView avatarName;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatImageView ivChecked;

  @NonNull
  public final AppCompatTextView likeCount;

  @NonNull
  public final AppCompatImageView likeIcon;

  @NonNull
  public final AppCompatImageView newTag;

  /**
   * Typed as a plain ImageView rather than AppCompatImageView like the other image fields.
   */
  @NonNull
  public final ImageView tag;

  @NonNull
  public final AppCompatTextView title;

  public WiItemThemeListBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView avatar,
      @NonNull AppCompatTextView avatarName, @NonNull AppCompatImageView image,
      @NonNull AppCompatImageView ivChecked, @NonNull AppCompatTextView likeCount,
      @NonNull AppCompatImageView likeIcon, @NonNull AppCompatImageView newTag,
      @NonNull ImageView tag, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarName = avatarName;
    this.image = image;
    this.ivChecked = ivChecked;
    this.likeCount = likeCount;
    this.likeIcon = likeIcon;
    this.newTag = newTag;
    this.tag = tag;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WiItemThemeListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root stays detached until the caller adds it to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WiItemThemeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // forced off here because inflating with attach set to true would return the parent, not the
    // root that bind needs. When attachToParent is true, parent must be non-null or addView throws
    // a NullPointerException.
    View root = inflater.inflate(R.layout.wi_item_theme_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WiItemThemeListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so a break leaves id naming the view that failed. The
    // checks run in field order: with avatar and avatarName present but image absent, the
    // exception names the image ID.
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

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_checked;
      AppCompatImageView ivChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivChecked == null) {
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

      id = R.id.new_tag;
      AppCompatImageView newTag = ViewBindings.findChildViewById(rootView, id);
      if (newTag == null) {
        break missingId;
      }

      id = R.id.tag;
      ImageView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast runs only after all nine lookups succeed, so a root that is not a FrameLayout
      // fails with ClassCastException rather than the missing-ID message.
      return new WiItemThemeListBinding((FrameLayout) rootView, avatar, avatarName, image, ivChecked,
          likeCount, likeIcon, newTag, tag, title);
    }
    // getResourceName turns the numeric ID into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
