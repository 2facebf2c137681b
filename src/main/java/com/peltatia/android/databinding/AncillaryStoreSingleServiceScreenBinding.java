/*
 * Wraps an inflated single-service store page in one object. It holds the layout's icon, title,
 * subtitle, sales and read-more texts, an info section, primary, secondary and add buttons, a
 * bottom container, a scroll view and a toolbar. Inflation and binding are separate, so a caller
 * can inflate a fresh tree or bind to one it already has. Both paths end in bind, which checks
 * each required ID in turn and builds the holder only if none is missing. Every field is final and
 * assigned once in the private constructor.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;
import com.google.android.material.button.MaterialButton;

/**
 * Holds the views of the ancillary_store_single_service_screen layout (a single-service product
 * page of the add-on store) once they have been found.
 */
public final class AncillaryStoreSingleServiceScreenBinding implements ViewBinding {
  /**
   * Kept as ConstraintLayout, the type bind casts the root to; callers reach it only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomContainer;

  @NonNull
  public final MaterialButton btnPrimaryAction;

  @NonNull
  public final MaterialButton btnSecondaryAction;

  @NonNull
  public final MaterialButton buttonAdd;

  /**
   * Despite its name, this is a NestedScrollView found by ID under the root, not the
   * ConstraintLayout root itself.
   */
  @NonNull
  public final NestedScrollView parentView;

  @NonNull
  public final TextView readMoreAction;

  @NonNull
  public final ImageView singleServiceIcon;

  @NonNull
  public final ConstraintLayout singleServiceInfoExpandedLayout;

  @NonNull
  public final TextView singleServiceReadMoreText;

  @NonNull
  public final TextView singleServiceSalesText;

  @NonNull
  public final TextView singleServiceSubtitle;

  @NonNull
  public final TextView singleServiceTitle;

  @NonNull
  public final Toolbar toolbar;

  private AncillaryStoreSingleServiceScreenBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout bottomContainer, @NonNull MaterialButton btnPrimaryAction, @NonNull MaterialButton btnSecondaryAction, @NonNull MaterialButton buttonAdd, @NonNull NestedScrollView parentView, @NonNull TextView readMoreAction, @NonNull ImageView singleServiceIcon, @NonNull ConstraintLayout singleServiceInfoExpandedLayout, @NonNull TextView singleServiceReadMoreText, @NonNull TextView singleServiceSalesText, @NonNull TextView singleServiceSubtitle, @NonNull TextView singleServiceTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.btnPrimaryAction = btnPrimaryAction;
    this.btnSecondaryAction = btnSecondaryAction;
    this.buttonAdd = buttonAdd;
    this.parentView = parentView;
    this.readMoreAction = readMoreAction;
    this.singleServiceIcon = singleServiceIcon;
    this.singleServiceInfoExpandedLayout = singleServiceInfoExpandedLayout;
    this.singleServiceReadMoreText = singleServiceReadMoreText;
    this.singleServiceSalesText = singleServiceSalesText;
    this.singleServiceSubtitle = singleServiceSubtitle;
    this.singleServiceTitle = singleServiceTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, leaving the root detached and without parent-derived layout params.
   */
  @NonNull
  public static AncillaryStoreSingleServiceScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AncillaryStoreSingleServiceScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false attach flag keeps the returned view as the layout's own root, which bind requires;
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.ancillary_store_single_service_screen, parent, false);
    // With attachToParent true, a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AncillaryStoreSingleServiceScreenBinding bind(@NonNull View rootView) {
    // After a failed lookup this still holds the ID that returned null, and the message below
    // reports that ID.
    int id;
    missingId: {
      id = R.id.bottom_container;
      // Lookups go in this order and stop at the first null, so when several IDs are absent only
      // the earliest one is named.
      ConstraintLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.btn_primary_action;
      // The type is inferred from the local variable, so a view with this ID that is not a
      // MaterialButton throws ClassCastException instead of breaking out.
      MaterialButton btnPrimaryAction = ViewBindings.findChildViewById(rootView, id);
      if (btnPrimaryAction == null) {
        break missingId;
      }

      id = R.id.btn_secondary_action;
      MaterialButton btnSecondaryAction = ViewBindings.findChildViewById(rootView, id);
      if (btnSecondaryAction == null) {
        break missingId;
      }

      id = R.id.button_add;
      MaterialButton buttonAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttonAdd == null) {
        break missingId;
      }

      id = R.id.parent_view;
      NestedScrollView parentView = ViewBindings.findChildViewById(rootView, id);
      if (parentView == null) {
        break missingId;
      }

      id = R.id.read_more_action;
      TextView readMoreAction = ViewBindings.findChildViewById(rootView, id);
      if (readMoreAction == null) {
        break missingId;
      }

      id = R.id.single_service_icon;
      ImageView singleServiceIcon = ViewBindings.findChildViewById(rootView, id);
      if (singleServiceIcon == null) {
        break missingId;
      }

      id = R.id.single_service_info_expanded_layout;
      ConstraintLayout singleServiceInfoExpandedLayout = ViewBindings.findChildViewById(rootView, id);
      if (singleServiceInfoExpandedLayout == null) {
        break missingId;
      }

      id = R.id.single_service_read_more_text;
      TextView singleServiceReadMoreText = ViewBindings.findChildViewById(rootView, id);
      if (singleServiceReadMoreText == null) {
        break missingId;
      }

      id = R.id.single_service_sales_text;
      TextView singleServiceSalesText = ViewBindings.findChildViewById(rootView, id);
      if (singleServiceSalesText == null) {
        break missingId;
      }

      id = R.id.single_service_subtitle;
      TextView singleServiceSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (singleServiceSubtitle == null) {
        break missingId;
      }

      id = R.id.single_service_title;
      TextView singleServiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (singleServiceTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; the root cast still throws
      // ClassCastException if the top view is not a ConstraintLayout.
      return new AncillaryStoreSingleServiceScreenBinding((ConstraintLayout) rootView, bottomContainer, btnPrimaryAction, btnSecondaryAction, buttonAdd, parentView, readMoreAction, singleServiceIcon, singleServiceInfoExpandedLayout, singleServiceReadMoreText, singleServiceSalesText, singleServiceSubtitle, singleServiceTitle, toolbar);
    }
    // For example, if button_add is absent while the three lookups before it succeed, id stays
    // R.id.button_add and the name resolves to "com.peltatia.android:id/button_add".
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown as a NullPointerException rather than returned, so bind never hands
    // back a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
