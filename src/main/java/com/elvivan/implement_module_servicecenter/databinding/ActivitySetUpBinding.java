// Generated-style view binding for layout activity_set_up.xml.
package com.elvivan.implement_module_servicecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvivan.implement_module_servicecenter.R;
import com.hjq.widget.layout.SettingBar;

/**
 * Holds the nine required SettingBar rows of the settings layout plus its root; bind sets all of
 * them or throws.
 */
public final class ActivitySetUpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SettingBar partnerCenter;

  @NonNull
  public final SettingBar userAgreement;

  @NonNull
  public final SettingBar userPrivacy;

  @NonNull
  public final SettingBar userMobile;

  @NonNull
  public final SettingBar pureMode;

  @NonNull
  public final SettingBar debugInfo;

  @NonNull
  public final SettingBar debugShowView;

  @NonNull
  public final SettingBar cancelOrder;

  @NonNull
  public final SettingBar recordScreen;

  private ActivitySetUpBinding(@NonNull LinearLayout rootView, @NonNull SettingBar partnerCenter,
      @NonNull SettingBar userAgreement, @NonNull SettingBar userPrivacy,
      @NonNull SettingBar userMobile, @NonNull SettingBar pureMode, @NonNull SettingBar debugInfo,
      @NonNull SettingBar debugShowView, @NonNull SettingBar cancelOrder,
      @NonNull SettingBar recordScreen) {
    this.rootView = rootView;
    this.partnerCenter = partnerCenter;
    this.userAgreement = userAgreement;
    this.userPrivacy = userPrivacy;
    this.userMobile = userMobile;
    this.pureMode = pureMode;
    this.debugInfo = debugInfo;
    this.debugShowView = debugShowView;
    this.cancelOrder = cancelOrder;
    this.recordScreen = recordScreen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetUpBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so nothing is attached and the root's XML params are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, then attaches by hand when asked, so bind always receives the
    // layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_set_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetUpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The nine rows are checked top to bottom in field order; the first null stops the search and
    // later rows are not looked up.
    missingId: {
      id = R.id.partner_center;
      SettingBar partnerCenter = ViewBindings.findChildViewById(rootView, id);
      if (partnerCenter == null) {
        break missingId;
      }

      id = R.id.user_agreement;
      SettingBar userAgreement = ViewBindings.findChildViewById(rootView, id);
      if (userAgreement == null) {
        break missingId;
      }

      id = R.id.user_privacy;
      SettingBar userPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (userPrivacy == null) {
        break missingId;
      }

      id = R.id.user_mobile;
      SettingBar userMobile = ViewBindings.findChildViewById(rootView, id);
      if (userMobile == null) {
        break missingId;
      }

      id = R.id.pure_mode;
      SettingBar pureMode = ViewBindings.findChildViewById(rootView, id);
      if (pureMode == null) {
        break missingId;
      }

      // The debug_info id name is shared with the debug info layout, where it is a TextView; here
      // it must be a SettingBar, and each bind searches only under its own root.
      id = R.id.debug_info;
      SettingBar debugInfo = ViewBindings.findChildViewById(rootView, id);
      if (debugInfo == null) {
        break missingId;
      }

      id = R.id.debug_show_view;
      SettingBar debugShowView = ViewBindings.findChildViewById(rootView, id);
      if (debugShowView == null) {
        break missingId;
      }

      id = R.id.cancel_order;
      SettingBar cancelOrder = ViewBindings.findChildViewById(rootView, id);
      if (cancelOrder == null) {
        break missingId;
      }

      // record_screen is the last check; if every earlier row exists but this one does not, id is
      // left at R.id.record_screen and the message names it.
      id = R.id.record_screen;
      SettingBar recordScreen = ViewBindings.findChildViewById(rootView, id);
      if (recordScreen == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; another root type throws ClassCastException after all
      // nine rows were found.
      return new ActivitySetUpBinding((LinearLayout) rootView, partnerCenter, userAgreement,
          userPrivacy, userMobile, pureMode, debugInfo, debugShowView, cancelOrder, recordScreen);
    }
    // Only a break reaches this line; it names the missing row's resource and throws instead of
    // returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
