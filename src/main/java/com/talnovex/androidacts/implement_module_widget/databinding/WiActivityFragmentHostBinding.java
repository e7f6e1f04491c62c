// Generated-style view binding for layout wi_activity_fragment_host.xml.
package com.talnovex.androidacts.implement_module_widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.talnovex.androidacts.implement_module_widget.R;

/**
 * Binds the wi_activity_fragment_host layout, whose root is itself the container. flContainer and
 * getRoot return the same FrameLayout.
 */
public final class WiActivityFragmentHostBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  private WiActivityFragmentHostBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flContainer) {
    this.rootView = rootView;
    this.flContainer = flContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WiActivityFragmentHostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WiActivityFragmentHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated root instead of the parent, which bind
    // needs. A given parent still supplies layout params.
    View root = inflater.inflate(R.layout.wi_activity_fragment_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WiActivityFragmentHostBinding bind(@NonNull View rootView) {
    // There is no id lookup here, so no missing-view error can occur. Only a null root is
    // rejected.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's root is not a FrameLayout.
    FrameLayout flContainer = (FrameLayout) rootView;

    return new WiActivityFragmentHostBinding((FrameLayout) rootView, flContainer);
  }
}
