// Generated-style view binding for layout wi_item_hot_city.xml.
package com.talnovex.androidacts.implement_module_widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talnovex.androidacts.implement_module_widget.R;

/**
 * Wraps layout wi_item_hot_city, whose FrameLayout root holds a single required TextView,
 * tvHotTitle.
 */
public final class WiItemHotCityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvHotTitle;

  /**
   * Only bind calls this, after confirming tvHotTitle exists.
   */
  private WiItemHotCityBinding(@NonNull FrameLayout rootView, @NonNull TextView tvHotTitle) {
    this.rootView = rootView;
    this.tvHotTitle = tvHotTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WiItemHotCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WiItemHotCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params; the optional addView below does the
    // attaching, and a true attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.wi_item_hot_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WiItemHotCityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // With one required view the block has a single exit by break: tvHotTitle missing, leaving id
    // as R.id.tvHotTitle.
    missingId: {
      id = R.id.tvHotTitle;
      TextView tvHotTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHotTitle == null) {
        break missingId;
      }

      // The cast needs the given root to be a FrameLayout.
      return new WiItemHotCityBinding((FrameLayout) rootView, tvHotTitle);
    }
    // getResourceName yields the package:type/entry name of the missing ID and throws
    // Resources.NotFoundException if the ID is not defined.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
