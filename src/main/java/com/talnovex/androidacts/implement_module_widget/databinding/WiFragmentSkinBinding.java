/*
 * Wraps the view tree of layout wi_fragment_skin, exposing its top ConstraintLayout, ten
 * descendant views found by id, and one nested binding built from an eleventh. inflate builds the
 * tree and hands it to bind. bind searches the ids in a fixed order, stops at the first absent one
 * and throws a NullPointerException naming it; the first lookup wraps its view with
 * WiNoNetBinding.bind before the rest continue. All fields are final and set once by the
 * constructor.
 */
package com.talnovex.androidacts.implement_module_widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.hjq.bar.TitleBar;
import com.talnovex.androidacts.implement_module_widget.R;
import com.talnovex.androidacts.implement_module_widget.wallpaper.view.WiSkinTabLayout;

public final class WiFragmentSkinBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout root;

  /**
   * Holds a binding object, not a view; the view it wraps is reached through that binding.
   */
  @NonNull
  public final WiNoNetBinding netContainer;

  @NonNull
  public final WiSkinTabLayout childLayout;

  @NonNull
  public final SwitchMaterial ivSwitch;

  @NonNull
  public final ImageView rightDesc;

  @NonNull
  public final ImageView rightSkin;

  @NonNull
  public final LinearLayout rightTitle;

  @NonNull
  public final CardView setting;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvPermission;

  @NonNull
  public final TextView tvSkinSwitch;

  @NonNull
  public final ViewPager2 viewPagerHome;

  public WiFragmentSkinBinding(@NonNull ConstraintLayout root,
      @NonNull WiNoNetBinding netContainer, @NonNull WiSkinTabLayout childLayout,
      @NonNull SwitchMaterial ivSwitch, @NonNull ImageView rightDesc, @NonNull ImageView rightSkin,
      @NonNull LinearLayout rightTitle, @NonNull CardView setting, @NonNull TitleBar titleBar,
      @NonNull TextView tvPermission, @NonNull TextView tvSkinSwitch,
      @NonNull ViewPager2 viewPagerHome) {
    this.root = root;
    this.netContainer = netContainer;
    this.childLayout = childLayout;
    this.ivSwitch = ivSwitch;
    this.rightDesc = rightDesc;
    this.rightSkin = rightSkin;
    this.rightTitle = rightTitle;
    this.setting = setting;
    this.titleBar = titleBar;
    this.tvPermission = tvPermission;
    this.tvSkinSwitch = tvSkinSwitch;
    this.viewPagerHome = viewPagerHome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static WiFragmentSkinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WiFragmentSkinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent only for layout params; a true attachToParent with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.wi_fragment_skin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WiFragmentSkinBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.NetContainer;
      // Fetched as a plain View because it is not stored directly; only its presence is checked
      // here.
      View NetContainer = ViewBindings.findChildViewById(rootView, id);
      if (NetContainer == null) {
        break missingId;
      }
      // The found view is passed to WiNoNetBinding.bind and its result kept. This runs before the
      // remaining lookups, so anything it throws stops bind before any later id is searched.
      WiNoNetBinding netContainer = WiNoNetBinding.bind(NetContainer);

      id = R.id.childLayout;
      // The cast to WiSkinTabLayout happens at this assignment, so a view with this id but another
      // class throws ClassCastException rather than the missing-id error.
      WiSkinTabLayout childLayout = ViewBindings.findChildViewById(rootView, id);
      if (childLayout == null) {
        break missingId;
      }

      id = R.id.ivSwitch;
      SwitchMaterial ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.rightDesc;
      ImageView rightDesc = ViewBindings.findChildViewById(rootView, id);
      if (rightDesc == null) {
        break missingId;
      }

      id = R.id.rightSkin;
      ImageView rightSkin = ViewBindings.findChildViewById(rootView, id);
      if (rightSkin == null) {
        break missingId;
      }

      id = R.id.rightTitle;
      LinearLayout rightTitle = ViewBindings.findChildViewById(rootView, id);
      if (rightTitle == null) {
        break missingId;
      }

      id = R.id.setting;
      CardView setting = ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvPermission;
      TextView tvPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvPermission == null) {
        break missingId;
      }

      id = R.id.tvSkinSwitch;
      TextView tvSkinSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvSkinSwitch == null) {
        break missingId;
      }

      id = R.id.viewPagerHome;
      ViewPager2 viewPagerHome = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerHome == null) {
        break missingId;
      }

      // rootView is cast only after all lookups pass, so missing children are reported before a
      // wrong top-level type.
      return new WiFragmentSkinBinding((ConstraintLayout) rootView, netContainer, childLayout,
          ivSwitch, rightDesc, rightSkin, rightTitle, setting, titleBar, tvPermission,
          tvSkinSwitch, viewPagerHome);
    }
    // id still holds the last id assigned, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
