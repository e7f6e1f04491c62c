// Generated-style view binding for layout biz_dialog_app_update.xml.
package com.talnovex.androidacts.lib_biz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talnovex.androidacts.lib_biz.R;

/**
 * Holds the four views of the app update dialog layout, found once so callers read fields instead
 * of searching the tree. The root must be a LinearLayout, because bind casts the view it is given.
 */
public final class BizDialogAppUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final ProgressBar upgradeProgress;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvReject;

  /**
   * Private: instances come only from bind, which inflate also ends in.
   */
  private BizDialogAppUpdateBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDesc,
      @NonNull ProgressBar upgradeProgress, @NonNull TextView tvAgree, @NonNull TextView tvReject) {
    this.rootView = rootView;
    this.tvDesc = tvDesc;
    this.upgradeProgress = upgradeProgress;
    this.tvAgree = tvAgree;
    this.tvReject = tvReject;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizDialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root's layout_ attributes that need a parent are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizDialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it, and the view is added by
    // hand afterwards. With attachToParent true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.biz_dialog_app_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizDialogAppUpdateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each missing view breaks out of this block with id still holding the id that was not found.
    // That lets the single throw below name whichever of the four lookups failed.
    missingId: {
      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.upgradeProgress;
      ProgressBar upgradeProgress = ViewBindings.findChildViewById(rootView, id);
      if (upgradeProgress == null) {
        break missingId;
      }

      id = R.id.tvAgree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tvReject;
      TextView tvReject = ViewBindings.findChildViewById(rootView, id);
      if (tvReject == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new BizDialogAppUpdateBinding((LinearLayout) rootView, tvDesc, upgradeProgress,
          tvAgree, tvReject);
    }
    // getResourceName gives the id's full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
