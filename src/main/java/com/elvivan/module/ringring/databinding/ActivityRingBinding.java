// Generated-style view binding for layout activity_ring.xml.
package com.elvivan.module.ringring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvivan.module.ringring.R;
import com.github.lzyzsd.jsbridge.BridgeWebView;

/**
 * Holds the activity_ring root and its four child views, each checked non-null before
 * construction. The private constructor leaves bind and inflate as the only ways to get an
 * instance.
 */
public final class ActivityRingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BridgeWebView webView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final TextView emptyView;

  private ActivityRingBinding(@NonNull FrameLayout rootView, @NonNull BridgeWebView webView,
      @NonNull ProgressBar progressBar, @NonNull ProgressBar loadingView,
      @NonNull TextView emptyView) {
    this.rootView = rootView;
    this.webView = webView;
    this.progressBar = progressBar;
    this.loadingView = loadingView;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new root rather than the parent, which bind
    // needs. A given parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_ring, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first absent
    // view. The order is webView, progressBar, loadingView, emptyView.
    missingId: {
      id = R.id.webView;
      BridgeWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // A layout whose root is not a FrameLayout throws ClassCastException here instead of the
      // missing-view error.
      return new ActivityRingBinding((FrameLayout) rootView, webView, progressBar, loadingView,
          emptyView);
    }
    // For example, with no view under emptyView the message ends with the resource name's
    // id/emptyView part.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
