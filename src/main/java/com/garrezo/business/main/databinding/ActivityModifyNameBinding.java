/*
 * Binds the activity_modify_name layout, exposing an EditText, a ShadowLayout and a TextView as
 * final fields under a LinearLayout root. inflate creates the tree, attaches it to a parent by
 * hand if asked, and passes the root to bind. bind resolves the three ids in order and throws with
 * the name of the first missing id.
 */
package com.garrezo.business.main.databinding;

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

import com.garrezo.business.main.R;
import com.garrezo.insuarce.ui.view.shadow.ShadowLayout;

public final class ActivityModifyNameBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and reached through getRoot; bind casts the supplied view to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etNickName;

  /**
   * findChildViewById casts to ShadowLayout, so the view at this id must be that class or a
   * subclass.
   */
  @NonNull
  public final ShadowLayout slSaveNickName;

  @NonNull
  public final TextView tvWxLogin;

  private ActivityModifyNameBinding(@NonNull LinearLayout rootView, @NonNull EditText etNickName,
      @NonNull ShadowLayout slSaveNickName, @NonNull TextView tvWxLogin) {
    this.rootView = rootView;
    this.etNickName = etNickName;
    this.slSaveNickName = slSaveNickName;
    this.tvWxLogin = tvWxLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root, which bind needs; a non-null
    // parent still supplies LayoutParams.
    View root = inflater.inflate(R.layout.activity_modify_name, parent, false);
    // A true flag with a null parent throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyNameBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Any null lookup jumps past the return to the error path; for example, if only tvWxLogin is
    // missing, the first two lookups pass and id ends as R.id.tvWxLogin.
    missingId: {
      id = R.id.etNickName;
      EditText etNickName = ViewBindings.findChildViewById(rootView, id);
      if (etNickName == null) {
        break missingId;
      }

      id = R.id.slSaveNickName;
      ShadowLayout slSaveNickName = ViewBindings.findChildViewById(rootView, id);
      if (slSaveNickName == null) {
        break missingId;
      }

      id = R.id.tvWxLogin;
      TextView tvWxLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvWxLogin == null) {
        break missingId;
      }

      return new ActivityModifyNameBinding((LinearLayout) rootView, etNickName, slSaveNickName,
          tvWxLogin);
    }
    // getResourceName maps the id back to its name so the exception reports which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
