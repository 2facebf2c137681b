/*
 * Binds the cancellation_offer_cta_item layout, a card with a cancel action button, title,
 * description, time-left and estimated-refund texts, and two Flow helpers. inflate creates the
 * tree and passes its root to bind. bind looks up each of the 12 child views by id in a fixed
 * order and builds the binding through the private constructor. If a view is absent, bind throws a
 * NullPointerException naming the first id that was not found.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Every public field is final and set once from bind, so a binding always reflects the tree it was
 * built from.
 */
public final class CancellationOfferCtaItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cancelAction;

  @NonNull
  public final MaterialCardView cancellationOfferCtaCard;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView estimatedRefund;

  @NonNull
  public final TextView estimatedRefundLabel;

  /**
   * A Flow helper rather than a container; the texts it arranges stay separate children of the
   * tree.
   */
  @NonNull
  public final Flow estimatedRefundLayout;

  /**
   * A ConstraintLayout nested inside the root. It is found by id like the other children and is
   * distinct from the root.
   */
  @NonNull
  public final ConstraintLayout info;

  @NonNull
  public final Flow remainingTimeLayout;

  /**
   * Typed as a plain View, so only View members are available on it.
   */
  @NonNull
  public final View space;

  @NonNull
  public final TextView timeLeft;

  @NonNull
  public final TextView timeLeftLabel;

  @NonNull
  public final TextView title;

  /**
   * Private constructor; it copies each argument into its field and does no checks of its own.
   */
  private CancellationOfferCtaItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton cancelAction,
      @NonNull MaterialCardView cancellationOfferCtaCard, @NonNull TextView description,
      @NonNull TextView estimatedRefund, @NonNull TextView estimatedRefundLabel,
      @NonNull Flow estimatedRefundLayout, @NonNull ConstraintLayout info,
      @NonNull Flow remainingTimeLayout, @NonNull View space, @NonNull TextView timeLeft,
      @NonNull TextView timeLeftLabel, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancelAction = cancelAction;
    this.cancellationOfferCtaCard = cancellationOfferCtaCard;
    this.description = description;
    this.estimatedRefund = estimatedRefund;
    this.estimatedRefundLabel = estimatedRefundLabel;
    this.estimatedRefundLayout = estimatedRefundLayout;
    this.info = info;
    this.remainingTimeLayout = remainingTimeLayout;
    this.space = space;
    this.timeLeft = timeLeft;
    this.timeLeftLabel = timeLeftLabel;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root passed to bind, the same object on each call.
    return rootView;
  }

  @NonNull
  public static CancellationOfferCtaItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, leaving the caller to add the returned root to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CancellationOfferCtaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given only for layout params; attaching here would make the inflater return the
    // parent instead of this root.
    View root = inflater.inflate(R.layout.cancellation_offer_cta_item, parent, false);
    // attachToParent true with a null parent fails here, because parent is dereferenced.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CancellationOfferCtaItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks to the code after this block with id still set. That lets a single
    // throw path serve all 12 lookups.
    missingId: {
      id = R.id.cancel_action;
      MaterialButton cancelAction = ViewBindings.findChildViewById(rootView, id);
      if (cancelAction == null) {
        break missingId;
      }

      id = R.id.cancellation_offer_cta_card;
      MaterialCardView cancellationOfferCtaCard = ViewBindings.findChildViewById(rootView, id);
      if (cancellationOfferCtaCard == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.estimated_refund;
      TextView estimatedRefund = ViewBindings.findChildViewById(rootView, id);
      if (estimatedRefund == null) {
        break missingId;
      }

      id = R.id.estimated_refund_label;
      TextView estimatedRefundLabel = ViewBindings.findChildViewById(rootView, id);
      if (estimatedRefundLabel == null) {
        break missingId;
      }

      id = R.id.estimated_refund_layout;
      Flow estimatedRefundLayout = ViewBindings.findChildViewById(rootView, id);
      if (estimatedRefundLayout == null) {
        break missingId;
      }

      // Found by id under the root, like the other children.
      id = R.id.info;
      ConstraintLayout info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.remaining_time_layout;
      Flow remainingTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (remainingTimeLayout == null) {
        break missingId;
      }

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.time_left;
      TextView timeLeft = ViewBindings.findChildViewById(rootView, id);
      if (timeLeft == null) {
        break missingId;
      }

      id = R.id.time_left_label;
      TextView timeLeftLabel = ViewBindings.findChildViewById(rootView, id);
      if (timeLeftLabel == null) {
        break missingId;
      }

      // The last lookup; the binding is built only if this one succeeds as well.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All 12 views were found. The cast requires the row root to be a ConstraintLayout.
      return new CancellationOfferCtaItemBinding((ConstraintLayout) rootView, cancelAction,
          cancellationOfferCtaCard, description, estimatedRefund, estimatedRefundLabel,
          estimatedRefundLayout, info, remainingTimeLayout, space, timeLeft, timeLeftLabel, title);
    }
    // Resolves the failing id to its resource name. For example, a missing time_left view is
    // reported by that name after the nine views before it are found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
