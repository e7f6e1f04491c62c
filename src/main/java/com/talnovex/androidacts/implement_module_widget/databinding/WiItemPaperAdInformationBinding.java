/*
 * Wraps the root of the wi_item_paper_ad_information layout, which exposes no child views, so bind
 * does no id lookups and only checks and casts the root. The inflate overloads create the tree and
 * pass it to bind, as the other bindings here do.
 */
package com.talnovex.androidacts.implement_module_widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talnovex.androidacts.implement_module_widget.R;

public final class WiItemPaperAdInformationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Refers to the same object as root, under a second name.
   */
  @NonNull
  public final ConstraintLayout rootAlias;

  public WiItemPaperAdInformationBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout rootAlias) {
    this.root = root;
    this.rootAlias = rootAlias;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static WiItemPaperAdInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WiItemPaperAdInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wi_item_paper_ad_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WiItemPaperAdInformationBinding bind(@NonNull View rootView) {
    // In Java a cast of null succeeds, so without this check a null root would pass into both
    // fields; the message names the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
    ConstraintLayout rootAlias = (ConstraintLayout) rootView;

    return new WiItemPaperAdInformationBinding((ConstraintLayout) rootView, rootAlias);
  }
}
