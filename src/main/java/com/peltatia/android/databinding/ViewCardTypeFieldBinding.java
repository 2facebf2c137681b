/*
 * Gives typed access to the three children of a field layout under a ConstraintLayout root: an
 * icon, a title text and a second icon. inflate builds the layout and hands its root to bind. bind
 * finds each child by id in a fixed order and throws on the first one that is absent. The binding
 * only keeps these references and never reassigns them.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;

/**
 * Binding for view_card_type_field, the card type field of the payment form (CardTypeField).
 */
public final class ViewCardTypeFieldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView viewCardTypeIcon;

  @NonNull
  public final TextView viewTitle;

  @NonNull
  public final ImageView viewToggleIcon;

  private ViewCardTypeFieldBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView viewCardTypeIcon, @NonNull TextView viewTitle, @NonNull ImageView viewToggleIcon) {
    this.rootView = rootView;
    this.viewCardTypeIcon = viewCardTypeIcon;
    this.viewTitle = viewTitle;
    this.viewToggleIcon = viewToggleIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCardTypeFieldBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached and without container-specific layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCardTypeFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done separately below, so bind
    // receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.view_card_type_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCardTypeFieldBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block early means one of the three ids was not found, and id still names that
    // view for the error below.
    missingId: {
      id = R.id.view_card_type_icon;
      ImageView viewCardTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewCardTypeIcon == null) {
        break missingId;
      }

      id = R.id.view_title;
      TextView viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      id = R.id.view_toggle_icon;
      ImageView viewToggleIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewToggleIcon == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout without a check, so a layout with another root type
      // fails here with ClassCastException.
      return new ViewCardTypeFieldBinding((ConstraintLayout) rootView, viewCardTypeIcon, viewTitle, viewToggleIcon);
    }
    // The id's resource name goes into the NullPointerException message; for example, a layout
    // without the title reports the full name of view_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
