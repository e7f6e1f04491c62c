// Generated-style view binding for layout wi_no_net.xml.
package com.talnovex.androidacts.implement_module_widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.talnovex.androidacts.implement_module_widget.R;

/**
 * Binds R.layout.wi_no_net without any child lookup: NetContainer is the root view itself.
 */
public final class WiNoNetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, exposed under its own name so callers can use it directly.
   */
  @NonNull
  public final LinearLayout NetContainer;

  private WiNoNetBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout NetContainer) {
    this.rootView = rootView;
    this.NetContainer = NetContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WiNoNetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WiNoNetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wi_no_net, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast on a null root with a NullPointerException carrying "rootView". There are no
   * children to find, so no missing-view error can occur.
   */
  @NonNull
  public static WiNoNetBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Both constructor arguments come from this one cast, so NetContainer is the same object as
    // getRoot() for every instance. A root that is not a LinearLayout throws ClassCastException.
    LinearLayout NetContainer = (LinearLayout) rootView;

    return new WiNoNetBinding((LinearLayout) rootView, NetContainer);
  }
}
