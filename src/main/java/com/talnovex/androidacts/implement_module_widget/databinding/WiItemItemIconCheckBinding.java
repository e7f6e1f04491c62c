// Generated-style view binding for layout wi_item_item_icon_check.xml.
package com.talnovex.androidacts.implement_module_widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talnovex.androidacts.implement_module_widget.R;

/**
 * Binds layout wi_item_item_icon_check, a ConstraintLayout root with two ImageViews and two
 * TextViews, all required, exposed as public final fields.
 */
public final class WiItemItemIconCheckBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView checkView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView installDesc;

  /**
   * bind passes only views it has found, so no field is ever null.
   */
  private WiItemItemIconCheckBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull ImageView checkView, @NonNull TextView tvName, @NonNull TextView installDesc) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.checkView = checkView;
    this.tvName = tvName;
    this.installDesc = installDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WiItemItemIconCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the full form with a null parent and attachToParent false: the root is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WiItemItemIconCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false and addView below does any attaching, so a parent can be given
    // just for layout params; attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.wi_item_item_icon_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WiItemItemIconCheckBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step records its ID in id and then searches; a null result breaks out, leaving the
    // remaining views unsearched.
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.checkView;
      ImageView checkView = ViewBindings.findChildViewById(rootView, id);
      if (checkView == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // For example, if only installDesc is absent, three lookups succeed and this break leaves id
      // as R.id.installDesc, which the message then names.
      id = R.id.installDesc;
      TextView installDesc = ViewBindings.findChildViewById(rootView, id);
      if (installDesc == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout.
      return new WiItemItemIconCheckBinding((ConstraintLayout) rootView, ivIcon, checkView, tvName,
          installDesc);
    }
    // getResourceName gives the package:type/entry name of the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
