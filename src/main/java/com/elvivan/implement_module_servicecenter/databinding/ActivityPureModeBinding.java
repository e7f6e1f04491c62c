// Generated-style view binding for layout activity_pure_mode.xml.
package com.elvivan.implement_module_servicecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvivan.implement_module_servicecenter.R;

/**
 * Holds the two required TextViews of the layout plus its root, found once in bind.
 */
public final class ActivityPureModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView noticePush;

  @NonNull
  public final TextView adSwitch;

  private ActivityPureModeBinding(@NonNull LinearLayout rootView, @NonNull TextView noticePush,
      @NonNull TextView adSwitch) {
    this.rootView = rootView;
    this.noticePush = noticePush;
    this.adSwitch = adSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPureModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so nothing is attached and root params are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPureModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching, then adds the root itself, so bind sees the layout
    // root whichever flag is passed.
    View root = inflater.inflate(R.layout.activity_pure_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPureModeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // notice_push is checked before ad_switch; if both are absent, id stays at notice_push and
    // only that one is named.
    missingId: {
      id = R.id.notice_push;
      TextView noticePush = ViewBindings.findChildViewById(rootView, id);
      if (noticePush == null) {
        break missingId;
      }

      // Reached only when notice_push exists; a null here leaves id at R.id.ad_switch for the
      // message.
      id = R.id.ad_switch;
      TextView adSwitch = ViewBindings.findChildViewById(rootView, id);
      if (adSwitch == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a different root type throws ClassCastException here.
      return new ActivityPureModeBinding((LinearLayout) rootView, noticePush, adSwitch);
    }
    // Only a break lands here; the id is turned into its resource name and an exception replaces a
    // partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
