// Generated-style view binding for layout wi_item_fan_tab.xml.
package com.talnovex.androidacts.implement_module_widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talnovex.androidacts.implement_module_widget.R;
import com.talnovex.androidacts.lib_biz.widget.roundview.RConstraintLayout;
import com.talnovex.androidacts.lib_biz.widget.roundview.RImageView;

/**
 * Binds the seven named child views of layout wi_item_fan_tab to public final fields, with the
 * FrameLayout root kept private behind getRoot; bind is the only path that builds an instance.
 */
public final class WiItemFanTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RConstraintLayout cover;

  @NonNull
  public final RImageView bgView;

  @NonNull
  public final FrameLayout clickTarget;

  @NonNull
  public final ImageView icBg;

  @NonNull
  public final ImageView icImg;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvDesc;

  private WiItemFanTabBinding(@NonNull FrameLayout rootView, @NonNull RConstraintLayout cover,
      @NonNull RImageView bgView, @NonNull FrameLayout clickTarget, @NonNull ImageView icBg,
      @NonNull ImageView icImg, @NonNull TextView tvTitle, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.cover = cover;
    this.bgView = bgView;
    this.clickTarget = clickTarget;
    this.icBg = icBg;
    this.icImg = icImg;
    this.tvTitle = tvTitle;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WiItemFanTabBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root carries no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WiItemFanTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params here; attaching happens below and only
    // when asked, and asking with a null parent fails at addView.
    View root = inflater.inflate(R.layout.wi_item_fan_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WiItemFanTabBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in a fixed order from cover to tvDesc; the first null ends the block with id set
    // to that view's ID, so later views are never searched.
    missingId: {
      id = R.id.cover;
      RConstraintLayout cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.bgView;
      RImageView bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.clickTarget;
      FrameLayout clickTarget = ViewBindings.findChildViewById(rootView, id);
      if (clickTarget == null) {
        break missingId;
      }

      id = R.id.icBg;
      ImageView icBg = ViewBindings.findChildViewById(rootView, id);
      if (icBg == null) {
        break missingId;
      }

      id = R.id.icImg;
      ImageView icImg = ViewBindings.findChildViewById(rootView, id);
      if (icImg == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // If only tvDesc is absent, six lookups succeed, then id holds R.id.tvDesc when the break
      // jumps to the throw.
      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view; the cast assumes the root is a
      // FrameLayout.
      return new WiItemFanTabBinding((FrameLayout) rootView, cover, bgView, clickTarget, icBg,
          icImg, tvTitle, tvDesc);
    }
    // getResourceName turns the numeric ID into its package:type/entry form for the message, and
    // throws Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
