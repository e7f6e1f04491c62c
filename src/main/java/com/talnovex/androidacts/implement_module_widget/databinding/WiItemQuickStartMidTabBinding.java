/*
 * Binds the wi_item_quick_start_mid_tab layout, a ConstraintLayout root holding background and
 * border images, an RRelativeLayout container, a RecyclerView and a tag image. inflate builds the
 * tree and passes its root to bind. bind resolves the five child ids in order and throws on the
 * first one missing, so each field of a returned instance is a live view. No adapter or layout
 * manager is set on the RecyclerView here; that is left to whoever holds the binding.
 */
package com.talnovex.androidacts.implement_module_widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talnovex.androidacts.implement_module_widget.R;
import com.talnovex.androidacts.lib_biz.widget.roundview.RImageView;
import com.talnovex.androidacts.lib_biz.widget.roundview.RRelativeLayout;

public final class WiItemQuickStartMidTabBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RImageView bgView;

  @NonNull
  public final RImageView bgBorderView;

  @NonNull
  public final RRelativeLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView vipTag;

  /**
   * Assigns the six references as given; bind checks them before calling this, but the constructor
   * itself checks nothing.
   */
  public WiItemQuickStartMidTabBinding(@NonNull ConstraintLayout root,
      @NonNull RImageView bgView, @NonNull RImageView bgBorderView,
      @NonNull RRelativeLayout container, @NonNull RecyclerView recyclerView,
      @NonNull ImageView vipTag) {
    this.root = root;
    this.bgView = bgView;
    this.bgBorderView = bgBorderView;
    this.container = container;
    this.recyclerView = recyclerView;
    this.vipTag = vipTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static WiItemQuickStartMidTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then attaches through addView only when attachToParent is true, so
   * the returned binding's root is always the layout's own root and not the parent.
   */
  @NonNull
  public static WiItemQuickStartMidTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wi_item_quick_start_mid_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing child id, or ClassCastException if
   * rootView is not a ConstraintLayout.
   */
  @NonNull
  public static WiItemQuickStartMidTabBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is bgView, bgborderView, container, recyclerView, vip_tag. Because id is
    // set before each search, a layout lacking both container and vip_tag reports only container.
    missingId: {
      id = R.id.bgView;
      RImageView bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      // The id is spelled bgborderView while the field is bgBorderView.
      id = R.id.bgborderView;
      RImageView bgBorderView = ViewBindings.findChildViewById(rootView, id);
      if (bgBorderView == null) {
        break missingId;
      }

      id = R.id.container;
      RRelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.vip_tag;
      ImageView vipTag = ViewBindings.findChildViewById(rootView, id);
      if (vipTag == null) {
        break missingId;
      }

      return new WiItemQuickStartMidTabBinding((ConstraintLayout) rootView, bgView, bgBorderView,
          container, recyclerView, vipTag);
    }
    // id is declared before the block so this line can still read it after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
