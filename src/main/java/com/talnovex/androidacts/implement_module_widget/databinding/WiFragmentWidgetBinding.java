// Generated-style view binding for layout wi_fragment_widget.xml.
package com.talnovex.androidacts.implement_module_widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.talnovex.androidacts.implement_module_widget.R;
import com.talnovex.androidacts.implement_module_widget.widget.views.WiOperationView;
import me.charity.core.frame.tablayout.SlidingTabExLayout;

/**
 * Binds the widget fragment layout, with header views, an operation view, two tab controls, a
 * ViewPager2 and an included no-network section; an instance exists only after bind has found
 * every one of them.
 */
public final class WiFragmentWidgetBinding implements ViewBinding {
  /**
   * Top-level view of the inflated layout, typed FrameLayout; getRoot hands it out and bind casts
   * the given view to this type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView headerBackground;

  @NonNull
  public final FrameLayout headerBar;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final TextView btnMyWidget;

  @NonNull
  public final WiOperationView operationView;

  @NonNull
  public final RecyclerView recyclerTab;

  @NonNull
  public final SlidingTabExLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Wraps the included layout in its own binding instead of exposing that layout's root view, so
   * its children are reached through this object.
   */
  @NonNull
  public final WiNoNetBinding NetContainer;

  private WiFragmentWidgetBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView headerBackground, @NonNull FrameLayout headerBar,
      @NonNull TextView headerTitle, @NonNull TextView btnMyWidget,
      @NonNull WiOperationView operationView, @NonNull RecyclerView recyclerTab,
      @NonNull SlidingTabExLayout tabLayout, @NonNull ViewPager2 viewPager,
      @NonNull WiNoNetBinding NetContainer) {
    this.rootView = rootView;
    this.headerBackground = headerBackground;
    this.headerBar = headerBar;
    this.headerTitle = headerTitle;
    this.btnMyWidget = btnMyWidget;
    this.operationView = operationView;
    this.recyclerTab = recyclerTab;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.NetContainer = NetContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WiFragmentWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no layout params are taken from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WiFragmentWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent only supplies layout params, and addView below
    // attaches when asked, so a null parent with attachToParent true is not accepted.
    View root = inflater.inflate(R.layout.wi_fragment_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WiFragmentWidgetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Nine lookups run in field order; whichever first returns null ends the block, leaving id on
    // that view so the thrown message names it. For example, if the header views and btnMyWidget
    // are found but operationView is not, the message names operationView and the five views after
    // it are never searched.
    missingId: {
      id = R.id.headerBackground;
      // The lookup result is assigned to the declared type; a view of another class under this id
      // fails with ClassCastException here rather than producing null.
      ImageView headerBackground = ViewBindings.findChildViewById(rootView, id);
      if (headerBackground == null) {
        break missingId;
      }

      id = R.id.headerBar;
      FrameLayout headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.btnMyWidget;
      TextView btnMyWidget = ViewBindings.findChildViewById(rootView, id);
      if (btnMyWidget == null) {
        break missingId;
      }

      id = R.id.operationView;
      WiOperationView operationView = ViewBindings.findChildViewById(rootView, id);
      if (operationView == null) {
        break missingId;
      }

      id = R.id.recyclerTab;
      RecyclerView recyclerTab = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTab == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      SlidingTabExLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.NetContainer;
      // Only the include's root is fetched here, as a plain View; the types of its own children
      // are left to the nested bind.
      View NetContainer = ViewBindings.findChildViewById(rootView, id);
      if (NetContainer == null) {
        break missingId;
      }
      // Called only once the include's root exists; checks inside the included layout are done by
      // WiNoNetBinding.bind.
      WiNoNetBinding binding_NetContainer = WiNoNetBinding.bind(NetContainer);

      // Reached only when every lookup succeeded; the root must be a FrameLayout for this cast.
      return new WiFragmentWidgetBinding((FrameLayout) rootView, headerBackground, headerBar,
          headerTitle, btnMyWidget, operationView, recyclerTab, tabLayout, viewPager,
          binding_NetContainer);
    }
    // Resolves the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
