/*
 * Binds the alert_component layout, a MaterialCardView holding a title, a description with its
 * icon, and an action text. inflate creates the card and sends it to bind, which finds the four
 * children by ID and fails with the resource name of the first one not found. The card root is
 * kept both privately for getRoot and publicly as alertCard.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;
import com.google.android.material.card.MaterialCardView;

public final class AlertComponentBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView alertAction;

  /**
   * Same instance as the root, so changes made through alertCard apply to the view getRoot
   * returns.
   */
  @NonNull
  public final MaterialCardView alertCard;

  @NonNull
  public final TextView alertDescription;

  @NonNull
  public final ImageView alertDescriptionIcon;

  @NonNull
  public final TextView alertTitle;

  private AlertComponentBinding(@NonNull MaterialCardView rootView, @NonNull TextView alertAction,
      @NonNull MaterialCardView alertCard, @NonNull TextView alertDescription,
      @NonNull ImageView alertDescriptionIcon, @NonNull TextView alertTitle) {
    this.rootView = rootView;
    this.alertAction = alertAction;
    this.alertCard = alertCard;
    this.alertDescription = alertDescription;
    this.alertDescriptionIcon = alertDescriptionIcon;
    this.alertTitle = alertTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching applies the parent's layout params to the
    // card; attaching happens below so the card, not the parent, is bound.
    View root = inflater.inflate(R.layout.alert_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertComponentBinding bind(@NonNull View rootView) {
    int id;
    // Children are checked in field order; a null result breaks out with id naming that child.
    missingId: {
      id = R.id.alert_action;
      TextView alertAction = ViewBindings.findChildViewById(rootView, id);
      if (alertAction == null) {
        break missingId;
      }

      // alertCard is the root cast rather than looked up; a root of another type throws
      // ClassCastException here, before the description is checked.
      MaterialCardView alertCard = (MaterialCardView) rootView;

      id = R.id.alert_description;
      TextView alertDescription = ViewBindings.findChildViewById(rootView, id);
      if (alertDescription == null) {
        break missingId;
      }

      id = R.id.alert_description_icon;
      ImageView alertDescriptionIcon = ViewBindings.findChildViewById(rootView, id);
      if (alertDescriptionIcon == null) {
        break missingId;
      }

      id = R.id.alert_title;
      TextView alertTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      return new AlertComponentBinding((MaterialCardView) rootView, alertAction, alertCard,
          alertDescription, alertDescriptionIcon, alertTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
