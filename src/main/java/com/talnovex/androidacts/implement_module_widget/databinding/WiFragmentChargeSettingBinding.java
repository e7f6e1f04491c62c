// Generated-style view binding for layout wi_fragment_charge_setting.xml.
package com.talnovex.androidacts.implement_module_widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.hjq.bar.TitleBar;
import com.talnovex.androidacts.implement_module_widget.R;

/**
 * Binds wi_fragment_charge_setting: a LinearLayout root holding a TitleBar, two SwitchCompat
 * toggles and a TextView, all required by bind.
 */
public final class WiFragmentChargeSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  /**
   * switchShow and switchVoice share the SwitchCompat type, so only the ids keep them apart;
   * swapping their ids in bind would compile and quietly exchange the two fields.
   */
  @NonNull
  public final SwitchCompat switchShow;

  @NonNull
  public final SwitchCompat switchVoice;

  @NonNull
  public final TextView tvReplace;

  private WiFragmentChargeSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBar titleBar,
      @NonNull SwitchCompat switchShow,
      @NonNull SwitchCompat switchVoice,
      @NonNull TextView tvReplace) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.switchShow = switchShow;
    this.switchVoice = switchVoice;
    this.tvReplace = tvReplace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WiFragmentChargeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Callers passing attachToParent true must also pass a non-null parent.
   */
  @NonNull
  public static WiFragmentChargeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wi_fragment_charge_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WiFragmentChargeSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The four lookups run in the order titleBar, switchShow, switchVoice, tvReplace, and the
    // first missing one ends the search.
    missingId: {
      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.switchShow;
      SwitchCompat switchShow = ViewBindings.findChildViewById(rootView, id);
      if (switchShow == null) {
        break missingId;
      }

      id = R.id.switchVoice;
      // Example: if switchVoice is absent, id still holds R.id.switchVoice at the break, tvReplace
      // is never looked up, and the exception names switchVoice even if tvReplace is also missing.
      SwitchCompat switchVoice = ViewBindings.findChildViewById(rootView, id);
      if (switchVoice == null) {
        break missingId;
      }

      id = R.id.tvReplace;
      TextView tvReplace = ViewBindings.findChildViewById(rootView, id);
      if (tvReplace == null) {
        break missingId;
      }

      // Every view was found; the cast throws ClassCastException if the layout root is not a
      // LinearLayout.
      return new WiFragmentChargeSettingBinding((LinearLayout) rootView, titleBar, switchShow, switchVoice, tvReplace);
    }
    // Only reached through a break, so id is always the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
