// Generated-style view binding for layout wi_item_my_widget_empty.xml.
package com.talnovex.androidacts.implement_module_widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talnovex.androidacts.implement_module_widget.R;

/**
 * Binds the wi_item_my_widget_empty layout to typed fields: the container and two text views.
 * Callers obtain it from inflate or bind and reach the root through getRoot.
 */
public final class WiItemMyWidgetEmptyBinding implements ViewBinding {
  /**
   * Layout root, exposed through getRoot. bind casts the incoming view to ConstraintLayout, so a
   * layout with any other root element fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view below is required. bind throws instead of creating a binding with a null
   * field.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView emptyButton;

  private WiItemMyWidgetEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView emptyText, @NonNull TextView emptyButton) {
    this.rootView = rootView;
    this.container = container;
    this.emptyText = emptyText;
    this.emptyButton = emptyButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent, so the root has no container-based layout parameters until
   * it is added.
   */
  @NonNull
  public static WiItemMyWidgetEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WiItemMyWidgetEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching. Supplying parent still lets it build
    // matching layout parameters.
    View root = inflater.inflate(R.layout.wi_item_my_widget_empty, parent, false);
    if (attachToParent) {
      // Attaching is done only on request, and it requires parent to be non-null at that point.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WiItemMyWidgetEmptyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Looks up container, emptyText, then emptyButton, updating id before each lookup. A break
    // leaves id at the first view missing; for example, a missing emptyText gives R.id.emptyText
    // whatever emptyButton's state.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.emptyButton;
      TextView emptyButton = ViewBindings.findChildViewById(rootView, id);
      if (emptyButton == null) {
        break missingId;
      }

      // Every lookup succeeded by this point, so all three fields are non-null.
      return new WiItemMyWidgetEmptyBinding((ConstraintLayout) rootView, container, emptyText,
          emptyButton);
    }
    // The numeric id of the missing view is resolved to its package:type/entry name, so the thrown
    // message identifies it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
