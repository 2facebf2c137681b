/*
 * Binds email_verification_screen, exposing the title, cancel and ask-code buttons, an error
 * TextView and icon, an info TextView, a Lottie loading animation, the scroller and two
 * LinearLayouts. The layout's top element becomes both the private rootView_ and the public
 * parentView. The public rootView is a different view: the child whose id is root_view. inflate
 * builds the tree and delegates to bind, which resolves nine children by id and fails on the first
 * one that is missing.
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

/**
 * Holds the views of email_verification_screen (EmailVerificationScreen); parentView is the root, rootView the content inside the scroller.
 */
public final class EmailVerificationScreenBinding implements ViewBinding {
  /**
   * The trailing underscore separates this inflated root from the public rootView field below,
   * which holds a nested child; getRoot returns this one.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final MaterialButton cancel;

  @NonNull
  public final LottieAnimationView dotsLoadingAnim;

  @NonNull
  public final MaterialButton emailVerificationAskCodeAction;

  @NonNull
  public final TextView emailVerificationError;

  @NonNull
  public final ImageView emailVerificationErrorIcon;

  @NonNull
  public final TextView emailVerificationInfoPart1;

  @NonNull
  public final TextView modalTitle;

  @NonNull
  public final LinearLayout parentView;

  /**
   * This is not the binding's root. bind fills it with the descendant whose id is root_view, so
   * code that wants the top view must use getRoot() or parentView.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final NestedScrollView scroller;

  private EmailVerificationScreenBinding(@NonNull LinearLayout rootView_, @NonNull MaterialButton cancel, @NonNull LottieAnimationView dotsLoadingAnim, @NonNull MaterialButton emailVerificationAskCodeAction, @NonNull TextView emailVerificationError, @NonNull ImageView emailVerificationErrorIcon, @NonNull TextView emailVerificationInfoPart1, @NonNull TextView modalTitle, @NonNull LinearLayout parentView, @NonNull LinearLayout rootView, @NonNull NestedScrollView scroller) {
    this.rootView_ = rootView_;
    this.cancel = cancel;
    this.dotsLoadingAnim = dotsLoadingAnim;
    this.emailVerificationAskCodeAction = emailVerificationAskCodeAction;
    this.emailVerificationError = emailVerificationError;
    this.emailVerificationErrorIcon = emailVerificationErrorIcon;
    this.emailVerificationInfoPart1 = emailVerificationInfoPart1;
    this.modalTitle = modalTitle;
    this.parentView = parentView;
    this.rootView = rootView;
    this.scroller = scroller;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static EmailVerificationScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmailVerificationScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.email_verification_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmailVerificationScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cancel;
      MaterialButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.dots_loading_anim;
      LottieAnimationView dotsLoadingAnim = ViewBindings.findChildViewById(rootView, id);
      if (dotsLoadingAnim == null) {
        break missingId;
      }

      id = R.id.email_verification_ask_code_action;
      MaterialButton emailVerificationAskCodeAction = ViewBindings.findChildViewById(rootView, id);
      if (emailVerificationAskCodeAction == null) {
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

      id = R.id.email_verification_info_part1;
      TextView emailVerificationInfoPart1 = ViewBindings.findChildViewById(rootView, id);
      if (emailVerificationInfoPart1 == null) {
        break missingId;
      }

      id = R.id.modal_title;
      TextView modalTitle = ViewBindings.findChildViewById(rootView, id);
      if (modalTitle == null) {
        break missingId;
      }

      // The root is taken by casting because findChildViewById never matches the view it starts
      // from.
      LinearLayout parentView = (LinearLayout) rootView;

      // The method parameter is already named rootView, so the child with id root_view is held in
      // rootViewLayout and passed into the constructor's rootView slot.
      id = R.id.root_view;
      LinearLayout rootViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootViewLayout == null) {
        break missingId;
      }

      id = R.id.scroller;
      NestedScrollView scroller = ViewBindings.findChildViewById(rootView, id);
      if (scroller == null) {
        break missingId;
      }

      // Argument order matters here. The parameter rootView goes to rootView_ and parentView,
      // while rootViewLayout goes to the public rootView field.
      return new EmailVerificationScreenBinding((LinearLayout) rootView, cancel, dotsLoadingAnim, emailVerificationAskCodeAction, emailVerificationError, emailVerificationErrorIcon, emailVerificationInfoPart1, modalTitle, parentView, rootViewLayout, scroller);
    }
    // id still holds whichever of the nine ids failed. For instance, a layout lacking
    // dots_loading_anim passes the cancel check, then stops and reports :id/dots_loading_anim.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
