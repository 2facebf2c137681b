/*
 * Gives code typed references to the views of the contact-us screen layout, so it needs no
 * findViewById calls of its own. The inflate overloads build the tree from
 * R.layout.contact_us_screen and pass its root to bind. bind looks up each required child by ID,
 * wraps three included sub-layouts in their own binding classes, and calls the private constructor
 * with the results. If a required view is absent, bind throws a NullPointerException that names
 * that view's resource, so a binding is only created once every lookup has found its view. The
 * root NestedScrollView is reachable both through getRoot and through the public rootView field.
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
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;
import com.google.android.material.card.MaterialCardView;

public final class ContactUsScreenBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. The trailing underscore keeps it apart from
   * the public rootView field, which bind fills with the same root object.
   */
  @NonNull
  private final NestedScrollView rootView_;

  @NonNull
  public final TextView airlineInformationInfo;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final MaterialCardView bookingDetailsCard;

  @NonNull
  public final TextView bookingInfo;

  @NonNull
  public final TextView bookingOnd;

  /**
   * Included sub-layout, stored as its own binding rather than as a raw view, so its children are
   * reached through that binding.
   */
  @NonNull
  public final ContactAirlineLayoutBinding contactAirlineContainer;

  @NonNull
  public final ContactUsLayoutBinding contactUsContainer;

  @NonNull
  public final ContactUsNoOrderLayoutBinding contactUsNoOrderContainer;

  @NonNull
  public final ConstraintLayout emailCopyLayout;

  /**
   * Flow is a ConstraintLayout helper that arranges other views by reference; it is still required
   * here and is found by ID like any other child.
   */
  @NonNull
  public final Flow emailFlowFlow;

  @NonNull
  public final TextView emailTitle;

  @NonNull
  public final TextView emailValue;

  @NonNull
  public final MaterialCardView faqCard;

  @NonNull
  public final LinearLayout faqContainer;

  @NonNull
  public final TextView faqTitle;

  /**
   * ViewStub placeholder. After ViewStub.inflate, the stub removes itself from the hierarchy, so
   * this field keeps pointing at the stub and not at the inflated content; the same holds for
   * refundStatusContainer.
   */
  @NonNull
  public final ViewStub manageTripContainer;

  @NonNull
  public final ConstraintLayout orderNumberCopyLayout;

  @NonNull
  public final Flow orderNumberFlowFlow;

  @NonNull
  public final TextView orderNumberTitle;

  @NonNull
  public final TextView orderNumberValue;

  @NonNull
  public final ImageView orderStateIcon;

  @NonNull
  public final ConstraintLayout orderStateLayout;

  @NonNull
  public final TextView orderStateText;

  @NonNull
  public final ViewStub refundStatusContainer;

  /**
   * Same object as rootView_ and getRoot(). bind sets it by casting the root view, not by an ID
   * lookup.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final View separator;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. rootView and
   * rootView2 carry the same view into the two root fields.
   */
  private ContactUsScreenBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView airlineInformationInfo, @NonNull Barrier barrier,
      @NonNull MaterialCardView bookingDetailsCard, @NonNull TextView bookingInfo,
      @NonNull TextView bookingOnd, @NonNull ContactAirlineLayoutBinding contactAirlineContainer,
      @NonNull ContactUsLayoutBinding contactUsContainer,
      @NonNull ContactUsNoOrderLayoutBinding contactUsNoOrderContainer,
      @NonNull ConstraintLayout emailCopyLayout, @NonNull Flow emailFlowFlow,
      @NonNull TextView emailTitle, @NonNull TextView emailValue,
      @NonNull MaterialCardView faqCard, @NonNull LinearLayout faqContainer,
      @NonNull TextView faqTitle, @NonNull ViewStub manageTripContainer,
      @NonNull ConstraintLayout orderNumberCopyLayout, @NonNull Flow orderNumberFlowFlow,
      @NonNull TextView orderNumberTitle, @NonNull TextView orderNumberValue,
      @NonNull ImageView orderStateIcon, @NonNull ConstraintLayout orderStateLayout,
      @NonNull TextView orderStateText, @NonNull ViewStub refundStatusContainer,
      @NonNull NestedScrollView rootView2, @NonNull View separator) {
    this.rootView_ = rootView;
    this.airlineInformationInfo = airlineInformationInfo;
    this.barrier = barrier;
    this.bookingDetailsCard = bookingDetailsCard;
    this.bookingInfo = bookingInfo;
    this.bookingOnd = bookingOnd;
    this.contactAirlineContainer = contactAirlineContainer;
    this.contactUsContainer = contactUsContainer;
    this.contactUsNoOrderContainer = contactUsNoOrderContainer;
    this.emailCopyLayout = emailCopyLayout;
    this.emailFlowFlow = emailFlowFlow;
    this.emailTitle = emailTitle;
    this.emailValue = emailValue;
    this.faqCard = faqCard;
    this.faqContainer = faqContainer;
    this.faqTitle = faqTitle;
    this.manageTripContainer = manageTripContainer;
    this.orderNumberCopyLayout = orderNumberCopyLayout;
    this.orderNumberFlowFlow = orderNumberFlowFlow;
    this.orderNumberTitle = orderNumberTitle;
    this.orderNumberValue = orderNumberValue;
    this.orderStateIcon = orderStateIcon;
    this.orderStateLayout = orderStateLayout;
    this.orderStateText = orderStateText;
    this.refundStatusContainer = refundStatusContainer;
    this.rootView = rootView2;
    this.separator = separator;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView_;
  }

  @NonNull
  public static ContactUsScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's layout
    // attributes do not take effect until the view is added to some parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactUsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching is requested. Passing parent still
    // lets the inflater create the root's layout params from it, and the add is then done
    // explicitly below.
    View root = inflater.inflate(R.layout.contact_us_screen, parent, false);
    // A true flag requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactUsScreenBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Labeled block: any failed lookup breaks past the return to the throw below, and id still
    // holds the ID that was not found. Lookups run in the order written, so only the first missing
    // view is reported. For example, if booking_info is absent, the earlier checks pass, id
    // becomes R.id.booking_info, and the exception names that resource.
    missingId: {
      id = R.id.airline_information_info;
      TextView airlineInformationInfo = ViewBindings.findChildViewById(rootView, id);
      if (airlineInformationInfo == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.booking_details_card;
      MaterialCardView bookingDetailsCard = ViewBindings.findChildViewById(rootView, id);
      if (bookingDetailsCard == null) {
        break missingId;
      }

      id = R.id.booking_info;
      TextView bookingInfo = ViewBindings.findChildViewById(rootView, id);
      if (bookingInfo == null) {
        break missingId;
      }

      id = R.id.booking_ond;
      TextView bookingOnd = ViewBindings.findChildViewById(rootView, id);
      if (bookingOnd == null) {
        break missingId;
      }

      id = R.id.contact_airline_container;
      // Looked up as a plain View, then handed to the included layout's binding, which is what the
      // field stores. The same pattern repeats for contact_us_container and
      // contact_us_no_order_container.
      View contactAirlineContainer = ViewBindings.findChildViewById(rootView, id);
      if (contactAirlineContainer == null) {
        break missingId;
      }
      ContactAirlineLayoutBinding binding_contactAirlineContainer = ContactAirlineLayoutBinding.bind(contactAirlineContainer);

      id = R.id.contact_us_container;
      View contactUsContainer = ViewBindings.findChildViewById(rootView, id);
      if (contactUsContainer == null) {
        break missingId;
      }
      ContactUsLayoutBinding binding_contactUsContainer = ContactUsLayoutBinding.bind(contactUsContainer);

      id = R.id.contact_us_no_order_container;
      View contactUsNoOrderContainer = ViewBindings.findChildViewById(rootView, id);
      if (contactUsNoOrderContainer == null) {
        break missingId;
      }
      ContactUsNoOrderLayoutBinding binding_contactUsNoOrderContainer = ContactUsNoOrderLayoutBinding.bind(contactUsNoOrderContainer);

      id = R.id.email_copy_layout;
      ConstraintLayout emailCopyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailCopyLayout == null) {
        break missingId;
      }

      id = R.id.email_flow_flow;
      Flow emailFlowFlow = ViewBindings.findChildViewById(rootView, id);
      if (emailFlowFlow == null) {
        break missingId;
      }

      id = R.id.email_title;
      TextView emailTitle = ViewBindings.findChildViewById(rootView, id);
      if (emailTitle == null) {
        break missingId;
      }

      id = R.id.email_value;
      TextView emailValue = ViewBindings.findChildViewById(rootView, id);
      if (emailValue == null) {
        break missingId;
      }

      id = R.id.faq_card;
      MaterialCardView faqCard = ViewBindings.findChildViewById(rootView, id);
      if (faqCard == null) {
        break missingId;
      }

      id = R.id.faq_container;
      LinearLayout faqContainer = ViewBindings.findChildViewById(rootView, id);
      if (faqContainer == null) {
        break missingId;
      }

      id = R.id.faq_title;
      TextView faqTitle = ViewBindings.findChildViewById(rootView, id);
      if (faqTitle == null) {
        break missingId;
      }

      id = R.id.manage_trip_container;
      ViewStub manageTripContainer = ViewBindings.findChildViewById(rootView, id);
      if (manageTripContainer == null) {
        break missingId;
      }

      id = R.id.order_number_copy_layout;
      ConstraintLayout orderNumberCopyLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderNumberCopyLayout == null) {
        break missingId;
      }

      id = R.id.order_number_flow_flow;
      Flow orderNumberFlowFlow = ViewBindings.findChildViewById(rootView, id);
      if (orderNumberFlowFlow == null) {
        break missingId;
      }

      id = R.id.order_number_title;
      TextView orderNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderNumberTitle == null) {
        break missingId;
      }

      id = R.id.order_number_value;
      TextView orderNumberValue = ViewBindings.findChildViewById(rootView, id);
      if (orderNumberValue == null) {
        break missingId;
      }

      id = R.id.order_state_icon;
      ImageView orderStateIcon = ViewBindings.findChildViewById(rootView, id);
      if (orderStateIcon == null) {
        break missingId;
      }

      id = R.id.order_state_layout;
      ConstraintLayout orderStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderStateLayout == null) {
        break missingId;
      }

      id = R.id.order_state_text;
      TextView orderStateText = ViewBindings.findChildViewById(rootView, id);
      if (orderStateText == null) {
        break missingId;
      }

      id = R.id.refund_status_container;
      ViewStub refundStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (refundStatusContainer == null) {
        break missingId;
      }

      // The root is not found by ID. It is the view passed in, cast to NestedScrollView, so
      // binding a view of another type fails with a ClassCastException instead of the missing-view
      // exception.
      NestedScrollView rootView2 = (NestedScrollView) rootView;

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The root is passed twice: first as the private getRoot value, then as rootView2 for the
      // public rootView field.
      return new ContactUsScreenBinding((NestedScrollView) rootView, airlineInformationInfo,
          barrier, bookingDetailsCard, bookingInfo, bookingOnd, binding_contactAirlineContainer,
          binding_contactUsContainer, binding_contactUsNoOrderContainer, emailCopyLayout,
          emailFlowFlow, emailTitle, emailValue, faqCard, faqContainer, faqTitle,
          manageTripContainer, orderNumberCopyLayout, orderNumberFlowFlow, orderNumberTitle,
          orderNumberValue, orderStateIcon, orderStateLayout, orderStateText, refundStatusContainer,
          rootView2, separator);
    }
    // getResourceName turns the ID recorded before the break into its full package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is signalled as a NullPointerException, and no partly filled binding is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
