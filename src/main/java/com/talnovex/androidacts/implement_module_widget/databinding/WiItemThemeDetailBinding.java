// Generated-style view binding for layout wi_item_theme_detail.xml.
package com.talnovex.androidacts.implement_module_widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talnovex.androidacts.implement_module_widget.R;

/**
 * Holds the root FrameLayout of R.layout.wi_item_theme_detail and its three ImageViews. Callers
 * get an instance from inflate or bind, never from the private constructor.
 */
public final class WiItemThemeDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView bottomImage;

  private WiItemThemeDetailBinding(@NonNull FrameLayout rootView, @NonNull ImageView bgImage,
      @NonNull ImageView coverImage, @NonNull ImageView bottomImage) {
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.coverImage = coverImage;
    this.bottomImage = bottomImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WiItemThemeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation. The root is attached afterwards by
   * addView when attachToParent is true, so a true flag requires a non-null parent.
   */
  @NonNull
  public static WiItemThemeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wi_item_theme_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks bgImage, coverImage and bottomImage in that order; the first null stops the search and
   * becomes the reported id.
   */
  @NonNull
  public static WiItemThemeDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.bgImage;
      ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.coverImage;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.bottomImage;
      ImageView bottomImage = ViewBindings.findChildViewById(rootView, id);
      if (bottomImage == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast requires rootView to be a
      // FrameLayout.
      return new WiItemThemeDetailBinding((FrameLayout) rootView, bgImage, coverImage, bottomImage);
    }
    // Turns the numeric id into its resource name so the exception names the view rather than a
    // number. For example, a missing coverImage gives package:id/coverImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
