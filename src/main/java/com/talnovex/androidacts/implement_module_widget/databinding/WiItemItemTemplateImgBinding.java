// Generated-style view binding for layout wi_item_item_template_img.xml.
package com.talnovex.androidacts.implement_module_widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talnovex.androidacts.implement_module_widget.R;
import com.talnovex.androidacts.lib_biz.widget.roundview.RImageView;

/**
 * Binds layout wi_item_item_template_img: a FrameLayout root containing a FrameLayout
 * layoutContainer and an RImageView image, both required.
 */
public final class WiItemItemTemplateImgBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout layoutContainer;

  @NonNull
  public final RImageView image;

  /**
   * Only bind constructs this, once both child views are known to exist.
   */
  private WiItemItemTemplateImgBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout layoutContainer, @NonNull RImageView image) {
    this.rootView = rootView;
    this.layoutContainer = layoutContainer;
    this.image = image;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WiItemItemTemplateImgBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; the caller gets a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WiItemItemTemplateImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params; attaching is a separate step below that
    // throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.wi_item_item_template_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WiItemItemTemplateImgBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is assigned before each search so the break reports the view that failed; layoutContainer
    // is searched first, so if both are missing the message names layoutContainer.
    missingId: {
      id = R.id.layoutContainer;
      FrameLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.image;
      RImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Both views found; the cast requires a FrameLayout root.
      return new WiItemItemTemplateImgBinding((FrameLayout) rootView, layoutContainer, image);
    }
    // getResourceName turns the numeric ID into a readable name and itself throws
    // Resources.NotFoundException for an undefined ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
