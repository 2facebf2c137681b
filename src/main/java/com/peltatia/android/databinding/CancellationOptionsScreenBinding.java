/*
 * Binds the cancellation_options_screen layout's views to typed fields: inflate builds the layout,
 * and bind resolves each required descendant by id, throwing on the first one that is absent. The
 * root is held twice, privately for getRoot and publicly as parentLayout. The public rootView
 * field is a separate descendant carrying the root_view id, so getRoot() and rootView are
 * different views. contactCard is kept as a ViewStub, so its content stays uninflated until a
 * caller inflates it.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;
import com.google.android.material.card.MaterialCardView;

public final class CancellationOptionsScreenBinding implements ViewBinding {
  /**
   * Backing field for getRoot; the trailing underscore keeps it apart from the public rootView
   * field, which holds a different, nested view.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final TextView additionalInfoTitle;

  @NonNull
  public final LinearLayout cancellationOffersLayout;

  @NonNull
  public final MaterialCardView cancellationPerFareRulesCard;

  @NonNull
  public final ConstraintLayout cancellationPerFareRulesLayout;

  @NonNull
  public final LinearLayout cancellationProductsLayout;

  @NonNull
  public final TextView cancellationProductsTitle;

  /**
   * Holds the stub itself; ViewStub.inflate replaces the stub in the hierarchy with its layout, so
   * after that call this field no longer refers to a view on screen, and the view returned by
   * inflate must be used instead.
   */
  @NonNull
  public final ViewStub contactCard;

  @NonNull
  public final MaterialCardView fareRulesCard;

  @NonNull
  public final TextView fareRulesSubtitle;

  @NonNull
  public final TextView fareRulesTitle;

  @NonNull
  public final TextView fareRulesTopViewSubtitle;

  @NonNull
  public final TextView fareRulesTopViewTitle;

  @NonNull
  public final ImageView linkIndicator;

  /**
   * Same object as the one getRoot returns; bind assigns it by casting the root, with no id
   * lookup.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final NestedScrollView parentView;

  /**
   * A descendant found by the root_view id, not the top-level view; use getRoot for the top-level
   * view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  /**
   * The first parameter feeds rootView_ and rootView2 feeds the public rootView; swapping them
   * would make getRoot return the inner layout instead of the top-level one.
   */
  private CancellationOptionsScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView additionalInfoTitle, @NonNull LinearLayout cancellationOffersLayout,
      @NonNull MaterialCardView cancellationPerFareRulesCard,
      @NonNull ConstraintLayout cancellationPerFareRulesLayout,
      @NonNull LinearLayout cancellationProductsLayout,
      @NonNull TextView cancellationProductsTitle, @NonNull ViewStub contactCard,
      @NonNull MaterialCardView fareRulesCard, @NonNull TextView fareRulesSubtitle,
      @NonNull TextView fareRulesTitle, @NonNull TextView fareRulesTopViewSubtitle,
      @NonNull TextView fareRulesTopViewTitle, @NonNull ImageView linkIndicator,
      @NonNull ConstraintLayout parentLayout, @NonNull NestedScrollView parentView,
      @NonNull ConstraintLayout rootView2, @NonNull TextView title) {
    this.rootView_ = rootView;
    this.additionalInfoTitle = additionalInfoTitle;
    this.cancellationOffersLayout = cancellationOffersLayout;
    this.cancellationPerFareRulesCard = cancellationPerFareRulesCard;
    this.cancellationPerFareRulesLayout = cancellationPerFareRulesLayout;
    this.cancellationProductsLayout = cancellationProductsLayout;
    this.cancellationProductsTitle = cancellationProductsTitle;
    this.contactCard = contactCard;
    this.fareRulesCard = fareRulesCard;
    this.fareRulesSubtitle = fareRulesSubtitle;
    this.fareRulesTitle = fareRulesTitle;
    this.fareRulesTopViewSubtitle = fareRulesTopViewSubtitle;
    this.fareRulesTopViewTitle = fareRulesTopViewTitle;
    this.linkIndicator = linkIndicator;
    this.parentLayout = parentLayout;
    this.parentView = parentView;
    this.rootView = rootView2;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static CancellationOptionsScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CancellationOptionsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false because an attaching inflate would return the parent rather than the new root;
    // attaching happens below instead and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.cancellation_options_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CancellationOptionsScreenBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // The order of these blocks decides which id the exception reports: if both link_indicator
      // and title are absent, only link_indicator is named.
      id = R.id.additional_info_title;
      TextView additionalInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfoTitle == null) {
        break missingId;
      }

      id = R.id.cancellation_offers_layout;
      LinearLayout cancellationOffersLayout = ViewBindings.findChildViewById(rootView, id);
      if (cancellationOffersLayout == null) {
        break missingId;
      }

      id = R.id.cancellation_per_fare_rules_card;
      MaterialCardView cancellationPerFareRulesCard = ViewBindings.findChildViewById(rootView, id);
      if (cancellationPerFareRulesCard == null) {
        break missingId;
      }

      id = R.id.cancellation_per_fare_rules_layout;
      ConstraintLayout cancellationPerFareRulesLayout = ViewBindings.findChildViewById(rootView, id);
      if (cancellationPerFareRulesLayout == null) {
        break missingId;
      }

      id = R.id.cancellation_products_layout;
      LinearLayout cancellationProductsLayout = ViewBindings.findChildViewById(rootView, id);
      if (cancellationProductsLayout == null) {
        break missingId;
      }

      id = R.id.cancellation_products_title;
      TextView cancellationProductsTitle = ViewBindings.findChildViewById(rootView, id);
      if (cancellationProductsTitle == null) {
        break missingId;
      }

      id = R.id.contact_card;
      ViewStub contactCard = ViewBindings.findChildViewById(rootView, id);
      if (contactCard == null) {
        break missingId;
      }

      id = R.id.fare_rules_card;
      MaterialCardView fareRulesCard = ViewBindings.findChildViewById(rootView, id);
      if (fareRulesCard == null) {
        break missingId;
      }

      id = R.id.fare_rules_subtitle;
      TextView fareRulesSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (fareRulesSubtitle == null) {
        break missingId;
      }

      id = R.id.fare_rules_title;
      TextView fareRulesTitle = ViewBindings.findChildViewById(rootView, id);
      if (fareRulesTitle == null) {
        break missingId;
      }

      id = R.id.fare_rules_top_view_subtitle;
      TextView fareRulesTopViewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (fareRulesTopViewSubtitle == null) {
        break missingId;
      }

      id = R.id.fare_rules_top_view_title;
      TextView fareRulesTopViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (fareRulesTopViewTitle == null) {
        break missingId;
      }

      id = R.id.link_indicator;
      ImageView linkIndicator = ViewBindings.findChildViewById(rootView, id);
      if (linkIndicator == null) {
        break missingId;
      }

      // The root is used directly instead of looked up, since findChildViewById searches the
      // root's children and would not match the root's own id; a root that is not a
      // ConstraintLayout fails here with ClassCastException, before parent_view and the later ids
      // are checked.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.parent_view;
      NestedScrollView parentView = ViewBindings.findChildViewById(rootView, id);
      if (parentView == null) {
        break missingId;
      }

      // A separate view under the root with the root_view id must exist, or binding stops here and
      // names root_view.
      id = R.id.root_view;
      ConstraintLayout rootView2 = ViewBindings.findChildViewById(rootView, id);
      if (rootView2 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This second cast of the same root cannot fail once the parentLayout cast has succeeded.
      return new CancellationOptionsScreenBinding((ConstraintLayout) rootView,
          additionalInfoTitle, cancellationOffersLayout, cancellationPerFareRulesCard,
          cancellationPerFareRulesLayout, cancellationProductsLayout, cancellationProductsTitle,
          contactCard, fareRulesCard, fareRulesSubtitle, fareRulesTitle, fareRulesTopViewSubtitle,
          fareRulesTopViewTitle, linkIndicator, parentLayout, parentView, rootView2, title);
    }
    // Reached only through a break; id then holds the lookup that failed, and getResourceName
    // turns it into the name shown in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
