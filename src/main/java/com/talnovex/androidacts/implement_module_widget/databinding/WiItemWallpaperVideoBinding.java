/*
 * Wraps the views of the wi_item_wallpaper_video layout so callers get typed references instead of
 * repeated id lookups. Either inflate overload builds the view tree and passes it to bind. bind
 * finds each required child by id, binds the nested cover and setting layouts through their own
 * binding classes, and throws a NullPointerException naming the first id it cannot find. After
 * construction the object only holds the references it was given.
 */
package com.talnovex.androidacts.implement_module_widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.talnovex.androidacts.implement_module_widget.R;
import com.talnovex.androidacts.lib_biz.widget.txvod.VideoView;

public final class WiItemWallpaperVideoBinding implements ViewBinding {
  @NonNull
  public final MotionLayout rootView;

  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final WiWallpaperCoverBinding cover;

  @NonNull
  public final TextView setTips;

  @NonNull
  public final ConstraintLayout setWallPaper;

  @NonNull
  public final WiWallpaperSettingBinding setting;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvSet;

  @NonNull
  public final VideoView videoView;

  public WiItemWallpaperVideoBinding(@NonNull MotionLayout rootView, @NonNull MotionLayout motionLayout,
      @NonNull WiWallpaperCoverBinding cover, @NonNull TextView setTips,
      @NonNull ConstraintLayout setWallPaper, @NonNull WiWallpaperSettingBinding setting,
      @NonNull TitleBar titleBar, @NonNull TextView tvSet, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.motionLayout = motionLayout;
    this.cover = cover;
    this.setTips = setTips;
    this.setWallPaper = setWallPaper;
    this.setting = setting;
    this.titleBar = titleBar;
    this.tvSet = tvSet;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WiItemWallpaperVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WiItemWallpaperVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is always told not to attach, and the view is attached by hand below. Giving it
    // the parent still lets it build layout params for the root. Passing attachToParent true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.wi_item_wallpaper_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WiItemWallpaperVideoBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a MotionLayout throws
    // ClassCastException rather than the missing-id error.
    MotionLayout motionLayout = (MotionLayout) rootView;
    // Each failed lookup breaks out to the error below with the missing view's id.
    int id;
    missingId: {
      id = R.id.cover;
      View cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }
      // If the cover layout lacks one of its own children, the nested bind throws from there, and
      // the message below is never reached.
      WiWallpaperCoverBinding binding_cover = WiWallpaperCoverBinding.bind(cover);

      id = R.id.set_tips;
      TextView setTips = ViewBindings.findChildViewById(rootView, id);
      if (setTips == null) {
        break missingId;
      }

      id = R.id.set_wall_paper;
      ConstraintLayout setWallPaper = ViewBindings.findChildViewById(rootView, id);
      if (setWallPaper == null) {
        break missingId;
      }

      id = R.id.setting;
      View setting = ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }
      WiWallpaperSettingBinding binding_setting = WiWallpaperSettingBinding.bind(setting);

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_set;
      TextView tvSet = ViewBindings.findChildViewById(rootView, id);
      if (tvSet == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // motionLayout fills both the rootView slot and the motionLayout slot.
      return new WiItemWallpaperVideoBinding(motionLayout, motionLayout, binding_cover, setTips,
          setWallPaper, binding_setting, titleBar, tvSet, videoView);
    }
    // Example: if set_tips is absent, id still holds R.id.set_tips when the break lands here, so
    // the message names that resource. The cover binding already made is discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
