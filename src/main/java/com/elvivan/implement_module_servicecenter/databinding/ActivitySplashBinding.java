// Generated-style view binding for layout activity_splash.xml.
package com.elvivan.implement_module_servicecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvivan.implement_module_servicecenter.R;

/**
 * Holds the splash layout's FrameLayout root, the required splash container and the required
 * placeholder.
 */
public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout splashContainer;

  @NonNull
  public final LinearLayout splashPlaceholder;

  private ActivitySplashBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout splashContainer, @NonNull LinearLayout splashPlaceholder) {
    this.rootView = rootView;
    this.splashContainer = splashContainer;
    this.splashPlaceholder = splashPlaceholder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is inflated unattached and keeps no container params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; attaching happens after, so bind
    // gets the layout's root.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // splash_container is looked up before splash_placeholder; if both are missing, only
    // splash_container is named.
    missingId: {
      id = R.id.splash_container;
      FrameLayout splashContainer = ViewBindings.findChildViewById(rootView, id);
      if (splashContainer == null) {
        break missingId;
      }

      // Checked only once the container was found; a null here leaves id at
      // R.id.splash_placeholder.
      id = R.id.splash_placeholder;
      LinearLayout splashPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (splashPlaceholder == null) {
        break missingId;
      }

      // The root must be a FrameLayout and the placeholder a LinearLayout; a root of another type
      // throws ClassCastException on the cast.
      return new ActivitySplashBinding((FrameLayout) rootView, splashContainer, splashPlaceholder);
    }
    // Reached only on a failed lookup; the id becomes its resource name and an exception is thrown
    // instead of returning a binding with a null view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
