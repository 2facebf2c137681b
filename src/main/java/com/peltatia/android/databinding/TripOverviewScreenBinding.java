/*
 * Looks up each view of the trip overview layout once, keeps it in a final field, and gives
 * callers typed references to it. Callers either inflate the layout through inflate, which hands
 * off to bind, or call bind directly on a view tree already inflated from that layout. bind
 * resolves the IDs in a fixed order and wraps included sub-layouts in their own binding objects.
 * It fails fast with an exception naming the first ID it cannot find, so it only builds an
 * instance after every lookup has returned a view. After construction nothing changes; the fields
 * only hold references.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;
import com.peltatia.android.common.GridRecyclerView;
import com.google.android.material.button.MaterialButton;

/**
 * Immutable holder of view references. getRoot satisfies ViewBinding, so generic code can attach
 * the screen without knowing its fields.
 */
public final class TripOverviewScreenBinding implements ViewBinding {
  /**
   * Root returned by getRoot. It is the same object as the public rootView field, since bind
   * passes the same view for both.
   */
  @NonNull
  private final NestedScrollView rootView_;

  @NonNull
  public final Barrier additionActionBarrier;

  /**
   * ViewStub fields reference placeholders, not inflated content. Once a stub is inflated, Android
   * replaces it in the hierarchy, so the field then points at a detached stub. The inflated view
   * must be taken from the value returned by the stub's inflate call.
   */
  @NonNull
  public final ViewStub airlineInformationCard;

  @NonNull
  public final ImageView allProductsIndicator;

  @NonNull
  public final ConstraintLayout allProductsLayout;

  @NonNull
  public final TextView allProductsTitle;

  @NonNull
  public final MaterialButton archiveButton;

  @NonNull
  public final ViewStub bookingDetailsInfo;

  @NonNull
  public final TextView bookingDetailsTitle;

  @NonNull
  public final ViewStub cancellationOptionsContainer;

  @NonNull
  public final TextView changeOfPlansTitle;

  @NonNull
  public final GridRecyclerView extraServicesList;

  @NonNull
  public final TextView extraServicesTitle;

  @NonNull
  public final View hiddenSpace;

  /**
   * Nested binding fields wrap included sub-layouts. Their child views are reached through these
   * objects rather than through this class.
   */
  @NonNull
  public final ItineraryEntireExtraServicesBinding itineraryEntireTripExtraServicesView;

  @NonNull
  public final ItineraryEntireTripProductsViewBinding itineraryEntireTripProductsView;

  @NonNull
  public final ItineraryHeaderViewBinding itineraryHeaderView;

  @NonNull
  public final ItineraryPassengersViewBinding itineraryPassengersView;

  /**
   * orderStateBannerView and verificationProcessBannerView share the NotificationBannerViewBinding
   * type but are bound from two different included views, so they are independent instances.
   */
  @NonNull
  public final NotificationBannerViewBinding orderStateBannerView;

  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final ViewStub refundStatusContainer;

  /**
   * Public alias of the root, the same object that getRoot returns.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final TripOverviewExternalFlightInfoBoxBinding ryanairInfoBox;

  /**
   * Barrier fields are ConstraintLayout helpers with no content of their own; they are bound like
   * any other view.
   */
  @NonNull
  public final Barrier servicesBarrier;

  @NonNull
  public final NotificationBannerViewBinding verificationProcessBannerView;

  @NonNull
  public final TripOverviewExternalFlightInfoBoxBinding vivaaerobusInfoBox;

  /**
   * Private, so instances only come from bind, which has already checked every lookup. rootView
   * and rootView2 arrive as the same object.
   */
  private TripOverviewScreenBinding(@NonNull NestedScrollView rootView,
      @NonNull Barrier additionActionBarrier, @NonNull ViewStub airlineInformationCard,
      @NonNull ImageView allProductsIndicator, @NonNull ConstraintLayout allProductsLayout,
      @NonNull TextView allProductsTitle, @NonNull MaterialButton archiveButton,
      @NonNull ViewStub bookingDetailsInfo, @NonNull TextView bookingDetailsTitle,
      @NonNull ViewStub cancellationOptionsContainer, @NonNull TextView changeOfPlansTitle,
      @NonNull GridRecyclerView extraServicesList, @NonNull TextView extraServicesTitle,
      @NonNull View hiddenSpace,
      @NonNull ItineraryEntireExtraServicesBinding itineraryEntireTripExtraServicesView,
      @NonNull ItineraryEntireTripProductsViewBinding itineraryEntireTripProductsView,
      @NonNull ItineraryHeaderViewBinding itineraryHeaderView,
      @NonNull ItineraryPassengersViewBinding itineraryPassengersView,
      @NonNull NotificationBannerViewBinding orderStateBannerView,
      @NonNull ConstraintLayout parent, @NonNull ViewStub refundStatusContainer,
      @NonNull NestedScrollView rootView2, @NonNull TripOverviewExternalFlightInfoBoxBinding ryanairInfoBox,
      @NonNull Barrier servicesBarrier, @NonNull NotificationBannerViewBinding verificationProcessBannerView,
      @NonNull TripOverviewExternalFlightInfoBoxBinding vivaaerobusInfoBox) {
    this.rootView_ = rootView;
    this.additionActionBarrier = additionActionBarrier;
    this.airlineInformationCard = airlineInformationCard;
    this.allProductsIndicator = allProductsIndicator;
    this.allProductsLayout = allProductsLayout;
    this.allProductsTitle = allProductsTitle;
    this.archiveButton = archiveButton;
    this.bookingDetailsInfo = bookingDetailsInfo;
    this.bookingDetailsTitle = bookingDetailsTitle;
    this.cancellationOptionsContainer = cancellationOptionsContainer;
    this.changeOfPlansTitle = changeOfPlansTitle;
    this.extraServicesList = extraServicesList;
    this.extraServicesTitle = extraServicesTitle;
    this.hiddenSpace = hiddenSpace;
    this.itineraryEntireTripExtraServicesView = itineraryEntireTripExtraServicesView;
    this.itineraryEntireTripProductsView = itineraryEntireTripProductsView;
    this.itineraryHeaderView = itineraryHeaderView;
    this.itineraryPassengersView = itineraryPassengersView;
    this.orderStateBannerView = orderStateBannerView;
    this.parent = parent;
    this.refundStatusContainer = refundStatusContainer;
    this.rootView = rootView2;
    this.ryanairInfoBox = ryanairInfoBox;
    this.servicesBarrier = servicesBarrier;
    this.verificationProcessBannerView = verificationProcessBannerView;
    this.vivaaerobusInfoBox = vivaaerobusInfoBox;
  }

  /**
   * Returns the NestedScrollView that the whole layout hangs from; add this view to a window or
   * container to show the screen.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView_;
  }

  /**
   * Form with no parent: the root gets no layout params from a container and is not attached.
   */
  @NonNull
  public static TripOverviewScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * root.
   */
  @NonNull
  public static TripOverviewScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops LayoutInflater from attaching the view itself, while a non-null parent
    // still supplies layout params. Attachment happens explicitly below, so bind always receives
    // the layout root rather than the parent, which is what inflate with true would return.
    View root = inflater.inflate(R.layout.trip_overview_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws here if the inflated layout lacks a required ID, meaning the layout resource and
    // this class do not match.
    return bind(root);
  }

  @NonNull
  public static TripOverviewScreenBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the view that was missing.
    int id;
    // Labeled block: any failed lookup breaks out past the return to the error path. Only a
    // complete pass through every lookup reaches the constructor.
    missingId: {
      id = R.id.addition_action_barrier;
      // findChildViewById searches the views beneath rootView and returns the match cast to the
      // declared type. A view with this ID but another class fails with ClassCastException at this
      // assignment, not with the missing-ID error.
      Barrier additionActionBarrier = ViewBindings.findChildViewById(rootView, id);
      if (additionActionBarrier == null) {
        break missingId;
      }

      id = R.id.airline_information_card;
      ViewStub airlineInformationCard = ViewBindings.findChildViewById(rootView, id);
      if (airlineInformationCard == null) {
        break missingId;
      }

      id = R.id.all_products_indicator;
      ImageView allProductsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (allProductsIndicator == null) {
        break missingId;
      }

      id = R.id.all_products_layout;
      ConstraintLayout allProductsLayout = ViewBindings.findChildViewById(rootView, id);
      if (allProductsLayout == null) {
        break missingId;
      }

      id = R.id.all_products_title;
      TextView allProductsTitle = ViewBindings.findChildViewById(rootView, id);
      if (allProductsTitle == null) {
        break missingId;
      }

      id = R.id.archive_button;
      MaterialButton archiveButton = ViewBindings.findChildViewById(rootView, id);
      if (archiveButton == null) {
        break missingId;
      }

      id = R.id.booking_details_info;
      ViewStub bookingDetailsInfo = ViewBindings.findChildViewById(rootView, id);
      if (bookingDetailsInfo == null) {
        break missingId;
      }

      id = R.id.booking_details_title;
      TextView bookingDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (bookingDetailsTitle == null) {
        break missingId;
      }

      id = R.id.cancellation_options_container;
      ViewStub cancellationOptionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (cancellationOptionsContainer == null) {
        break missingId;
      }

      id = R.id.change_of_plans_title;
      TextView changeOfPlansTitle = ViewBindings.findChildViewById(rootView, id);
      if (changeOfPlansTitle == null) {
        break missingId;
      }

      id = R.id.extra_services_list;
      GridRecyclerView extraServicesList = ViewBindings.findChildViewById(rootView, id);
      if (extraServicesList == null) {
        break missingId;
      }

      id = R.id.extra_services_title;
      TextView extraServicesTitle = ViewBindings.findChildViewById(rootView, id);
      if (extraServicesTitle == null) {
        break missingId;
      }

      id = R.id.hidden_space;
      View hiddenSpace = ViewBindings.findChildViewById(rootView, id);
      if (hiddenSpace == null) {
        break missingId;
      }

      id = R.id.itinerary_entire_trip_extra_services_view;
      // Included layouts are found as plain View and then wrapped by the sub-layout's own binding
      // class. The wrapping happens only after the null check, so that bind call never receives
      // null.
      View itineraryEntireTripExtraServicesView = ViewBindings.findChildViewById(rootView, id);
      if (itineraryEntireTripExtraServicesView == null) {
        break missingId;
      }
      ItineraryEntireExtraServicesBinding binding_itineraryEntireTripExtraServicesView = ItineraryEntireExtraServicesBinding.bind(itineraryEntireTripExtraServicesView);

      id = R.id.itinerary_entire_trip_products_view;
      View itineraryEntireTripProductsView = ViewBindings.findChildViewById(rootView, id);
      if (itineraryEntireTripProductsView == null) {
        break missingId;
      }
      ItineraryEntireTripProductsViewBinding binding_itineraryEntireTripProductsView = ItineraryEntireTripProductsViewBinding.bind(itineraryEntireTripProductsView);

      id = R.id.itinerary_header_view;
      View itineraryHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (itineraryHeaderView == null) {
        break missingId;
      }
      ItineraryHeaderViewBinding binding_itineraryHeaderView = ItineraryHeaderViewBinding.bind(itineraryHeaderView);

      id = R.id.itinerary_passengers_view;
      View itineraryPassengersView = ViewBindings.findChildViewById(rootView, id);
      if (itineraryPassengersView == null) {
        break missingId;
      }
      ItineraryPassengersViewBinding binding_itineraryPassengersView = ItineraryPassengersViewBinding.bind(itineraryPassengersView);

      id = R.id.order_state_banner_view;
      View orderStateBannerView = ViewBindings.findChildViewById(rootView, id);
      if (orderStateBannerView == null) {
        break missingId;
      }
      NotificationBannerViewBinding binding_orderStateBannerView = NotificationBannerViewBinding.bind(orderStateBannerView);

      id = R.id.parent;
      ConstraintLayout parent = ViewBindings.findChildViewById(rootView, id);
      if (parent == null) {
        break missingId;
      }

      id = R.id.refund_status_container;
      ViewStub refundStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (refundStatusContainer == null) {
        break missingId;
      }

      // The root itself is cast rather than searched for. A layout whose root is not a
      // NestedScrollView throws ClassCastException here, even though the earlier lookups
      // succeeded.
      NestedScrollView rootView2 = (NestedScrollView) rootView;

      id = R.id.ryanair_info_box;
      View ryanairInfoBox = ViewBindings.findChildViewById(rootView, id);
      if (ryanairInfoBox == null) {
        break missingId;
      }
      // Both external flight info boxes use TripOverviewExternalFlightInfoBoxBinding but wrap
      // different included views, so each is bound separately.
      TripOverviewExternalFlightInfoBoxBinding binding_ryanairInfoBox = TripOverviewExternalFlightInfoBoxBinding.bind(ryanairInfoBox);

      id = R.id.services_barrier;
      Barrier servicesBarrier = ViewBindings.findChildViewById(rootView, id);
      if (servicesBarrier == null) {
        break missingId;
      }

      id = R.id.verification_process_banner_view;
      View verificationProcessBannerView = ViewBindings.findChildViewById(rootView, id);
      if (verificationProcessBannerView == null) {
        break missingId;
      }
      NotificationBannerViewBinding binding_verificationProcessBannerView = NotificationBannerViewBinding.bind(verificationProcessBannerView);

      id = R.id.vivaaerobus_info_box;
      View vivaaerobusInfoBox = ViewBindings.findChildViewById(rootView, id);
      if (vivaaerobusInfoBox == null) {
        break missingId;
      }
      TripOverviewExternalFlightInfoBoxBinding binding_vivaaerobusInfoBox = TripOverviewExternalFlightInfoBoxBinding.bind(vivaaerobusInfoBox);

      // Reached only when every lookup returned a view. The root is passed twice, once for getRoot
      // and once for the public rootView field.
      return new TripOverviewScreenBinding((NestedScrollView) rootView, additionActionBarrier,
          airlineInformationCard, allProductsIndicator, allProductsLayout, allProductsTitle,
          archiveButton, bookingDetailsInfo, bookingDetailsTitle, cancellationOptionsContainer,
          changeOfPlansTitle, extraServicesList, extraServicesTitle, hiddenSpace,
          binding_itineraryEntireTripExtraServicesView, binding_itineraryEntireTripProductsView,
          binding_itineraryHeaderView, binding_itineraryPassengersView,
          binding_orderStateBannerView, parent, refundStatusContainer, rootView2,
          binding_ryanairInfoBox, servicesBarrier, binding_verificationProcessBannerView,
          binding_vivaaerobusInfoBox);
    }
    // id still holds the last ID assigned, which is the one that failed, and getResourceName turns
    // it into a readable resource name. Example: if all_products_title is absent, the lookups from
    // the addition action barrier through all_products_layout succeed. id is
    // R.id.all_products_title when the break happens, and that name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException. Only the first missing ID in lookup order is named, even
    // if several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
