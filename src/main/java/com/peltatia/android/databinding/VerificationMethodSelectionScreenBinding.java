/*
 * Wraps the inflated view tree of a screen with a title text, a cancel text and a scrolling radio
 * group holding two radio buttons, under a LinearLayout root. Both inflate overloads create the
 * tree and pass its root to bind, and bind can also be called alone on a root inflated elsewhere.
 * bind looks up every required child by id and passes them all to the private constructor. After
 * that the binding only holds these references, taken once at bind time.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.peltatia.android.R;

/**
 * Holds the views of verification_method_selection_screen; parentView is the root itself.
 */
public final class VerificationMethodSelectionScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView modalTitle;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final ScrollView scroller;

  @NonNull
  public final RadioGroup selectionGroup;

  @NonNull
  public final RadioButton birthdayRadio;

  @NonNull
  public final RadioButton registrationNumberRadio;

  @NonNull
  public final LinearLayout parentView;

  private VerificationMethodSelectionScreenBinding(@NonNull LinearLayout rootView, @NonNull TextView modalTitle, @NonNull TextView cancel, @NonNull ScrollView scroller, @NonNull RadioGroup selectionGroup, @NonNull RadioButton birthdayRadio, @NonNull RadioButton registrationNumberRadio, @NonNull LinearLayout parentView) {
    this.rootView = rootView;
    this.modalTitle = modalTitle;
    this.cancel = cancel;
    this.scroller = scroller;
    this.selectionGroup = selectionGroup;
    this.birthdayRadio = birthdayRadio;
    this.registrationNumberRadio = registrationNumberRadio;
    this.parentView = parentView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerificationMethodSelectionScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays unattached
    // until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerificationMethodSelectionScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build layout params that fit it; attaching is done
    // separately below, so bind always gets the layout's own root and never the parent.
    View root = inflater.inflate(R.layout.verification_method_selection_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerificationMethodSelectionScreenBinding bind(@NonNull View rootView) {
    // id always holds the id looked up last, so when the block is left early, the error below
    // names exactly the view that was not found.
    int id;
    // Every lookup leaves this block on null, and only reaching its end returns a binding, so a
    // returned binding never holds a null view.
    missingId: {
      id = R.id.modal_title;
      TextView modalTitle = ViewBindings.findChildViewById(rootView, id);
      if (modalTitle == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.scroller;
      ScrollView scroller = ViewBindings.findChildViewById(rootView, id);
      if (scroller == null) {
        break missingId;
      }

      id = R.id.selection_group;
      RadioGroup selectionGroup = ViewBindings.findChildViewById(rootView, id);
      if (selectionGroup == null) {
        break missingId;
      }

      id = R.id.birthday_radio;
      RadioButton birthdayRadio = ViewBindings.findChildViewById(rootView, id);
      if (birthdayRadio == null) {
        break missingId;
      }

      id = R.id.registration_number_radio;
      RadioButton registrationNumberRadio = ViewBindings.findChildViewById(rootView, id);
      if (registrationNumberRadio == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a LinearLayout, before any binding
      // is built.
      LinearLayout parentView = (LinearLayout) rootView;

      return new VerificationMethodSelectionScreenBinding((LinearLayout) rootView, modalTitle, cancel, scroller, selectionGroup, birthdayRadio, registrationNumberRadio, parentView);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message;
    // for example, a layout without the cancel view reports the full name of the cancel id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
