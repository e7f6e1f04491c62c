// Generated-style view binding for layout wi_item_container_child.xml.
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

/**
 * Binds the container child item layout, a ConstraintLayout root holding a nested
 * ConstraintLayout, an icon and a title; an instance is built only after bind finds all three.
 */
public final class WiItemContainerChildBinding implements ViewBinding {
  /**
   * Root view typed ConstraintLayout; it is distinct from menuItem, which is a separate
   * ConstraintLayout found below it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound to the layout id menu_item; the field uses the camel-case form of that id.
   */
  @NonNull
  public final ConstraintLayout menuItem;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  private WiItemContainerChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout menuItem, @NonNull ImageView icon, @NonNull TextView title) {
    this.rootView = rootView;
    this.menuItem = menuItem;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WiItemContainerChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WiItemContainerChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; the parent only shapes layout params, and attaching happens
    // below only when requested, with a non-null parent required.
    View root = inflater.inflate(R.layout.wi_item_container_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WiItemContainerChildBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order menu_item, icon, title, and the first miss ends the block; because
    // findChildViewById searches below the root, the root ConstraintLayout itself is not what
    // menu_item resolves to.
    missingId: {
      id = R.id.menu_item;
      ConstraintLayout menuItem = ViewBindings.findChildViewById(rootView, id);
      if (menuItem == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, matching getRoot's return type.
      return new WiItemContainerChildBinding((ConstraintLayout) rootView, menuItem, icon, title);
    }
    // The message uses the resource name of whichever id ended the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
