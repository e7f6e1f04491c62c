// Generated-style view binding for layout fragment_sence_tab2.xml.
package com.elvivan.implement_module_servicecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.elvivan.implement_module_servicecenter.R;

/**
 * Holds the two views of fragment_sence_tab2, an immersion target and a ViewPager2, plus its
 * LinearLayout root. Only bind builds it.
 */
public final class FragmentSenceTab2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A plain View, looked up by the immersion_target id name that fragment_sence_tab1 also uses.
   * Each binding searches only under its own root.
   */
  @NonNull
  public final View immersionTarget;

  @NonNull
  public final ViewPager2 pager;

  private FragmentSenceTab2Binding(@NonNull LinearLayout rootView, @NonNull View immersionTarget,
      @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.immersionTarget = immersionTarget;
    this.pager = pager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSenceTab2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSenceTab2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params. attachToParent true needs a non-null
    // parent for the later addView.
    View root = inflater.inflate(R.layout.fragment_sence_tab2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSenceTab2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // immersion_target is checked before pager, so when both are missing the message names
      // immersion_target.
      id = R.id.immersion_target;
      View immersionTarget = ViewBindings.findChildViewById(rootView, id);
      if (immersionTarget == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The root is cast without a check: a root that is not a LinearLayout throws
      // ClassCastException.
      return new FragmentSenceTab2Binding((LinearLayout) rootView, immersionTarget, pager);
    }
    // getResourceName turns the failed id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
