// Generated-style view binding for layout wi_activity_main.xml.
package com.talnovex.androidacts.implement_module_widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.talnovex.androidacts.implement_module_widget.R;
import com.talnovex.androidacts.implement_module_widget.navigation.WiSmartNavigationLayout;

/**
 * Binds wi_activity_main: a ConstraintLayout root holding a ViewPager2, a FrameLayout and a
 * WiSmartNavigationLayout. Each is required and never null once built.
 */
public final class WiActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final FrameLayout floatView;

  @NonNull
  public final WiSmartNavigationLayout tabBar;

  /**
   * Private, so callers get instances only through bind or inflate, which check every view first.
   */
  private WiActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager2 viewPager,
      @NonNull FrameLayout floatView, @NonNull WiSmartNavigationLayout tabBar) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.floatView = floatView;
    this.tabBar = tabBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WiActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WiActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps inflate returning the new root, since true returns the parent. A given parent
    // still supplies the root's layout params.
    View root = inflater.inflate(R.layout.wi_activity_main, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WiActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run view_pager, float_view, tab_bar. The first one not found ends the block with its
    // id still in id, and later ones are not searched.
    missingId: {
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.float_view;
      FrameLayout floatView = ViewBindings.findChildViewById(rootView, id);
      if (floatView == null) {
        break missingId;
      }

      id = R.id.tab_bar;
      // The lookup casts to the declared type, so a view of another class under tab_bar throws
      // ClassCastException.
      WiSmartNavigationLayout tabBar = ViewBindings.findChildViewById(rootView, id);
      if (tabBar == null) {
        break missingId;
      }

      return new WiActivityMainBinding((ConstraintLayout) rootView, viewPager, floatView, tabBar);
    }
    // For example, when only the tab bar is absent, the message ends in id/tab_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
