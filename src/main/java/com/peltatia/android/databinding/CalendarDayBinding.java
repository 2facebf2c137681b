/*
 * Resolves the single calendar_day_text TextView under a FrameLayout root, so callers can set the
 * day's text without calling findViewById. inflate passes the new tree to bind, which is the only
 * place instances are created.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.peltatia.android.R;

/**
 * Typed handles to the views of calendar_day, one day of the calendar picker.
 */
public final class CalendarDayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView calendarDayText;

  private CalendarDayBinding(@NonNull FrameLayout rootView, @NonNull TextView calendarDayText) {
    this.rootView = rootView;
    this.calendarDayText = calendarDayText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The root joins parent through addView below, which
    // fails on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.calendar_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first required view not found under rootView.
   */
  @NonNull
  public static CalendarDayBinding bind(@NonNull View rootView) {
    int id;
    // id is set before the lookup so the error path below can name the view; here it can only be
    // R.id.calendar_day_text.
    missingId: {
      id = R.id.calendar_day_text;
      TextView calendarDayText = ViewBindings.findChildViewById(rootView, id);
      if (calendarDayText == null) {
        break missingId;
      }

      // Also requires the inflated root to be a FrameLayout, or the cast throws
      // ClassCastException.
      return new CalendarDayBinding((FrameLayout) rootView, calendarDayText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
