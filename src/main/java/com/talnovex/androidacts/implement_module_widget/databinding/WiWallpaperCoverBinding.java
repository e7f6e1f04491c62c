// Generated-style view binding for layout wi_wallpaper_cover.xml.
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
 * Binds R.layout.wi_wallpaper_cover through its root FrameLayout only; with no child view fields,
 * getRoot is the only access.
 */
public final class WiWallpaperCoverBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private WiWallpaperCoverBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WiWallpaperCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, if given, only shapes the root's layout params. addView then runs when
   * attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static WiWallpaperCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wi_wallpaper_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With nothing to look up, this only rejects a null root and casts it. The cast throws
   * ClassCastException if the root is not a FrameLayout.
   */
  @NonNull
  public static WiWallpaperCoverBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new WiWallpaperCoverBinding((FrameLayout) rootView);
  }
}
