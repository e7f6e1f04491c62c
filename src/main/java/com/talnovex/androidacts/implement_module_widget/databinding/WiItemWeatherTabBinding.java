/*
 * Wraps the views of the wi_item_weather_tab layout as typed, final fields. inflate builds the
 * tree and hands it to bind. bind looks up twelve required children by id in a fixed order and
 * stops at the first one that is absent, then throws a NullPointerException naming that id. Only
 * when every lookup succeeds does it cast the root to ConstraintLayout and build the binding.
 * Nothing is stored anywhere but in the returned object.
 */
package com.talnovex.androidacts.implement_module_widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talnovex.androidacts.implement_module_widget.R;
import com.talnovex.androidacts.lib_biz.widget.roundview.RConstraintLayout;
import com.talnovex.androidacts.lib_biz.widget.roundview.RImageView;

public final class WiItemWeatherTabBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RImageView bgView;

  @NonNull
  public final RImageView bgborderView;

  @NonNull
  public final RConstraintLayout container;

  @NonNull
  public final AppCompatImageView ivLocation;

  @NonNull
  public final RImageView ivWeather;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView tvAddress;

  @NonNull
  public final AppCompatTextView tvWeaContent;

  @NonNull
  public final AppCompatTextView tvWeaHigh;

  @NonNull
  public final AppCompatTextView tvWeaLow;

  @NonNull
  public final AppCompatTextView tvWeaTemperature;

  @NonNull
  public final ImageView vipTag;

  public WiItemWeatherTabBinding(@NonNull ConstraintLayout rootView, @NonNull RImageView bgView,
      @NonNull RImageView bgborderView, @NonNull RConstraintLayout container,
      @NonNull AppCompatImageView ivLocation, @NonNull RImageView ivWeather,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView tvAddress,
      @NonNull AppCompatTextView tvWeaContent, @NonNull AppCompatTextView tvWeaHigh,
      @NonNull AppCompatTextView tvWeaLow, @NonNull AppCompatTextView tvWeaTemperature,
      @NonNull ImageView vipTag) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.bgborderView = bgborderView;
    this.container = container;
    this.ivLocation = ivLocation;
    this.ivWeather = ivWeather;
    this.recyclerView = recyclerView;
    this.tvAddress = tvAddress;
    this.tvWeaContent = tvWeaContent;
    this.tvWeaHigh = tvWeaHigh;
    this.tvWeaLow = tvWeaLow;
    this.tvWeaTemperature = tvWeaTemperature;
    this.vipTag = vipTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WiItemWeatherTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params are not built from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WiItemWeatherTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never given to the inflater. When it is true, the root is added below
    // after inflation instead, and parent must then be non-null. The parent is still used to
    // derive the root's layout params.
    View root = inflater.inflate(R.layout.wi_item_weather_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WiItemWeatherTabBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out to the error below with the missing view's id.
    int id;
    missingId: {
      id = R.id.bgView;
      // findChildViewById searches the root's descendants and skips the root itself. Its result is
      // assigned without a type check, so a view with this id but of another class throws
      // ClassCastException here instead of being treated as missing.
      RImageView bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.bgborderView;
      RImageView bgborderView = ViewBindings.findChildViewById(rootView, id);
      if (bgborderView == null) {
        break missingId;
      }

      id = R.id.container;
      RConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_location;
      AppCompatImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.iv_weather;
      RImageView ivWeather = ViewBindings.findChildViewById(rootView, id);
      if (ivWeather == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // A missing list here is reported under R.id.recyclerView even if later ids such as
      // tv_address are also absent, because checks stop at the first failure.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_address;
      AppCompatTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_wea_content;
      AppCompatTextView tvWeaContent = ViewBindings.findChildViewById(rootView, id);
      if (tvWeaContent == null) {
        break missingId;
      }

      id = R.id.tv_wea_high;
      AppCompatTextView tvWeaHigh = ViewBindings.findChildViewById(rootView, id);
      if (tvWeaHigh == null) {
        break missingId;
      }

      id = R.id.tv_wea_low;
      AppCompatTextView tvWeaLow = ViewBindings.findChildViewById(rootView, id);
      if (tvWeaLow == null) {
        break missingId;
      }

      id = R.id.tv_wea_temperature;
      AppCompatTextView tvWeaTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvWeaTemperature == null) {
        break missingId;
      }

      id = R.id.vip_tag;
      // R.id.vip_tag is the same id constant used by the other item bindings in this module. The
      // lookup stays scoped to this root, so other layouts holding that id do not interfere.
      ImageView vipTag = ViewBindings.findChildViewById(rootView, id);
      if (vipTag == null) {
        break missingId;
      }

      // The cast comes only after all lookups succeed. A root that is not a ConstraintLayout but
      // has every child therefore fails here with ClassCastException, not with the missing-id
      // message.
      return new WiItemWeatherTabBinding((ConstraintLayout) rootView, bgView, bgborderView,
          container, ivLocation, ivWeather, recyclerView, tvAddress, tvWeaContent, tvWeaHigh,
          tvWeaLow, tvWeaTemperature, vipTag);
    }
    // Example: if tv_wea_low is absent, id still holds R.id.tv_wea_low when the break lands here.
    // getResourceName turns it into the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
