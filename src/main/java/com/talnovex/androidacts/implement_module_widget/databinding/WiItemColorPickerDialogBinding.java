// Generated-style view binding for layout wi_item_color_picker_dialog.xml.
package com.talnovex.androidacts.implement_module_widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.skydoves.colorpickerview.AlphaTileView;
import com.skydoves.colorpickerview.ColorPickerView;
import com.skydoves.colorpickerview.sliders.AlphaSlideBar;
import com.skydoves.colorpickerview.sliders.BrightnessSlideBar;
import com.talnovex.androidacts.implement_module_widget.R;

/**
 * Binds the color picker dialog layout: a color picker view, alpha and brightness slide bars, an
 * alpha preview tile, two text readouts and a confirm text, all under a LinearLayout root; an
 * instance exists only after bind has found all seven.
 */
public final class WiItemColorPickerDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Color picker view from the colorpickerview library; bind only stores it, so any link to the
   * slide bars or the tile is made elsewhere.
   */
  @NonNull
  public final ColorPickerView colorPickerView;

  @NonNull
  public final AlphaSlideBar alphaSlideBar;

  @NonNull
  public final BrightnessSlideBar brightnessSlideBar;

  @NonNull
  public final AlphaTileView alphaTileView;

  /**
   * Text view found under the layout id hexCodeText; the binding holds it but does not write to
   * it.
   */
  @NonNull
  public final TextView hexCodeText;

  /**
   * Text view found under the layout id alphaPercentText; nothing in this binding sets its
   * content.
   */
  @NonNull
  public final TextView alphaPercentText;

  /**
   * A TextView rather than a Button; any click handling for it is set up outside this binding.
   */
  @NonNull
  public final TextView confirmView;

  private WiItemColorPickerDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ColorPickerView colorPickerView, @NonNull AlphaSlideBar alphaSlideBar,
      @NonNull BrightnessSlideBar brightnessSlideBar, @NonNull AlphaTileView alphaTileView,
      @NonNull TextView hexCodeText, @NonNull TextView alphaPercentText,
      @NonNull TextView confirmView) {
    this.rootView = rootView;
    this.colorPickerView = colorPickerView;
    this.alphaSlideBar = alphaSlideBar;
    this.brightnessSlideBar = brightnessSlideBar;
    this.alphaTileView = alphaTileView;
    this.hexCodeText = hexCodeText;
    this.alphaPercentText = alphaPercentText;
    this.confirmView = confirmView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WiItemColorPickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WiItemColorPickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only provides layout params; the explicit addView
    // below attaches when asked and requires a non-null parent.
    View root = inflater.inflate(R.layout.wi_item_color_picker_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WiItemColorPickerDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Seven lookups run in field order; the first that returns null ends the block with id still
    // on that view. For example, if the picker and both slide bars are found but alphaTileView is
    // not, the message names alphaTileView and the three text views are not searched.
    missingId: {
      id = R.id.colorPickerView;
      // The lookup result is assigned to the declared library type; a view of another class under
      // this id throws ClassCastException here instead of yielding null.
      ColorPickerView colorPickerView = ViewBindings.findChildViewById(rootView, id);
      if (colorPickerView == null) {
        break missingId;
      }

      id = R.id.alphaSlideBar;
      AlphaSlideBar alphaSlideBar = ViewBindings.findChildViewById(rootView, id);
      if (alphaSlideBar == null) {
        break missingId;
      }

      id = R.id.brightnessSlideBar;
      BrightnessSlideBar brightnessSlideBar = ViewBindings.findChildViewById(rootView, id);
      if (brightnessSlideBar == null) {
        break missingId;
      }

      id = R.id.alphaTileView;
      AlphaTileView alphaTileView = ViewBindings.findChildViewById(rootView, id);
      if (alphaTileView == null) {
        break missingId;
      }

      id = R.id.hexCodeText;
      TextView hexCodeText = ViewBindings.findChildViewById(rootView, id);
      if (hexCodeText == null) {
        break missingId;
      }

      id = R.id.alphaPercentText;
      TextView alphaPercentText = ViewBindings.findChildViewById(rootView, id);
      if (alphaPercentText == null) {
        break missingId;
      }

      id = R.id.confirmView;
      TextView confirmView = ViewBindings.findChildViewById(rootView, id);
      if (confirmView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root must be a LinearLayout for this cast.
      return new WiItemColorPickerDialogBinding((LinearLayout) rootView, colorPickerView,
          alphaSlideBar, brightnessSlideBar, alphaTileView, hexCodeText, alphaPercentText,
          confirmView);
    }
    // Turns the failing int id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
