// Generated-style view binding for layout activity_reloading_special_details.xml.
package com.elvivan.implement_module_servicecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvivan.implement_module_servicecenter.R;
import com.elvivan.implement_module_servicecenter.widget.ScrimsCollapsingToolbarLayout;
import com.hjq.bar.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds the six required child views of the details layout and its CoordinatorLayout root; the
 * fields are set only when every lookup succeeds.
 */
public final class ActivityReloadingSpecialDetailsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ScrimsCollapsingToolbarLayout collapsingLayout;

  @NonNull
  public final ImageView specialCover;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityReloadingSpecialDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ScrimsCollapsingToolbarLayout collapsingLayout, @NonNull ImageView specialCover,
      @NonNull Toolbar toolbar, @NonNull TitleBar titleBar,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.collapsingLayout = collapsingLayout;
    this.specialCover = specialCover;
    this.toolbar = toolbar;
    this.titleBar = titleBar;
    this.smartRefreshLayout = smartRefreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReloadingSpecialDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated bare and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReloadingSpecialDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, lets the root get its layout params, while attaching stays a
    // separate step so bind receives the layout root.
    View root = inflater.inflate(R.layout.activity_reloading_special_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReloadingSpecialDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in a fixed order, collapsing layout first and recycler view last; the first null
    // stops the block and the rest are not searched.
    missingId: {
      id = R.id.collapsing_layout;
      ScrimsCollapsingToolbarLayout collapsingLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingLayout == null) {
        break missingId;
      }

      id = R.id.special_cover;
      ImageView specialCover = ViewBindings.findChildViewById(rootView, id);
      if (specialCover == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // E.g. if toolbar is found but title_bar is missing, id is left at R.id.title_bar and the
      // message names that entry, whatever else is absent after it.
      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout; a layout with another root type fails with
      // ClassCastException even though all six children were found.
      return new ActivityReloadingSpecialDetailsBinding((CoordinatorLayout) rootView,
          collapsingLayout, specialCover, toolbar, titleBar, smartRefreshLayout, recyclerView);
    }
    // Reached only on a failed lookup; converts the remembered id to its name and throws so no
    // caller gets a binding with a null view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
