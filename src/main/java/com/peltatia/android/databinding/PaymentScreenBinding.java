/*
 * Gives typed access to the payment_screen layout, which sits under a ScrollView root. It covers
 * the total price text, a card section with a list of supported cards, card type, number, expiry
 * and CVC fields, and a verification field. It also covers two alternative payment buttons, an
 * error text, two link texts and the pay button. The inflate overloads inflate the layout
 * unattached, add it to the parent on request and hand it to bind. bind resolves the fourteen
 * children by ID in declaration order and builds the binding only if every one is found. On the
 * first miss it throws with that view's resource name.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.peltatia.android.R;
import com.peltatia.android.view.ActionField;
import com.peltatia.android.view.CardTypeField;
import com.peltatia.android.view.InputField;

/**
 * Holds the views of payment_screen.
 */
public final class PaymentScreenBinding implements ViewBinding {
  /**
   * Kept private and typed as ScrollView, so getRoot gives callers the scroll container rather
   * than a plain View.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView totalPrice;

  @NonNull
  public final LinearLayout cardSection;

  @NonNull
  public final RecyclerView supportedCards;

  /**
   * Typed as the app's own CardTypeField, so the layout must declare that class for
   * card_type_field or bind fails with ClassCastException.
   */
  @NonNull
  public final CardTypeField cardTypeField;

  @NonNull
  public final InputField cardNumber;

  @NonNull
  public final InputField cardExpiry;

  @NonNull
  public final InputField cardCvc;

  /**
   * Typed as ActionField, unlike the three InputField card fields above it.
   */
  @NonNull
  public final ActionField verificationField;

  @NonNull
  public final Button googlePayButton;

  @NonNull
  public final Button paypalButton;

  @NonNull
  public final TextView paymentError;

  @NonNull
  public final TextView termsLink;

  @NonNull
  public final TextView privacyLink;

  @NonNull
  public final Button payButton;

  private PaymentScreenBinding(@NonNull ScrollView rootView, @NonNull TextView totalPrice, @NonNull LinearLayout cardSection, @NonNull RecyclerView supportedCards, @NonNull CardTypeField cardTypeField, @NonNull InputField cardNumber, @NonNull InputField cardExpiry, @NonNull InputField cardCvc, @NonNull ActionField verificationField, @NonNull Button googlePayButton, @NonNull Button paypalButton, @NonNull TextView paymentError, @NonNull TextView termsLink, @NonNull TextView privacyLink, @NonNull Button payButton) {
    this.rootView = rootView;
    this.totalPrice = totalPrice;
    this.cardSection = cardSection;
    this.supportedCards = supportedCards;
    this.cardTypeField = cardTypeField;
    this.cardNumber = cardNumber;
    this.cardExpiry = cardExpiry;
    this.cardCvc = cardCvc;
    this.verificationField = verificationField;
    this.googlePayButton = googlePayButton;
    this.paypalButton = paypalButton;
    this.paymentError = paymentError;
    this.termsLink = termsLink;
    this.privacyLink = privacyLink;
    this.payButton = payButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps parent's layout parameters without adding the view.
    // addView below attaches it, which means attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.payment_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentScreenBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so when a lookup fails it still names the view that could not be
    // found.
    int id;
    // A null from any lookup breaks out of this block to the throw after it. Success leaves
    // through the return at the end of the block.
    missingId: {
      id = R.id.total_price;
      // The generic lookup casts to the declared type on assignment. A wrong-typed view with this
      // ID throws ClassCastException rather than the missing-view NullPointerException.
      TextView totalPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalPrice == null) {
        break missingId;
      }

      id = R.id.card_section;
      LinearLayout cardSection = ViewBindings.findChildViewById(rootView, id);
      if (cardSection == null) {
        break missingId;
      }

      id = R.id.supported_cards;
      RecyclerView supportedCards = ViewBindings.findChildViewById(rootView, id);
      if (supportedCards == null) {
        break missingId;
      }

      id = R.id.card_type_field;
      CardTypeField cardTypeField = ViewBindings.findChildViewById(rootView, id);
      if (cardTypeField == null) {
        break missingId;
      }

      id = R.id.card_number;
      InputField cardNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.card_expiry;
      InputField cardExpiry = ViewBindings.findChildViewById(rootView, id);
      if (cardExpiry == null) {
        break missingId;
      }

      id = R.id.card_cvc;
      InputField cardCvc = ViewBindings.findChildViewById(rootView, id);
      if (cardCvc == null) {
        break missingId;
      }

      id = R.id.verification_field;
      ActionField verificationField = ViewBindings.findChildViewById(rootView, id);
      if (verificationField == null) {
        break missingId;
      }

      id = R.id.google_pay_button;
      Button googlePayButton = ViewBindings.findChildViewById(rootView, id);
      if (googlePayButton == null) {
        break missingId;
      }

      id = R.id.paypal_button;
      Button paypalButton = ViewBindings.findChildViewById(rootView, id);
      if (paypalButton == null) {
        break missingId;
      }

      id = R.id.payment_error;
      TextView paymentError = ViewBindings.findChildViewById(rootView, id);
      if (paymentError == null) {
        break missingId;
      }

      id = R.id.terms_link;
      TextView termsLink = ViewBindings.findChildViewById(rootView, id);
      if (termsLink == null) {
        break missingId;
      }

      id = R.id.privacy_link;
      TextView privacyLink = ViewBindings.findChildViewById(rootView, id);
      if (privacyLink == null) {
        break missingId;
      }

      id = R.id.pay_button;
      Button payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      // The root is cast to ScrollView only here, after all fourteen lookups. A root of the wrong
      // type is therefore reported only once every child has been found.
      return new PaymentScreenBinding((ScrollView) rootView, totalPrice, cardSection, supportedCards, cardTypeField, cardNumber, cardExpiry, cardCvc, verificationField, googlePayButton, paypalButton, paymentError, termsLink, privacyLink, payButton);
    }
    // If card_expiry and pay_button are both absent, the message names card_expiry: it is the
    // sixth lookup and the fourteenth is never reached. getResourceName gives the full
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
