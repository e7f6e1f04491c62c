// Generated-style view binding for layout wi_fragment_wallpaper_home.xml.
package com.talnovex.androidacts.implement_module_widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.talnovex.androidacts.implement_module_widget.R;
import com.talnovex.androidacts.implement_module_widget.wallpaper.view.WiWallpaperTabLayout;

/**
 * Binds the wallpaper home layout: a custom tab layout, a ViewPager2 and an included no-network
 * section that is wrapped in its own binding object.
 */
public final class WiFragmentWallpaperHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WiWallpaperTabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPagerHome;

  /**
   * Not a plain view but the WiNoNetBinding built from the included layout's root, so that
   * section's views are reached through this nested object.
   */
  @NonNull
  public final WiNoNetBinding NetContainer;

  private WiFragmentWallpaperHomeBinding(@NonNull LinearLayout rootView,
      @NonNull WiWallpaperTabLayout tabLayout, @NonNull ViewPager2 viewPagerHome,
      @NonNull WiNoNetBinding NetContainer) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPagerHome = viewPagerHome;
    this.NetContainer = NetContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WiFragmentWallpaperHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WiFragmentWallpaperHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; the view is attached by the
    // explicit addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.wi_fragment_wallpaper_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WiFragmentWallpaperHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order tabLayout, viewPagerHome, NetContainer; the first one that returns
    // null ends the block with id still set to that view's id, and later views are not searched.
    missingId: {
      id = R.id.tabLayout;
      WiWallpaperTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPagerHome;
      ViewPager2 viewPagerHome = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerHome == null) {
        break missingId;
      }

      id = R.id.NetContainer;
      // Looked up as a plain View because only the include's root is needed here; its typed
      // children are found by the nested bind below.
      View NetContainer = ViewBindings.findChildViewById(rootView, id);
      if (NetContainer == null) {
        break missingId;
      }
      // Runs only after the include's root was found and hands the checks for the included
      // layout's own views to WiNoNetBinding.bind.
      WiNoNetBinding binding_NetContainer = WiNoNetBinding.bind(NetContainer);

      // The root must be a LinearLayout, matching the type getRoot returns.
      return new WiFragmentWallpaperHomeBinding((LinearLayout) rootView, tabLayout, viewPagerHome,
          binding_NetContainer);
    }
    // Converts the int id to its resource name so the thrown message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
