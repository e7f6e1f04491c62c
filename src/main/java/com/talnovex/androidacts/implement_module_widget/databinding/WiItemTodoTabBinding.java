/*
 * Binds the wi_item_todo_tab layout, a ConstraintLayout root with six required descendants: two
 * RImageView background layers, an RRelativeLayout container, a RecyclerView, a title and a vip
 * tag image. Callers either inflate through one of the overloads or pass an existing root to bind.
 * Both routes end in bind, which resolves the children in field order and throws on the first one
 * that is absent.
 */
package com.talnovex.androidacts.implement_module_widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talnovex.androidacts.implement_module_widget.R;
import com.talnovex.androidacts.lib_biz.widget.roundview.RImageView;
import com.talnovex.androidacts.lib_biz.widget.roundview.RRelativeLayout;

public final class WiItemTodoTabBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RImageView bgView;

  @NonNull
  public final RImageView bgborderView;

  /**
   * Typed as RRelativeLayout, unlike the RConstraintLayout container of the 230 tab binding, so
   * code handling both bindings cannot rely on one exact container type.
   */
  @NonNull
  public final RRelativeLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView vipTag;

  public WiItemTodoTabBinding(@NonNull ConstraintLayout rootView, @NonNull RImageView bgView,
      @NonNull RImageView bgborderView, @NonNull RRelativeLayout container,
      @NonNull RecyclerView recyclerView, @NonNull TextView title, @NonNull ImageView vipTag) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.bgborderView = bgborderView;
    this.container = container;
    this.recyclerView = recyclerView;
    this.title = title;
    this.vipTag = vipTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WiItemTodoTabBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached until the caller adds getRoot() to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WiItemTodoTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the new root itself, and addView then attaches it when requested.
    // For this reason parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.wi_item_todo_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WiItemTodoTabBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each lookup, so a break leaves it on the failing ID. If recyclerView is
    // the first absent view, the message names recyclerView even when title is missing too.
    missingId: {
      id = R.id.bgView;
      RImageView bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.bgborderView;
      RImageView bgborderView = ViewBindings.findChildViewById(rootView, id);
      if (bgborderView == null) {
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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vip_tag;
      ImageView vipTag = ViewBindings.findChildViewById(rootView, id);
      if (vipTag == null) {
        break missingId;
      }

      return new WiItemTodoTabBinding((ConstraintLayout) rootView, bgView, bgborderView, container,
          recyclerView, title, vipTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
