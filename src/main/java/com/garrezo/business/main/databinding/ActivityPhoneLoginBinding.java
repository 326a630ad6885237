/*
 * Holds typed references to every view with an id in the activity_phone_login layout, so callers
 * reach the login form's buttons, inputs and protocol rows without looking them up themselves.
 * Both inflate overloads build the view tree and hand it to bind. bind looks up each id under the
 * root and throws at the first one it cannot find; otherwise it passes all the views to the
 * private constructor. Objects are created only through bind, so every public field of a built
 * instance is non-null.
 */
package com.garrezo.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrezo.business.main.R;

public final class ActivityPhoneLoginBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot(); the cast at the end of bind enforces its
   * ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnLoginBind;

  @NonNull
  public final EditText etLoginCode;

  @NonNull
  public final EditText etLoginPhone;

  @NonNull
  public final ImageView ivCleanPhone;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llLoginCode;

  @NonNull
  public final LinearLayout llPhoneBind;

  /**
   * Declared as a RelativeLayout, unlike the LinearLayout fields around it. bind assigns the
   * lookup result to this type, so a view of another class under this id fails there with
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout llProtocol;

  @NonNull
  public final LinearLayout llProtocolLogin;

  @NonNull
  public final RelativeLayout protocolTips;

  @NonNull
  public final TextView protocolTipsText;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvProtocolDisclaimer;

  @NonNull
  public final TextView tvProtocolPrivacy;

  @NonNull
  public final TextView tvProtocolService;

  @NonNull
  public final View vProtocol;

  @NonNull
  public final View vRadio;

  /**
   * Only stores its arguments, and bind calls it once every lookup has succeeded. Neighbouring
   * parameters share types such as EditText and TextView, so a swapped argument order in bind
   * would still compile and silently bind the wrong views.
   */
  private ActivityPhoneLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnLoginBind, @NonNull EditText etLoginCode,
      @NonNull EditText etLoginPhone, @NonNull ImageView ivCleanPhone, @NonNull ImageView ivClose,
      @NonNull ImageView ivLogo, @NonNull LinearLayout llLoginCode,
      @NonNull LinearLayout llPhoneBind, @NonNull RelativeLayout llProtocol,
      @NonNull LinearLayout llProtocolLogin, @NonNull RelativeLayout protocolTips,
      @NonNull TextView protocolTipsText, @NonNull TextView tvGetCode,
      @NonNull TextView tvProtocolDisclaimer, @NonNull TextView tvProtocolPrivacy,
      @NonNull TextView tvProtocolService, @NonNull View vProtocol, @NonNull View vRadio) {
    this.rootView = rootView;
    this.btnLoginBind = btnLoginBind;
    this.etLoginCode = etLoginCode;
    this.etLoginPhone = etLoginPhone;
    this.ivCleanPhone = ivCleanPhone;
    this.ivClose = ivClose;
    this.ivLogo = ivLogo;
    this.llLoginCode = llLoginCode;
    this.llPhoneBind = llPhoneBind;
    this.llProtocol = llProtocol;
    this.llProtocolLogin = llProtocolLogin;
    this.protocolTips = protocolTips;
    this.protocolTipsText = protocolTipsText;
    this.tvGetCode = tvGetCode;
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
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so layout_ attributes on the root element are not turned into layout
    // params, and nothing is attached; the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching and adds the view by hand below. Passing the parent still
    // lets the inflater build the root's layout params from it. A true attachToParent with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_phone_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a layout lacking a required id throws only after
    // the view may already sit inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order, so when several views are missing the error names only the
    // earliest. For example, with ivClose and vRadio both absent, the message reports ivClose.
    missingId: {
      id = R.id.btnLoginBind;
      AppCompatButton btnLoginBind = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginBind == null) {
        break missingId;
      }

      id = R.id.etLoginCode;
      EditText etLoginCode = ViewBindings.findChildViewById(rootView, id);
      if (etLoginCode == null) {
        break missingId;
      }

      id = R.id.etLoginPhone;
      EditText etLoginPhone = ViewBindings.findChildViewById(rootView, id);
      if (etLoginPhone == null) {
        break missingId;
      }

      id = R.id.ivCleanPhone;
      ImageView ivCleanPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivCleanPhone == null) {
        break missingId;
      }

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

      // Some resource ids use underscores (ll_login_code here, protocol_tips_text below) while the
      // fields use camel case, so renaming an id in the layout must be matched on this line.
      id = R.id.ll_login_code;
      LinearLayout llLoginCode = ViewBindings.findChildViewById(rootView, id);
      if (llLoginCode == null) {
        break missingId;
      }

      id = R.id.llPhoneBind;
      LinearLayout llPhoneBind = ViewBindings.findChildViewById(rootView, id);
      if (llPhoneBind == null) {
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

      id = R.id.tvGetCode;
      TextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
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

      // Reached only after all eighteen lookups succeed. The root is cast last, so a root that is
      // not a ConstraintLayout throws ClassCastException instead of the missing-view error.
      return new ActivityPhoneLoginBinding((ConstraintLayout) rootView, btnLoginBind, etLoginCode,
          etLoginPhone, ivCleanPhone, ivClose, ivLogo, llLoginCode, llPhoneBind, llProtocol,
          llProtocolLogin, protocolTips, protocolTipsText, tvGetCode, tvProtocolDisclaimer,
          tvProtocolPrivacy, tvProtocolService, vProtocol, vRadio);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // ends in something like :id/tvGetCode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
