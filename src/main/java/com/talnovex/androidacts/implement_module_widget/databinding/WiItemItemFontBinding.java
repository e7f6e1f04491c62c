// Generated-style view binding for layout wi_item_item_font.xml.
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
import com.airbnb.lottie.LottieAnimationView;
import com.talnovex.androidacts.implement_module_widget.R;

/**
 * Binds layout wi_item_item_font: a FrameLayout root with a FrameLayout container, two ImageViews,
 * a Lottie LottieAnimationView and a vip_tag ImageView, all required.
 */
public final class WiItemItemFontBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView content;

  @NonNull
  public final ImageView imgDel;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final ImageView vipTag;

  /**
   * Receives the five children only after bind has found each, plus the root cast to FrameLayout.
   */
  private WiItemItemFontBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull ImageView content, @NonNull ImageView imgDel,
      @NonNull LottieAnimationView lottieView, @NonNull ImageView vipTag) {
    this.rootView = rootView;
    this.container = container;
    this.content = content;
    this.imgDel = imgDel;
    this.lottieView = lottieView;
    this.vipTag = vipTag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WiItemItemFontBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full form with a null parent and no attaching, so the caller must add getRoot to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WiItemItemFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets layout params suit that parent while keeping
    // attachment under this method's control; attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.wi_item_item_font, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WiItemItemFontBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The five lookups run container, content, imgDel, lottieView, vip_tag; the first null stops
    // the search with id naming it.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.content;
      ImageView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.imgDel;
      ImageView imgDel = ViewBindings.findChildViewById(rootView, id);
      if (imgDel == null) {
        break missingId;
      }

      // The lookup is generic, so the LottieAnimationView type comes from the assignment; a view
      // with this ID of another type would fail with ClassCastException.
      id = R.id.lottieView;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.vip_tag;
      ImageView vipTag = ViewBindings.findChildViewById(rootView, id);
      if (vipTag == null) {
        break missingId;
      }

      return new WiItemItemFontBinding((FrameLayout) rootView, container, content, imgDel,
          lottieView, vipTag);
    }
    // Example: a layout lacking imgDel gets past container and content, breaks at the third
    // lookup, and the message names imgDel's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
