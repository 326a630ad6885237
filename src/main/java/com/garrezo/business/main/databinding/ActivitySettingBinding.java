/*
 * Binds the activity_setting layout: a LinearLayout root with thirteen id'd views, among them
 * LinearLayout rows, image views, text views and a SwitchMaterial. inflate builds the tree and
 * always ends in bind. bind checks the thirteen ids in declaration order and throws a
 * NullPointerException naming the first one absent. Otherwise it passes every view to the private
 * constructor, so no field of a built instance is null.
 */
package com.garrezo.business.main.databinding;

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

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.garrezo.business.main.R;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a TextView, so code that expects a Button type for this field will not compile
   * against it.
   */
  @NonNull
  public final TextView btnLoginOutBind;

  /**
   * Each id is looked up once, so if the layout repeats an id such as ivArrow, the binding holds
   * whichever matching view the search under the root meets first.
   */
  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivUserAvatar;

  @NonNull
  public final LinearLayout llAvatarModify;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llNameModify;

  @NonNull
  public final LinearLayout llPhoneBind;

  @NonNull
  public final LinearLayout llWeChatBind;

  /**
   * SwitchMaterial comes from the Material Components library, which must stay on the classpath
   * for this class to load.
   */
  @NonNull
  public final SwitchMaterial swFloatSet;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvUserNickName;

  /**
   * Stores references only; it does no lookups or checks of its own and is reachable only through
   * bind.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnLoginOutBind, @NonNull ImageView ivArrow, @NonNull ImageView ivIcon,
      @NonNull ImageView ivUserAvatar, @NonNull LinearLayout llAvatarModify,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llNameModify,
      @NonNull LinearLayout llPhoneBind, @NonNull LinearLayout llWeChatBind,
      @NonNull SwitchMaterial swFloatSet, @NonNull TextView tvName,
      @NonNull TextView tvPhoneNumber, @NonNull TextView tvUserNickName) {
    this.rootView = rootView;
    this.btnLoginOutBind = btnLoginOutBind;
    this.ivArrow = ivArrow;
    this.ivIcon = ivIcon;
    this.ivUserAvatar = ivUserAvatar;
    this.llAvatarModify = llAvatarModify;
    this.llContent = llContent;
    this.llNameModify = llNameModify;
    this.llPhoneBind = llPhoneBind;
    this.llWeChatBind = llWeChatBind;
    this.swFloatSet = swFloatSet;
    this.tvName = tvName;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvUserNickName = tvUserNickName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, the view is added to parent before bind runs, so a missing id throws
   * after the tree is already attached; a null parent in that case throws at addView.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups follow alphabetical field order. For example, if both llContent and tvName are
    // missing, the exception names llContent, because it is checked sixth and tvName eleventh.
    missingId: {
      id = R.id.btnLoginOutBind;
      TextView btnLoginOutBind = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginOutBind == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivUserAvatar;
      ImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.llAvatarModify;
      LinearLayout llAvatarModify = ViewBindings.findChildViewById(rootView, id);
      if (llAvatarModify == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llNameModify;
      LinearLayout llNameModify = ViewBindings.findChildViewById(rootView, id);
      if (llNameModify == null) {
        break missingId;
      }

      id = R.id.llPhoneBind;
      LinearLayout llPhoneBind = ViewBindings.findChildViewById(rootView, id);
      if (llPhoneBind == null) {
        break missingId;
      }

      id = R.id.llWeChatBind;
      LinearLayout llWeChatBind = ViewBindings.findChildViewById(rootView, id);
      if (llWeChatBind == null) {
        break missingId;
      }

      id = R.id.swFloatSet;
      // The lookup result is assigned to SwitchMaterial, so a plain Switch or any other class
      // under swFloatSet fails here with ClassCastException, not with the missing-view error.
      SwitchMaterial swFloatSet = ViewBindings.findChildViewById(rootView, id);
      if (swFloatSet == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPhoneNumber;
      TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tvUserNickName;
      TextView tvUserNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNickName == null) {
        break missingId;
      }

      // The root cast comes only after all thirteen views are found; a root that is not a
      // LinearLayout gives ClassCastException.
      return new ActivitySettingBinding((LinearLayout) rootView, btnLoginOutBind, ivArrow, ivIcon,
          ivUserAvatar, llAvatarModify, llContent, llNameModify, llPhoneBind, llWeChatBind,
          swFloatSet, tvName, tvPhoneNumber, tvUserNickName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
