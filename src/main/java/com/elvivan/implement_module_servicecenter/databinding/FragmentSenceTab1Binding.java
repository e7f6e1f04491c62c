// Generated-style view binding for layout fragment_sence_tab1.xml.
package com.elvivan.implement_module_servicecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.elvivan.implement_module_servicecenter.R;
import eightbitlab.com.blurview.BlurView;

/**
 * Holds six views of fragment_sence_tab1 plus its FrameLayout root, which is private and reached
 * through getRoot. Only bind builds it, so every field is non-null.
 */
public final class FragmentSenceTab1Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A FrameLayout found by id under the root, not the root itself.
   */
  @NonNull
  public final FrameLayout blurTarget;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Typed as plain View, so a view of any class under immersion_target passes the lookup.
   */
  @NonNull
  public final View immersionTarget;

  /**
   * Named tabLayout but typed BlurView. The same id name holds a GradientTabLayout in
   * fragment_sence_tab_sub.
   */
  @NonNull
  public final BlurView tabLayout;

  @NonNull
  public final TextView tab1;

  @NonNull
  public final TextView tab2;

  private FragmentSenceTab1Binding(@NonNull FrameLayout rootView, @NonNull FrameLayout blurTarget,
      @NonNull ViewPager2 viewPager, @NonNull View immersionTarget, @NonNull BlurView tabLayout,
      @NonNull TextView tab1, @NonNull TextView tab2) {
    this.rootView = rootView;
    this.blurTarget = blurTarget;
    this.viewPager = viewPager;
    this.immersionTarget = immersionTarget;
    this.tabLayout = tabLayout;
    this.tab1 = tab1;
    this.tab2 = tab2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSenceTab1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSenceTab1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params. The add comes afterwards, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sence_tab1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSenceTab1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The six lookups run in field order and stop at the first null. id is set before each one,
      // so it always names the view that was not found.
      id = R.id.blur_target;
      FrameLayout blurTarget = ViewBindings.findChildViewById(rootView, id);
      if (blurTarget == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.immersion_target;
      View immersionTarget = ViewBindings.findChildViewById(rootView, id);
      if (immersionTarget == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      // The result is assigned as a BlurView, so a view of another class under tab_layout throws
      // ClassCastException instead of the missing-view error.
      BlurView tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tab_1;
      TextView tab1 = ViewBindings.findChildViewById(rootView, id);
      if (tab1 == null) {
        break missingId;
      }

      id = R.id.tab_2;
      TextView tab2 = ViewBindings.findChildViewById(rootView, id);
      if (tab2 == null) {
        break missingId;
      }

      // The root is cast without a check: a root that is not a FrameLayout throws
      // ClassCastException.
      return new FragmentSenceTab1Binding((FrameLayout) rootView, blurTarget, viewPager,
          immersionTarget, tabLayout, tab1, tab2);
    }
    // Example: if every view but tab_2 is found, id is R.id.tab_2 and the NullPointerException
    // message ends in "id/tab_2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
