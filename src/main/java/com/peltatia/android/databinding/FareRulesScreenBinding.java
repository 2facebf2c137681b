/*
 * Gives typed access to the views of the fare rules layout, whose root is a ConstraintLayout.
 * inflate builds the tree from R.layout.fare_rules_screen and hands its root to bind. bind finds
 * each child by ID in turn and then either constructs the binding or throws a NullPointerException
 * naming the first missing view. parentView is the root itself, so getRoot and parentView return
 * the same object.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class FareRulesScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cancel;

  @NonNull
  public final MaterialCardView fareRuleDescriptionCard;

  @NonNull
  public final TextView fareRulesDescription;

  @NonNull
  public final ConstraintLayout fareRulesLayout;

  @NonNull
  public final LinearLayout fareRulesList;

  @NonNull
  public final TextView modalTitle;

  /**
   * Not looked up by ID: bind sets it from the cast root, so it is the same view that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout parentView;

  @NonNull
  public final NestedScrollView scroller;

  private FareRulesScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton cancel, @NonNull MaterialCardView fareRuleDescriptionCard,
      @NonNull TextView fareRulesDescription, @NonNull ConstraintLayout fareRulesLayout,
      @NonNull LinearLayout fareRulesList, @NonNull TextView modalTitle,
      @NonNull ConstraintLayout parentView, @NonNull NestedScrollView scroller) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.fareRuleDescriptionCard = fareRuleDescriptionCard;
    this.fareRulesDescription = fareRulesDescription;
    this.fareRulesLayout = fareRulesLayout;
    this.fareRulesList = fareRulesList;
    this.modalTitle = modalTitle;
    this.parentView = parentView;
    this.scroller = scroller;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FareRulesScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FareRulesScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, but still uses parent for the root's layout params; attaching is done by
    // the explicit addView below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fare_rules_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FareRulesScreenBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // A failed lookup breaks to the throw with id still set. For example, if modal_title is
    // missing, the checks for cancel through fare_rules_list pass, id becomes R.id.modal_title,
    // and the message names that resource. Only the first missing view in this order is reported.
    missingId: {
      id = R.id.cancel;
      MaterialButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.fare_rule_description_card;
      MaterialCardView fareRuleDescriptionCard = ViewBindings.findChildViewById(rootView, id);
      if (fareRuleDescriptionCard == null) {
        break missingId;
      }

      id = R.id.fare_rules_description;
      TextView fareRulesDescription = ViewBindings.findChildViewById(rootView, id);
      if (fareRulesDescription == null) {
        break missingId;
      }

      id = R.id.fare_rules_layout;
      ConstraintLayout fareRulesLayout = ViewBindings.findChildViewById(rootView, id);
      if (fareRulesLayout == null) {
        break missingId;
      }

      id = R.id.fare_rules_list;
      LinearLayout fareRulesList = ViewBindings.findChildViewById(rootView, id);
      if (fareRulesList == null) {
        break missingId;
      }

      id = R.id.modal_title;
      TextView modalTitle = ViewBindings.findChildViewById(rootView, id);
      if (modalTitle == null) {
        break missingId;
      }

      // The root needs no lookup; the cast throws ClassCastException if the bound view is not a
      // ConstraintLayout.
      ConstraintLayout parentView = (ConstraintLayout) rootView;

      id = R.id.scroller;
      NestedScrollView scroller = ViewBindings.findChildViewById(rootView, id);
      if (scroller == null) {
        break missingId;
      }

      return new FareRulesScreenBinding((ConstraintLayout) rootView, cancel,
          fareRuleDescriptionCard, fareRulesDescription, fareRulesLayout, fareRulesList, modalTitle,
          parentView, scroller);
    }
    // Resolves the recorded ID to its full resource name so the exception says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
