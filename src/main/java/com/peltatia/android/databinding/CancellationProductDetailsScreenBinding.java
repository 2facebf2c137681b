/*
 * Binds the cancellation_product_details_screen layout, whose contact-us section is an included
 * layout wrapped in its own CancellationContactUsLayoutBinding. bind finds that included view by
 * id and hands it to the nested binding, then resolves the remaining views in order. It throws an
 * exception naming the first id it cannot find. Callers reach the contact section through the
 * nested binding field rather than through a plain view.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;
import com.google.android.material.card.MaterialCardView;

public final class CancellationProductDetailsScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding, not a View; bind builds it from the view found under the
   * cancellation_contact_us_layout id.
   */
  @NonNull
  public final CancellationContactUsLayoutBinding cancellationContactUsLayout;

  @NonNull
  public final TextView detailedDescription;

  @NonNull
  public final MaterialCardView productDescriptionCard;

  @NonNull
  public final ConstraintLayout productDescriptionLayout;

  @NonNull
  public final TextView productTitle;

  @NonNull
  public final NestedScrollView scrollerView;

  private CancellationProductDetailsScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull CancellationContactUsLayoutBinding cancellationContactUsLayout,
      @NonNull TextView detailedDescription, @NonNull MaterialCardView productDescriptionCard,
      @NonNull ConstraintLayout productDescriptionLayout, @NonNull TextView productTitle,
      @NonNull NestedScrollView scrollerView) {
    this.rootView = rootView;
    this.cancellationContactUsLayout = cancellationContactUsLayout;
    this.detailedDescription = detailedDescription;
    this.productDescriptionCard = productDescriptionCard;
    this.productDescriptionLayout = productDescriptionLayout;
    this.productTitle = productTitle;
    this.scrollerView = scrollerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CancellationProductDetailsScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CancellationProductDetailsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false because an attaching inflate returns the parent instead of the new root;
    // attaching is done below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.cancellation_product_details_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CancellationProductDetailsScreenBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.cancellation_contact_us_layout;
      // Fetched as a plain View, since only the nested binding's bind method receives it.
      View cancellationContactUsLayout = ViewBindings.findChildViewById(rootView, id);
      if (cancellationContactUsLayout == null) {
        break missingId;
      }
      // The nested bind runs before the later lookups, so anything it throws leaves this method
      // before detailed_description and the rest are checked.
      CancellationContactUsLayoutBinding binding_cancellationContactUsLayout = CancellationContactUsLayoutBinding.bind(cancellationContactUsLayout);

      id = R.id.detailed_description;
      TextView detailedDescription = ViewBindings.findChildViewById(rootView, id);
      if (detailedDescription == null) {
        break missingId;
      }

      id = R.id.product_description_card;
      MaterialCardView productDescriptionCard = ViewBindings.findChildViewById(rootView, id);
      if (productDescriptionCard == null) {
        break missingId;
      }

      id = R.id.product_description_layout;
      ConstraintLayout productDescriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (productDescriptionLayout == null) {
        break missingId;
      }

      id = R.id.product_title;
      TextView productTitle = ViewBindings.findChildViewById(rootView, id);
      if (productTitle == null) {
        break missingId;
      }

      id = R.id.scroller_view;
      NestedScrollView scrollerView = ViewBindings.findChildViewById(rootView, id);
      if (scrollerView == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type fails here with
      // ClassCastException, after all lookups have succeeded.
      return new CancellationProductDetailsScreenBinding((ConstraintLayout) rootView,
          binding_cancellationContactUsLayout, detailedDescription, productDescriptionCard,
          productDescriptionLayout, productTitle, scrollerView);
    }
    // Reached only through a break, with id holding the lookup that failed; getResourceName
    // converts it for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
