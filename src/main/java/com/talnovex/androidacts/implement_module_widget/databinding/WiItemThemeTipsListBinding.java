/*
 * Gives typed access to the two child views of the wi_item_theme_tips_list layout, whose root is a
 * ConstraintLayout. Both inflate overloads funnel into bind, which looks up the content text view
 * and the point image. If either is absent, bind throws and names the first missing ID.
 */
package com.talnovex.androidacts.implement_module_widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talnovex.androidacts.implement_module_widget.R;
import com.talnovex.androidacts.lib_biz.widget.view.ExtractKeywordTextView;

public final class WiItemThemeTipsListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ExtractKeywordTextView content;

  @NonNull
  public final AppCompatImageView ivPoint;

  public WiItemThemeTipsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExtractKeywordTextView content, @NonNull AppCompatImageView ivPoint) {
    this.rootView = rootView;
    this.content = content;
    this.ivPoint = ivPoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WiItemThemeTipsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WiItemThemeTipsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the new root itself rather than the parent. addView then
    // attaches it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.wi_item_theme_tips_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WiItemThemeTipsListBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the ID that was not found.
    // content is checked before ivPoint, so if both are absent only content is reported.
    missingId: {
      id = R.id.content;
      ExtractKeywordTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.iv_point;
      AppCompatImageView ivPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivPoint == null) {
        break missingId;
      }

      return new WiItemThemeTipsListBinding((ConstraintLayout) rootView, content, ivPoint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
