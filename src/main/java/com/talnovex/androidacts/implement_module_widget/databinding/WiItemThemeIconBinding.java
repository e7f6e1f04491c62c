// Generated-style view binding for layout wi_item_theme_icon.xml.
package com.talnovex.androidacts.implement_module_widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talnovex.androidacts.implement_module_widget.R;

/**
 * Holds the LinearLayout root of R.layout.wi_item_theme_icon with its count TextView and its
 * RecyclerView. Nothing here sets text or adapters; that stays with the caller.
 */
public final class WiItemThemeIconBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvIconCount;

  @NonNull
  public final RecyclerView recyclerView;

  private WiItemThemeIconBinding(@NonNull LinearLayout rootView, @NonNull TextView tvIconCount,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.tvIconCount = tvIconCount;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WiItemThemeIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the returned root is the layout's own LinearLayout, not
   * the parent. attachToParent true then adds it to the parent and needs parent to be non-null.
   */
  @NonNull
  public static WiItemThemeIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wi_item_theme_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up tvIconCount, then recyclerView. If tvIconCount is absent, recyclerView is not
   * searched and the error names tvIconCount.
   */
  @NonNull
  public static WiItemThemeIconBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.tvIconCount;
      TextView tvIconCount = ViewBindings.findChildViewById(rootView, id);
      if (tvIconCount == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Wrapping happens only after both views are found, and rootView must be a LinearLayout for
      // this cast.
      return new WiItemThemeIconBinding((LinearLayout) rootView, tvIconCount, recyclerView);
    }
    // getResourceName maps the id left by the failed lookup to a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
