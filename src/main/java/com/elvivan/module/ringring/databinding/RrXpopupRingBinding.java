// Generated-style view binding for layout rr_xpopup_ring.xml.
package com.elvivan.module.ringring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvivan.module.ringring.R;

/**
 * Gives typed access to the rr_xpopup_ring root and its image and close views. Both children must
 * exist, so a built binding never holds null.
 */
public final class RrXpopupRingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView close;

  private RrXpopupRingBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull ImageView close) {
    this.rootView = rootView;
    this.image = image;
    this.close = close;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This overload uses no parent and no attaching, so the root gets no layout params from a
   * parent.
   */
  @NonNull
  public static RrXpopupRingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RrXpopupRingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes the root's layout params here. attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.rr_xpopup_ring, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RrXpopupRingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // image is looked up before close, so if both are absent the exception names image.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root is not a LinearLayout.
      return new RrXpopupRingBinding((LinearLayout) rootView, image, close);
    }
    // getResourceName turns the int id back into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
