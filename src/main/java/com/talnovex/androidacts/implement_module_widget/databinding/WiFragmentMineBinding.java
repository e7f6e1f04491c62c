/*
 * Wraps the view tree of layout wi_fragment_mine and hands callers typed references to 26 of its
 * descendant views plus the top ConstraintLayout. Callers get an instance either from inflate,
 * which builds the tree and may add it to a parent, or from bind, which works on a tree that
 * already exists; inflate always ends in bind. bind looks up each id in a fixed order and builds
 * the object only when all 26 are found, otherwise it throws a NullPointerException naming the
 * first absent id. Once built, nothing changes: every field is final and no method writes one.
 */
package com.talnovex.androidacts.implement_module_widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talnovex.androidacts.implement_module_widget.R;
import com.talnovex.androidacts.lib_biz.widget.roundview.RImageView;

/**
 * Holds references to views, not copies, so text or images set through these fields change what is
 * on screen in the tree returned by getRoot.
 */
public final class WiFragmentMineBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout advantage;

  @NonNull
  public final TextView advantageTime;

  @NonNull
  public final TextView advantageTitle;

  @NonNull
  public final TextView advantageVip;

  @NonNull
  public final TextView advantageWallPaper;

  @NonNull
  public final TextView advantageWidget;

  @NonNull
  public final ImageView animCursor;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView arrow2;

  @NonNull
  public final ConstraintLayout containWidget;

  @NonNull
  public final ConstraintLayout containWidget2;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView estateVip;

  @NonNull
  public final ImageView icHead;

  @NonNull
  public final RImageView icPhoto;

  @NonNull
  public final LinearLayout llContain;

  @NonNull
  public final TextView login;

  @NonNull
  public final TextView myWidget;

  @NonNull
  public final TextView myWidget2;

  @NonNull
  public final TextView setText;

  @NonNull
  public final ImageView settArrow;

  @NonNull
  public final ImageView settImg;

  @NonNull
  public final ConstraintLayout setting;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView widget1;

  @NonNull
  public final ImageView widget2;

  public WiFragmentMineBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout advantage, @NonNull TextView advantageTime,
      @NonNull TextView advantageTitle, @NonNull TextView advantageVip,
      @NonNull TextView advantageWallPaper, @NonNull TextView advantageWidget,
      @NonNull ImageView animCursor, @NonNull ImageView arrow, @NonNull ImageView arrow2,
      @NonNull ConstraintLayout containWidget, @NonNull ConstraintLayout containWidget2,
      @NonNull ConstraintLayout container, @NonNull TextView estateVip, @NonNull ImageView icHead,
      @NonNull RImageView icPhoto, @NonNull LinearLayout llContain, @NonNull TextView login,
      @NonNull TextView myWidget, @NonNull TextView myWidget2, @NonNull TextView setText,
      @NonNull ImageView settArrow, @NonNull ImageView settImg,
      @NonNull ConstraintLayout setting, @NonNull TextView title, @NonNull ImageView widget1,
      @NonNull ImageView widget2) {
    this.root = root;
    this.advantage = advantage;
    this.advantageTime = advantageTime;
    this.advantageTitle = advantageTitle;
    this.advantageVip = advantageVip;
    this.advantageWallPaper = advantageWallPaper;
    this.advantageWidget = advantageWidget;
    this.animCursor = animCursor;
    this.arrow = arrow;
    this.arrow2 = arrow2;
    this.containWidget = containWidget;
    this.containWidget2 = containWidget2;
    this.container = container;
    this.estateVip = estateVip;
    this.icHead = icHead;
    this.icPhoto = icPhoto;
    this.llContain = llContain;
    this.login = login;
    this.myWidget = myWidget;
    this.myWidget2 = myWidget2;
    this.setText = setText;
    this.settArrow = settArrow;
    this.settImg = settImg;
    this.setting = setting;
    this.title = title;
    this.widget1 = widget1;
    this.widget2 = widget2;
  }

  /**
   * Returns the view that bind received as rootView, i.e. the top of the tree itself, not one
   * found by an id lookup.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Same as calling the three-argument form with a null parent and no attach. With no parent,
   * LayoutInflater builds no layout params for the top view, so its layout_ size attributes apply
   * only once some container adds it.
   */
  @NonNull
  public static WiFragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WiFragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build matching layout params, but attaching is left
    // false and done by hand below. This keeps the return value the inflated top view rather than
    // the parent.
    View root = inflater.inflate(R.layout.wi_fragment_mine, parent, false);
    // Passing attachToParent as true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after addView, so if a required view is missing the exception comes with the tree
    // already added to the parent.
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry the 26 ids, not just one made by inflate. Lookups run
   * in declaration order and stop at the first null; for example, if the tree lacks only login and
   * widget2, the error names login, because widget2 is never searched.
   */
  @NonNull
  public static WiFragmentMineBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the id whose lookup
    // just failed.
    int id;
    // A break from anywhere in this block skips the return and lands on the code that reports the
    // missing id.
    missingId: {
      id = R.id.advantage;
      // The result is cast to the declared type at this assignment, so a view with the right id
      // but the wrong class throws ClassCastException here instead of taking the missing-id path.
      ConstraintLayout advantage = ViewBindings.findChildViewById(rootView, id);
      if (advantage == null) {
        break missingId;
      }

      id = R.id.advantage_time;
      TextView advantageTime = ViewBindings.findChildViewById(rootView, id);
      if (advantageTime == null) {
        break missingId;
      }

      id = R.id.advantage_title;
      TextView advantageTitle = ViewBindings.findChildViewById(rootView, id);
      if (advantageTitle == null) {
        break missingId;
      }

      id = R.id.advantage_vip;
      TextView advantageVip = ViewBindings.findChildViewById(rootView, id);
      if (advantageVip == null) {
        break missingId;
      }

      id = R.id.advantage_wallPaper;
      TextView advantageWallPaper = ViewBindings.findChildViewById(rootView, id);
      if (advantageWallPaper == null) {
        break missingId;
      }

      id = R.id.advantage_widget;
      TextView advantageWidget = ViewBindings.findChildViewById(rootView, id);
      if (advantageWidget == null) {
        break missingId;
      }

      id = R.id.anim_cursor;
      ImageView animCursor = ViewBindings.findChildViewById(rootView, id);
      if (animCursor == null) {
        break missingId;
      }

      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.arrow2;
      ImageView arrow2 = ViewBindings.findChildViewById(rootView, id);
      if (arrow2 == null) {
        break missingId;
      }

      id = R.id.contain_widget;
      ConstraintLayout containWidget = ViewBindings.findChildViewById(rootView, id);
      if (containWidget == null) {
        break missingId;
      }

      id = R.id.contain_widget2;
      ConstraintLayout containWidget2 = ViewBindings.findChildViewById(rootView, id);
      if (containWidget2 == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.estate_vip;
      TextView estateVip = ViewBindings.findChildViewById(rootView, id);
      if (estateVip == null) {
        break missingId;
      }

      id = R.id.ic_head;
      ImageView icHead = ViewBindings.findChildViewById(rootView, id);
      if (icHead == null) {
        break missingId;
      }

      id = R.id.ic_Photo;
      RImageView icPhoto = ViewBindings.findChildViewById(rootView, id);
      if (icPhoto == null) {
        break missingId;
      }

      id = R.id.ll_contain;
      LinearLayout llContain = ViewBindings.findChildViewById(rootView, id);
      if (llContain == null) {
        break missingId;
      }

      id = R.id.login;
      TextView login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.my_widget;
      TextView myWidget = ViewBindings.findChildViewById(rootView, id);
      if (myWidget == null) {
        break missingId;
      }

      id = R.id.my_widget2;
      TextView myWidget2 = ViewBindings.findChildViewById(rootView, id);
      if (myWidget2 == null) {
        break missingId;
      }

      id = R.id.setText;
      TextView setText = ViewBindings.findChildViewById(rootView, id);
      if (setText == null) {
        break missingId;
      }

      id = R.id.settArrow;
      ImageView settArrow = ViewBindings.findChildViewById(rootView, id);
      if (settArrow == null) {
        break missingId;
      }

      id = R.id.settImg;
      ImageView settImg = ViewBindings.findChildViewById(rootView, id);
      if (settImg == null) {
        break missingId;
      }

      id = R.id.setting;
      ConstraintLayout setting = ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.widget1;
      ImageView widget1 = ViewBindings.findChildViewById(rootView, id);
      if (widget1 == null) {
        break missingId;
      }

      id = R.id.widget2;
      ImageView widget2 = ViewBindings.findChildViewById(rootView, id);
      if (widget2 == null) {
        break missingId;
      }

      // rootView is cast only after every lookup has succeeded, so a tree with all ids present
      // whose top is not a ConstraintLayout fails here with ClassCastException.
      return new WiFragmentMineBinding((ConstraintLayout) rootView, advantage, advantageTime,
          advantageTitle, advantageVip, advantageWallPaper, advantageWidget, animCursor, arrow,
          arrow2, containWidget, containWidget2, container, estateVip, icHead, icPhoto, llContain,
          login, myWidget, myWidget2, setText, settArrow, settImg, setting, title, widget1,
          widget2);
    }
    // getResourceName turns the numeric id back into its package:type/entry form, so a failed
    // login lookup gives a message ending in id/login.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of bind and inflate need no throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
