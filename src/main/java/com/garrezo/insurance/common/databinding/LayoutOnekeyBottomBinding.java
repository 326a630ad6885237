/*
 * Binds the layout_onekey_bottom tree to typed public fields. The tree is a ConstraintLayout with
 * a close icon, a logo, protocol rows and texts, a login alternative text and two plain views.
 * inflate builds the tree without letting the inflater attach it and passes it to bind. bind finds
 * twelve children by id in a fixed order and only then builds the instance through the private
 * constructor. The binding sets no listeners, text or visibility of its own; it only exposes the
 * views.
 */
package com.garrezo.insurance.common.databinding;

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

import com.garrezo.insurance.common.R;

public final class LayoutOnekeyBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * content is the root view itself rather than a child, so content and getRoot() return the same
   * object.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final RelativeLayout llProtocol;

  @NonNull
  public final LinearLayout llProtocolLogin;

  @NonNull
  public final TextView otherPhoneLogin;

  @NonNull
  public final RelativeLayout protocolTips;

  @NonNull
  public final TextView protocolTipsText;

  @NonNull
  public final TextView tvProtocolDisclaimer;

  @NonNull
  public final TextView tvProtocolPrivacy;

  @NonNull
  public final TextView tvProtocolService;

  /**
   * vProtocol and vRadio are typed only as View, so a caller needing a more specific type must
   * cast them.
   */
  @NonNull
  public final View vProtocol;

  @NonNull
  public final View vRadio;

  private LayoutOnekeyBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull ImageView ivClose, @NonNull ImageView ivLogo,
      @NonNull RelativeLayout llProtocol, @NonNull LinearLayout llProtocolLogin,
      @NonNull TextView otherPhoneLogin, @NonNull RelativeLayout protocolTips,
      @NonNull TextView protocolTipsText, @NonNull TextView tvProtocolDisclaimer,
      @NonNull TextView tvProtocolPrivacy, @NonNull TextView tvProtocolService,
      @NonNull View vProtocol, @NonNull View vRadio) {
    this.rootView = rootView;
    this.content = content;
    this.ivClose = ivClose;
    this.ivLogo = ivLogo;
    this.llProtocol = llProtocol;
    this.llProtocolLogin = llProtocolLogin;
    this.otherPhoneLogin = otherPhoneLogin;
    this.protocolTips = protocolTips;
    this.protocolTipsText = protocolTipsText;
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

  @NonNull
  public static LayoutOnekeyBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOnekeyBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below, so parent only supplies layout parameters here;
    // attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_onekey_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOnekeyBottomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before searching. On the first null, the break skips to the throw
    // with that id still set. For example, with ivClose present but ivLogo absent, the message
    // names ivLogo's resource, and no later view is searched.
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with a
      // ClassCastException rather than with the missing-view message.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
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

      id = R.id.otherPhoneLogin;
      TextView otherPhoneLogin = ViewBindings.findChildViewById(rootView, id);
      if (otherPhoneLogin == null) {
        break missingId;
      }

      id = R.id.protocolTips;
      RelativeLayout protocolTips = ViewBindings.findChildViewById(rootView, id);
      if (protocolTips == null) {
        break missingId;
      }

      // The id is named protocol_tips_text while the field is protocolTipsText, so a search of the
      // layout for the field name will not find this view.
      id = R.id.protocol_tips_text;
      TextView protocolTipsText = ViewBindings.findChildViewById(rootView, id);
      if (protocolTipsText == null) {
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

      return new LayoutOnekeyBottomBinding((ConstraintLayout) rootView, content, ivClose, ivLogo,
          llProtocol, llProtocolLogin, otherPhoneLogin, protocolTips, protocolTipsText,
          tvProtocolDisclaimer, tvProtocolPrivacy, tvProtocolService, vProtocol, vRadio);
    }
    // getResourceName turns the saved int id back into its full package:type/entry name for the
    // message. The failure is thrown as a NullPointerException, so callers catching that type also
    // see missing views.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
