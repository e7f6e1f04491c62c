/*
 * Binds the wi_item_paper_list layout, whose root is a CardView holding three image views. inflate
 * builds the tree and passes its root to bind. bind finds image, imageBasic and tag in that order
 * and throws on the first one that is absent, so every field of a returned instance is a live
 * view.
 */
package com.talnovex.androidacts.implement_module_widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talnovex.androidacts.implement_module_widget.R;

public final class WiItemPaperListBinding implements ViewBinding {
  /**
   * The root is a CardView rather than a ConstraintLayout, so getRoot returns that type and bind
   * casts to it.
   */
  @NonNull
  public final CardView root;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final ImageView imageBasic;

  @NonNull
  public final ImageView tag;

  /**
   * Takes the views as given with no checks; bind checks each one before calling this.
   */
  public WiItemPaperListBinding(@NonNull CardView root, @NonNull AppCompatImageView image,
      @NonNull ImageView imageBasic, @NonNull ImageView tag) {
    this.root = root;
    this.image = image;
    this.imageBasic = imageBasic;
    this.tag = tag;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static WiItemPaperListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WiItemPaperListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, so the parent only supplies layout params. Attaching happens through
    // the addView below when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.wi_item_paper_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, if image and imageBasic are found but tag is missing, the block breaks with id
   * set to R.id.tag and the message ends with id/tag.
   */
  @NonNull
  public static WiItemPaperListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageBasic;
      ImageView imageBasic = ViewBindings.findChildViewById(rootView, id);
      if (imageBasic == null) {
        break missingId;
      }

      id = R.id.tag;
      ImageView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a CardView.
      return new WiItemPaperListBinding((CardView) rootView, image, imageBasic, tag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
