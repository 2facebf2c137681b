/*
 * Binds R.layout.availalbe_baggage_product_item to four required descendant views: an icon, a Flow
 * helper and two text views. The inflate methods load the layout and call bind, which checks the
 * ids in order and throws on the first one missing. It returns a binding whose root is a
 * ConstraintLayout.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;

/**
 * Spelled availalbe as in its layout name R.layout.availalbe_baggage_product_item. Lookups use the
 * given root, so the title id shared with other layouts resolves within this item only.
 */
public final class AvailalbeBaggageProductItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  /**
   * Flow is a ConstraintLayout helper rather than a drawn widget. It is still a child view with
   * its own id, so bind finds and requires it like the others.
   */
  @NonNull
  public final Flow innerFlow;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView title;

  private AvailalbeBaggageProductItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icon, @NonNull Flow innerFlow, @NonNull TextView price,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.innerFlow = innerFlow;
    this.price = price;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvailalbeBaggageProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvailalbeBaggageProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the item's own root, while a non-null parent still
    // supplies matching layout params.
    View root = inflater.inflate(R.layout.availalbe_baggage_product_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvailalbeBaggageProductItemBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.inner_flow;
      Flow innerFlow = ViewBindings.findChildViewById(rootView, id);
      if (innerFlow == null) {
        break missingId;
      }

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

      // The root is cast to ConstraintLayout only after icon, inner_flow, price and title are all
      // found.
      return new AvailalbeBaggageProductItemBinding((ConstraintLayout) rootView, icon, innerFlow,
          price, title);
    }
    // If price is the first id absent, the message ends with id/price, and the later title check
    // never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
