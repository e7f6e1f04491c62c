// Generated-style view binding for layout wi_wallpaper_setting.xml.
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
 * Wraps the LinearLayout root of R.layout.wi_wallpaper_setting and binds no child views; callers
 * reach the content through getRoot.
 */
public final class WiWallpaperSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private WiWallpaperSettingBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Produces an unattached root with no layout params from a container, because no parent is
   * passed on.
   */
  @NonNull
  public static WiWallpaperSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WiWallpaperSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wi_wallpaper_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks only for a null root, reporting "rootView" in the NullPointerException, then casts; a
   * root of another view type fails the cast.
   */
  @NonNull
  public static WiWallpaperSettingBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens, so any LinearLayout is accepted, even one inflated from a different
    // layout.
    return new WiWallpaperSettingBinding((LinearLayout) rootView);
  }
}
