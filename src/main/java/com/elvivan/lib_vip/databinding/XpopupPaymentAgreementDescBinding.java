// Generated-style view binding for layout xpopup_payment_agreement_desc.xml.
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
 * Caches eight views of xpopup_payment_agreement_desc under a LinearLayout root; six of its
 * TextViews share their names with the six string fields of RulePopWindowInfoBean, and the other
 * two views are close and startNextStep.
 */
public final class XpopupPaymentAgreementDescBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  /**
   * Like the five TextViews after it, this is only a view reference; this class sets no text on
   * any view.
   */
  @NonNull
  public final TextView currentDate;

  @NonNull
  public final TextView startDesc;

  @NonNull
  public final TextView step1Desc;

  @NonNull
  public final TextView step2Desc;

  @NonNull
  public final TextView firstDeductTime;

  @NonNull
  public final TextView endDesc;

  /**
   * Has the same field and ID name as in XpopupPaymentAgreementBinding, but is a separate view in
   * a separate layout.
   */
  @NonNull
  public final TextView startNextStep;

  /**
   * Private and invoked only by bind, with views already checked for null.
   */
  private XpopupPaymentAgreementDescBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView close, @NonNull TextView currentDate, @NonNull TextView startDesc,
      @NonNull TextView step1Desc, @NonNull TextView step2Desc, @NonNull TextView firstDeductTime,
      @NonNull TextView endDesc, @NonNull TextView startNextStep) {
    this.rootView = rootView;
    this.close = close;
    this.currentDate = currentDate;
    this.startDesc = startDesc;
    this.step1Desc = step1Desc;
    this.step2Desc = step2Desc;
    this.firstDeductTime = firstDeductTime;
    this.endDesc = endDesc;
    this.startNextStep = startNextStep;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XpopupPaymentAgreementDescBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root LinearLayout gets no LayoutParams generated from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XpopupPaymentAgreementDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind sees the layout's own root; parent, when given, only decides the
    // LayoutParams class and values.
    View root = inflater.inflate(R.layout.xpopup_payment_agreement_desc, parent, false);
    // attachToParent true demands a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XpopupPaymentAgreementDescBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is assigned ahead of each lookup, so on a break it names the first absent view from close
    // through start_next_step.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.current_date;
      TextView currentDate = ViewBindings.findChildViewById(rootView, id);
      if (currentDate == null) {
        break missingId;
      }

      id = R.id.start_desc;
      TextView startDesc = ViewBindings.findChildViewById(rootView, id);
      if (startDesc == null) {
        break missingId;
      }

      id = R.id.step1_desc;
      TextView step1Desc = ViewBindings.findChildViewById(rootView, id);
      if (step1Desc == null) {
        break missingId;
      }

      id = R.id.step2_desc;
      TextView step2Desc = ViewBindings.findChildViewById(rootView, id);
      if (step2Desc == null) {
        break missingId;
      }

      id = R.id.first_deduct_time;
      TextView firstDeductTime = ViewBindings.findChildViewById(rootView, id);
      if (firstDeductTime == null) {
        break missingId;
      }

      id = R.id.end_desc;
      TextView endDesc = ViewBindings.findChildViewById(rootView, id);
      if (endDesc == null) {
        break missingId;
      }

      id = R.id.start_next_step;
      TextView startNextStep = ViewBindings.findChildViewById(rootView, id);
      if (startNextStep == null) {
        break missingId;
      }

      // Built only once all eight lookups succeed; the root cast throws ClassCastException unless
      // bind got a LinearLayout.
      return new XpopupPaymentAgreementDescBinding((LinearLayout) rootView, close, currentDate,
          startDesc, step1Desc, step2Desc, firstDeductTime, endDesc, startNextStep);
    }
    // For example, a layout with close and current_date but no start_desc leaves id at
    // R.id.start_desc, and the message ends in id/start_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
