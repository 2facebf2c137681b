/*
 * Wraps the payment_supported_cards_item layout, which is a single ImageView with no children, in
 * a ViewBinding. inflate creates it unattached, adds it to the parent only on request, and calls
 * bind. bind casts that one view and uses it for both the root and cardIcon.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.peltatia.android.R;

/**
 * Holds the views of payment_supported_cards_item; cardIcon is the root itself.
 */
public final class PaymentSupportedCardsItemBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView cardIcon;

  private PaymentSupportedCardsItemBinding(@NonNull ImageView rootView, @NonNull ImageView cardIcon) {
    this.rootView = rootView;
    this.cardIcon = cardIcon;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentSupportedCardsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentSupportedCardsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, and the addView below does it instead. With
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.payment_supported_cards_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentSupportedCardsItemBinding bind(@NonNull View rootView) {
    // No lookup by ID happens, so nothing can be reported missing. A root that is not an ImageView
    // throws ClassCastException.
    return new PaymentSupportedCardsItemBinding((ImageView) rootView, (ImageView) rootView);
  }
}
