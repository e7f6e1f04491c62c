/*
 * Binds the wi_item_todo_230_tab layout: a ConstraintLayout root holding two RImageView background
 * layers, an RConstraintLayout container, a content image, a RecyclerView, a title and a vip tag
 * image. inflate funnels into bind, which resolves the seven children in declaration order. bind
 * either returns a fully populated instance or throws, naming the first missing ID. Compared with
 * WiItemTodoTabBinding, this layout adds contentImg and uses an RConstraintLayout container.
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
import com.talnovex.androidacts.lib_biz.widget.roundview.RConstraintLayout;
import com.talnovex.androidacts.lib_biz.widget.roundview.RImageView;

public final class WiItemTodo230TabBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RImageView bgView;

  @NonNull
  public final RImageView bgborderView;

  @NonNull
  public final RConstraintLayout container;

  @NonNull
  public final RImageView contentImg;

  /**
   * Only the view reference is bound here; no adapter or layout manager is set, so the caller must
   * supply them before the list shows anything.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView vipTag;

  public WiItemTodo230TabBinding(@NonNull ConstraintLayout rootView, @NonNull RImageView bgView,
      @NonNull RImageView bgborderView, @NonNull RConstraintLayout container,
      @NonNull RImageView contentImg, @NonNull RecyclerView recyclerView, @NonNull TextView title,
      @NonNull ImageView vipTag) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.bgborderView = bgborderView;
    this.container = container;
    this.contentImg = contentImg;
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
  public static WiItemTodo230TabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WiItemTodo230TabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root rather than the parent. Attaching is done afterwards
    // by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.wi_item_todo_230_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WiItemTodo230TabBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its ID in id before searching, so after a break id names the missing view.
    // With bgView and bgborderView present but container absent, the message reports the container
    // ID.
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
      RConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.contentImg;
      RImageView contentImg = ViewBindings.findChildViewById(rootView, id);
      if (contentImg == null) {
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

      // The root cast runs only after all seven lookups pass, so a root that is not a
      // ConstraintLayout throws ClassCastException rather than the missing-ID message.
      return new WiItemTodo230TabBinding((ConstraintLayout) rootView, bgView, bgborderView,
          container, contentImg, recyclerView, title, vipTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
