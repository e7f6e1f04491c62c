// Generated-style view binding for layout wi_date_pick_view_dialog.xml.
package com.talnovex.androidacts.implement_module_widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talnovex.androidacts.implement_module_widget.R;

/**
 * Binds wi_date_pick_view_dialog: a LinearLayout root with three TextViews (cancelView,
 * confirmView, hintView) and a FrameLayout, wheelContainer. All four are required.
 */
public final class WiDatePickViewDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelView;

  @NonNull
  public final TextView confirmView;

  @NonNull
  public final TextView hintView;

  /**
   * Only the FrameLayout itself is bound; any views placed inside it are not reachable through
   * this class.
   */
  @NonNull
  public final FrameLayout wheelContainer;

  /**
   * Private, so the only path to an instance is bind, which supplies non-null views.
   */
  private WiDatePickViewDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelView,
      @NonNull TextView confirmView, @NonNull TextView hintView,
      @NonNull FrameLayout wheelContainer) {
    this.rootView = rootView;
    this.cancelView = cancelView;
    this.confirmView = confirmView;
    this.hintView = hintView;
    this.wheelContainer = wheelContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WiDatePickViewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout_ attributes are not applied as layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WiDatePickViewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate hand back the dialog root instead of the parent. A given parent still
    // sets the root's layout params.
    View root = inflater.inflate(R.layout.wi_date_pick_view_dialog, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WiDatePickViewDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups go cancelView, confirmView, hintView, wheelContainer. id is set before each, so a
    // break leaves it on the first absent view.
    missingId: {
      id = R.id.cancelView;
      TextView cancelView = ViewBindings.findChildViewById(rootView, id);
      if (cancelView == null) {
        break missingId;
      }

      id = R.id.confirmView;
      TextView confirmView = ViewBindings.findChildViewById(rootView, id);
      if (confirmView == null) {
        break missingId;
      }

      id = R.id.hintView;
      TextView hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      // For example, a layout with every view except wheelContainer passes three checks, then
      // breaks here with id set to R.id.wheelContainer.
      id = R.id.wheelContainer;
      FrameLayout wheelContainer = ViewBindings.findChildViewById(rootView, id);
      if (wheelContainer == null) {
        break missingId;
      }

      return new WiDatePickViewDialogBinding((LinearLayout) rootView, cancelView, confirmView,
          hintView, wheelContainer);
    }
    // The NullPointerException message carries the absent view's resource name, resolved from id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
