/*
 * Binds the activity_wxlogin layout to typed fields. inflate builds the view tree from that layout
 * and hands its root to bind. bind looks up each of the thirteen required child views by id and
 * passes them, with the root cast to ConstraintLayout, to the private constructor. The object
 * holds final references only, so a freshly inflated tree needs a new binding. Lookups run in a
 * fixed order, and the first view that cannot be found ends binding with a NullPointerException
 * naming it.
 */
package com.garrezo.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrezo.business.main.R;

public final class ActivityWxloginBinding implements ViewBinding {
  /**
   * Kept private and typed as the layout's root class; getRoot exposes it with that narrower
   * return type instead of plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llLogin;

  @NonNull
  public final RelativeLayout llProtocol;

  @NonNull
  public final LinearLayout llProtocolLogin;

  @NonNull
  public final TextView phoneLogin;

  @NonNull
  public final RelativeLayout protocolTips;

  @NonNull
  public final TextView protocolTipsText;

  @NonNull
  public final TextView tvEnvChange;

  @NonNull
  public final TextView tvProtocolDisclaimer;

  @NonNull
  public final TextView tvProtocolPrivacy;

  @NonNull
  public final TextView tvProtocolService;

  /**
   * vProtocol and vRadio are held as plain View, so callers must cast them if they need a subtype.
   */
  @NonNull
  public final View vProtocol;

  @NonNull
  public final View vRadio;

  private ActivityWxloginBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLogo,
      @NonNull LinearLayout llLogin, @NonNull RelativeLayout llProtocol,
      @NonNull LinearLayout llProtocolLogin, @NonNull TextView phoneLogin,
      @NonNull RelativeLayout protocolTips, @NonNull TextView protocolTipsText,
      @NonNull TextView tvEnvChange, @NonNull TextView tvProtocolDisclaimer,
      @NonNull TextView tvProtocolPrivacy, @NonNull TextView tvProtocolService,
      @NonNull View vProtocol, @NonNull View vRadio) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.llLogin = llLogin;
    this.llProtocol = llProtocol;
    this.llProtocolLogin = llProtocolLogin;
    this.phoneLogin = phoneLogin;
    this.protocolTips = protocolTips;
    this.protocolTipsText = protocolTipsText;
    this.tvEnvChange = tvEnvChange;
    this.tvProtocolDisclaimer = tvProtocolDisclaimer;
    this.tvProtocolPrivacy = tvProtocolPrivacy;
    this.tvProtocolService = tvProtocolService;
    this.vProtocol = vProtocol;
    this.vRadio = vRadio;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityWxloginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWxloginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, but passing parent still lets the inflater build layout
    // params for the root from that parent's type; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.activity_wxlogin, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView is called on null
    // and throws before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWxloginBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Each step stores the id before searching, so on a miss id still names that view. For
    // example, if ivLogo and llLogin exist but llProtocol does not, id holds R.id.llProtocol when
    // the block is left, and the later ids are never checked.
    missingId: {
      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.llLogin;
      LinearLayout llLogin = ViewBindings.findChildViewById(rootView, id);
      if (llLogin == null) {
        break missingId;
      }

      id = R.id.llProtocol;
      RelativeLayout llProtocol = ViewBindings.findChildViewById(rootView, id);
      if (llProtocol == null) {
        break missingId;
      }

      id = R.id.llProtocolLogin;
      LinearLayout llProtocolLogin = ViewBindings.findChildViewById(rootView, id);
      if (llProtocolLogin == null) {
        break missingId;
      }

      id = R.id.phoneLogin;
      TextView phoneLogin = ViewBindings.findChildViewById(rootView, id);
      if (phoneLogin == null) {
        break missingId;
      }

      id = R.id.protocolTips;
      RelativeLayout protocolTips = ViewBindings.findChildViewById(rootView, id);
      if (protocolTips == null) {
        break missingId;
      }

      id = R.id.protocol_tips_text;
      TextView protocolTipsText = ViewBindings.findChildViewById(rootView, id);
      if (protocolTipsText == null) {
        break missingId;
      }

      id = R.id.tvEnvChange;
      TextView tvEnvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvEnvChange == null) {
        break missingId;
      }

      id = R.id.tvProtocolDisclaimer;
      TextView tvProtocolDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocolDisclaimer == null) {
        break missingId;
      }

      id = R.id.tvProtocolPrivacy;
      TextView tvProtocolPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocolPrivacy == null) {
        break missingId;
      }

      id = R.id.tvProtocolService;
      TextView tvProtocolService = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocolService == null) {
        break missingId;
      }

      id = R.id.vProtocol;
      View vProtocol = ViewBindings.findChildViewById(rootView, id);
      if (vProtocol == null) {
        break missingId;
      }

      id = R.id.vRadio;
      View vRadio = ViewBindings.findChildViewById(rootView, id);
      if (vRadio == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; the cast assumes the layout's root is a
      // ConstraintLayout and throws ClassCastException for any other view type.
      return new ActivityWxloginBinding((ConstraintLayout) rootView, ivLogo, llLogin, llProtocol,
          llProtocolLogin, phoneLogin, protocolTips, protocolTipsText, tvEnvChange,
          tvProtocolDisclaimer, tvProtocolPrivacy, tvProtocolService, vProtocol, vRadio);
    }
    // getResourceName turns the int id into a package-qualified name, so in the example above the
    // message ends in id/llProtocol rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
