/*
 * Binds email_verification_action_screen, exposing a VerificationCodeInput, its error text and
 * icon, a field label and info text, a navigation link, a primary button with a separate Lottie
 * view, a success animation and its container, and the title, cancel button and scroller. inflate
 * builds the tree and passes it to bind. bind resolves thirteen children by id and takes
 * parentView directly from the root. Beyond these final references the binding keeps no state.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.peltatia.android.screen.secureLogin.VerificationCodeInput;

/**
 * Holds the views of email_verification_action_screen (EmailVerificationActionScreen); parentView is the root itself.
 */
public final class EmailVerificationActionScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton cancel;

  @NonNull
  public final TextView emailVerificationError;

  @NonNull
  public final ImageView emailVerificationErrorIcon;

  @NonNull
  public final TextView emailVerificationFieldText;

  @NonNull
  public final TextView emailVerificationInfoPart3;

  /**
   * VerificationCodeInput is a custom view class from the app. The generic findChildViewById
   * result is assigned to this type, so the layout must declare that class under this id, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final VerificationCodeInput emailVerificationInput;

  @NonNull
  public final TextView emailVerificationNavLink;

  @NonNull
  public final MaterialButton emailVerificationPrimaryButton;

  /**
   * This Lottie view is bound separately from the primary button; both must be present in the
   * layout for bind to succeed.
   */
  @NonNull
  public final LottieAnimationView emailVerificationPrimaryButtonAnim;

  @NonNull
  public final LottieAnimationView emailVerificationSuccessAnim;

  @NonNull
  public final TextView modalTitle;

  /**
   * The same object as the private rootView, exposed publicly; getRoot() returns it too.
   */
  @NonNull
  public final LinearLayout parentView;

  @NonNull
  public final NestedScrollView scroller;

  @NonNull
  public final LinearLayout successAnimView;

  private EmailVerificationActionScreenBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton cancel, @NonNull TextView emailVerificationError, @NonNull ImageView emailVerificationErrorIcon, @NonNull TextView emailVerificationFieldText, @NonNull TextView emailVerificationInfoPart3, @NonNull VerificationCodeInput emailVerificationInput, @NonNull TextView emailVerificationNavLink, @NonNull MaterialButton emailVerificationPrimaryButton, @NonNull LottieAnimationView emailVerificationPrimaryButtonAnim, @NonNull LottieAnimationView emailVerificationSuccessAnim, @NonNull TextView modalTitle, @NonNull LinearLayout parentView, @NonNull NestedScrollView scroller, @NonNull LinearLayout successAnimView) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.emailVerificationError = emailVerificationError;
    this.emailVerificationErrorIcon = emailVerificationErrorIcon;
    this.emailVerificationFieldText = emailVerificationFieldText;
    this.emailVerificationInfoPart3 = emailVerificationInfoPart3;
    this.emailVerificationInput = emailVerificationInput;
    this.emailVerificationNavLink = emailVerificationNavLink;
    this.emailVerificationPrimaryButton = emailVerificationPrimaryButton;
    this.emailVerificationPrimaryButtonAnim = emailVerificationPrimaryButtonAnim;
    this.emailVerificationSuccessAnim = emailVerificationSuccessAnim;
    this.modalTitle = modalTitle;
    this.parentView = parentView;
    this.scroller = scroller;
    this.successAnimView = successAnimView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmailVerificationActionScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: with no parent, the root gets no container layout parameters and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmailVerificationActionScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false makes inflate return the LinearLayout root itself. That root is what
    // bind casts; passing true to inflate would instead return parent.
    View root = inflater.inflate(R.layout.email_verification_action_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmailVerificationActionScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order below and stop at the first null. If several views are absent,
      // only the first in this order, starting with cancel, appears in the exception message.
      id = R.id.cancel;
      MaterialButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.email_verification_error;
      TextView emailVerificationError = ViewBindings.findChildViewById(rootView, id);
      if (emailVerificationError == null) {
        break missingId;
      }

      id = R.id.email_verification_error_icon;
      ImageView emailVerificationErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (emailVerificationErrorIcon == null) {
        break missingId;
      }

      id = R.id.email_verification_field_text;
      TextView emailVerificationFieldText = ViewBindings.findChildViewById(rootView, id);
      if (emailVerificationFieldText == null) {
        break missingId;
      }

      id = R.id.email_verification_info_part3;
      TextView emailVerificationInfoPart3 = ViewBindings.findChildViewById(rootView, id);
      if (emailVerificationInfoPart3 == null) {
        break missingId;
      }

      id = R.id.email_verification_input;
      VerificationCodeInput emailVerificationInput = ViewBindings.findChildViewById(rootView, id);
      if (emailVerificationInput == null) {
        break missingId;
      }

      id = R.id.email_verification_nav_link;
      TextView emailVerificationNavLink = ViewBindings.findChildViewById(rootView, id);
      if (emailVerificationNavLink == null) {
        break missingId;
      }

      id = R.id.email_verification_primary_button;
      MaterialButton emailVerificationPrimaryButton = ViewBindings.findChildViewById(rootView, id);
      if (emailVerificationPrimaryButton == null) {
        break missingId;
      }

      id = R.id.email_verification_primary_button_anim;
      LottieAnimationView emailVerificationPrimaryButtonAnim = ViewBindings.findChildViewById(rootView, id);
      if (emailVerificationPrimaryButtonAnim == null) {
        break missingId;
      }

      id = R.id.email_verification_success_anim;
      LottieAnimationView emailVerificationSuccessAnim = ViewBindings.findChildViewById(rootView, id);
      if (emailVerificationSuccessAnim == null) {
        break missingId;
      }

      id = R.id.modal_title;
      TextView modalTitle = ViewBindings.findChildViewById(rootView, id);
      if (modalTitle == null) {
        break missingId;
      }

      // findChildViewById only searches beneath rootView, so the root cannot be found by id.
      // parentView is therefore the root cast to LinearLayout, and this step can never send
      // control to the error path.
      LinearLayout parentView = (LinearLayout) rootView;

      id = R.id.scroller;
      NestedScrollView scroller = ViewBindings.findChildViewById(rootView, id);
      if (scroller == null) {
        break missingId;
      }

      // success_anim_view is a LinearLayout distinct from the LottieAnimationView
      // email_verification_success_anim, and each is required separately.
      id = R.id.success_anim_view;
      LinearLayout successAnimView = ViewBindings.findChildViewById(rootView, id);
      if (successAnimView == null) {
        break missingId;
      }

      // rootView and parentView receive the same LinearLayout, so getRoot() and parentView are
      // interchangeable references.
      return new EmailVerificationActionScreenBinding((LinearLayout) rootView, cancel, emailVerificationError, emailVerificationErrorIcon, emailVerificationFieldText, emailVerificationInfoPart3, emailVerificationInput, emailVerificationNavLink, emailVerificationPrimaryButton, emailVerificationPrimaryButtonAnim, emailVerificationSuccessAnim, modalTitle, parentView, scroller, successAnimView);
    }
    // Resource names have the form package:id/entry, so a missing modal_title yields a message
    // ending in :id/modal_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
