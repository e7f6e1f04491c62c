// Generated-style view binding for layout wi_fragment_theme_detail.xml.
package com.talnovex.androidacts.implement_module_widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.hjq.bar.TitleBar;
import com.talnovex.androidacts.implement_module_widget.R;

/**
 * Binds wi_fragment_theme_detail, exposing five required views of the FrameLayout root under field
 * names that match their resource ids exactly.
 */
public final class WiFragmentThemeDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * ImageView whose field name equals its id, R.id.I1ilII1IlII1ll; renaming the id in the layout
   * needs the matching change here and in bind.
   */
  @NonNull
  public final ImageView I1ilII1IlII1ll;

  /**
   * The five field names differ only in their mix of I, i, l and 1, so check the declared type,
   * here TitleBar, before wiring a lookup to one of them.
   */
  @NonNull
  public final TitleBar I11IiI1lIil;

  @NonNull
  public final RecyclerView i1ilIiiil1ll1;

  @NonNull
  public final LinearLayout ililIlIii1I1I1;

  @NonNull
  public final TextView IiiIIlilII;

  private WiFragmentThemeDetailBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView I1ilII1IlII1ll, @NonNull TitleBar I11IiI1lIil,
      @NonNull RecyclerView i1ilIiiil1ll1, @NonNull LinearLayout ililIlIii1I1I1,
      @NonNull TextView IiiIIlilII) {
    this.rootView = rootView;
    this.I1ilII1IlII1ll = I1ilII1IlII1ll;
    this.I11IiI1lIil = I11IiI1lIil;
    this.i1ilIiiil1ll1 = i1ilIiiil1ll1;
    this.ililIlIii1I1I1 = ililIlIii1I1I1;
    this.IiiIIlilII = IiiIIlilII;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WiFragmentThemeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WiFragmentThemeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wi_fragment_theme_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WiFragmentThemeDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Five lookups run in field order; the first one returning null breaks out, so later views are
    // not checked.
    missingId: {
      // Each id is written to the shared variable before its lookup, which is what lets the throw
      // below report it.
      id = R.id.I1ilII1IlII1ll;
      ImageView I1ilII1IlII1ll = ViewBindings.findChildViewById(rootView, id);
      if (I1ilII1IlII1ll == null) {
        break missingId;
      }

      id = R.id.I11IiI1lIil;
      TitleBar I11IiI1lIil = ViewBindings.findChildViewById(rootView, id);
      if (I11IiI1lIil == null) {
        break missingId;
      }

      id = R.id.i1ilIiiil1ll1;
      RecyclerView i1ilIiiil1ll1 = ViewBindings.findChildViewById(rootView, id);
      if (i1ilIiiil1ll1 == null) {
        break missingId;
      }

      id = R.id.ililIlIii1I1I1;
      LinearLayout ililIlIii1I1I1 = ViewBindings.findChildViewById(rootView, id);
      if (ililIlIii1I1I1 == null) {
        break missingId;
      }

      id = R.id.IiiIIlilII;
      // The found view is not checked against the declared type; a view of another class under
      // this id fails with ClassCastException at this assignment.
      TextView IiiIIlilII = ViewBindings.findChildViewById(rootView, id);
      if (IiiIIlilII == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout; the five views are passed in the same order as the
      // constructor's parameters.
      return new WiFragmentThemeDetailBinding((FrameLayout) rootView, I1ilII1IlII1ll, I11IiI1lIil,
          i1ilIiiil1ll1, ililIlIii1I1I1, IiiIIlilII);
    }
    // Example: if R.id.ililIlIii1I1I1 is absent, the first three lookups succeed, the fourth
    // breaks out, and this line resolves that id's name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
