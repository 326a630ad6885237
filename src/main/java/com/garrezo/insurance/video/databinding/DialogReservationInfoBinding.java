/*
 * Binds the reservation dialog's confirm button, phone field and code button to typed fields.
 * inflate creates the layout and hands the root to bind. bind looks up each required child by id
 * and either returns the holder with all three set or throws, naming the first id it could not
 * find.
 */
package com.garrezo.insurance.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garrezo.insurance.video.R;

/**
 * Binding for dialog_reservation_info: the phone field, the code button and the confirm button of ReserveDialog.
 */
public final class DialogReservationInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnConfirmR;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final TextView tvCode;

  private DialogReservationInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView btnConfirmR, @NonNull EditText etTitle, @NonNull TextView tvCode) {
    this.rootView = rootView;
    this.btnConfirmR = btnConfirmR;
    this.etTitle = etTitle;
    this.tvCode = tvCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReservationInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReservationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the root gets layout parameters from parent. It is
    // added afterwards only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_reservation_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReservationInfoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order: confirm button, phone field, code button. The first null breaks out of
    // the block with its id still in id.
    missingId: {
      id = R.id.btnConfirmR;
      TextView btnConfirmR = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmR == null) {
        break missingId;
      }
      id = R.id.etTitle;
      EditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }
      id = R.id.tvCode;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }
      // The root must be a LinearLayout, or the cast fails with a ClassCastException.
      return new DialogReservationInfoBinding((LinearLayout) rootView, btnConfirmR, etTitle, tvCode);
    }
    // Resolves the remembered id to a name such as package:id/etTitle, so the exception says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
