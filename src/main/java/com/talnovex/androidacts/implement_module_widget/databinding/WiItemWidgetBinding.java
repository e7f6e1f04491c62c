/*
 * Wraps the views of the wi_item_widget layout as typed, final fields. inflate builds the tree and
 * passes it to bind. bind looks up five required children in order and throws a
 * NullPointerException naming the first one it cannot find. If all are present, bind casts the
 * root to ConstraintLayout and returns the binding.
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
import com.talnovex.androidacts.implement_module_widget.widget.views.WiShadowViewCard;

public final class WiItemWidgetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView newTag;

  @NonNull
  public final WiShadowViewCard shadowView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView vipTag;

  public WiItemWidgetBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull ImageView newTag, @NonNull WiShadowViewCard shadowView, @NonNull TextView title,
      @NonNull ImageView vipTag) {
    this.rootView = rootView;
    this.image = image;
    this.newTag = newTag;
    this.shadowView = shadowView;
    this.title = title;
    this.vipTag = vipTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WiItemWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and gets no container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WiItemWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; attaching happens below. attachToParent true
    // requires a non-null parent, or addView fails.
    View root = inflater.inflate(R.layout.wi_item_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WiItemWidgetBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out to the error below with the missing view's id.
    int id;
    missingId: {
      id = R.id.image;
      // The search covers descendants of rootView, not rootView itself. A view of the wrong class
      // under this id throws ClassCastException at the assignment.
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.new_tag;
      ImageView newTag = ViewBindings.findChildViewById(rootView, id);
      if (newTag == null) {
        break missingId;
      }

      id = R.id.shadowView;
      // The assignment is an unchecked generic cast, so another view type under R.id.shadowView
      // fails here rather than later.
      WiShadowViewCard shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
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

      // This runs only if all five lookups succeeded. The root cast throws ClassCastException if
      // the layout's top element is not a ConstraintLayout.
      return new WiItemWidgetBinding((ConstraintLayout) rootView, image, newTag, shadowView, title,
          vipTag);
    }
    // Example: if new_tag is absent but image is present, id holds R.id.new_tag here, and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
