/*
 * Wraps the next_steps_processing_payment layout in an object holding references to four steps'
 * icon, title and subtitle, plus a title. Callers reach it through inflate, which inflates the
 * layout and passes its root to bind, or by calling bind directly. bind casts the root to
 * ConstraintLayout and then checks thirteen ids one after another. It returns a binding only when
 * all thirteen are present, and otherwise throws naming the first one missing.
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

public final class NextStepsProcessingPaymentBinding implements ViewBinding {
  /**
   * The view getRoot returns. bind stores the same cast root here and in the public rootView
   * field.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ImageView step1Icon;

  @NonNull
  public final TextView step1Subtitle;

  @NonNull
  public final TextView step1Title;

  @NonNull
  public final ImageView step2Icon;

  @NonNull
  public final TextView step2Subtitle;

  @NonNull
  public final TextView step2Title;

  @NonNull
  public final ImageView step3Icon;

  @NonNull
  public final TextView step3Subtitle;

  @NonNull
  public final TextView step3Title;

  @NonNull
  public final ImageView step4Icon;

  @NonNull
  public final TextView step4Subtitle;

  @NonNull
  public final TextView step4Title;

  /**
   * Holds the same object as rootView_, not a child found by id, so no lookup or null check guards
   * it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  /**
   * Called only from bind, after all thirteen lookups succeeded. The first two arguments are the
   * same root view.
   */
  private NextStepsProcessingPaymentBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ConstraintLayout rootView, @NonNull ImageView step1Icon,
      @NonNull TextView step1Subtitle, @NonNull TextView step1Title, @NonNull ImageView step2Icon,
      @NonNull TextView step2Subtitle, @NonNull TextView step2Title, @NonNull ImageView step3Icon,
      @NonNull TextView step3Subtitle, @NonNull TextView step3Title, @NonNull ImageView step4Icon,
      @NonNull TextView step4Subtitle, @NonNull TextView step4Title, @NonNull TextView title) {
    this.rootView_ = rootView_;
    this.rootView = rootView;
    this.step1Icon = step1Icon;
    this.step1Subtitle = step1Subtitle;
    this.step1Title = step1Title;
    this.step2Icon = step2Icon;
    this.step2Subtitle = step2Subtitle;
    this.step2Title = step2Title;
    this.step3Icon = step3Icon;
    this.step3Subtitle = step3Subtitle;
    this.step3Title = step3Title;
    this.step4Icon = step4Icon;
    this.step4Subtitle = step4Subtitle;
    this.step4Title = step4Title;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  /**
   * Equivalent to inflating with a null parent and false, so the root ends up detached and has no
   * parent-derived layout params.
   */
  @NonNull
  public static NextStepsProcessingPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NextStepsProcessingPaymentBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root rather than parent, which keeps bind
    // working on the right view. Passing parent still lets the inflater build matching layout
    // params.
    View root = inflater.inflate(R.layout.next_steps_processing_payment, parent, false);
    if (attachToParent) {
      // A true flag with a null parent reaches addView on null, so callers asking to attach must
      // supply a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree with a ConstraintLayout root that contains all thirteen ids, whether
   * inflated here or elsewhere.
   */
  @NonNull
  public static NextStepsProcessingPaymentBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress, so after a break it names exactly the view that was
    // not found.
    int id;
    missingId: {
      // Casting first means a root of the wrong type throws ClassCastException before any id is
      // checked.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      // The lookup order, steps one to four and then title, fixes which id the error names when
      // more than one is missing.
      id = R.id.step1_icon;
      ImageView step1Icon = ViewBindings.findChildViewById(rootView, id);
      if (step1Icon == null) {
        break missingId;
      }

      id = R.id.step1_subtitle;
      TextView step1Subtitle = ViewBindings.findChildViewById(rootView, id);
      if (step1Subtitle == null) {
        break missingId;
      }

      id = R.id.step1_title;
      TextView step1Title = ViewBindings.findChildViewById(rootView, id);
      if (step1Title == null) {
        break missingId;
      }

      id = R.id.step2_icon;
      ImageView step2Icon = ViewBindings.findChildViewById(rootView, id);
      if (step2Icon == null) {
        break missingId;
      }

      id = R.id.step2_subtitle;
      TextView step2Subtitle = ViewBindings.findChildViewById(rootView, id);
      if (step2Subtitle == null) {
        break missingId;
      }

      id = R.id.step2_title;
      TextView step2Title = ViewBindings.findChildViewById(rootView, id);
      if (step2Title == null) {
        break missingId;
      }

      id = R.id.step3_icon;
      ImageView step3Icon = ViewBindings.findChildViewById(rootView, id);
      if (step3Icon == null) {
        break missingId;
      }

      id = R.id.step3_subtitle;
      TextView step3Subtitle = ViewBindings.findChildViewById(rootView, id);
      if (step3Subtitle == null) {
        break missingId;
      }

      id = R.id.step3_title;
      TextView step3Title = ViewBindings.findChildViewById(rootView, id);
      if (step3Title == null) {
        break missingId;
      }

      id = R.id.step4_icon;
      ImageView step4Icon = ViewBindings.findChildViewById(rootView, id);
      if (step4Icon == null) {
        break missingId;
      }

      id = R.id.step4_subtitle;
      TextView step4Subtitle = ViewBindings.findChildViewById(rootView, id);
      if (step4Subtitle == null) {
        break missingId;
      }

      id = R.id.step4_title;
      TextView step4Title = ViewBindings.findChildViewById(rootView, id);
      if (step4Title == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast root and rootView_ are one object, so the result's two root fields cannot differ.
      return new NextStepsProcessingPaymentBinding((ConstraintLayout) rootView, rootView_, step1Icon,
          step1Subtitle, step1Title, step2Icon, step2Subtitle, step2Title, step3Icon, step3Subtitle,
          step3Title, step4Icon, step4Subtitle, step4Title, title);
    }
    // Turns the int into a readable name such as com.peltatia.android:id/step1_icon for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws with the first missing id's resource name. Later ids are never checked, so one error
    // can hide others.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
