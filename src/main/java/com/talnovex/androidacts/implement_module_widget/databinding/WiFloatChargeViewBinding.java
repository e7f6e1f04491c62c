// Generated-style view binding for layout wi_float_charge_view.xml.
package com.talnovex.androidacts.implement_module_widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talnovex.androidacts.implement_module_widget.R;

/**
 * Binds wi_float_charge_view: a ConstraintLayout root with eight required children. They are a
 * ProgressBar, three TextViews, two ImageViews, a LinearLayout and a SwitchCompat.
 */
public final class WiFloatChargeViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final ImageView ivSoundSwitch;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final TextView tvReplace;

  /**
   * setting is a LinearLayout, while btnSetting is a TextView and ivSetting an ImageView. The
   * three are separate views despite similar names.
   */
  @NonNull
  public final LinearLayout setting;

  @NonNull
  public final SwitchCompat switchVoice;

  @NonNull
  public final TextView btnSetting;

  /**
   * Private; bind passes the views in field order after checking each one.
   */
  private WiFloatChargeViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull TextView tvPercent,
      @NonNull ImageView ivSoundSwitch, @NonNull ImageView ivSetting, @NonNull TextView tvReplace,
      @NonNull LinearLayout setting, @NonNull SwitchCompat switchVoice,
      @NonNull TextView btnSetting) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.tvPercent = tvPercent;
    this.ivSoundSwitch = ivSoundSwitch;
    this.ivSetting = ivSetting;
    this.tvReplace = tvReplace;
    this.setting = setting;
    this.switchVoice = switchVoice;
    this.btnSetting = btnSetting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WiFloatChargeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller adds getRoot wherever the view is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WiFloatChargeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the inflated ConstraintLayout rather than the parent, which bind
    // requires. A given parent still supplies its layout params.
    View root = inflater.inflate(R.layout.wi_float_charge_view, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WiFloatChargeViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Eight lookups run in field order, each setting id first. On a break, id names the first
    // absent view, and the rest are never searched.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvPercent;
      TextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.ivSoundSwitch;
      ImageView ivSoundSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSoundSwitch == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.tvReplace;
      TextView tvReplace = ViewBindings.findChildViewById(rootView, id);
      if (tvReplace == null) {
        break missingId;
      }

      id = R.id.setting;
      // The lookup result is cast to the declared type, so a view under setting that is not a
      // LinearLayout throws ClassCastException.
      LinearLayout setting = ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.switchVoice;
      SwitchCompat switchVoice = ViewBindings.findChildViewById(rootView, id);
      if (switchVoice == null) {
        break missingId;
      }

      // For example, a layout lacking only btnSetting passes seven checks and breaks here,
      // reporting btnSetting.
      id = R.id.btnSetting;
      TextView btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new WiFloatChargeViewBinding((ConstraintLayout) rootView, progressBar, tvPercent,
          ivSoundSwitch, ivSetting, tvReplace, setting, switchVoice, btnSetting);
    }
    // The message carries the resource name resolved from id, so the failure names the view rather
    // than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
