/*
 * Wraps the inflated wi_fragment_theme layout, keeping its root ConstraintLayout, four child views
 * and a nested WiNoNetBinding for an included section. inflate creates the view tree and passes it
 * to bind, or bind is called on an existing view. bind first finds the container with id
 * NetContainer and passes it to WiNoNetBinding.bind, then resolves the remaining ids in order. The
 * object is created only when every lookup succeeds; the first missing id is reported by resource
 * name in a NullPointerException.
 */
package com.talnovex.androidacts.implement_module_widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.talnovex.androidacts.implement_module_widget.R;

import me.charity.core.frame.tablayout.SlidingTabExLayout;

public final class WiFragmentThemeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Built by WiNoNetBinding.bind from the view with id NetContainer rather than looked up as a
   * plain view.
   */
  @NonNull
  public final WiNoNetBinding noNetBinding;

  @NonNull
  public final SlidingTabExLayout childLayout;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final AppCompatImageView tvRightView;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Stores the references and the nested binding without checking them; bind is the route that
   * finds them under one root.
   */
  public WiFragmentThemeBinding(@NonNull ConstraintLayout rootView,
      @NonNull WiNoNetBinding noNetBinding, @NonNull SlidingTabExLayout childLayout,
      @NonNull AppCompatTextView titleView, @NonNull AppCompatImageView tvRightView,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.noNetBinding = noNetBinding;
    this.childLayout = childLayout;
    this.titleView = titleView;
    this.tvRightView = tvRightView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WiFragmentThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WiFragmentThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params; attaching is done below, so
    // bind receives the layout root, not the parent.
    View root = inflater.inflate(R.layout.wi_fragment_theme, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WiFragmentThemeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up first, and its nested binding is created before any other id is checked.
      id = R.id.NetContainer;
      View NetContainer = ViewBindings.findChildViewById(rootView, id);
      if (NetContainer == null) {
        break missingId;
      }
      // Runs only when NetContainer was found, so WiNoNetBinding.bind never receives null from
      // this call.
      WiNoNetBinding noNetBinding = WiNoNetBinding.bind(NetContainer);

      id = R.id.childLayout;
      SlidingTabExLayout childLayout = ViewBindings.findChildViewById(rootView, id);
      if (childLayout == null) {
        break missingId;
      }

      // The field titleView is bound to the id title, and tvRightView below to tvRight.
      id = R.id.title;
      AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvRight;
      AppCompatImageView tvRightView = ViewBindings.findChildViewById(rootView, id);
      if (tvRightView == null) {
        break missingId;
      }

      // The id here is viewPagerHome, even though the field is named viewPager.
      id = R.id.viewPagerHome;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new WiFragmentThemeBinding((ConstraintLayout) rootView, noNetBinding, childLayout,
          titleView, tvRightView, viewPager);
    }
    // For example, if childLayout is absent, id still holds R.id.childLayout at the break and its
    // resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
