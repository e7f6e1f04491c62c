// Generated-style view binding for layout wi_wheel_picker_time.xml.
package com.talnovex.androidacts.implement_module_widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talnovex.androidacts.implement_module_widget.R;
import com.talnovex.androidacts.lib_biz.pickview.widget.NumberWheelView;

/**
 * Binds R.layout.wi_wheel_picker_time: a LinearLayout root and three NumberWheelView children
 * whose ids name hour, minute and second. It configures none of them.
 */
public final class WiWheelPickerTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names are the camel-case form of the snake-case ids; for example,
   * wheel_picker_time_hour_wheel becomes wheelPickerTimeHourWheel.
   */
  @NonNull
  public final NumberWheelView wheelPickerTimeHourWheel;

  @NonNull
  public final NumberWheelView wheelPickerTimeMinuteWheel;

  @NonNull
  public final NumberWheelView wheelPickerTimeSecondWheel;

  private WiWheelPickerTimeBinding(@NonNull LinearLayout rootView,
      @NonNull NumberWheelView wheelPickerTimeHourWheel,
      @NonNull NumberWheelView wheelPickerTimeMinuteWheel,
      @NonNull NumberWheelView wheelPickerTimeSecondWheel) {
    this.rootView = rootView;
    this.wheelPickerTimeHourWheel = wheelPickerTimeHourWheel;
    this.wheelPickerTimeMinuteWheel = wheelPickerTimeMinuteWheel;
    this.wheelPickerTimeSecondWheel = wheelPickerTimeSecondWheel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WiWheelPickerTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation uses the parent only for layout params. The root is added by addView afterwards when
   * attachToParent is true, so that case needs a non-null parent.
   */
  @NonNull
  public static WiWheelPickerTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wi_wheel_picker_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches for the hour, minute and then second wheel, and builds the binding only when all
   * three are present under rootView.
   */
  @NonNull
  public static WiWheelPickerTimeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Setting id before the lookup is what lets the error path name the missing wheel.
      id = R.id.wheel_picker_time_hour_wheel;
      NumberWheelView wheelPickerTimeHourWheel = ViewBindings.findChildViewById(rootView, id);
      if (wheelPickerTimeHourWheel == null) {
        break missingId;
      }

      id = R.id.wheel_picker_time_minute_wheel;
      NumberWheelView wheelPickerTimeMinuteWheel = ViewBindings.findChildViewById(rootView, id);
      if (wheelPickerTimeMinuteWheel == null) {
        break missingId;
      }

      id = R.id.wheel_picker_time_second_wheel;
      NumberWheelView wheelPickerTimeSecondWheel = ViewBindings.findChildViewById(rootView, id);
      if (wheelPickerTimeSecondWheel == null) {
        break missingId;
      }

      // All three wheels were found; the LinearLayout cast still throws ClassCastException for a
      // root of another type.
      return new WiWheelPickerTimeBinding((LinearLayout) rootView, wheelPickerTimeHourWheel,
          wheelPickerTimeMinuteWheel, wheelPickerTimeSecondWheel);
    }
    // Example: with the hour and minute wheels present but no second wheel, id is
    // R.id.wheel_picker_time_second_wheel and the message ends in
    // id/wheel_picker_time_second_wheel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
