// Generated-style view binding for layout wi_activity_lock.xml.
package com.talnovex.androidacts.implement_module_widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talnovex.androidacts.implement_module_widget.R;
import com.talnovex.androidacts.lib_biz.widget.txvod.VideoView;

/**
 * Holds the wi_activity_lock root with its VideoView and RecyclerView, both required. Instances
 * come only from bind, called directly or through inflate.
 */
public final class WiActivityLockBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final VideoView videoView;

  @NonNull
  public final RecyclerView recyclerView;

  private WiActivityLockBinding(@NonNull FrameLayout rootView,
      @NonNull VideoView videoView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.videoView = videoView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WiActivityLockBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes in XML are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WiActivityLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate with false returns the new root itself. With true it would return the parent, which
    // bind cannot use.
    View root = inflater.inflate(R.layout.wi_activity_lock, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WiActivityLockBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The id being searched is kept in id, so a break reports videoView if it is absent, otherwise
    // recyclerView.
    missingId: {
      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new WiActivityLockBinding((FrameLayout) rootView, videoView, recyclerView);
    }
    // Resolves the id to its full resource name for the message. The failure is a
    // NullPointerException, not an inflation error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
