// Generated-style view binding for layout wi_fragment_theme_mine.xml.
package com.talnovex.androidacts.implement_module_widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talnovex.androidacts.implement_module_widget.R;

/**
 * Binds wi_fragment_theme_mine, a LinearLayout root with seven required views: an ImageView and a
 * TextView, a SmartRefreshLayout, a RecyclerView, two LinearLayouts and another ImageView.
 */
public final class WiFragmentThemeMineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final TextView tvRight;

  /**
   * refreshLayout and recyclerView are bound as separate fields; bind only requires both to exist
   * beneath the root, not that one contains the other.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * llChecked and llRemove are both LinearLayouts, so only their ids in bind tell them apart.
   */
  @NonNull
  public final LinearLayout llChecked;

  /**
   * ivChecked and ivLeft are both ImageViews; swapping their ids in bind would compile without
   * error.
   */
  @NonNull
  public final ImageView ivChecked;

  @NonNull
  public final LinearLayout llRemove;

  private WiFragmentThemeMineBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLeft,
      @NonNull TextView tvRight, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout llChecked,
      @NonNull ImageView ivChecked, @NonNull LinearLayout llRemove) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.tvRight = tvRight;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.llChecked = llChecked;
    this.ivChecked = ivChecked;
    this.llRemove = llRemove;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WiFragmentThemeMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WiFragmentThemeMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root layout params from that
    // parent; addView below then attaches it when asked.
    View root = inflater.inflate(R.layout.wi_fragment_theme_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WiFragmentThemeMineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The seven lookups run in field order, each overwriting id first, so a break always leaves id
    // naming the lookup that failed.
    missingId: {
      id = R.id.ivLeft;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.tvRight;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.llChecked;
      LinearLayout llChecked = ViewBindings.findChildViewById(rootView, id);
      if (llChecked == null) {
        break missingId;
      }

      id = R.id.ivChecked;
      ImageView ivChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivChecked == null) {
        break missingId;
      }

      // Example: if the six earlier views exist but llRemove does not, all six are found and
      // discarded, this lookup returns null, and the exception names llRemove.
      id = R.id.llRemove;
      LinearLayout llRemove = ViewBindings.findChildViewById(rootView, id);
      if (llRemove == null) {
        break missingId;
      }

      // Reached only when all seven views were found; the cast needs a LinearLayout root.
      return new WiFragmentThemeMineBinding((LinearLayout) rootView, ivLeft, tvRight, refreshLayout,
          recyclerView, llChecked, ivChecked, llRemove);
    }
    // getResourceName gives the id's full name, which is appended to the fixed prefix of the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
