/*
 * Wraps a view tree inflated from R.layout.item_dynamic_group, whose root is a CardView, and
 * exposes its named children as final fields. Either inflate overload creates the tree and hands
 * it to bind, or a caller can pass an existing tree straight to bind. bind looks each id up among
 * the root's descendants in a fixed order and calls the constructor only after every lookup
 * succeeds. The two ItemDynamicCardBinding fields are nested bindings built from the views found
 * at dynamicF1 and dynamicF2. Nothing is kept beyond the references taken at bind time.
 */
package com.garrezo.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrezo.business.main.R;
import com.garrezo.insuarce.ui.view.ElasticHorizontalScrollView;

public final class ItemDynamicGroupBinding implements ViewBinding {
  /**
   * Holds the same object as dynamicCard1, because bind casts the root to CardView once and passes
   * the result for both.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Not looked up by id. It is the root view itself, so the outer card can be reached under this
   * name as well as through getRoot.
   */
  @NonNull
  public final CardView dynamicCard1;

  @NonNull
  public final FrameLayout dynamicContainer;

  @NonNull
  public final LinearLayoutCompat dynamicDefaultLL;

  /**
   * Nested binding over the view with id dynamicF1. That view's own children are resolved by
   * ItemDynamicCardBinding.bind, not by this class.
   */
  @NonNull
  public final ItemDynamicCardBinding dynamicF1;

  /**
   * Second nested binding of the same type, built the same way from the view with id dynamicF2.
   */
  @NonNull
  public final ItemDynamicCardBinding dynamicF2;

  @NonNull
  public final FrameLayout dynamicMore;

  @NonNull
  public final ElasticHorizontalScrollView dynamicRefresh;

  @NonNull
  public final TextView enterRoomTv;

  @NonNull
  public final View fakeBtn;

  @NonNull
  public final AppCompatImageView msgBgIv;

  @NonNull
  public final AppCompatImageView msgBoxIv;

  @NonNull
  public final ConstraintLayout msgContainer;

  @NonNull
  public final TextView msgCountTv;

  @NonNull
  public final TextView msgTv;

  @NonNull
  public final TextView nameLabel;

  private ItemDynamicGroupBinding(@NonNull CardView rootView, @NonNull CardView dynamicCard1,
      @NonNull FrameLayout dynamicContainer, @NonNull LinearLayoutCompat dynamicDefaultLL,
      @NonNull ItemDynamicCardBinding dynamicF1, @NonNull ItemDynamicCardBinding dynamicF2,
      @NonNull FrameLayout dynamicMore, @NonNull ElasticHorizontalScrollView dynamicRefresh,
      @NonNull TextView enterRoomTv, @NonNull View fakeBtn, @NonNull AppCompatImageView msgBgIv,
      @NonNull AppCompatImageView msgBoxIv, @NonNull ConstraintLayout msgContainer,
      @NonNull TextView msgCountTv, @NonNull TextView msgTv, @NonNull TextView nameLabel) {
    this.rootView = rootView;
    this.dynamicCard1 = dynamicCard1;
    this.dynamicContainer = dynamicContainer;
    this.dynamicDefaultLL = dynamicDefaultLL;
    this.dynamicF1 = dynamicF1;
    this.dynamicF2 = dynamicF2;
    this.dynamicMore = dynamicMore;
    this.dynamicRefresh = dynamicRefresh;
    this.enterRoomTv = enterRoomTv;
    this.fakeBtn = fakeBtn;
    this.msgBgIv = msgBgIv;
    this.msgBoxIv = msgBoxIv;
    this.msgContainer = msgContainer;
    this.msgCountTv = msgCountTv;
    this.msgTv = msgTv;
    this.nameLabel = nameLabel;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDynamicGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the tree comes back detached, and there is no container to
    // supply layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDynamicGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, so the inflater returns the layout
    // root rather than the parent, while the parent still supplies layout params. Because the root
    // is added by hand afterwards, passing true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_dynamic_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDynamicGroupBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    // Labeled block: each failed lookup breaks out with id still set to that view's id, skipping
    // the constructor and reaching the throw below. Example: if dynamicMore is missing, the views
    // found before it are dropped and the message names dynamicMore.
    missingId: {
      // This cast throws ClassCastException if the root is not a CardView, and it runs before any
      // lookup.
      CardView dynamicCard1 = (CardView) rootView;

      id = R.id.dynamicContainer;
      FrameLayout dynamicContainer = ViewBindings.findChildViewById(rootView, id);
      if (dynamicContainer == null) {
        break missingId;
      }

      id = R.id.dynamicDefaultLL;
      LinearLayoutCompat dynamicDefaultLL = ViewBindings.findChildViewById(rootView, id);
      if (dynamicDefaultLL == null) {
        break missingId;
      }

      id = R.id.dynamicF1;
      // Looked up as a plain View because only its wrapper is stored. The nested bind runs before
      // the dynamicF2 lookup, so any failure inside it surfaces first.
      View dynamicF1;
      dynamicF1 = ViewBindings.findChildViewById(rootView, id);
      if (dynamicF1 == null) {
        break missingId;
      }
      ItemDynamicCardBinding binding_dynamicF1 = ItemDynamicCardBinding.bind(dynamicF1);

      id = R.id.dynamicF2;
      View dynamicF2;
      dynamicF2 = ViewBindings.findChildViewById(rootView, id);
      if (dynamicF2 == null) {
        break missingId;
      }
      ItemDynamicCardBinding binding_dynamicF2 = ItemDynamicCardBinding.bind(dynamicF2);

      id = R.id.dynamicMore;
      FrameLayout dynamicMore = ViewBindings.findChildViewById(rootView, id);
      if (dynamicMore == null) {
        break missingId;
      }

      id = R.id.dynamicRefresh;
      ElasticHorizontalScrollView dynamicRefresh = ViewBindings.findChildViewById(rootView, id);
      if (dynamicRefresh == null) {
        break missingId;
      }

      id = R.id.enterRoomTv;
      TextView enterRoomTv = ViewBindings.findChildViewById(rootView, id);
      if (enterRoomTv == null) {
        break missingId;
      }

      id = R.id.fakeBtn;
      View fakeBtn = ViewBindings.findChildViewById(rootView, id);
      if (fakeBtn == null) {
        break missingId;
      }

      id = R.id.msgBgIv;
      AppCompatImageView msgBgIv = ViewBindings.findChildViewById(rootView, id);
      if (msgBgIv == null) {
        break missingId;
      }

      id = R.id.msgBoxIv;
      AppCompatImageView msgBoxIv = ViewBindings.findChildViewById(rootView, id);
      if (msgBoxIv == null) {
        break missingId;
      }

      id = R.id.msgContainer;
      ConstraintLayout msgContainer = ViewBindings.findChildViewById(rootView, id);
      if (msgContainer == null) {
        break missingId;
      }

      id = R.id.msgCountTv;
      TextView msgCountTv = ViewBindings.findChildViewById(rootView, id);
      if (msgCountTv == null) {
        break missingId;
      }

      id = R.id.msgTv;
      TextView msgTv = ViewBindings.findChildViewById(rootView, id);
      if (msgTv == null) {
        break missingId;
      }

      id = R.id.nameLabel;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      return new ItemDynamicGroupBinding((CardView) rootView, dynamicCard1, dynamicContainer,
          dynamicDefaultLL, binding_dynamicF1, binding_dynamicF2, dynamicMore, dynamicRefresh,
          enterRoomTv, fakeBtn, msgBgIv, msgBoxIv, msgContainer, msgCountTv, msgTv, nameLabel);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
