// Generated-style view binding for layout wi_fragment_theme_setting.xml.
package com.talnovex.androidacts.implement_module_widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.hjq.bar.TitleBar;
import com.talnovex.androidacts.implement_module_widget.R;

/**
 * Binds wi_fragment_theme_setting: a LinearLayout root with a TitleBar, a RecyclerView and two
 * TextViews, all required.
 */
public final class WiFragmentThemeSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * tvSetIcon and tvSetWallpaper are both TextViews, so only the ids used in bind keep them from
   * being swapped.
   */
  @NonNull
  public final TextView tvSetIcon;

  @NonNull
  public final TextView tvSetWallpaper;

  private WiFragmentThemeSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBar titleBar,
      @NonNull RecyclerView recyclerView,
      @NonNull TextView tvSetIcon,
      @NonNull TextView tvSetWallpaper) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.recyclerView = recyclerView;
    this.tvSetIcon = tvSetIcon;
    this.tvSetWallpaper = tvSetWallpaper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WiFragmentThemeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and binds in one call; with attachToParent true, parent must not be null because
   * addView is called on it.
   */
  @NonNull
  public static WiFragmentThemeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given parent only so the root gets matching layout params; the root, not the
    // parent, is what bind must receive.
    View root = inflater.inflate(R.layout.wi_fragment_theme_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WiFragmentThemeSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run titleBar, recyclerView, tvSetIcon, tvSetWallpaper; each stores its id first so a
    // break leaves the failing id in place.
    missingId: {
      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvSetIcon;
      TextView tvSetIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvSetIcon == null) {
        break missingId;
      }

      // Example: if tvSetIcon is missing, the break happens at the previous step and this lookup
      // never runs, so a layout missing both text views reports only tvSetIcon.
      id = R.id.tvSetWallpaper;
      TextView tvSetWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (tvSetWallpaper == null) {
        break missingId;
      }

      // All four views were found; the root cast requires a LinearLayout.
      return new WiFragmentThemeSettingBinding((LinearLayout) rootView, titleBar, recyclerView, tvSetIcon, tvSetWallpaper);
    }
    // The NullPointerException carries the resource name of the id that failed, built from id
    // after the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
