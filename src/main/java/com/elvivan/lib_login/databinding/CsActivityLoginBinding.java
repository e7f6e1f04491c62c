// Generated-style view binding for layout cs_activity_login.xml.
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
 * Caches the views of cs_activity_login; compared with ActivityLoginBinding, it adds quickLogin,
 * youkeLogin, bottomGroup, QQLogin and wechatLogin, has no loginLayout, and names its agreement
 * label agreementText; instances come only from bind, since the constructor is private.
 */
public final class CsActivityLoginBinding implements ViewBinding {
  /**
   * Never null after construction; getRoot returns it typed as FrameLayout, matching the cast in
   * bind.
   */
  @NonNull
  private final FrameLayout rootView;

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
  public final LinearLayout quickLogin;

  @NonNull
  public final ImageView userAgreement;

  @NonNull
  public final TextView agreementText;

  @NonNull
  public final TextView youkeLogin;

  @NonNull
  public final LinearLayout bottomGroup;

  /**
   * Field and ID keep the capitalised QQLogin form, unlike the snake_case IDs of the other views
   * looked up in bind.
   */
  @NonNull
  public final ImageView QQLogin;

  @NonNull
  public final ImageView wechatLogin;

  @NonNull
  public final LottieAnimationView loadingView;

  private CsActivityLoginBinding(@NonNull FrameLayout rootView, @NonNull ImageView back,
      @NonNull EditText phoneInput, @NonNull EditText codeInput, @NonNull TextView getCode,
      @NonNull TextView loginButton, @NonNull LinearLayout quickLogin, @NonNull ImageView userAgreement,
      @NonNull TextView agreementText, @NonNull TextView youkeLogin,
      @NonNull LinearLayout bottomGroup, @NonNull ImageView QQLogin, @NonNull ImageView wechatLogin,
      @NonNull LottieAnimationView loadingView) {
    this.rootView = rootView;
    this.back = back;
    this.phoneInput = phoneInput;
    this.codeInput = codeInput;
    this.getCode = getCode;
    this.loginButton = loginButton;
    this.quickLogin = quickLogin;
    this.userAgreement = userAgreement;
    this.agreementText = agreementText;
    this.youkeLogin = youkeLogin;
    this.bottomGroup = bottomGroup;
    this.QQLogin = QQLogin;
    this.wechatLogin = wechatLogin;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CsActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment; the root then carries no LayoutParams from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so LayoutInflater can build LayoutParams for the root; the view is
    // added by hand afterwards, so inflate returns the layout root that bind expects.
    View root = inflater.inflate(R.layout.cs_activity_login, parent, false);
    // With attachToParent true the parent must be non-null, despite the @Nullable annotation, or
    // addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsActivityLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Thirteen lookups run in declaration order; the first one that returns null breaks out with
    // id still holding its resource ID, and later views are never searched.
    missingId: {
      id = R.id.back;
      // findChildViewById searches the root's descendants, not the root itself, so a root that
      // carried this ID would not satisfy the lookup.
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

      id = R.id.quick_login;
      LinearLayout quickLogin = ViewBindings.findChildViewById(rootView, id);
      if (quickLogin == null) {
        break missingId;
      }

      id = R.id.user_agreement;
      ImageView userAgreement = ViewBindings.findChildViewById(rootView, id);
      if (userAgreement == null) {
        break missingId;
      }

      id = R.id.agreement_text;
      TextView agreementText = ViewBindings.findChildViewById(rootView, id);
      if (agreementText == null) {
        break missingId;
      }

      id = R.id.youke_login;
      TextView youkeLogin = ViewBindings.findChildViewById(rootView, id);
      if (youkeLogin == null) {
        break missingId;
      }

      id = R.id.bottom_group;
      LinearLayout bottomGroup = ViewBindings.findChildViewById(rootView, id);
      if (bottomGroup == null) {
        break missingId;
      }

      id = R.id.QQLogin;
      ImageView QQLogin = ViewBindings.findChildViewById(rootView, id);
      if (QQLogin == null) {
        break missingId;
      }

      id = R.id.wechat_login;
      ImageView wechatLogin = ViewBindings.findChildViewById(rootView, id);
      if (wechatLogin == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LottieAnimationView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The cast to FrameLayout is the only type check on the root; any other root type fails here
      // with ClassCastException, even after all lookups have passed.
      return new CsActivityLoginBinding((FrameLayout) rootView, back, phoneInput, codeInput,
          getCode, loginButton, quickLogin, userAgreement, agreementText, youkeLogin, bottomGroup,
          QQLogin, wechatLogin, loadingView);
    }
    // For example, a missing wechat_login leaves id at R.id.wechat_login, and the exception
    // message ends in id/wechat_login.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
