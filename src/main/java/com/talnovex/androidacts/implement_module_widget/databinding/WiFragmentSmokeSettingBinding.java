/*
 * Wraps the inflated wi_fragment_smoke_setting layout and keeps typed references to its root
 * ConstraintLayout and fourteen child views. inflate produces the view tree and hands it to bind,
 * and bind can also be called directly on an existing view. bind resolves the ids one after
 * another and constructs the object only if all of them are found, so each field is non-null
 * afterwards. A missing id stops the sequence and raises a NullPointerException that names that
 * id's resource.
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

import com.hjq.bar.TitleBar;
import com.talnovex.androidacts.implement_module_widget.R;

public final class WiFragmentSmokeSettingBinding implements ViewBinding {
  /**
   * The layout root; bind casts the incoming view to ConstraintLayout, so any other root type
   * fails there.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView img1View;

  @NonNull
  public final AppCompatImageView img2View;

  @NonNull
  public final AppCompatImageView img3View;

  @NonNull
  public final AppCompatImageView ivSmokeView;

  /**
   * Bound to the view with id ll_setting, so look for that id in the layout when changing this
   * field.
   */
  @NonNull
  public final LinearLayout settingLayout;

  @NonNull
  public final AppCompatTextView smokeCountView;

  @NonNull
  public final AppCompatTextView smokeMoneyView;

  @NonNull
  public final AppCompatTextView smokeNameView;

  @NonNull
  public final AppCompatTextView smokeOilView;

  @NonNull
  public final AppCompatTextView title1View;

  @NonNull
  public final AppCompatTextView title2View;

  @NonNull
  public final AppCompatTextView title3View;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvSmokeView;

  /**
   * Assigns the references as given without verifying them; bind is the route that finds them all
   * under one root.
   */
  public WiFragmentSmokeSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView img1View, @NonNull AppCompatImageView img2View,
      @NonNull AppCompatImageView img3View, @NonNull AppCompatImageView ivSmokeView,
      @NonNull LinearLayout settingLayout, @NonNull AppCompatTextView smokeCountView,
      @NonNull AppCompatTextView smokeMoneyView, @NonNull AppCompatTextView smokeNameView,
      @NonNull AppCompatTextView smokeOilView, @NonNull AppCompatTextView title1View,
      @NonNull AppCompatTextView title2View, @NonNull AppCompatTextView title3View,
      @NonNull TitleBar titleBar, @NonNull AppCompatTextView tvSmokeView) {
    this.rootView = rootView;
    this.img1View = img1View;
    this.img2View = img2View;
    this.img3View = img3View;
    this.ivSmokeView = ivSmokeView;
    this.settingLayout = settingLayout;
    this.smokeCountView = smokeCountView;
    this.smokeMoneyView = smokeMoneyView;
    this.smokeNameView = smokeNameView;
    this.smokeOilView = smokeOilView;
    this.title1View = title1View;
    this.title2View = title2View;
    this.title3View = title3View;
    this.titleBar = titleBar;
    this.tvSmokeView = tvSmokeView;
  }

  /**
   * Returns the stored root, which is what ViewBinding callers place on screen.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attachment, so the root's layout params
   * are not taken from any container.
   */
  @NonNull
  public static WiFragmentSmokeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WiFragmentSmokeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater size the root with that container's layout params;
    // attachment is done separately below, so bind always receives the layout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.wi_fragment_smoke_setting, parent, false);
    // A true attachToParent with a null parent fails here, so the two arguments must be supplied
    // together.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must contain every id below and must itself be a ConstraintLayout.
   */
  @NonNull
  public static WiFragmentSmokeSettingBinding bind(@NonNull View rootView) {
    int id;
    // Each id is written before its lookup, so whichever break leaves the block, id still names
    // the view that was missing.
    missingId: {
      id = R.id.img1;
      AppCompatImageView img1View = ViewBindings.findChildViewById(rootView, id);
      if (img1View == null) {
        break missingId;
      }

      id = R.id.img2;
      AppCompatImageView img2View = ViewBindings.findChildViewById(rootView, id);
      if (img2View == null) {
        break missingId;
      }

      id = R.id.img3;
      AppCompatImageView img3View = ViewBindings.findChildViewById(rootView, id);
      if (img3View == null) {
        break missingId;
      }

      id = R.id.iv_smoke;
      AppCompatImageView ivSmokeView = ViewBindings.findChildViewById(rootView, id);
      if (ivSmokeView == null) {
        break missingId;
      }

      id = R.id.ll_setting;
      LinearLayout settingLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingLayout == null) {
        break missingId;
      }

      id = R.id.smoke_count;
      AppCompatTextView smokeCountView = ViewBindings.findChildViewById(rootView, id);
      if (smokeCountView == null) {
        break missingId;
      }

      id = R.id.smoke_money;
      AppCompatTextView smokeMoneyView = ViewBindings.findChildViewById(rootView, id);
      if (smokeMoneyView == null) {
        break missingId;
      }

      id = R.id.smoke_name;
      AppCompatTextView smokeNameView = ViewBindings.findChildViewById(rootView, id);
      if (smokeNameView == null) {
        break missingId;
      }

      id = R.id.smoke_oil;
      AppCompatTextView smokeOilView = ViewBindings.findChildViewById(rootView, id);
      if (smokeOilView == null) {
        break missingId;
      }

      id = R.id.title1;
      AppCompatTextView title1View = ViewBindings.findChildViewById(rootView, id);
      if (title1View == null) {
        break missingId;
      }

      id = R.id.title2;
      AppCompatTextView title2View = ViewBindings.findChildViewById(rootView, id);
      if (title2View == null) {
        break missingId;
      }

      id = R.id.title3;
      AppCompatTextView title3View = ViewBindings.findChildViewById(rootView, id);
      if (title3View == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_smoke;
      AppCompatTextView tvSmokeView = ViewBindings.findChildViewById(rootView, id);
      if (tvSmokeView == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; the argument order must match the
      // constructor's.
      return new WiFragmentSmokeSettingBinding((ConstraintLayout) rootView, img1View, img2View,
          img3View, ivSmokeView, settingLayout, smokeCountView, smokeMoneyView, smokeNameView,
          smokeOilView, title1View, title2View, title3View, titleBar, tvSmokeView);
    }
    // For example, if smoke_oil is absent, id holds R.id.smoke_oil, getResourceName turns it into
    // its full name, and no later lookup runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
