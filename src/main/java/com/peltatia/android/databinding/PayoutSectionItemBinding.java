/*
 * Binds a payout section layout to typed fields: a ConstraintLayout root with a title row (title,
 * total price and Flow helper inside titleLayout) and a LinearLayout content list. inflate builds
 * the view and passes its root to bind. bind checks the five children in field order and throws
 * naming the first one that is absent.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;

public final class PayoutSectionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This list is found from the root like the other views; its contents are not touched by this
   * class.
   */
  @NonNull
  public final LinearLayout contentList;

  @NonNull
  public final TextView title;

  @NonNull
  public final Flow titleFlow;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView totalPrice;

  private PayoutSectionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout contentList, @NonNull TextView title, @NonNull Flow titleFlow,
      @NonNull ConstraintLayout titleLayout, @NonNull TextView totalPrice) {
    this.rootView = rootView;
    this.contentList = contentList;
    this.title = title;
    this.titleFlow = titleFlow;
    this.titleLayout = titleLayout;
    this.totalPrice = totalPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayoutSectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayoutSectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.payout_section_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayoutSectionItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content_list;
      LinearLayout contentList = ViewBindings.findChildViewById(rootView, id);
      if (contentList == null) {
        break missingId;
      }

      // R.id.title is shared with PayoutContentItemContentBinding, but this search only covers
      // views under this section's root.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_flow;
      Flow titleFlow = ViewBindings.findChildViewById(rootView, id);
      if (titleFlow == null) {
        break missingId;
      }

      id = R.id.title_layout;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.total_price;
      TextView totalPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalPrice == null) {
        break missingId;
      }

      // This is reached only after all five lookups returned non-null views, and the root must be
      // a ConstraintLayout for the cast to succeed.
      return new PayoutSectionItemBinding((ConstraintLayout) rootView, contentList, title,
          titleFlow, titleLayout, totalPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no binding can be built with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
