// Generated-style view binding for layout xpopup_mobile_login.xml.
package com.elvivan.lib_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvivan.lib_login.R;

/**
 * Caches the eight views of xpopup_mobile_login, whose root is a LinearLayout rather than the
 * FrameLayout of ActivityLoginBinding and CsActivityLoginBinding; several fields are named
 * differently from the IDs they are looked up by.
 */
public final class XpopupMobileLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView oneClickView;

  @NonNull
  public final LinearLayout formLayout;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final EditText codeInput;

  /**
   * Looked up by R.id.send_sms_code, not by an ID matching the field name.
   */
  @NonNull
  public final TextView sendCodeView;

  /**
   * Looked up by R.id.mobile_login.
   */
  @NonNull
  public final TextView loginButton;

  /**
   * Despite the name this is an ImageView, looked up by R.id.user_agreement; ImageView is not
   * Checkable, so it has no checked state of its own.
   */
  @NonNull
  public final ImageView agreementCheckBox;

  @NonNull
  public final TextView agreementText;

  private XpopupMobileLoginBinding(@NonNull LinearLayout rootView, @NonNull TextView oneClickView,
      @NonNull LinearLayout formLayout, @NonNull EditText phoneInput, @NonNull EditText codeInput,
      @NonNull TextView sendCodeView, @NonNull TextView loginButton,
      @NonNull ImageView agreementCheckBox, @NonNull TextView agreementText) {
    this.rootView = rootView;
    this.oneClickView = oneClickView;
    this.formLayout = formLayout;
    this.phoneInput = phoneInput;
    this.codeInput = codeInput;
    this.sendCodeView = sendCodeView;
    this.loginButton = loginButton;
    this.agreementCheckBox = agreementCheckBox;
    this.agreementText = agreementText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XpopupMobileLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root LinearLayout gets no parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XpopupMobileLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs the root's LayoutParams here; attaching happens in the next step and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.xpopup_mobile_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XpopupMobileLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every lookup writes id first, so after a break id identifies the first absent view in this
    // order: one_click_view, form_layout, phone_input, code_input, send_sms_code, mobile_login,
    // user_agreement, agreement_text.
    missingId: {
      id = R.id.one_click_view;
      TextView oneClickView = ViewBindings.findChildViewById(rootView, id);
      if (oneClickView == null) {
        break missingId;
      }

      id = R.id.form_layout;
      LinearLayout formLayout = ViewBindings.findChildViewById(rootView, id);
      if (formLayout == null) {
        break missingId;
      }

      id = R.id.phone_input;
      EditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.code_input;
      EditText codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.send_sms_code;
      TextView sendCodeView = ViewBindings.findChildViewById(rootView, id);
      if (sendCodeView == null) {
        break missingId;
      }

      id = R.id.mobile_login;
      TextView loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.user_agreement;
      ImageView agreementCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (agreementCheckBox == null) {
        break missingId;
      }

      id = R.id.agreement_text;
      TextView agreementText = ViewBindings.findChildViewById(rootView, id);
      if (agreementText == null) {
        break missingId;
      }

      // Runs only if all eight views were found; casting the root to LinearLayout fails with
      // ClassCastException for any other root type.
      return new XpopupMobileLoginBinding((LinearLayout) rootView, oneClickView, formLayout,
          phoneInput, codeInput, sendCodeView, loginButton, agreementCheckBox, agreementText);
    }
    // For example, a layout that has the five IDs before mobile_login but not mobile_login itself
    // leaves id at R.id.mobile_login, and the NullPointerException message ends in
    // id/mobile_login.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
