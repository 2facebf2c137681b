/*
 * Collects the four views below a LinearLayout root into final fields: a card, the value text
 * inside it, a save button and a message text. Both inflate forms end in bind. The one-argument
 * form inflates without a parent, and the other can also attach the new root itself. bind requires
 * all four views and stops at the first one absent. A layout edit that renames or drops any of
 * these ids therefore makes every bind fail with that id's name.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;

/**
 * Holds the views of settings_screen: the home airport and its save button.
 */
public final class SettingsScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView favAirportCard;

  @NonNull
  public final TextView favAirportValue;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final TextView savedMessage;

  private SettingsScreenBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView favAirportCard, @NonNull TextView favAirportValue, @NonNull MaterialButton saveButton, @NonNull TextView savedMessage) {
    this.rootView = rootView;
    this.favAirportCard = favAirportCard;
    this.favAirportValue = favAirportValue;
    this.saveButton = saveButton;
    this.savedMessage = savedMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Without a parent, as in the one-argument form, the root gets no layout params from a
    // container. With one, params follow the parent's type, while attachment waits for the addView
    // below.
    View root = inflater.inflate(R.layout.settings_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsScreenBinding bind(@NonNull View rootView) {
    int id;
    // Search order is card, value, button, message, and id tracks the current view. A break
    // therefore leaves id on the missing one; for example, a layout without saved_message fails
    // naming saved_message after the first three succeed.
    missingId: {
      id = R.id.fav_airport_card;
      MaterialCardView favAirportCard = ViewBindings.findChildViewById(rootView, id);
      if (favAirportCard == null) {
        break missingId;
      }

      id = R.id.fav_airport_value;
      TextView favAirportValue = ViewBindings.findChildViewById(rootView, id);
      if (favAirportValue == null) {
        break missingId;
      }

      id = R.id.save_button;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.saved_message;
      TextView savedMessage = ViewBindings.findChildViewById(rootView, id);
      if (savedMessage == null) {
        break missingId;
      }

      // Reached only when all four views were found; the root must be a LinearLayout or this cast
      // throws ClassCastException.
      return new SettingsScreenBinding((LinearLayout) rootView, favAirportCard, favAirportValue, saveButton, savedMessage);
    }
    // The exception carries the package-qualified name of the id that failed, taken from the root
    // view's Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
