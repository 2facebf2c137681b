/*
 * Connects the lounge_passes_list_view_screen layout to typed fields: inflate builds the view
 * tree, bind finds six required children by ID and a private constructor stores them, with the
 * ConstraintLayout root, in final fields. A caller either gets a holder with every reference
 * filled or an exception naming the first absent view; there is no partly filled result.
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
import com.google.android.material.card.MaterialCardView;

public final class LoungePassesListViewScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout loungePassesBounds;

  @NonNull
  public final MaterialCardView loungePassesMainInfoCard;

  @NonNull
  public final TextView loungePassesTitle;

  @NonNull
  public final TextView mainCardDisclaimer;

  @NonNull
  public final TextView mainCardTitle;

  /**
   * This field is a NestedScrollView found inside the layout under the ID parent; it is unrelated
   * to the ViewGroup parameter also called parent in inflate.
   */
  @NonNull
  public final NestedScrollView parent;

  private LoungePassesListViewScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout loungePassesBounds,
      @NonNull MaterialCardView loungePassesMainInfoCard, @NonNull TextView loungePassesTitle,
      @NonNull TextView mainCardDisclaimer, @NonNull TextView mainCardTitle,
      @NonNull NestedScrollView parent) {
    this.rootView = rootView;
    this.loungePassesBounds = loungePassesBounds;
    this.loungePassesMainInfoCard = loungePassesMainInfoCard;
    this.loungePassesTitle = loungePassesTitle;
    this.mainCardDisclaimer = mainCardDisclaimer;
    this.mainCardTitle = mainCardTitle;
    this.parent = parent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoungePassesListViewScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoungePassesListViewScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The ViewGroup parent is only lent to the inflater for LayoutParams here; attachment is a
    // separate addView step, taken only when attachToParent is true.
    View root = inflater.inflate(R.layout.lounge_passes_list_view_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoungePassesListViewScreenBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its ID before searching, so on break id names the missing view; with
    // main_card_title absent, the four earlier lookups succeed and the exception names
    // main_card_title.
    missingId: {
      id = R.id.lounge_passes_bounds;
      LinearLayout loungePassesBounds = ViewBindings.findChildViewById(rootView, id);
      if (loungePassesBounds == null) {
        break missingId;
      }

      id = R.id.lounge_passes_main_info_card;
      MaterialCardView loungePassesMainInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (loungePassesMainInfoCard == null) {
        break missingId;
      }

      id = R.id.lounge_passes_title;
      TextView loungePassesTitle = ViewBindings.findChildViewById(rootView, id);
      if (loungePassesTitle == null) {
        break missingId;
      }

      id = R.id.main_card_disclaimer;
      TextView mainCardDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (mainCardDisclaimer == null) {
        break missingId;
      }

      id = R.id.main_card_title;
      TextView mainCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainCardTitle == null) {
        break missingId;
      }

      id = R.id.parent;
      NestedScrollView parent = ViewBindings.findChildViewById(rootView, id);
      if (parent == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; the arguments follow the
      // constructor's parameter order, which here is the same as the lookup order.
      return new LoungePassesListViewScreenBinding((ConstraintLayout) rootView, loungePassesBounds,
          loungePassesMainInfoCard, loungePassesTitle, mainCardDisclaimer, mainCardTitle, parent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
