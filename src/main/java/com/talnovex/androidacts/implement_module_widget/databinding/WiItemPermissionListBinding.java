/*
 * Binds the wi_item_permission_list layout, a ConstraintLayout root with two text views and one
 * icon. The inflate overloads create the tree and hand its root to bind. bind looks up item,
 * iv_icon and state in turn and throws on the first absent id, so a returned binding never holds a
 * null view.
 */
package com.talnovex.androidacts.implement_module_widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talnovex.androidacts.implement_module_widget.R;

public final class WiItemPermissionListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView item;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView state;

  /**
   * Stores the four references unchanged and does no lookups, so only bind ensures they are
   * non-null and come from one tree.
   */
  public WiItemPermissionListBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatTextView item, @NonNull AppCompatImageView ivIcon,
      @NonNull AppCompatTextView state) {
    this.root = root;
    this.item = item;
    this.ivIcon = ivIcon;
    this.state = state;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Has no parent, so the root's layout params are not resolved against one and the result is not
   * attached to any view group.
   */
  @NonNull
  public static WiItemPermissionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WiItemPermissionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false attach flag keeps the returned view the layout root; the parent, when given, is
    // used only for layout params until the explicit addView.
    View root = inflater.inflate(R.layout.wi_item_permission_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WiItemPermissionListBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search, so on a break it names the view that was not found; a
    // missing state view, for example, makes the message end in id/state.
    missingId: {
      id = R.id.item;
      AppCompatTextView item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.state;
      AppCompatTextView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      // All three lookups succeeded here, but the cast still throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new WiItemPermissionListBinding((ConstraintLayout) rootView, item, ivIcon, state);
    }
    // Converts the numeric id to its resource name for the message; this throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
