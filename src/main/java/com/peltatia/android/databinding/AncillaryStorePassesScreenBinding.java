/*
 * Binds the layout R.layout.ancillary_store_passes_screen to typed view references. Either inflate
 * method loads that layout and hands its root to bind. bind looks up thirty-four required
 * descendant views by id, in a fixed order, and passes them with the root to the private
 * constructor. The resulting object exposes each view as a public final field and the root through
 * getRoot. The first id that is not found stops bind with an exception naming that id, so a caller
 * gets either a fully populated binding or none, and the binding holds no other state.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Instances are immutable once built and hold plain references to views owned by the inflated
 * hierarchy. Keeping a binding alive therefore keeps that whole view tree reachable.
 */
public final class AncillaryStorePassesScreenBinding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout, so callers reach the root only through getRoot.
   * The type matches the cast applied in bind, which fails if the layout's root element is of
   * another class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is set once by the constructor from the view bind found under the
   * matching id, such as anchor_view for anchorView. All of them are non-null in any instance that
   * exists.
   */
  @NonNull
  public final View anchorView;

  @NonNull
  public final ConstraintLayout bottomContainer;

  @NonNull
  public final View bottomSpacer;

  @NonNull
  public final View bottomView;

  @NonNull
  public final MaterialButton btnPrimaryAction;

  @NonNull
  public final MaterialButton btnSecondaryAction;

  @NonNull
  public final MaterialButton buttonAdd;

  @NonNull
  public final NestedScrollView parentView;

  @NonNull
  public final LinearLayout passAddedDetails;

  @NonNull
  public final MaterialCardView passProductAvailabilityCard;

  @NonNull
  public final ConstraintLayout passProductAvailabilityLayout;

  @NonNull
  public final LinearLayout passProductBoundsList;

  @NonNull
  public final MaterialCardView passProductCardInfo;

  @NonNull
  public final MaterialCardView passProductCardPrice;

  @NonNull
  public final ImageView passProductIcon;

  @NonNull
  public final ConstraintLayout passProductInfoExpandedLayout;

  @NonNull
  public final ConstraintLayout passProductInfoLayout;

  @NonNull
  public final TextView passProductPriceInfo;

  @NonNull
  public final ConstraintLayout passProductPriceLayout;

  @NonNull
  public final TextView passProductReadMoreText;

  @NonNull
  public final TextView passProductSalesText;

  @NonNull
  public final TextView passProductTitle;

  /**
   * The field name follows its id exactly, passed_added_expanded_layout, as does the neighbouring
   * passedAddedToggleLayout. Code that searches for the pass_ prefix will not find these two.
   */
  @NonNull
  public final ConstraintLayout passedAddedExpandedLayout;

  @NonNull
  public final ConstraintLayout passedAddedToggleLayout;

  @NonNull
  public final TextView passesAddedTitle;

  @NonNull
  public final TextView productAvailabilityBadge;

  @NonNull
  public final MaterialCardView productAvailabilityCard;

  @NonNull
  public final TextView readMoreAction;

  @NonNull
  public final View separator;

  @NonNull
  public final View sheetShadow;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView toggleIcon;

  /**
   * This is the AndroidX AppCompat Toolbar, not android.widget.Toolbar. The view with id toolbar
   * in the layout must be of the AppCompat class, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View topView;

  /**
   * Private, so bind is the only way to create an instance. The arguments arrive in the same order
   * as the field declarations, and none is checked here because bind has already rejected every
   * null.
   */
  private AncillaryStorePassesScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull View anchorView, @NonNull ConstraintLayout bottomContainer,
      @NonNull View bottomSpacer, @NonNull View bottomView, @NonNull MaterialButton btnPrimaryAction,
      @NonNull MaterialButton btnSecondaryAction, @NonNull MaterialButton buttonAdd,
      @NonNull NestedScrollView parentView, @NonNull LinearLayout passAddedDetails,
      @NonNull MaterialCardView passProductAvailabilityCard,
      @NonNull ConstraintLayout passProductAvailabilityLayout,
      @NonNull LinearLayout passProductBoundsList, @NonNull MaterialCardView passProductCardInfo,
      @NonNull MaterialCardView passProductCardPrice, @NonNull ImageView passProductIcon,
      @NonNull ConstraintLayout passProductInfoExpandedLayout,
      @NonNull ConstraintLayout passProductInfoLayout, @NonNull TextView passProductPriceInfo,
      @NonNull ConstraintLayout passProductPriceLayout, @NonNull TextView passProductReadMoreText,
      @NonNull TextView passProductSalesText, @NonNull TextView passProductTitle,
      @NonNull ConstraintLayout passedAddedExpandedLayout,
      @NonNull ConstraintLayout passedAddedToggleLayout, @NonNull TextView passesAddedTitle,
      @NonNull TextView productAvailabilityBadge, @NonNull MaterialCardView productAvailabilityCard,
      @NonNull TextView readMoreAction, @NonNull View separator, @NonNull View sheetShadow,
      @NonNull TextView title, @NonNull ImageView toggleIcon, @NonNull Toolbar toolbar,
      @NonNull View topView) {
    this.rootView = rootView;
    this.anchorView = anchorView;
    this.bottomContainer = bottomContainer;
    this.bottomSpacer = bottomSpacer;
    this.bottomView = bottomView;
    this.btnPrimaryAction = btnPrimaryAction;
    this.btnSecondaryAction = btnSecondaryAction;
    this.buttonAdd = buttonAdd;
    this.parentView = parentView;
    this.passAddedDetails = passAddedDetails;
    this.passProductAvailabilityCard = passProductAvailabilityCard;
    this.passProductAvailabilityLayout = passProductAvailabilityLayout;
    this.passProductBoundsList = passProductBoundsList;
    this.passProductCardInfo = passProductCardInfo;
    this.passProductCardPrice = passProductCardPrice;
    this.passProductIcon = passProductIcon;
    this.passProductInfoExpandedLayout = passProductInfoExpandedLayout;
    this.passProductInfoLayout = passProductInfoLayout;
    this.passProductPriceInfo = passProductPriceInfo;
    this.passProductPriceLayout = passProductPriceLayout;
    this.passProductReadMoreText = passProductReadMoreText;
    this.passProductSalesText = passProductSalesText;
    this.passProductTitle = passProductTitle;
    this.passedAddedExpandedLayout = passedAddedExpandedLayout;
    this.passedAddedToggleLayout = passedAddedToggleLayout;
    this.passesAddedTitle = passesAddedTitle;
    this.productAvailabilityBadge = productAvailabilityBadge;
    this.productAvailabilityCard = productAvailabilityCard;
    this.readMoreAction = readMoreAction;
    this.separator = separator;
    this.sheetShadow = sheetShadow;
    this.title = title;
    this.toggleIcon = toggleIcon;
    this.toolbar = toolbar;
    this.topView = topView;
  }

  /**
   * Returns the same object that inflate attached to a parent or that the caller passed to bind.
   * Callers hand this to setContentView or to a parent themselves when they inflated without
   * attaching.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater builds no layout params for the root element. Any layout_
   * attributes on that element are dropped until the caller adds the root to a container with its
   * own params.
   */
  @NonNull
  public static AncillaryStorePassesScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because the parent is dereferenced directly
   * for addView. The root is attached before bind runs, so a missing id throws after the view has
   * already joined the parent.
   */
  @NonNull
  public static AncillaryStorePassesScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which is
    // what bind needs. The parent, when given, is used only to generate layout params for that
    // root.
    View root = inflater.inflate(R.layout.ancillary_store_passes_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view in the order of the checks below and stops at the first one that
   * is null. It never returns a partial binding. Each lookup's result is cast to the field's
   * declared type at the assignment, so a view that has the right id but the wrong class throws
   * ClassCastException rather than the missing-id exception.
   */
  @NonNull
  public static AncillaryStorePassesScreenBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // A break from inside this labeled block skips the constructor call and falls through to the
    // throw after the block. The only way out of the block without throwing is the return at its
    // end.
    missingId: {
      id = R.id.anchor_view;
      View anchorView = ViewBindings.findChildViewById(rootView, id);
      if (anchorView == null) {
        break missingId;
      }

      id = R.id.bottom_container;
      ConstraintLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.bottom_spacer;
      View bottomSpacer = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpacer == null) {
        break missingId;
      }

      id = R.id.bottom_view;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.btn_primary_action;
      MaterialButton btnPrimaryAction = ViewBindings.findChildViewById(rootView, id);
      if (btnPrimaryAction == null) {
        break missingId;
      }

      id = R.id.btn_secondary_action;
      MaterialButton btnSecondaryAction = ViewBindings.findChildViewById(rootView, id);
      if (btnSecondaryAction == null) {
        break missingId;
      }

      id = R.id.button_add;
      MaterialButton buttonAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttonAdd == null) {
        break missingId;
      }

      id = R.id.parent_view;
      NestedScrollView parentView = ViewBindings.findChildViewById(rootView, id);
      if (parentView == null) {
        break missingId;
      }

      id = R.id.pass_added_details;
      LinearLayout passAddedDetails = ViewBindings.findChildViewById(rootView, id);
      if (passAddedDetails == null) {
        break missingId;
      }

      id = R.id.pass_product_availability_card;
      MaterialCardView passProductAvailabilityCard = ViewBindings.findChildViewById(rootView, id);
      if (passProductAvailabilityCard == null) {
        break missingId;
      }

      id = R.id.pass_product_availability_layout;
      ConstraintLayout passProductAvailabilityLayout = ViewBindings.findChildViewById(rootView, id);
      if (passProductAvailabilityLayout == null) {
        break missingId;
      }

      id = R.id.pass_product_bounds_list;
      LinearLayout passProductBoundsList = ViewBindings.findChildViewById(rootView, id);
      if (passProductBoundsList == null) {
        break missingId;
      }

      id = R.id.pass_product_card_info;
      MaterialCardView passProductCardInfo = ViewBindings.findChildViewById(rootView, id);
      if (passProductCardInfo == null) {
        break missingId;
      }

      id = R.id.pass_product_card_price;
      MaterialCardView passProductCardPrice = ViewBindings.findChildViewById(rootView, id);
      if (passProductCardPrice == null) {
        break missingId;
      }

      id = R.id.pass_product_icon;
      ImageView passProductIcon = ViewBindings.findChildViewById(rootView, id);
      if (passProductIcon == null) {
        break missingId;
      }

      id = R.id.pass_product_info_expanded_layout;
      ConstraintLayout passProductInfoExpandedLayout = ViewBindings.findChildViewById(rootView, id);
      if (passProductInfoExpandedLayout == null) {
        break missingId;
      }

      id = R.id.pass_product_info_layout;
      ConstraintLayout passProductInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (passProductInfoLayout == null) {
        break missingId;
      }

      id = R.id.pass_product_price_info;
      TextView passProductPriceInfo = ViewBindings.findChildViewById(rootView, id);
      if (passProductPriceInfo == null) {
        break missingId;
      }

      id = R.id.pass_product_price_layout;
      ConstraintLayout passProductPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (passProductPriceLayout == null) {
        break missingId;
      }

      id = R.id.pass_product_read_more_text;
      TextView passProductReadMoreText = ViewBindings.findChildViewById(rootView, id);
      if (passProductReadMoreText == null) {
        break missingId;
      }

      id = R.id.pass_product_sales_text;
      TextView passProductSalesText = ViewBindings.findChildViewById(rootView, id);
      if (passProductSalesText == null) {
        break missingId;
      }

      id = R.id.pass_product_title;
      TextView passProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (passProductTitle == null) {
        break missingId;
      }

      id = R.id.passed_added_expanded_layout;
      ConstraintLayout passedAddedExpandedLayout = ViewBindings.findChildViewById(rootView, id);
      if (passedAddedExpandedLayout == null) {
        break missingId;
      }

      id = R.id.passed_added_toggle_layout;
      ConstraintLayout passedAddedToggleLayout = ViewBindings.findChildViewById(rootView, id);
      if (passedAddedToggleLayout == null) {
        break missingId;
      }

      id = R.id.passes_added_title;
      TextView passesAddedTitle = ViewBindings.findChildViewById(rootView, id);
      if (passesAddedTitle == null) {
        break missingId;
      }

      id = R.id.product_availability_badge;
      TextView productAvailabilityBadge = ViewBindings.findChildViewById(rootView, id);
      if (productAvailabilityBadge == null) {
        break missingId;
      }

      id = R.id.product_availability_card;
      MaterialCardView productAvailabilityCard = ViewBindings.findChildViewById(rootView, id);
      if (productAvailabilityCard == null) {
        break missingId;
      }

      id = R.id.read_more_action;
      TextView readMoreAction = ViewBindings.findChildViewById(rootView, id);
      if (readMoreAction == null) {
        break missingId;
      }

      // Typed as plain View, so any widget class carrying the separator id satisfies this lookup.
      // The same holds for the other View-typed fields such as sheetShadow and topView.
      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.sheet_shadow;
      View sheetShadow = ViewBindings.findChildViewById(rootView, id);
      if (sheetShadow == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toggle_icon;
      ImageView toggleIcon = ViewBindings.findChildViewById(rootView, id);
      if (toggleIcon == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // The root cast runs only after all thirty-four lookups succeed. A layout whose root is not
      // a ConstraintLayout therefore fails here with ClassCastException, even though every child
      // was found.
      return new AncillaryStorePassesScreenBinding((ConstraintLayout) rootView, anchorView,
          bottomContainer, bottomSpacer, bottomView, btnPrimaryAction, btnSecondaryAction,
          buttonAdd, parentView, passAddedDetails, passProductAvailabilityCard,
          passProductAvailabilityLayout, passProductBoundsList, passProductCardInfo,
          passProductCardPrice, passProductIcon, passProductInfoExpandedLayout,
          passProductInfoLayout, passProductPriceInfo, passProductPriceLayout,
          passProductReadMoreText, passProductSalesText, passProductTitle,
          passedAddedExpandedLayout, passedAddedToggleLayout, passesAddedTitle,
          productAvailabilityBadge, productAvailabilityCard, readMoreAction, separator, sheetShadow,
          title, toggleIcon, toolbar, topView);
    }
    // id still holds the value from the failed check. For example, if anchor_view is found but
    // bottom_container is not, id is R.id.bottom_container, and getResourceName returns a
    // package:type/entry string ending in id/bottom_container.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported. A layout lacking both bottom_view and toolbar names
    // only bottom_view, because that check comes earlier.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
