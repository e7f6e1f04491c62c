// Generated-style view binding for layout wi_item_smoke_tab.xml.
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
import com.talnovex.androidacts.lib_biz.widget.roundview.RConstraintLayout;
import com.talnovex.androidacts.lib_biz.widget.roundview.RImageView;

/**
 * Holds typed references to the views of the wi_item_smoke_tab layout: a container, two image
 * layers, a title, a count text and a tag image. Callers reach it through inflate or bind, and the
 * root through getRoot.
 */
public final class WiItemSmokeTabBinding implements ViewBinding {
  /**
   * Root element of the layout. bind casts the incoming view to FrameLayout, so binding fails with
   * ClassCastException for any other root type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RConstraintLayout container;

  @NonNull
  public final RImageView bgView;

  /**
   * Separate RImageView from bgView, found under R.id.bgborderView.
   */
  @NonNull
  public final RImageView bgborderView;

  @NonNull
  public final TextView title;

  /**
   * Found under R.id.smoke_count, not an id matching this field's name, so renaming either side
   * means updating the lookup in bind.
   */
  @NonNull
  public final TextView smokeCountView;

  /**
   * Found under R.id.vip_tag, whose snake-case spelling differs from the field name.
   */
  @NonNull
  public final ImageView vipTag;

  private WiItemSmokeTabBinding(@NonNull FrameLayout rootView, @NonNull RConstraintLayout container,
      @NonNull RImageView bgView, @NonNull RImageView bgborderView, @NonNull TextView title,
      @NonNull TextView smokeCountView, @NonNull ImageView vipTag) {
    this.rootView = rootView;
    this.container = container;
    this.bgView = bgView;
    this.bgborderView = bgborderView;
    this.title = title;
    this.smokeCountView = smokeCountView;
    this.vipTag = vipTag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root stays detached without container layout
   * parameters.
   */
  @NonNull
  public static WiItemSmokeTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WiItemSmokeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached. Passing parent only lets suitable layout parameters be built.
    View root = inflater.inflate(R.layout.wi_item_smoke_tab, parent, false);
    // When attachToParent is true, parent has to be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WiItemSmokeTabBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Six lookups run in order: container, bgView, bgborderView, title, smoke_count, vip_tag. id
    // is reset before each lookup, so a break leaves it at the first missing view. If smoke_count
    // is absent, for example, that is the id reported.
    missingId: {
      id = R.id.container;
      RConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.bgView;
      RImageView bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.bgborderView;
      RImageView bgborderView = ViewBindings.findChildViewById(rootView, id);
      if (bgborderView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This id differs from the field name smokeCountView, so the error message shows smoke_count
      // rather than the field name.
      id = R.id.smoke_count;
      TextView smokeCountView = ViewBindings.findChildViewById(rootView, id);
      if (smokeCountView == null) {
        break missingId;
      }

      id = R.id.vip_tag;
      ImageView vipTag = ViewBindings.findChildViewById(rootView, id);
      if (vipTag == null) {
        break missingId;
      }

      // Reached only after all six views resolved, so no field is null.
      return new WiItemSmokeTabBinding((FrameLayout) rootView, container, bgView, bgborderView,
          title, smokeCountView, vipTag);
    }
    // The id from the failed lookup is converted to its readable resource name for the thrown
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
