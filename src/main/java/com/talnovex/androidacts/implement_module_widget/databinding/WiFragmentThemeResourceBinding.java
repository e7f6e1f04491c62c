// Generated-style view binding for layout wi_fragment_theme_resource.xml.
package com.talnovex.androidacts.implement_module_widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.hjq.bar.TitleBar;
import com.talnovex.androidacts.implement_module_widget.R;

/**
 * Binds wi_fragment_theme_resource: a LinearLayout root with a TitleBar and a RecyclerView, both
 * required.
 */
public final class WiFragmentThemeResourceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Final and set once in the constructor, so the binding keeps pointing at this view for its
   * whole life.
   */
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final RecyclerView recyclerView;

  private WiFragmentThemeResourceBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBar titleBar,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WiFragmentThemeResourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent; false leaves adding the returned root to the
   * caller.
   */
  @NonNull
  public static WiFragmentThemeResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater read the root's layout attributes against it; attaching is
    // left to the check below so root stays the inflated layout.
    View root = inflater.inflate(R.layout.wi_fragment_theme_resource, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WiFragmentThemeResourceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // titleBar is looked up first; if it is missing, recyclerView is never searched for.
    missingId: {
      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // id is reassigned before this lookup, so a failure here reports recyclerView rather than
      // titleBar.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new WiFragmentThemeResourceBinding((LinearLayout) rootView, titleBar, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
