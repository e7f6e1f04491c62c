// Generated-style view binding for layout wi_item_skin_video.xml.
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
import com.talnovex.androidacts.lib_biz.widget.txvod.VideoView;

/**
 * Gives typed references to the views of the wi_item_skin_video layout: two VideoView instances
 * and an icon. bind resolves each view, and both inflate overloads pass their result to bind.
 */
public final class WiItemSkinVideoBinding implements ViewBinding {
  /**
   * Root of the layout, available through getRoot. bind casts the incoming view to FrameLayout, so
   * a different root type throws ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final VideoView videoView;

  /**
   * Declared and looked up as a VideoView, not a generic layout, found under
   * R.id.previewSettingLayout. A view of another type at that id fails the assignment.
   */
  @NonNull
  public final VideoView previewSettingLayout;

  @NonNull
  public final ImageView skinIcon;

  private WiItemSkinVideoBinding(@NonNull FrameLayout rootView, @NonNull VideoView videoView,
      @NonNull VideoView previewSettingLayout, @NonNull ImageView skinIcon) {
    this.rootView = rootView;
    this.videoView = videoView;
    this.previewSettingLayout = previewSettingLayout;
    this.skinIcon = skinIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with a null parent, so the root gets no container-specific layout
   * parameters.
   */
  @NonNull
  public static WiItemSkinVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WiItemSkinVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. parent only informs the root's layout parameters.
    View root = inflater.inflate(R.layout.wi_item_skin_video, parent, false);
    // parent must be non-null whenever attachToParent is true, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WiItemSkinVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Looks up videoView, previewSettingLayout, then skinIcon, assigning id before each lookup.
    // The first null ends the block with id naming that view; for example, if only skinIcon is
    // missing, the message reports skinIcon.
    missingId: {
      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.previewSettingLayout;
      VideoView previewSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewSettingLayout == null) {
        break missingId;
      }

      id = R.id.skinIcon;
      ImageView skinIcon = ViewBindings.findChildViewById(rootView, id);
      if (skinIcon == null) {
        break missingId;
      }

      // All three lookups succeeded, so every field is non-null.
      return new WiItemSkinVideoBinding((FrameLayout) rootView, videoView, previewSettingLayout,
          skinIcon);
    }
    // Converts the id of the missing view to its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
