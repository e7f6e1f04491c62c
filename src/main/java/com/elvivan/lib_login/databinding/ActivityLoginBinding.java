// Generated-style view binding for layout activity_login.xml.
package com.elvivan.lib_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.elvivan.lib_login.R;

/**
 * Holds direct references to the views of activity_login, so callers skip repeated findViewById
 * lookups; because the constructor is private, an instance can only come from bind, either called
 * directly or through one of the two inflate methods.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * FrameLayout because bind casts the root to that class.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout loginLayout;

  @NonNull
  public final ImageView back;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final EditText codeInput;

  @NonNull
  public final TextView getCode;

  @NonNull
  public final TextView loginButton;

  @NonNull
  public final ImageView userAgreement;

  @NonNull
  public final TextView agreementTextView;

  /**
   * A Lottie animation view; if the layout lacks it, bind fails just as for any other missing
   * view, so every field here is non-null once constructed.
   */
  @NonNull
  public final LottieAnimationView loadingView;

  private ActivityLoginBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout loginLayout,
      @NonNull ImageView back, @NonNull EditText phoneInput, @NonNull EditText codeInput,
      @NonNull TextView getCode, @NonNull TextView loginButton, @NonNull ImageView userAgreement,
      @NonNull TextView agreementTextView, @NonNull LottieAnimationView loadingView) {
    this.rootView = rootView;
    this.loginLayout = loginLayout;
    this.back = back;
    this.phoneInput = phoneInput;
    this.codeInput = codeInput;
    this.getCode = getCode;
    this.loginButton = loginButton;
    this.userAgreement = userAgreement;
    this.agreementTextView = agreementTextView;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no LayoutParams built from a container, so its
    // own layout_ attributes are dropped; use the three-argument overload when the target
    // container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only builds LayoutParams
    // and the returned view is the layout root itself; with attachToParent true and a null parent,
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup below assigns id before searching, so a break leaves id naming the first view,
    // in this fixed order, that the layout does not contain.
    missingId: {
      id = R.id.login_layout;
      LinearLayout loginLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginLayout == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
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

      id = R.id.get_code;
      TextView getCode = ViewBindings.findChildViewById(rootView, id);
      if (getCode == null) {
        break missingId;
      }

      id = R.id.login_button;
      TextView loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.user_agreement;
      ImageView userAgreement = ViewBindings.findChildViewById(rootView, id);
      if (userAgreement == null) {
        break missingId;
      }

      id = R.id.agreement_text_view;
      TextView agreementTextView = ViewBindings.findChildViewById(rootView, id);
      if (agreementTextView == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LottieAnimationView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast throws ClassCastException if the root
      // passed to bind is not a FrameLayout.
      return new ActivityLoginBinding((FrameLayout) rootView, loginLayout, back, phoneInput,
          codeInput, getCode, loginButton, userAgreement, agreementTextView, loadingView);
    }
    // For example, if phone_input is absent while login_layout and back are found, id is
    // R.id.phone_input here, and getResourceName yields a name ending in id/phone_input for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
