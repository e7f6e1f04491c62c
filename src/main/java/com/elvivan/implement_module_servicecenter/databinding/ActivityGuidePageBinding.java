// Generated-style view binding for layout activity_guide_page.xml.
package com.elvivan.implement_module_servicecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.elvivan.implement_module_servicecenter.R;

/**
 * Holds the seven required child views of the guide layout plus its root; bind fills every field
 * or throws.
 */
public final class ActivityGuidePageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final ImageView guideTitleImage;

  @NonNull
  public final RecyclerView indicatorRecycler;

  @NonNull
  public final TextView skipGuidePage;

  @NonNull
  public final TextView startLearn;

  @NonNull
  public final TextView startUse;

  @NonNull
  public final TextView nextStep;

  private ActivityGuidePageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 viewPager, @NonNull ImageView guideTitleImage,
      @NonNull RecyclerView indicatorRecycler, @NonNull TextView skipGuidePage,
      @NonNull TextView startLearn, @NonNull TextView startUse, @NonNull TextView nextStep) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.guideTitleImage = guideTitleImage;
    this.indicatorRecycler = indicatorRecycler;
    this.skipGuidePage = skipGuidePage;
    this.startLearn = startLearn;
    this.startUse = startUse;
    this.nextStep = nextStep;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuidePageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent here, so the layout's root params stay unresolved and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuidePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating detached, so the View passed to bind is
    // the layout root and not the parent.
    View root = inflater.inflate(R.layout.activity_guide_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuidePageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each view is looked up in turn; the first one missing breaks out with id still set to it,
    // and the views after it are never searched.
    missingId: {
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // E.g. if view_pager is found but guide_title_image is absent, the break leaves id at
      // R.id.guide_title_image and the exception names that entry.
      id = R.id.guide_title_image;
      ImageView guideTitleImage = ViewBindings.findChildViewById(rootView, id);
      if (guideTitleImage == null) {
        break missingId;
      }

      id = R.id.indicator_recycler;
      RecyclerView indicatorRecycler = ViewBindings.findChildViewById(rootView, id);
      if (indicatorRecycler == null) {
        break missingId;
      }

      id = R.id.skip_guide_page;
      TextView skipGuidePage = ViewBindings.findChildViewById(rootView, id);
      if (skipGuidePage == null) {
        break missingId;
      }

      // The three TextViews start_learn, start_use and next_step are checked in that order, so
      // only the first absent one is reported.
      id = R.id.start_learn;
      TextView startLearn = ViewBindings.findChildViewById(rootView, id);
      if (startLearn == null) {
        break missingId;
      }

      id = R.id.start_use;
      TextView startUse = ViewBindings.findChildViewById(rootView, id);
      if (startUse == null) {
        break missingId;
      }

      id = R.id.next_step;
      TextView nextStep = ViewBindings.findChildViewById(rootView, id);
      if (nextStep == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a layout whose root is another type fails here with
      // ClassCastException after all seven children were found.
      return new ActivityGuidePageBinding((ConstraintLayout) rootView, viewPager, guideTitleImage,
          indicatorRecycler, skipGuidePage, startLearn, startUse, nextStep);
    }
    // Reached only through a break; turns the failing id into a readable resource name and throws
    // rather than return a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
