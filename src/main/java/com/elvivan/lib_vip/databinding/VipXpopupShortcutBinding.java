// Generated-style view binding for layout vip_xpopup_shortcut.xml.
package com.elvivan.lib_vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvivan.lib_vip.R;

/**
 * Caches the eight views of vip_xpopup_shortcut under a LinearLayout root: two ImageViews, three
 * countDown TextViews, two LinearLayouts and startPay; instances come only from bind.
 */
public final class VipXpopupShortcutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView xpopupClose;

  @NonNull
  public final ImageView xpopupImage;

  /**
   * The three countDown TextViews are separate views, so anything updating them must set the
   * minute, second and millisecond text individually.
   */
  @NonNull
  public final TextView countDownMinute;

  @NonNull
  public final TextView countDownSecond;

  @NonNull
  public final TextView countDownMillisecond;

  /**
   * wxPayLayout and aliPayLayout are LinearLayout containers, so a click listener set on either
   * applies to the whole group rather than to a single child.
   */
  @NonNull
  public final LinearLayout wxPayLayout;

  @NonNull
  public final LinearLayout aliPayLayout;

  @NonNull
  public final TextView startPay;

  /**
   * Called only from bind, after each argument has passed its null check.
   */
  private VipXpopupShortcutBinding(@NonNull LinearLayout rootView, @NonNull ImageView xpopupClose,
      @NonNull ImageView xpopupImage, @NonNull TextView countDownMinute,
      @NonNull TextView countDownSecond, @NonNull TextView countDownMillisecond,
      @NonNull LinearLayout wxPayLayout, @NonNull LinearLayout aliPayLayout,
      @NonNull TextView startPay) {
    this.rootView = rootView;
    this.xpopupClose = xpopupClose;
    this.xpopupImage = xpopupImage;
    this.countDownMinute = countDownMinute;
    this.countDownSecond = countDownSecond;
    this.countDownMillisecond = countDownMillisecond;
    this.wxPayLayout = wxPayLayout;
    this.aliPayLayout = aliPayLayout;
    this.startPay = startPay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipXpopupShortcutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root has no LayoutParams from a container until it is
    // added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipXpopupShortcutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the root LinearLayout that bind casts; parent,
    // if given, only shapes that root's LayoutParams.
    View root = inflater.inflate(R.layout.vip_xpopup_shortcut, parent, false);
    // Requires a non-null parent whenever attachToParent is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipXpopupShortcutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Assigning id before every lookup lets the single exit after this block report whichever view
    // failed first, from xpopup_close down to start_pay.
    missingId: {
      id = R.id.xpopup_close;
      ImageView xpopupClose = ViewBindings.findChildViewById(rootView, id);
      if (xpopupClose == null) {
        break missingId;
      }

      id = R.id.xpopup_image;
      ImageView xpopupImage = ViewBindings.findChildViewById(rootView, id);
      if (xpopupImage == null) {
        break missingId;
      }

      id = R.id.count_down_minute;
      TextView countDownMinute = ViewBindings.findChildViewById(rootView, id);
      if (countDownMinute == null) {
        break missingId;
      }

      id = R.id.count_down_second;
      TextView countDownSecond = ViewBindings.findChildViewById(rootView, id);
      if (countDownSecond == null) {
        break missingId;
      }

      id = R.id.count_down_millisecond;
      TextView countDownMillisecond = ViewBindings.findChildViewById(rootView, id);
      if (countDownMillisecond == null) {
        break missingId;
      }

      id = R.id.wx_pay_layout;
      LinearLayout wxPayLayout = ViewBindings.findChildViewById(rootView, id);
      if (wxPayLayout == null) {
        break missingId;
      }

      id = R.id.ali_pay_layout;
      LinearLayout aliPayLayout = ViewBindings.findChildViewById(rootView, id);
      if (aliPayLayout == null) {
        break missingId;
      }

      id = R.id.start_pay;
      TextView startPay = ViewBindings.findChildViewById(rootView, id);
      if (startPay == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException at this cast.
      return new VipXpopupShortcutBinding((LinearLayout) rootView, xpopupClose, xpopupImage,
          countDownMinute, countDownSecond, countDownMillisecond, wxPayLayout, aliPayLayout,
          startPay);
    }
    // For example, if xpopup_close through count_down_minute are present but count_down_second is
    // missing, id stays at R.id.count_down_second and the message ends in id/count_down_second.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
