// Generated-style view binding for layout wi_fragment_wallpaper.xml.
package com.talnovex.androidacts.implement_module_widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talnovex.androidacts.implement_module_widget.R;

/**
 * Holds direct references to the views of the wallpaper fragment layout, so callers reach them
 * without repeated lookups; an instance is only created through bind, after every required view
 * has been found.
 */
public final class WiFragmentWallpaperBinding implements ViewBinding {
  /**
   * Top-level view of the inflated layout; getRoot returns it typed as LinearLayout, so bind
   * requires the layout root to be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSkin;

  @NonNull
  public final TextView tvCharge;

  @NonNull
  public final FrameLayout flContainer;

  private WiFragmentWallpaperBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSkin,
      @NonNull TextView tvCharge,
      @NonNull FrameLayout flContainer) {
    this.rootView = rootView;
    this.tvSkin = tvSkin;
    this.tvCharge = tvCharge;
    this.flContainer = flContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means the inflater has no parent to take layout params from, and nothing is
   * attached.
   */
  @NonNull
  public static WiFragmentWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WiFragmentWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when a parent is given, so the parent only supplies
    // layout params; attaching happens separately below, and both cases then go through the same
    // bind path.
    View root = inflater.inflate(R.layout.wi_fragment_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WiFragmentWallpaperBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first view not
    // found; for example, if tvSkin is found but tvCharge is not, the exception names tvCharge and
    // flContainer is never searched.
    missingId: {
      id = R.id.tvSkin;
      TextView tvSkin = ViewBindings.findChildViewById(rootView, id);
      if (tvSkin == null) {
        break missingId;
      }

      id = R.id.tvCharge;
      TextView tvCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvCharge == null) {
        break missingId;
      }

      id = R.id.flContainer;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast throws ClassCastException if the
      // view passed in is not a LinearLayout.
      return new WiFragmentWallpaperBinding((LinearLayout) rootView, tvSkin, tvCharge, flContainer);
    }
    // Turns the numeric id into its resource name so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
