/*
 * Binds one payout line, a ConstraintLayout root holding a title text, a price text and a Flow
 * helper, to typed fields. inflate creates the view and passes its root to bind, which finds all
 * three children by id in order and throws naming the first missing one.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;

public final class PayoutContentItemContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView title;

  /**
   * This is a layout helper, not a text view, but it is still required and looked up by id.
   */
  @NonNull
  public final Flow titleFlow;

  private PayoutContentItemContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView price, @NonNull TextView title, @NonNull Flow titleFlow) {
    this.rootView = rootView;
    this.price = price;
    this.title = title;
    this.titleFlow = titleFlow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayoutContentItemContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayoutContentItemContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.payout_content_item_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayoutContentItemContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is resolved under this root only. title and title_flow also appear in
      // PayoutSectionItemBinding, and searching from this root keeps the two layouts' views apart.
      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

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

      // This is reached only when price, title and title_flow were all found.
      return new PayoutContentItemContentBinding((ConstraintLayout) rootView, price, title,
          titleFlow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if only title_flow is missing, id still holds R.id.title_flow here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
