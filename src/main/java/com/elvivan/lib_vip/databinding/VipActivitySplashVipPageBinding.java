// Generated-style view binding for layout vip_activity_splash_vip_page.xml.
package com.elvivan.lib_vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvivan.lib_vip.R;
import com.talnovex.androidacts.lib_biz.widget.txvod.VideoView;

/**
 * Caches the nine views of vip_activity_splash_vip_page under a FrameLayout root; callers obtain
 * it from inflate or bind, and every public field is non-null because bind refuses to build an
 * instance while any view is missing.
 */
public final class VipActivitySplashVipPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as the VideoView imported from the lib_biz txvod widget package, not
   * android.widget.VideoView, so its API is that class's own.
   */
  @NonNull
  public final VideoView videoView;

  @NonNull
  public final ImageView pageFinish;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView startPay;

  /**
   * An ImageView, not a CheckBox, so it has no checked state of its own.
   */
  @NonNull
  public final ImageView paymentAgreementCheckbox;

  @NonNull
  public final TextView agreementText;

  @NonNull
  public final TextView paymentAgreementDesc;

  /**
   * Private and reachable only through bind; the fields are final, so each is assigned once here
   * and never reassigned.
   */
  private VipActivitySplashVipPageBinding(@NonNull FrameLayout rootView,
      @NonNull VideoView videoView, @NonNull ImageView pageFinish, @NonNull ImageView image,
      @NonNull TextView contentText, @NonNull TextView subTitle, @NonNull TextView startPay,
      @NonNull ImageView paymentAgreementCheckbox, @NonNull TextView agreementText,
      @NonNull TextView paymentAgreementDesc) {
    this.rootView = rootView;
    this.videoView = videoView;
    this.pageFinish = pageFinish;
    this.image = image;
    this.contentText = contentText;
    this.subTitle = subTitle;
    this.startPay = startPay;
    this.paymentAgreementCheckbox = paymentAgreementCheckbox;
    this.agreementText = agreementText;
    this.paymentAgreementDesc = paymentAgreementDesc;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipActivitySplashVipPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root's layout_ attributes are not
    // turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipActivitySplashVipPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to LayoutInflater only for LayoutParams; attaching is done separately so
    // that bind always receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.vip_activity_splash_vip_page, parent, false);
    // A true attachToParent with a null parent ends in NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipActivitySplashVipPageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run from video_view to payment_agreement_desc; id is set before each one, so a break
    // leaves id naming the first view not found beneath the root.
    missingId: {
      id = R.id.video_view;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.page_finish;
      ImageView pageFinish = ViewBindings.findChildViewById(rootView, id);
      if (pageFinish == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.content_text;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.start_pay;
      TextView startPay = ViewBindings.findChildViewById(rootView, id);
      if (startPay == null) {
        break missingId;
      }

      id = R.id.payment_agreement_checkbox;
      ImageView paymentAgreementCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (paymentAgreementCheckbox == null) {
        break missingId;
      }

      id = R.id.agreement_text;
      TextView agreementText = ViewBindings.findChildViewById(rootView, id);
      if (agreementText == null) {
        break missingId;
      }

      id = R.id.payment_agreement_desc;
      TextView paymentAgreementDesc = ViewBindings.findChildViewById(rootView, id);
      if (paymentAgreementDesc == null) {
        break missingId;
      }

      // Only reached when all nine views exist; the root cast throws ClassCastException if bind is
      // given a root that is not a FrameLayout.
      return new VipActivitySplashVipPageBinding((FrameLayout) rootView, videoView, pageFinish,
          image, contentText, subTitle, startPay, paymentAgreementCheckbox, agreementText,
          paymentAgreementDesc);
    }
    // For example, if image is missing, id still equals R.id.image and the message ends in
    // id/image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
