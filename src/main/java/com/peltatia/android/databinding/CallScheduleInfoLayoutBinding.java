/*
 * Binds call_schedule_info_layout, whose LinearLayout root holds three TextViews for a schedule's
 * title, details and exception. inflate creates the tree and calls bind. bind finds each view by
 * id and returns a binding only when all three exist; otherwise it throws with the missing view's
 * resource name.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;

/**
 * Holds the views of call_schedule_info_layout: one opening schedule of the call-us card.
 */
public final class CallScheduleInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView scheduleDetails;

  /**
   * Required like the other two fields. A layout without a schedule_exception view makes bind
   * throw rather than leave this field null.
   */
  @NonNull
  public final TextView scheduleException;

  @NonNull
  public final TextView scheduleTitle;

  private CallScheduleInfoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView scheduleDetails, @NonNull TextView scheduleException,
      @NonNull TextView scheduleTitle) {
    this.rootView = rootView;
    this.scheduleDetails = scheduleDetails;
    this.scheduleException = scheduleException;
    this.scheduleTitle = scheduleTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallScheduleInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallScheduleInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned root is the inflated LinearLayout; the optional addView
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.call_schedule_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallScheduleInfoLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is details, exception, title. If both exception and title are absent, the
    // message names schedule_exception only.
    missingId: {
      id = R.id.schedule_details;
      TextView scheduleDetails = ViewBindings.findChildViewById(rootView, id);
      if (scheduleDetails == null) {
        break missingId;
      }

      id = R.id.schedule_exception;
      TextView scheduleException = ViewBindings.findChildViewById(rootView, id);
      if (scheduleException == null) {
        break missingId;
      }

      id = R.id.schedule_title;
      TextView scheduleTitle = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTitle == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order: all three are TextView, so a swap
      // would still compile.
      return new CallScheduleInfoLayoutBinding((LinearLayout) rootView, scheduleDetails,
          scheduleException, scheduleTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
