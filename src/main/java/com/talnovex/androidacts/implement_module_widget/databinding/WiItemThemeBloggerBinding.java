// Generated-style view binding for layout wi_item_theme_blogger.xml.
package com.talnovex.androidacts.implement_module_widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talnovex.androidacts.implement_module_widget.R;
import eightbitlab.com.blurview.BlurView;

/**
 * Holds direct references to the root FrameLayout and six child views of
 * R.layout.wi_item_theme_blogger, so callers reach them without repeated lookups; instances come
 * only from bind, because the constructor is private.
 */
public final class WiItemThemeBloggerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout blurTarget;

  @NonNull
  public final ImageView bgImg2;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView authorName;

  @NonNull
  public final TextView authorDesc;

  private WiItemThemeBloggerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout blurTarget,
      @NonNull ImageView bgImg2, @NonNull BlurView blurView, @NonNull ImageView avatar,
      @NonNull TextView authorName, @NonNull TextView authorDesc) {
    this.rootView = rootView;
    this.blurTarget = blurTarget;
    this.bgImg2 = bgImg2;
    this.blurView = blurView;
    this.avatar = avatar;
    this.authorName = authorName;
    this.authorDesc = authorDesc;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WiItemThemeBloggerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent while attachToRoot is false lets the inflater build the root's layout params
   * from the parent without adding it. Adding happens as a separate step when asked, and that step
   * needs a non-null parent.
   */
  @NonNull
  public static WiItemThemeBloggerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wi_item_theme_blogger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in field order and returns a binding only when all six are found.
   * rootView must be the layout's FrameLayout root, or the cast at the end throws
   * ClassCastException.
   */
  @NonNull
  public static WiItemThemeBloggerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the view that was
      // missing.
      id = R.id.blurTarget;
      FrameLayout blurTarget = ViewBindings.findChildViewById(rootView, id);
      if (blurTarget == null) {
        break missingId;
      }

      id = R.id.bgImg2;
      ImageView bgImg2 = ViewBindings.findChildViewById(rootView, id);
      if (bgImg2 == null) {
        break missingId;
      }

      id = R.id.blurView;
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.authorName;
      TextView authorName = ViewBindings.findChildViewById(rootView, id);
      if (authorName == null) {
        break missingId;
      }

      id = R.id.authorDesc;
      TextView authorDesc = ViewBindings.findChildViewById(rootView, id);
      if (authorDesc == null) {
        break missingId;
      }

      return new WiItemThemeBloggerBinding((FrameLayout) rootView, blurTarget, bgImg2, blurView,
          avatar, authorName, authorDesc);
    }
    // Example: if the avatar lookup returns null, id holds R.id.avatar and getResourceName yields
    // a name of the form package:id/avatar for the message. Lookups after the first missing view
    // are not attempted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
