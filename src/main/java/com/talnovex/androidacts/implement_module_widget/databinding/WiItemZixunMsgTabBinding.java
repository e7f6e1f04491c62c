/*
 * Wraps the views of the wi_item_zixun_msg_tab layout as typed, final fields. inflate builds the
 * tree and passes it to bind. bind checks seven required children in a fixed order and throws a
 * NullPointerException naming the first id that is missing. When all are found, bind casts the
 * root to ConstraintLayout and stores every reference in a new binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talnovex.androidacts.implement_module_widget.R;
import com.talnovex.androidacts.lib_biz.widget.roundview.RImageView;
import com.talnovex.androidacts.lib_biz.widget.roundview.RRelativeLayout;

public final class WiItemZixunMsgTabBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RImageView bgView;

  @NonNull
  public final RImageView bgborderView;

  @NonNull
  public final ConstraintLayout containLayout;

  @NonNull
  public final RRelativeLayout container;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView updateTime;

  @NonNull
  public final ImageView vipTag;

  public WiItemZixunMsgTabBinding(@NonNull ConstraintLayout rootView, @NonNull RImageView bgView,
      @NonNull RImageView bgborderView, @NonNull ConstraintLayout containLayout,
      @NonNull RRelativeLayout container, @NonNull TextView title, @NonNull TextView updateTime,
      @NonNull ImageView vipTag) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.bgborderView = bgborderView;
    this.containLayout = containLayout;
    this.container = container;
    this.title = title;
    this.updateTime = updateTime;
    this.vipTag = vipTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WiItemZixunMsgTabBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached with no layout params derived from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WiItemZixunMsgTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below by hand, not by the inflater. With attachToParent true, parent must
    // be non-null or addView fails.
    View root = inflater.inflate(R.layout.wi_item_zixun_msg_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WiItemZixunMsgTabBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out to the error below with the missing view's id.
    int id;
    missingId: {
      id = R.id.bgView;
      // Lookups search only below rootView. A view under this id of a class other than RImageView
      // throws ClassCastException at the assignment.
      RImageView bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.bgborderView;
      RImageView bgborderView = ViewBindings.findChildViewById(rootView, id);
      if (bgborderView == null) {
        break missingId;
      }

      id = R.id.containLayout;
      // containLayout is checked before container. If both are absent, the message names
      // R.id.containLayout.
      ConstraintLayout containLayout = ViewBindings.findChildViewById(rootView, id);
      if (containLayout == null) {
        break missingId;
      }

      id = R.id.container;
      RRelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.update_time;
      // A missing update_time view is reported only if every earlier lookup succeeded.
      TextView updateTime = ViewBindings.findChildViewById(rootView, id);
      if (updateTime == null) {
        break missingId;
      }

      id = R.id.vip_tag;
      ImageView vipTag = ViewBindings.findChildViewById(rootView, id);
      if (vipTag == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens after all lookups. A root of another class that has
      // every child fails here with ClassCastException.
      return new WiItemZixunMsgTabBinding((ConstraintLayout) rootView, bgView, bgborderView,
          containLayout, container, title, updateTime, vipTag);
    }
    // Example: if title is absent, id still holds R.id.title, and getResourceName turns it into
    // the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
