/*
 * Binds a seating-product layout whose root is a NestedScrollView to typed fields, including a
 * nested binding for the header child. inflate creates the view tree and passes its root to bind.
 * bind checks each required child by id in field order and either builds the binding or throws
 * naming the missing id.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;

public final class OtherSeatingProductLayoutBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView emptySeatmapSubtitle;

  @NonNull
  public final TextView emptySeatmapTitle;

  /**
   * This field holds a binding object for the header child rather than the raw view, so the
   * header's own children are reached through it.
   */
  @NonNull
  public final SeatmapProductHeaderLayoutBinding header;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView noSeating;

  @NonNull
  public final NestedScrollView parentView;

  @NonNull
  public final RadioGroup prefItemList;

  private OtherSeatingProductLayoutBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView emptySeatmapSubtitle, @NonNull TextView emptySeatmapTitle,
      @NonNull SeatmapProductHeaderLayoutBinding header,
      @NonNull ConstraintLayout headerLayout, @NonNull ImageView noSeating,
      @NonNull NestedScrollView parentView, @NonNull RadioGroup prefItemList) {
    this.rootView = rootView;
    this.emptySeatmapSubtitle = emptySeatmapSubtitle;
    this.emptySeatmapTitle = emptySeatmapTitle;
    this.header = header;
    this.headerLayout = headerLayout;
    this.noSeating = noSeating;
    this.parentView = parentView;
    this.prefItemList = prefItemList;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static OtherSeatingProductLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtherSeatingProductLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.other_seating_product_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtherSeatingProductLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_seatmap_subtitle;
      TextView emptySeatmapSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (emptySeatmapSubtitle == null) {
        break missingId;
      }

      id = R.id.empty_seatmap_title;
      TextView emptySeatmapTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptySeatmapTitle == null) {
        break missingId;
      }

      id = R.id.header;
      // The header view is found and null-checked like any other child before it is turned into a
      // nested binding.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The nested binding is built right after the header check, before header_layout, no_seating
      // and prefItemList are looked up.
      SeatmapProductHeaderLayoutBinding headerBinding = SeatmapProductHeaderLayoutBinding.bind(header);

      id = R.id.header_layout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.no_seating;
      ImageView noSeating = ViewBindings.findChildViewById(rootView, id);
      if (noSeating == null) {
        break missingId;
      }

      // parentView is the scroll-view root itself, so it is cast rather than searched for and has
      // no missing-view path.
      NestedScrollView parentView = (NestedScrollView) rootView;

      id = R.id.prefItemList;
      RadioGroup prefItemList = ViewBindings.findChildViewById(rootView, id);
      if (prefItemList == null) {
        break missingId;
      }

      // The constructor receives the nested header binding, not the header view.
      return new OtherSeatingProductLayoutBinding((NestedScrollView) rootView, emptySeatmapSubtitle,
          emptySeatmapTitle, headerBinding, headerLayout, noSeating, parentView, prefItemList);
    }
    // id holds the last value assigned before the break; for example, it is R.id.no_seating when
    // only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
