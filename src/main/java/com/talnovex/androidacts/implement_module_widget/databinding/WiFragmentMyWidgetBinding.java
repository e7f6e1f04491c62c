/*
 * Wraps the view tree of layout wi_fragment_my_widget and exposes its top ConstraintLayout plus
 * one XRecyclerView found by id. inflate builds the tree and hands it to bind; bind throws a
 * NullPointerException naming the id if the XRecyclerView is absent.
 */
package com.talnovex.androidacts.implement_module_widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talnovex.androidacts.implement_module_widget.R;

import me.charity.core.frame.XRecyclerView;

public final class WiFragmentMyWidgetBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final XRecyclerView recyclerView;

  public WiFragmentMyWidgetBinding(@NonNull ConstraintLayout root,
      @NonNull XRecyclerView recyclerView) {
    this.root = root;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static WiFragmentMyWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WiFragmentMyWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent only for layout params; attaching happens explicitly next, and a
    // true attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.wi_fragment_my_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WiFragmentMyWidgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerView;
      XRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast comes after the lookup, so a missing child is reported before a wrong top-level
      // type would be.
      return new WiFragmentMyWidgetBinding((ConstraintLayout) rootView, recyclerView);
    }
    // With a single lookup, id here can only be the recyclerView id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
