/*
 * Binds the booking_confirmation_screen layout, whose root must be a ConstraintLayout. bind looks
 * up each required child by id in a fixed order. For the header_view and
 * booking_confirmation_extra_services_view subtrees, it calls
 * BookingConfirmationHeaderViewBinding.bind and ItineraryEntireExtraServicesBinding.bind and
 * exposes those nested bindings as fields. The first missing direct child throws
 * NullPointerException naming its id, while a missing child inside a subtree is reported by that
 * nested bind. Both inflate overloads inflate the layout and end in bind.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;
import com.peltatia.android.common.GridRecyclerView;

public final class BookingConfirmationScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView allProductsIndicator;

  @NonNull
  public final ConstraintLayout allProductsLayout;

  @NonNull
  public final TextView allProductsTitle;

  /**
   * A nested binding rather than a View. Its root is the view found under
   * booking_confirmation_extra_services_view.
   */
  @NonNull
  public final ItineraryEntireExtraServicesBinding bookingConfirmationExtraServicesView;

  @NonNull
  public final ConstraintLayout cardInfo;

  /**
   * Bound while still a ViewStub. Its layout joins the hierarchy only when the stub is inflated,
   * after which the stub removes itself, so the inflated view has to be taken from what
   * ViewStub.inflate returns, not from this field.
   */
  @NonNull
  public final ViewStub contactCard;

  @NonNull
  public final TextView contactUsTitle;

  @NonNull
  public final GridRecyclerView extraProductsList;

  @NonNull
  public final TextView extraProductsTitle;

  /**
   * Typed as the nested BookingConfirmationHeaderViewBinding, so the header's own children are
   * reached through this field rather than being looked up here.
   */
  @NonNull
  public final BookingConfirmationHeaderViewBinding headerView;

  /**
   * The same object as the private root field that getRoot returns. bind passes one cast view for
   * both.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  private BookingConfirmationScreenBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView allProductsIndicator, @NonNull ConstraintLayout allProductsLayout,
      @NonNull TextView allProductsTitle,
      @NonNull ItineraryEntireExtraServicesBinding bookingConfirmationExtraServicesView,
      @NonNull ConstraintLayout cardInfo, @NonNull ViewStub contactCard,
      @NonNull TextView contactUsTitle, @NonNull GridRecyclerView extraProductsList,
      @NonNull TextView extraProductsTitle, @NonNull BookingConfirmationHeaderViewBinding headerView,
      @NonNull ConstraintLayout rootView, @NonNull NestedScrollView scrollView,
      @NonNull Toolbar toolbar) {
    this.root = root;
    this.allProductsIndicator = allProductsIndicator;
    this.allProductsLayout = allProductsLayout;
    this.allProductsTitle = allProductsTitle;
    this.bookingConfirmationExtraServicesView = bookingConfirmationExtraServicesView;
    this.cardInfo = cardInfo;
    this.contactCard = contactCard;
    this.contactUsTitle = contactUsTitle;
    this.extraProductsList = extraProductsList;
    this.extraProductsTitle = extraProductsTitle;
    this.headerView = headerView;
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BookingConfirmationScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingConfirmationScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added by hand, so bind receives the layout root and not parent.
    // Setting attachToParent to true needs a non-null parent.
    View root = inflater.inflate(R.layout.booking_confirmation_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingConfirmationScreenBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it.
    int id;
    // On a failed lookup, the break leaves id set to the id that was just tried, which the error
    // path after the block reports.
    missingId: {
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

      id = R.id.booking_confirmation_extra_services_view;
      // Found as a plain View. ItineraryEntireExtraServicesBinding.bind then makes its own typed
      // lookups beneath it.
      View bookingConfirmationExtraServicesView = ViewBindings.findChildViewById(rootView, id);
      if (bookingConfirmationExtraServicesView == null) {
        break missingId;
      }
      // Binding this subtree before card_info and the later ids are checked means a failure inside
      // it is raised by the nested bind, ahead of any later missing direct child.
      ItineraryEntireExtraServicesBinding binding_bookingConfirmationExtraServicesView = ItineraryEntireExtraServicesBinding.bind(bookingConfirmationExtraServicesView);

      id = R.id.card_info;
      ConstraintLayout cardInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardInfo == null) {
        break missingId;
      }

      id = R.id.contact_card;
      // A ViewStub can be found by its own id only until it is inflated, so bind must run before
      // contact_card is inflated or this lookup fails.
      ViewStub contactCard = ViewBindings.findChildViewById(rootView, id);
      if (contactCard == null) {
        break missingId;
      }

      id = R.id.contact_us_title;
      TextView contactUsTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactUsTitle == null) {
        break missingId;
      }

      id = R.id.extra_products_list;
      GridRecyclerView extraProductsList = ViewBindings.findChildViewById(rootView, id);
      if (extraProductsList == null) {
        break missingId;
      }

      id = R.id.extra_products_title;
      TextView extraProductsTitle = ViewBindings.findChildViewById(rootView, id);
      if (extraProductsTitle == null) {
        break missingId;
      }

      id = R.id.header_view;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // The header subtree is bound by its own class, in the same way as the extra services view
      // above.
      BookingConfirmationHeaderViewBinding binding_headerView = BookingConfirmationHeaderViewBinding.bind(headerView);

      // The root is cast rather than looked up, because the child search never matches rootView
      // itself.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root and rootView arguments are the same cast view, so getRoot and the rootView field
      // return one object.
      return new BookingConfirmationScreenBinding((ConstraintLayout) rootView, allProductsIndicator,
          allProductsLayout, allProductsTitle, binding_bookingConfirmationExtraServicesView,
          cardInfo, contactCard, contactUsTitle, extraProductsList, extraProductsTitle,
          binding_headerView, root, scrollView, toolbar);
    }
    // Reached only through a break. getResourceName turns the stored int id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
