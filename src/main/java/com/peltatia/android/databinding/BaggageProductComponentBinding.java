/*
 * Binds R.layout.baggage_product_component, whose root element is a MaterialCardView, to ten typed
 * references. Nine are descendants found by id; the tenth, baggageProductComponentCard, is the
 * root itself. The inflate methods load the layout and pass its root to bind, which checks the
 * nine ids in order, casts the root, and throws on the first id that is missing. The binding keeps
 * no other state.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Unlike the screen binding, the root type here is MaterialCardView, and getRoot returns it under
 * that type.
 */
public final class BaggageProductComponentBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final LinearLayout availableBaggageContainer;

  @NonNull
  public final ConstraintLayout availableForPurchaseContainer;

  @NonNull
  public final TextView availableForPurchaseTitle;

  @NonNull
  public final ConstraintLayout baggageAllowanceContainer;

  @NonNull
  public final TextView baggageAllowanceTitle;

  /**
   * Refers to the very same object as the private rootView. Changing the card through this field
   * changes the view returned by getRoot.
   */
  @NonNull
  public final MaterialCardView baggageProductComponentCard;

  @NonNull
  public final TextView cabinBaggageItem;

  @NonNull
  public final TextView checkedBaggageItem;

  @NonNull
  public final MaterialButton componentAction;

  @NonNull
  public final TextView personalItem;

  private BaggageProductComponentBinding(@NonNull MaterialCardView rootView,
      @NonNull LinearLayout availableBaggageContainer,
      @NonNull ConstraintLayout availableForPurchaseContainer,
      @NonNull TextView availableForPurchaseTitle,
      @NonNull ConstraintLayout baggageAllowanceContainer,
      @NonNull TextView baggageAllowanceTitle, @NonNull MaterialCardView baggageProductComponentCard,
      @NonNull TextView cabinBaggageItem, @NonNull TextView checkedBaggageItem,
      @NonNull MaterialButton componentAction, @NonNull TextView personalItem) {
    this.rootView = rootView;
    this.availableBaggageContainer = availableBaggageContainer;
    this.availableForPurchaseContainer = availableForPurchaseContainer;
    this.availableForPurchaseTitle = availableForPurchaseTitle;
    this.baggageAllowanceContainer = baggageAllowanceContainer;
    this.baggageAllowanceTitle = baggageAllowanceTitle;
    this.baggageProductComponentCard = baggageProductComponentCard;
    this.cabinBaggageItem = cabinBaggageItem;
    this.checkedBaggageItem = checkedBaggageItem;
    this.componentAction = componentAction;
    this.personalItem = personalItem;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BaggageProductComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaggageProductComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the card, not the parent, as the returned view. attachToParent true with a null
    // parent fails at addView before any lookup runs.
    View root = inflater.inflate(R.layout.baggage_product_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaggageProductComponentBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // The lookups run in field order. The card step comes fifth and performs no lookup or null
    // check, so it can never be the id reported.
    missingId: {
      id = R.id.available_baggage_container;
      LinearLayout availableBaggageContainer = ViewBindings.findChildViewById(rootView, id);
      if (availableBaggageContainer == null) {
        break missingId;
      }

      id = R.id.available_for_purchase_container;
      ConstraintLayout availableForPurchaseContainer = ViewBindings.findChildViewById(rootView, id);
      if (availableForPurchaseContainer == null) {
        break missingId;
      }

      id = R.id.available_for_purchase_title;
      TextView availableForPurchaseTitle = ViewBindings.findChildViewById(rootView, id);
      if (availableForPurchaseTitle == null) {
        break missingId;
      }

      id = R.id.baggage_allowance_container;
      ConstraintLayout baggageAllowanceContainer = ViewBindings.findChildViewById(rootView, id);
      if (baggageAllowanceContainer == null) {
        break missingId;
      }

      id = R.id.baggage_allowance_title;
      TextView baggageAllowanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (baggageAllowanceTitle == null) {
        break missingId;
      }

      // The card is the root itself, so it is taken by a cast instead of a lookup. A search of the
      // root's children would not return the root. This cast runs before the remaining four
      // lookups, so a root of the wrong class throws ClassCastException even when later ids are
      // missing.
      MaterialCardView baggageProductComponentCard = (MaterialCardView) rootView;

      id = R.id.cabin_baggage_item;
      TextView cabinBaggageItem = ViewBindings.findChildViewById(rootView, id);
      if (cabinBaggageItem == null) {
        break missingId;
      }

      id = R.id.checked_baggage_item;
      TextView checkedBaggageItem = ViewBindings.findChildViewById(rootView, id);
      if (checkedBaggageItem == null) {
        break missingId;
      }

      id = R.id.component_action;
      MaterialButton componentAction = ViewBindings.findChildViewById(rootView, id);
      if (componentAction == null) {
        break missingId;
      }

      id = R.id.personal_item;
      TextView personalItem = ViewBindings.findChildViewById(rootView, id);
      if (personalItem == null) {
        break missingId;
      }

      // The root is cast a second time here for the private rootView. It is the same object as
      // baggageProductComponentCard.
      return new BaggageProductComponentBinding((MaterialCardView) rootView,
          availableBaggageContainer, availableForPurchaseContainer, availableForPurchaseTitle,
          baggageAllowanceContainer, baggageAllowanceTitle, baggageProductComponentCard,
          cabinBaggageItem, checkedBaggageItem, componentAction, personalItem);
    }
    // For example, with all ids present except component_action, id holds R.id.component_action
    // and the message ends with id/component_action, while personal_item is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
