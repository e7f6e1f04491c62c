// Generated-style view binding for layout wi_item_theme_banner.xml.
package com.talnovex.androidacts.implement_module_widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talnovex.androidacts.implement_module_widget.R;
import com.talnovex.androidacts.implement_module_widget.theme.view.WiThemeBannerView;

/**
 * Binds the wi_item_theme_banner layout, giving a typed reference to its WiThemeBannerView child.
 * Instances come only from bind, called directly or through inflate.
 */
public final class WiItemThemeBannerBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. bind casts the passed view to FrameLayout, so any
   * other root type fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The single required child view, looked up by R.id.themeBannerView and typed as
   * WiThemeBannerView.
   */
  @NonNull
  public final WiThemeBannerView themeBannerView;

  private WiItemThemeBannerBinding(@NonNull FrameLayout rootView,
      @NonNull WiThemeBannerView themeBannerView) {
    this.rootView = rootView;
    this.themeBannerView = themeBannerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, leaving the root detached and without
   * container-derived layout parameters.
   */
  @NonNull
  public static WiItemThemeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WiItemThemeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. parent, when given, only lets it build fitting layout
    // parameters.
    View root = inflater.inflate(R.layout.wi_item_theme_banner, parent, false);
    // Attaching on request requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WiItemThemeBannerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Only one lookup happens here. If R.id.themeBannerView is not found, id still holds it and
    // control drops to the exception.
    missingId: {
      id = R.id.themeBannerView;
      WiThemeBannerView themeBannerView = ViewBindings.findChildViewById(rootView, id);
      if (themeBannerView == null) {
        break missingId;
      }

      // Reached only when the banner view was found, so the field is never null.
      return new WiItemThemeBannerBinding((FrameLayout) rootView, themeBannerView);
    }
    // The missing id is resolved to its package:type/entry name, so the exception names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
