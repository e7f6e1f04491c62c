// Generated-style view binding for layout wi_fragment_theme_blogger.xml.
package com.talnovex.androidacts.implement_module_widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talnovex.androidacts.implement_module_widget.R;

/**
 * Binds wi_fragment_theme_blogger, a FrameLayout root with a RecyclerView, a FrameLayout title
 * area and an ImageView back button.
 */
public final class WiFragmentThemeBloggerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Unlike the TitleBar-typed titleBar fields in other bindings of this package, this one is a
   * plain FrameLayout, so TitleBar methods are not available on it.
   */
  @NonNull
  public final FrameLayout titleBar;

  /**
   * Found anywhere beneath the root by id alone; bind does not check where it sits in the
   * hierarchy.
   */
  @NonNull
  public final ImageView backButton;

  private WiFragmentThemeBloggerBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull FrameLayout titleBar,
      @NonNull ImageView backButton) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.backButton = backButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WiFragmentThemeBloggerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WiFragmentThemeBloggerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent only for layout params; attaching is handled by the check below so
    // the returned view is always the layout root.
    View root = inflater.inflate(R.layout.wi_fragment_theme_blogger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WiFragmentThemeBloggerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups go recyclerView, titleBar, backButton; a null at any step breaks out with id naming
    // that view.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      FrameLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // The cast requires the inflated layout to have a FrameLayout root.
      return new WiFragmentThemeBloggerBinding((FrameLayout) rootView, recyclerView, titleBar,
          backButton);
    }
    // The message combines the fixed prefix with the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
