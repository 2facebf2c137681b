/*
 * Holds typed references into the airobot_boarding_pass_screen layout: a Lottie loading animation,
 * a LinearLayout container and a toolbar, under a ConstraintLayout root. inflate builds the tree
 * and defers to bind, which resolves the three children by ID in that order and throws on the
 * first one not found.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.peltatia.android.R;

public final class AirobotBoardingPassScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView dotsLoadingAnim;

  @NonNull
  public final LinearLayout pdfContainer;

  @NonNull
  public final Toolbar toolbar;

  private AirobotBoardingPassScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView dotsLoadingAnim, @NonNull LinearLayout pdfContainer,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.dotsLoadingAnim = dotsLoadingAnim;
    this.pdfContainer = pdfContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AirobotBoardingPassScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AirobotBoardingPassScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching gives the root the parent's layout params; the attach
    // step below keeps the root itself as the value bound.
    View root = inflater.inflate(R.layout.airobot_boarding_pass_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AirobotBoardingPassScreenBinding bind(@NonNull View rootView) {
    int id;
    // On a null lookup the break skips construction and leaves id on the absent view, so the
    // message ends in id/toolbar if only the toolbar is absent.
    missingId: {
      id = R.id.dots_loading_anim;
      LottieAnimationView dotsLoadingAnim = ViewBindings.findChildViewById(rootView, id);
      if (dotsLoadingAnim == null) {
        break missingId;
      }

      id = R.id.pdfContainer;
      LinearLayout pdfContainer = ViewBindings.findChildViewById(rootView, id);
      if (pdfContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's top element is not a
      // ConstraintLayout.
      return new AirobotBoardingPassScreenBinding((ConstraintLayout) rootView, dotsLoadingAnim,
          pdfContainer, toolbar);
    }
    // getResourceName turns the integer ID into a readable package:type/entry string for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
