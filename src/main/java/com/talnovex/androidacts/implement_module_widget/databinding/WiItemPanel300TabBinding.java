/*
 * Binds the views of the wi_item_panel_300_tab layout to typed, non-null fields, so callers can
 * reach them without their own id lookups. Either inflate overload builds the view tree from that
 * layout and hands its root to bind. bind looks up each child id in a fixed order and passes all
 * fifteen views, the root included, to the constructor. If any lookup comes back empty, bind
 * throws instead of building a partial object, so every field of a returned instance refers to a
 * live view.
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

public final class WiItemPanel300TabBinding implements ViewBinding {
  /**
   * The root view itself, which bind gets by casting the view it was given rather than by an id
   * lookup; getRoot returns this same object.
   */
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
  public final RImageView ivWifi;

  @NonNull
  public final AppCompatTextView subTitle;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView tvCapacity;

  /**
   * A TextClock shows the current time and refreshes it on its own, unlike the AppCompatTextView
   * fields.
   */
  @NonNull
  public final TextClock tvNyrx;

  @NonNull
  public final TextClock tvTime;

  @NonNull
  public final View vWifi;

  @NonNull
  public final ImageView vipTag;

  /**
   * Stores the views as given and does no lookups or checks of its own, so the non-null guarantee
   * holds only for instances built through bind.
   */
  public WiItemPanel300TabBinding(@NonNull ConstraintLayout root, @NonNull RImageView avatar,
      @NonNull RImageView bgView, @NonNull RImageView bgBorderView,
      @NonNull ConstraintLayout clBattery, @NonNull RConstraintLayout container,
      @NonNull AppCompatImageView ivBattery, @NonNull RImageView ivWifi,
      @NonNull AppCompatTextView subTitle, @NonNull AppCompatTextView title,
      @NonNull AppCompatTextView tvCapacity, @NonNull TextClock tvNyrx, @NonNull TextClock tvTime,
      @NonNull View vWifi, @NonNull ImageView vipTag) {
    this.root = root;
    this.avatar = avatar;
    this.bgView = bgView;
    this.bgBorderView = bgBorderView;
    this.clBattery = clBattery;
    this.container = container;
    this.ivBattery = ivBattery;
    this.ivWifi = ivWifi;
    this.subTitle = subTitle;
    this.title = title;
    this.tvCapacity = tvCapacity;
    this.tvNyrx = tvNyrx;
    this.tvTime = tvTime;
    this.vWifi = vWifi;
    this.vipTag = vipTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes get no parent to resolve against
   * and the view is not attached anywhere; the caller adds it to a hierarchy itself.
   */
  @NonNull
  public static WiItemPanel300TabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WiItemPanel300TabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false even when attachToParent is true. The parent is still given so the
    // inflater can build layout params for the root, and the addView below does the attaching.
    // This keeps the returned view the layout's own root rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.wi_item_panel_300_tab, parent, false);
    // When attachToParent is true, parent has to be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the id if rootView lacks any of the fourteen child ids
   * below, and needs rootView to be a ConstraintLayout because of the cast at the end.
   */
  @NonNull
  public static WiItemPanel300TabBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching. When a search returns null and the break leaves this
    // block, id still holds the id that was not found, so the message after the block names the
    // first missing view in lookup order. For example, if avatar is present but bgView is absent,
    // the block stops at the second lookup and the message ends with id/bgView.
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

      // The resource id is bgborderView with a lower-case b, while the field it fills is
      // bgBorderView; a layout rename has to match the id, not the field.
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

      id = R.id.iv_wifi;
      RImageView ivWifi = ViewBindings.findChildViewById(rootView, id);
      if (ivWifi == null) {
        break missingId;
      }

      id = R.id.sub_title;
      AppCompatTextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_capacity;
      AppCompatTextView tvCapacity = ViewBindings.findChildViewById(rootView, id);
      if (tvCapacity == null) {
        break missingId;
      }

      id = R.id.tv_nyrx;
      TextClock tvNyrx = ViewBindings.findChildViewById(rootView, id);
      if (tvNyrx == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextClock tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.v_wifi;
      View vWifi = ViewBindings.findChildViewById(rootView, id);
      if (vWifi == null) {
        break missingId;
      }

      id = R.id.vip_tag;
      ImageView vipTag = ViewBindings.findChildViewById(rootView, id);
      if (vipTag == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast throws ClassCastException if
      // rootView is any other kind of view.
      return new WiItemPanel300TabBinding((ConstraintLayout) rootView, avatar, bgView, bgBorderView,
          clBattery, container, ivBattery, ivWifi, subTitle, title, tvCapacity, tvNyrx, tvTime,
          vWifi, vipTag);
    }
    // getResourceName turns the numeric id into its package-qualified name so the message is
    // readable; it throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
