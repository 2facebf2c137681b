/*
 * Holds typed references to the views of the entire-trip products layout, a ConstraintLayout whose
 * children include two product containers, a title and a show-more toggle. inflate builds the tree
 * from R.layout.itinerary_entire_trip_products_view and passes its root to bind. bind resolves
 * each required child by ID in a fixed order and constructs the binding only when all are found;
 * otherwise it throws a NullPointerException naming the first missing ID. entireTripProductsLayout
 * is the root view itself, and getRoot returns the same object.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;
import com.google.android.material.card.MaterialCardView;

public final class ItineraryEntireTripProductsViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout entireTripActionProductsContainer;

  @NonNull
  public final MaterialCardView entireTripProductsCard;

  @NonNull
  public final LinearLayout entireTripProductsContainer;

  /**
   * Set from the cast root rather than found by ID, so it is the same view getRoot returns.
   */
  @NonNull
  public final ConstraintLayout entireTripProductsLayout;

  @NonNull
  public final TextView entireTripProductsTitle;

  @NonNull
  public final TextView showMore;

  @NonNull
  public final ImageView showMoreIndicator;

  /**
   * Typed as a plain View, so any view class placed under this ID in the layout satisfies the
   * lookup.
   */
  @NonNull
  public final View showMoreSpace;

  @NonNull
  public final ConstraintLayout toggleProductsLayout;

  private ItineraryEntireTripProductsViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout entireTripActionProductsContainer,
      @NonNull MaterialCardView entireTripProductsCard,
      @NonNull LinearLayout entireTripProductsContainer,
      @NonNull ConstraintLayout entireTripProductsLayout,
      @NonNull TextView entireTripProductsTitle, @NonNull TextView showMore,
      @NonNull ImageView showMoreIndicator, @NonNull View showMoreSpace,
      @NonNull ConstraintLayout toggleProductsLayout) {
    this.rootView = rootView;
    this.entireTripActionProductsContainer = entireTripActionProductsContainer;
    this.entireTripProductsCard = entireTripProductsCard;
    this.entireTripProductsContainer = entireTripProductsContainer;
    this.entireTripProductsLayout = entireTripProductsLayout;
    this.entireTripProductsTitle = entireTripProductsTitle;
    this.showMore = showMore;
    this.showMoreIndicator = showMoreIndicator;
    this.showMoreSpace = showMoreSpace;
    this.toggleProductsLayout = toggleProductsLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItineraryEntireTripProductsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes have nothing to resolve against until the
    // view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItineraryEntireTripProductsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the add happens below. The parent still supplies layout params
    // for the root. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.itinerary_entire_trip_products_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItineraryEntireTripProductsViewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Each check records its ID before looking up the view, and a miss jumps to the throw. For
    // example, if show_more_indicator is absent, the four lookups before it succeed, id becomes
    // R.id.show_more_indicator, and that resource's name is reported. Views after the first miss
    // are not checked.
    missingId: {
      id = R.id.entire_trip_action_products_container;
      LinearLayout entireTripActionProductsContainer = ViewBindings.findChildViewById(rootView, id);
      if (entireTripActionProductsContainer == null) {
        break missingId;
      }

      id = R.id.entire_trip_products_card;
      MaterialCardView entireTripProductsCard = ViewBindings.findChildViewById(rootView, id);
      if (entireTripProductsCard == null) {
        break missingId;
      }

      id = R.id.entire_trip_products_container;
      LinearLayout entireTripProductsContainer = ViewBindings.findChildViewById(rootView, id);
      if (entireTripProductsContainer == null) {
        break missingId;
      }

      // The root is not found by ID but cast directly, so a root of another type raises
      // ClassCastException, not the missing-view exception.
      ConstraintLayout entireTripProductsLayout = (ConstraintLayout) rootView;

      id = R.id.entire_trip_products_title;
      TextView entireTripProductsTitle = ViewBindings.findChildViewById(rootView, id);
      if (entireTripProductsTitle == null) {
        break missingId;
      }

      id = R.id.show_more;
      TextView showMore = ViewBindings.findChildViewById(rootView, id);
      if (showMore == null) {
        break missingId;
      }

      id = R.id.show_more_indicator;
      ImageView showMoreIndicator = ViewBindings.findChildViewById(rootView, id);
      if (showMoreIndicator == null) {
        break missingId;
      }

      id = R.id.show_more_space;
      View showMoreSpace = ViewBindings.findChildViewById(rootView, id);
      if (showMoreSpace == null) {
        break missingId;
      }

      id = R.id.toggle_products_layout;
      ConstraintLayout toggleProductsLayout = ViewBindings.findChildViewById(rootView, id);
      if (toggleProductsLayout == null) {
        break missingId;
      }

      // The root appears twice in the call: once as the private getRoot value and once as
      // entireTripProductsLayout.
      return new ItineraryEntireTripProductsViewBinding((ConstraintLayout) rootView,
          entireTripActionProductsContainer, entireTripProductsCard, entireTripProductsContainer,
          entireTripProductsLayout, entireTripProductsTitle, showMore, showMoreIndicator,
          showMoreSpace, toggleProductsLayout);
    }
    // Turns the last recorded ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
