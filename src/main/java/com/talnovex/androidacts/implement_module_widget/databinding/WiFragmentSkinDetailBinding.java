/*
 * Wraps the inflated wi_fragment_skin_detail layout and keeps direct references to its root
 * ConstraintLayout and eighteen child views. Callers either use inflate, which inflates the layout
 * and passes the result to bind, or call bind on a view they already have. bind looks up each
 * child by its R.id in a fixed order and builds the object only after every lookup succeeds, so no
 * field is null once the object exists. The first lookup that fails ends the chain, and that view
 * is reported by resource name in a NullPointerException.
 */
package com.talnovex.androidacts.implement_module_widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.hjq.bar.TitleBar;
import com.talnovex.androidacts.implement_module_widget.R;

public final class WiFragmentSkinDetailBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the view it is given to ConstraintLayout, so the
   * layout's top element must be of that type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomBtnLayout;

  @NonNull
  public final TextView chooseOptionView;

  @NonNull
  public final ConstraintLayout previewSettingLayout;

  @NonNull
  public final TextView previewSkinView;

  @NonNull
  public final AppCompatTextView qqView;

  @NonNull
  public final LinearLayoutCompat qqAppLayout;

  @NonNull
  public final View qqDividerView;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView seekBarDesView;

  @NonNull
  public final TextView seekBarProgressView;

  @NonNull
  public final ConstraintLayout setSkinLayout;

  @NonNull
  public final TextView skinEditView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvSkinView;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final AppCompatTextView weiXinView;

  @NonNull
  public final LinearLayoutCompat wxAppLayout;

  @NonNull
  public final View wxViewDivider;

  /**
   * Only stores the references and does no lookup or check, so a caller building the object
   * directly must supply views that belong to one layout; bind does this by finding them all under
   * one root.
   */
  public WiFragmentSkinDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomBtnLayout, @NonNull TextView chooseOptionView,
      @NonNull ConstraintLayout previewSettingLayout, @NonNull TextView previewSkinView,
      @NonNull AppCompatTextView qqView, @NonNull LinearLayoutCompat qqAppLayout,
      @NonNull View qqDividerView, @NonNull SeekBar seekBar,
      @NonNull TextView seekBarDesView, @NonNull TextView seekBarProgressView,
      @NonNull ConstraintLayout setSkinLayout, @NonNull TextView skinEditView,
      @NonNull TitleBar titleBar, @NonNull TextView tvSkinView, @NonNull ViewPager2 viewPager,
      @NonNull AppCompatTextView weiXinView, @NonNull LinearLayoutCompat wxAppLayout,
      @NonNull View wxViewDivider) {
    this.rootView = rootView;
    this.bottomBtnLayout = bottomBtnLayout;
    this.chooseOptionView = chooseOptionView;
    this.previewSettingLayout = previewSettingLayout;
    this.previewSkinView = previewSkinView;
    this.qqView = qqView;
    this.qqAppLayout = qqAppLayout;
    this.qqDividerView = qqDividerView;
    this.seekBar = seekBar;
    this.seekBarDesView = seekBarDesView;
    this.seekBarProgressView = seekBarProgressView;
    this.setSkinLayout = setSkinLayout;
    this.skinEditView = skinEditView;
    this.titleBar = titleBar;
    this.tvSkinView = tvSkinView;
    this.viewPager = viewPager;
    this.weiXinView = weiXinView;
    this.wxAppLayout = wxAppLayout;
    this.wxViewDivider = wxViewDivider;
  }

  /**
   * Satisfies ViewBinding by returning the root stored at construction, typed as ConstraintLayout
   * so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container
   * until something adds it.
   */
  @NonNull
  public static WiFragmentSkinDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WiFragmentSkinDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // left to the branch below, so the value handed to bind is the layout root and never the
    // parent.
    View root = inflater.inflate(R.layout.wi_fragment_skin_detail, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a ConstraintLayout containing every id below; any other root type
   * fails at the cast just before the return.
   */
  @NonNull
  public static WiFragmentSkinDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id it is about to resolve before searching, so breaking out of this
    // labeled block leaves id naming the view that was not found.
    missingId: {
      id = R.id.bottomBtn;
      // findChildViewById returns null when no view under rootView has this id, and that sends
      // control to the error path after the block.
      ConstraintLayout bottomBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtnLayout == null) {
        break missingId;
      }

      id = R.id.choose_option;
      TextView chooseOptionView = ViewBindings.findChildViewById(rootView, id);
      if (chooseOptionView == null) {
        break missingId;
      }

      id = R.id.previewSetting;
      ConstraintLayout previewSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewSettingLayout == null) {
        break missingId;
      }

      id = R.id.previewSkin;
      TextView previewSkinView = ViewBindings.findChildViewById(rootView, id);
      if (previewSkinView == null) {
        break missingId;
      }

      id = R.id.qq;
      AppCompatTextView qqView = ViewBindings.findChildViewById(rootView, id);
      if (qqView == null) {
        break missingId;
      }

      id = R.id.qq_app;
      LinearLayoutCompat qqAppLayout = ViewBindings.findChildViewById(rootView, id);
      if (qqAppLayout == null) {
        break missingId;
      }

      id = R.id.qq_view;
      View qqDividerView = ViewBindings.findChildViewById(rootView, id);
      if (qqDividerView == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.seekBarDes;
      TextView seekBarDesView = ViewBindings.findChildViewById(rootView, id);
      if (seekBarDesView == null) {
        break missingId;
      }

      id = R.id.seekBarProgress;
      TextView seekBarProgressView = ViewBindings.findChildViewById(rootView, id);
      if (seekBarProgressView == null) {
        break missingId;
      }

      id = R.id.setSkin;
      ConstraintLayout setSkinLayout = ViewBindings.findChildViewById(rootView, id);
      if (setSkinLayout == null) {
        break missingId;
      }

      id = R.id.skin_edit;
      TextView skinEditView = ViewBindings.findChildViewById(rootView, id);
      if (skinEditView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_skin;
      TextView tvSkinView = ViewBindings.findChildViewById(rootView, id);
      if (tvSkinView == null) {
        break missingId;
      }

      id = R.id.viewPaper;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.weiXin;
      AppCompatTextView weiXinView = ViewBindings.findChildViewById(rootView, id);
      if (weiXinView == null) {
        break missingId;
      }

      id = R.id.wx_app;
      LinearLayoutCompat wxAppLayout = ViewBindings.findChildViewById(rootView, id);
      if (wxAppLayout == null) {
        break missingId;
      }

      id = R.id.wx_view;
      View wxViewDivider = ViewBindings.findChildViewById(rootView, id);
      if (wxViewDivider == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; the arguments follow the constructor's
      // parameter order.
      return new WiFragmentSkinDetailBinding((ConstraintLayout) rootView, bottomBtnLayout,
          chooseOptionView, previewSettingLayout, previewSkinView, qqView, qqAppLayout,
          qqDividerView, seekBar, seekBarDesView, seekBarProgressView, setSkinLayout, skinEditView,
          titleBar, tvSkinView, viewPager, weiXinView, wxAppLayout, wxViewDivider);
    }
    // For example, if the seek_bar lookup returns null, id still holds R.id.seek_bar, and
    // getResourceName turns it into that id's full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups after the missing one never run, so only the first absent view is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
