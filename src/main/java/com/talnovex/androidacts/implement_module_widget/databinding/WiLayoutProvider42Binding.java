/*
 * Wraps the wi_layout_provider42 layout: a LinearLayout root with one required image under
 * R.id.img_empty. inflate builds the tree and passes it to bind. bind returns a binding with both
 * references, or throws a NullPointerException naming img_empty if that view is missing.
 */
package com.talnovex.androidacts.implement_module_widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talnovex.androidacts.implement_module_widget.R;

public final class WiLayoutProvider42Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imgEmpty;

  public WiLayoutProvider42Binding(@NonNull LinearLayout rootView, @NonNull ImageView imgEmpty) {
    this.rootView = rootView;
    this.imgEmpty = imgEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WiLayoutProvider42Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is returned unattached and without container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WiLayoutProvider42Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below by hand, never by the inflater. Passing attachToParent true requires
    // a non-null parent, or addView fails.
    View root = inflater.inflate(R.layout.wi_layout_provider42, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WiLayoutProvider42Binding bind(@NonNull View rootView) {
    // A failed lookup breaks out to the error below with the missing view's id.
    int id;
    missingId: {
      id = R.id.img_empty;
      // Only descendants of rootView are searched. A view under this id that is not an ImageView
      // throws ClassCastException at the assignment.
      ImageView imgEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imgEmpty == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a LinearLayout.
      return new WiLayoutProvider42Binding((LinearLayout) rootView, imgEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
