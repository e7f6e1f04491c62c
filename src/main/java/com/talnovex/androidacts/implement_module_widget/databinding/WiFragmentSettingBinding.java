/*
 * Wraps the view tree of layout wi_fragment_setting and exposes three descendants found by id
 * together with the top ConstraintLayout, which is held twice. inflate builds the tree and passes
 * it to bind; bind casts the top first, then looks up the three ids in order and throws a
 * NullPointerException naming the first one absent.
 */
package com.talnovex.androidacts.implement_module_widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.talnovex.androidacts.implement_module_widget.R;

public final class WiFragmentSettingBinding implements ViewBinding {

  /**
   * Returned by getRoot. When built by bind, this and root refer to the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from the top view itself rather than an id lookup, so it always equals rootView for
   * bind-built instances.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView loginOut;

  @NonNull
  public final TitleBar titleBar;

  public WiFragmentSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout root, @NonNull LinearLayout llContainer,
      @NonNull TextView loginOut, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.root = root;
    this.llContainer = llContainer;
    this.loginOut = loginOut;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WiFragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WiFragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wi_fragment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WiFragmentSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast happens before any lookup, so a top view that is not a ConstraintLayout throws
      // ClassCastException even when the children are missing.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.llContainer;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.loginOut;
      TextView loginOut = ViewBindings.findChildViewById(rootView, id);
      if (loginOut == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The same view goes in as both rootView and root, since root was cast from rootView above.
      return new WiFragmentSettingBinding((ConstraintLayout) rootView, root, llContainer, loginOut,
          titleBar);
    }
    // After a break, id holds whichever of the three lookups failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
