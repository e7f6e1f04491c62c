// Generated-style view binding for layout xpopup_payment_agreement.xml.
package com.elvivan.lib_vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvivan.lib_vip.R;

/**
 * Caches four views of xpopup_payment_agreement under a LinearLayout root: a close ImageView, a
 * ProgressBar, a platform WebView and a startNextStep TextView; instances come only from bind.
 */
public final class XpopupPaymentAgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView xpopupClose;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * An android.webkit.WebView held directly, so the binding keeps it reachable for as long as the
   * binding itself is referenced.
   */
  @NonNull
  public final WebView webView;

  @NonNull
  public final TextView startNextStep;

  private XpopupPaymentAgreementBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView xpopupClose, @NonNull ProgressBar progressBar, @NonNull WebView webView,
      @NonNull TextView startNextStep) {
    this.rootView = rootView;
    this.xpopupClose = xpopupClose;
    this.progressBar = progressBar;
    this.webView = webView;
    this.startNextStep = startNextStep;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XpopupPaymentAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root without container-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XpopupPaymentAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams; addView below attaches explicitly, and a null
    // parent with attachToParent true throws NullPointerException there.
    View root = inflater.inflate(R.layout.xpopup_payment_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XpopupPaymentAgreementBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups go xpopup_close, progress_bar, web_view, start_next_step, and id is set before each
    // one, so a break reports the first view absent.
    missingId: {
      id = R.id.xpopup_close;
      ImageView xpopupClose = ViewBindings.findChildViewById(rootView, id);
      if (xpopupClose == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.start_next_step;
      TextView startNextStep = ViewBindings.findChildViewById(rootView, id);
      if (startNextStep == null) {
        break missingId;
      }

      // The LinearLayout cast is the only check on the root's type and throws ClassCastException
      // for any other root.
      return new XpopupPaymentAgreementBinding((LinearLayout) rootView, xpopupClose, progressBar,
          webView, startNextStep);
    }
    // For example, a layout missing web_view leaves id at R.id.web_view, and the message ends in
    // id/web_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
