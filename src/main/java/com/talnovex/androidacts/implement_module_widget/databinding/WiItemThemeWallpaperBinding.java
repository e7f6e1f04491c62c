/*
 * Binds the wi_item_theme_wallpaper layout, exposing its ConstraintLayout root twice, as rootView
 * and as contentLayout, together with the VideoView child. inflate delegates to bind, which needs
 * only one lookup. If the video view is absent, bind throws and names the ID.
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
import com.talnovex.androidacts.lib_biz.widget.txvod.VideoView;

public final class WiItemThemeWallpaperBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final VideoView videoView;

  public WiItemThemeWallpaperBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WiItemThemeWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WiItemThemeWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the root itself. addView then attaches it when asked, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.wi_item_theme_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WiItemThemeWallpaperBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root view itself doubles as the content layout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // The cast above runs before this lookup, so a root that is not a ConstraintLayout fails
      // with ClassCastException even when the video view exists.
      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new WiItemThemeWallpaperBinding((ConstraintLayout) rootView, contentLayout, videoView);
    }
    // Only reached when videoView is missing, so id is always R.id.videoView here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
