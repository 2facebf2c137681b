/*
 * Binds a non-refundable item row: two text views and a ConstraintLayout Flow helper, all found
 * under a ConstraintLayout root. inflate creates the row and passes it to bind. bind looks up the
 * three ids in order and builds the binding, or throws naming the first id it cannot find.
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

public final class CancellationNonRefundableItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView nonRefundableItemName;

  @NonNull
  public final TextView nonRefundableItemValue;

  /**
   * Flow is a ConstraintLayout helper view, so it is held and looked up like any other child.
   */
  @NonNull
  public final Flow notRefundableFlow;

  private CancellationNonRefundableItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView nonRefundableItemName, @NonNull TextView nonRefundableItemValue,
      @NonNull Flow notRefundableFlow) {
    this.rootView = rootView;
    this.nonRefundableItemName = nonRefundableItemName;
    this.nonRefundableItemValue = nonRefundableItemValue;
    this.notRefundableFlow = notRefundableFlow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CancellationNonRefundableItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CancellationNonRefundableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflated row root is returned, and the parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.cancellation_non_refundable_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CancellationNonRefundableItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this block leaves id set to the failing lookup. For example, a row lacking
    // not_refundable_flow reports that name after both text views are found.
    missingId: {
      id = R.id.non_refundable_item_name;
      TextView nonRefundableItemName = ViewBindings.findChildViewById(rootView, id);
      if (nonRefundableItemName == null) {
        break missingId;
      }

      id = R.id.non_refundable_item_value;
      TextView nonRefundableItemValue = ViewBindings.findChildViewById(rootView, id);
      if (nonRefundableItemValue == null) {
        break missingId;
      }

      id = R.id.not_refundable_flow;
      Flow notRefundableFlow = ViewBindings.findChildViewById(rootView, id);
      if (notRefundableFlow == null) {
        break missingId;
      }

      // The row root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new CancellationNonRefundableItemBinding((ConstraintLayout) rootView,
          nonRefundableItemName, nonRefundableItemValue, notRefundableFlow);
    }
    // Converts the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
