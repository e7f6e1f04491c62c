// Generated-style view binding for layout fragment_sence_tab_sub.xml.
package com.elvivan.implement_module_servicecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.elvivan.implement_module_servicecenter.R;
import com.elvivan.implement_module_servicecenter.widget.GradientTabLayout;
import com.zhpan.bannerview.BannerViewPager;

/**
 * Holds nine views of fragment_sence_tab_sub plus its LinearLayout root. Only bind builds it,
 * after finding every one of those views, so no field is null.
 */
public final class FragmentSenceTabSubBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout named searchView. It is distinct from the root LinearLayout and is found by id.
   */
  @NonNull
  public final LinearLayout searchView;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final BannerViewPager bannerViewPager;

  @NonNull
  public final LinearLayout collectionLayout;

  @NonNull
  public final TextView collectionMore;

  @NonNull
  public final RecyclerView specialRecycler;

  /**
   * The GradientTabLayout widget found under tab_layout, the id name that holds a BlurView in
   * fragment_sence_tab1.
   */
  @NonNull
  public final GradientTabLayout tabLayout;

  @NonNull
  public final ImageView tabMore;

  /**
   * Looked up by view_pager2, not by the view_pager id of fragment_sence_tab1.
   */
  @NonNull
  public final ViewPager2 viewPager2;

  private FragmentSenceTabSubBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout searchView, @NonNull ImageView searchIcon,
      @NonNull BannerViewPager bannerViewPager, @NonNull LinearLayout collectionLayout,
      @NonNull TextView collectionMore, @NonNull RecyclerView specialRecycler,
      @NonNull GradientTabLayout tabLayout, @NonNull ImageView tabMore,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.searchView = searchView;
    this.searchIcon = searchIcon;
    this.bannerViewPager = bannerViewPager;
    this.collectionLayout = collectionLayout;
    this.collectionMore = collectionMore;
    this.specialRecycler = specialRecycler;
    this.tabLayout = tabLayout;
    this.tabMore = tabMore;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSenceTabSubBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSenceTabSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params. The add comes afterwards, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sence_tab_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSenceTabSubBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Nine lookups run in field order and stop at the first null, with id naming that view.
      // Example: if collection_more and tab_more are both absent, the fifth lookup fails first and
      // the message ends in "id/collection_more"; tab_more is never reached.
      id = R.id.search_view;
      LinearLayout searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.banner_view_pager;
      // A view of another class under banner_view_pager throws ClassCastException on this
      // assignment, not the missing-view error.
      BannerViewPager bannerViewPager = ViewBindings.findChildViewById(rootView, id);
      if (bannerViewPager == null) {
        break missingId;
      }

      id = R.id.collection_layout;
      LinearLayout collectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (collectionLayout == null) {
        break missingId;
      }

      id = R.id.collection_more;
      TextView collectionMore = ViewBindings.findChildViewById(rootView, id);
      if (collectionMore == null) {
        break missingId;
      }

      id = R.id.special_recycler;
      RecyclerView specialRecycler = ViewBindings.findChildViewById(rootView, id);
      if (specialRecycler == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      // The same rule holds for tab_layout: here it must be a GradientTabLayout, while the tab1
      // binding expects a BlurView under the same id.
      GradientTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tab_more;
      ImageView tabMore = ViewBindings.findChildViewById(rootView, id);
      if (tabMore == null) {
        break missingId;
      }

      id = R.id.view_pager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The root is cast without a check: a root that is not a LinearLayout throws
      // ClassCastException.
      return new FragmentSenceTabSubBinding((LinearLayout) rootView, searchView, searchIcon,
          bannerViewPager, collectionLayout, collectionMore, specialRecycler, tabLayout, tabMore,
          viewPager2);
    }
    // Reached only through break missingId. The message carries the package:id/name form of the
    // failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
