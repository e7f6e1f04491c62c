// Generated-style view binding for layout wi_item_item_todo_vertial.xml.
package com.talnovex.androidacts.implement_module_widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talnovex.androidacts.implement_module_widget.R;

/**
 * Gives typed references to the views of the wi_item_item_todo_vertial layout, so holders and
 * adapters can reach them without searching the tree each time. Construction goes through bind,
 * which checks that every view is present first.
 */
public final class WiItemItemTodoVertialBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. bind casts the incoming view to FrameLayout, so the
   * layout's top element has to be a FrameLayout for binding to succeed.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Container found below the root by R.id.layoutContainer. It is required, like every field here,
   * and never null once the binding exists.
   */
  @NonNull
  public final LinearLayout layoutContainer;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView tvName;

  private WiItemItemTodoVertialBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout layoutContainer, @NonNull CheckBox checkBox, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.layoutContainer = layoutContainer;
    this.checkBox = checkBox;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attaching, so the root starts detached and without
   * parent-specific layout parameters.
   */
  @NonNull
  public static WiItemItemTodoVertialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WiItemItemTodoVertialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately not forwarded. The inflater uses parent only to generate
    // layout parameters, and adding the view is handled separately.
    View root = inflater.inflate(R.layout.wi_item_item_todo_vertial, parent, false);
    // If this is true, parent must not be null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WiItemItemTodoVertialBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Checks layoutContainer, then checkBox, then tvName, and stops at the first miss. Because id
    // is overwritten before each lookup, a missing checkBox leaves id at R.id.checkBox even when
    // tvName would also be missing.
    missingId: {
      id = R.id.layoutContainer;
      LinearLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // This point is reached only after all three lookups returned non-null, so every field of
      // the new binding is set.
      return new WiItemItemTodoVertialBinding((FrameLayout) rootView, layoutContainer, checkBox,
          tvName);
    }
    // The id still holds the view that failed, and it is converted to its full resource name for
    // the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
