/*
 * Wraps the payout_special_market_disclaimer_item layout, whose root is a lone TextView. inflate
 * creates the view and passes it to bind. bind returns an object whose getRoot() and
 * specialMarketDisclaimer both refer to that same TextView.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.peltatia.android.R;

public final class PayoutSpecialMarketDisclaimerItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView specialMarketDisclaimer;

  private PayoutSpecialMarketDisclaimerItemBinding(@NonNull TextView rootView,
      @NonNull TextView specialMarketDisclaimer) {
    this.rootView = rootView;
    this.specialMarketDisclaimer = specialMarketDisclaimer;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PayoutSpecialMarketDisclaimerItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayoutSpecialMarketDisclaimerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params, and the call returns the
    // inflated view rather than the parent; attaching happens below so bind always receives this
    // view.
    View root = inflater.inflate(R.layout.payout_special_market_disclaimer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayoutSpecialMarketDisclaimerItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is nothing to look up, because the root is the disclaimer view itself; a root that is
    // not a TextView fails here with ClassCastException.
    TextView specialMarketDisclaimer = (TextView) rootView;

    return new PayoutSpecialMarketDisclaimerItemBinding((TextView) rootView,
        specialMarketDisclaimer);
  }
}
