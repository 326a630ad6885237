/*
 * Binds the four text views of the dialog_layout_point_center layout. bind looks them up by id in
 * the order atvPoint, atvPointExpire, atvExchangeNote, atvPointRule and then wraps the root as a
 * LinearLayout. The first absent id makes it throw a NullPointerException naming that resource, so
 * a binding it returns never holds a null field.
 */
package com.garrezo.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garrezo.business.main.R;

/**
 * Views of dialog_layout_point_center, looked up by id in bind.
 */
public final class DialogLayoutPointCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView atvPoint;

  @NonNull
  public final AppCompatTextView atvPointExpire;

  @NonNull
  public final AppCompatTextView atvExchangeNote;

  @NonNull
  public final AppCompatTextView atvPointRule;

  private DialogLayoutPointCenterBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView atvPoint, @NonNull AppCompatTextView atvPointExpire, @NonNull AppCompatTextView atvExchangeNote, @NonNull AppCompatTextView atvPointRule) {
    this.rootView = rootView;
    this.atvPoint = atvPoint;
    this.atvPointExpire = atvPointExpire;
    this.atvExchangeNote = atvExchangeNote;
    this.atvPointRule = atvPointRule;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutPointCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root's layout_ attributes have no
    // container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutPointCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; when attachToParent is true, the view is added to parent afterwards,
    // which then must not be null.
    View root = inflater.inflate(R.layout.dialog_layout_point_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutPointCenterBinding bind(@NonNull View rootView) {
    // Tracks the id being sought, so the error message can name the view that stopped the lookup.
    int id;
    // A break from this labelled block skips construction; with both atvPointExpire and
    // atvPointRule absent, only atvPointExpire is reported because it is searched first.
    missingId: {
      id = R.id.atvPoint;
      // Assignment casts the found view, so a view of another class under this id fails with
      // ClassCastException.
      AppCompatTextView atvPoint = ViewBindings.findChildViewById(rootView, id);
      if (atvPoint == null) {
        break missingId;
      }

      id = R.id.atvPointExpire;
      AppCompatTextView atvPointExpire = ViewBindings.findChildViewById(rootView, id);
      if (atvPointExpire == null) {
        break missingId;
      }

      id = R.id.atvExchangeNote;
      AppCompatTextView atvExchangeNote = ViewBindings.findChildViewById(rootView, id);
      if (atvExchangeNote == null) {
        break missingId;
      }

      id = R.id.atvPointRule;
      AppCompatTextView atvPointRule = ViewBindings.findChildViewById(rootView, id);
      if (atvPointRule == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a differently typed root fails here.
      return new DialogLayoutPointCenterBinding((LinearLayout) rootView, atvPoint, atvPointExpire, atvExchangeNote, atvPointRule);
    }
    // getResourceName gives the package:id/name form shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
