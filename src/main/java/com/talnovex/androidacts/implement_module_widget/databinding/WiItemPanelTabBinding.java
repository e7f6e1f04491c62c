/*
 * Binds the views of the wi_item_panel_tab layout to typed, non-null fields. It follows the same
 * inflate-then-bind path as WiItemPanel300TabBinding but holds eleven views, with no ivWifi,
 * title, tvNyrx or vWifi. The inflate overloads create the tree and pass its root to bind. bind
 * resolves each child id in order and throws as soon as one is absent, so a returned instance
 * never holds a null view.
 */
package com.talnovex.androidacts.implement_module_widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talnovex.androidacts.implement_module_widget.R;
import com.talnovex.androidacts.lib_biz.widget.roundview.RConstraintLayout;
import com.talnovex.androidacts.lib_biz.widget.roundview.RImageView;

public final class WiItemPanelTabBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RImageView avatar;

  @NonNull
  public final RImageView bgView;

  @NonNull
  public final RImageView bgBorderView;

  @NonNull
  public final ConstraintLayout clBattery;

  @NonNull
  public final RConstraintLayout container;

  @NonNull
  public final AppCompatImageView ivBattery;

  @NonNull
  public final AppCompatTextView subTitle;

  @NonNull
  public final AppCompatTextView tvCapacity;

  @NonNull
  public final TextClock tvTime;

  @NonNull
  public final ImageView vipTag;

  /**
   * Assigns references only, without checking that the views come from one tree; bind is the path
   * that ensures they do.
   */
  public WiItemPanelTabBinding(@NonNull ConstraintLayout root, @NonNull RImageView avatar,
      @NonNull RImageView bgView, @NonNull RImageView bgBorderView,
      @NonNull ConstraintLayout clBattery, @NonNull RConstraintLayout container,
      @NonNull AppCompatImageView ivBattery, @NonNull AppCompatTextView subTitle,
      @NonNull AppCompatTextView tvCapacity, @NonNull TextClock tvTime, @NonNull ImageView vipTag) {
    this.root = root;
    this.avatar = avatar;
    this.bgView = bgView;
    this.bgBorderView = bgBorderView;
    this.clBattery = clBattery;
    this.container = container;
    this.ivBattery = ivBattery;
    this.subTitle = subTitle;
    this.tvCapacity = tvCapacity;
    this.tvTime = tvTime;
    this.vipTag = vipTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Returns a detached tree whose root has no parent-derived layout params.
   */
  @NonNull
  public static WiItemPanelTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WiItemPanelTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build the root's layout params from
    // parent while keeping the return value the layout root; attaching, when asked, is done by
    // addView afterward.
    View root = inflater.inflate(R.layout.wi_item_panel_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs rootView to be a ConstraintLayout holding all ten child ids below. A wrong root type
   * throws ClassCastException, and a missing child throws NullPointerException.
   */
  @NonNull
  public static WiItemPanelTabBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to one shared error path. id keeps the last
    // id tried, so the message names exactly the view that was not found, such as id/tv_time when
    // only that one is absent.
    missingId: {
      id = R.id.avatar;
      RImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.bgView;
      RImageView bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      // The lookup uses the id bgborderView although the field is bgBorderView.
      id = R.id.bgborderView;
      RImageView bgBorderView = ViewBindings.findChildViewById(rootView, id);
      if (bgBorderView == null) {
        break missingId;
      }

      id = R.id.cl_battery;
      ConstraintLayout clBattery = ViewBindings.findChildViewById(rootView, id);
      if (clBattery == null) {
        break missingId;
      }

      id = R.id.container;
      RConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_battery;
      AppCompatImageView ivBattery = ViewBindings.findChildViewById(rootView, id);
      if (ivBattery == null) {
        break missingId;
      }

      id = R.id.sub_title;
      AppCompatTextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.tv_capacity;
      AppCompatTextView tvCapacity = ViewBindings.findChildViewById(rootView, id);
      if (tvCapacity == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextClock tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.vip_tag;
      ImageView vipTag = ViewBindings.findChildViewById(rootView, id);
      if (vipTag == null) {
        break missingId;
      }

      return new WiItemPanelTabBinding((ConstraintLayout) rootView, avatar, bgView, bgBorderView,
          clBattery, container, ivBattery, subTitle, tvCapacity, tvTime, vipTag);
    }
    // Builds the message from the id's resource name, which is why id is declared outside the
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
