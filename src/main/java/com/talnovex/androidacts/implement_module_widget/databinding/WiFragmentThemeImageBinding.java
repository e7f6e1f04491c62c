// Generated-style view binding for layout wi_fragment_theme_image.xml.
package com.talnovex.androidacts.implement_module_widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.hjq.bar.TitleBar;
import com.talnovex.androidacts.implement_module_widget.R;
import com.talnovex.androidacts.implement_module_widget.theme.view.WiThemeImageBannerView;
import com.talnovex.androidacts.lib_biz.widget.txvod.VideoView;

/**
 * Binds wi_fragment_theme_image, whose root is a MotionLayout holding a VideoView, an ImageView, a
 * WiThemeImageBannerView, a TitleBar, and the setThemeButton container with the setThemeText text.
 */
public final class WiFragmentThemeImageBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  /**
   * Refers to the same object as rootView: bind takes it from the root rather than looking it up
   * by id.
   */
  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final VideoView videoView;

  @NonNull
  public final ImageView bottomImage;

  /**
   * Its field name differs from its id, R.id.banner_view, so searching the code for bannerView
   * will not find the layout id.
   */
  @NonNull
  public final WiThemeImageBannerView bannerView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final LinearLayout setThemeButton;

  @NonNull
  public final TextView setThemeText;

  private WiFragmentThemeImageBinding(@NonNull MotionLayout rootView,
      @NonNull MotionLayout motionLayout, @NonNull VideoView videoView,
      @NonNull ImageView bottomImage, @NonNull WiThemeImageBannerView bannerView,
      @NonNull TitleBar titleBar, @NonNull LinearLayout setThemeButton,
      @NonNull TextView setThemeText) {
    this.rootView = rootView;
    this.motionLayout = motionLayout;
    this.videoView = videoView;
    this.bottomImage = bottomImage;
    this.bannerView = bannerView;
    this.titleBar = titleBar;
    this.setThemeButton = setThemeButton;
    this.setThemeText = setThemeText;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WiFragmentThemeImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WiFragmentThemeImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView, so the two must be passed together.
    View root = inflater.inflate(R.layout.wi_fragment_theme_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WiFragmentThemeImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The root has to be cast instead of searched for, because the lookup helper only searches
      // views beneath rootView; a root that is not a MotionLayout throws ClassCastException here,
      // before any lookup.
      MotionLayout motionLayout = (MotionLayout) rootView;

      // The six lookups run videoView, bottomImage, banner_view, titleBar, setThemeButton,
      // setThemeText; the first null one ends the search with id naming it.
      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.bottomImage;
      ImageView bottomImage = ViewBindings.findChildViewById(rootView, id);
      if (bottomImage == null) {
        break missingId;
      }

      // Example: with no banner_view in the layout, videoView and bottomImage are found, this
      // lookup returns null, and the exception reports banner_view while titleBar and later views
      // go unchecked.
      id = R.id.banner_view;
      WiThemeImageBannerView bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.setThemeButton;
      LinearLayout setThemeButton = ViewBindings.findChildViewById(rootView, id);
      if (setThemeButton == null) {
        break missingId;
      }

      id = R.id.setThemeText;
      TextView setThemeText = ViewBindings.findChildViewById(rootView, id);
      if (setThemeText == null) {
        break missingId;
      }

      // rootView is cast again here and also passed as motionLayout, so both fields hold the same
      // MotionLayout.
      return new WiFragmentThemeImageBinding((MotionLayout) rootView, motionLayout, videoView,
          bottomImage, bannerView, titleBar, setThemeButton, setThemeText);
    }
    // Reached only after a break; id then holds the last value assigned, which is the missing
    // view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
