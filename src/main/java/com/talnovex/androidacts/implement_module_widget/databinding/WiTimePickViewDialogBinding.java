// Generated-style view binding for layout wi_time_pick_view_dialog.xml.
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
 * Binds R.layout.wi_time_pick_view_dialog: a LinearLayout root, the TextViews btnCancel and
 * btnConfirm, and the FrameLayout wheelContainer. It sets no listeners or content on them.
 */
public final class WiTimePickViewDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final FrameLayout wheelContainer;

  private WiTimePickViewDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnConfirm, @NonNull FrameLayout wheelContainer) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.wheelContainer = wheelContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WiTimePickViewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout params during inflation. attachToParent true adds the root
   * afterwards and needs parent to be non-null.
   */
  @NonNull
  public static WiTimePickViewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wi_time_pick_view_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds btnCancel, btnConfirm and wheelContainer in that order and returns a binding only if all
   * three exist under rootView.
   */
  @NonNull
  public static WiTimePickViewDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Each id is stored before its lookup, so a break leaves it pointing at the view that was
      // not found.
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.wheelContainer;
      FrameLayout wheelContainer = ViewBindings.findChildViewById(rootView, id);
      if (wheelContainer == null) {
        break missingId;
      }

      // Reached only when all three views were found; the root must be a LinearLayout for the cast
      // to pass.
      return new WiTimePickViewDialogBinding((LinearLayout) rootView, btnCancel, btnConfirm,
          wheelContainer);
    }
    // Example: a root lacking wheelContainer gets past both buttons, breaks on the third lookup
    // and reports package:id/wheelContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
