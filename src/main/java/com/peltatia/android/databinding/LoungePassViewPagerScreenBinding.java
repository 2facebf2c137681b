/*
 * Connects the lounge_pass_view_pager_screen layout to typed fields: inflate creates the view tree
 * and passes its ConstraintLayout root to bind, which resolves six required children and stores
 * them in final fields. The holder only keeps references; it sets no adapter, text or listener,
 * and it does not link the TabLayout to the ViewPager2.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.peltatia.android.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

public final class LoungePassViewPagerScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton addToWallet;

  @NonNull
  public final TextView disclaimerText;

  @NonNull
  public final TabLayout loungePassIndicator;

  @NonNull
  public final ViewPager2 loungePassViewPager;

  @NonNull
  public final TextView loungePassesTitle;

  @NonNull
  public final TextView shareAction;

  /**
   * Private, so instances come only from bind, which has already checked that all six views exist;
   * every public field is therefore non-null for the life of the object.
   */
  private LoungePassViewPagerScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton addToWallet, @NonNull TextView disclaimerText,
      @NonNull TabLayout loungePassIndicator, @NonNull ViewPager2 loungePassViewPager,
      @NonNull TextView loungePassesTitle, @NonNull TextView shareAction) {
    this.rootView = rootView;
    this.addToWallet = addToWallet;
    this.disclaimerText = disclaimerText;
    this.loungePassIndicator = loungePassIndicator;
    this.loungePassViewPager = loungePassViewPager;
    this.loungePassesTitle = loungePassesTitle;
    this.shareAction = shareAction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoungePassViewPagerScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot build LayoutParams for the root, so use the
    // three-argument form when the root's own layout attributes matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoungePassViewPagerScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lounge_pass_view_pager_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoungePassViewPagerScreenBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first miss, so a layout lacking both
    // disclaimer_text and share_action reports only disclaimer_text.
    missingId: {
      id = R.id.add_to_wallet;
      MaterialButton addToWallet = ViewBindings.findChildViewById(rootView, id);
      if (addToWallet == null) {
        break missingId;
      }

      id = R.id.disclaimer_text;
      TextView disclaimerText = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerText == null) {
        break missingId;
      }

      id = R.id.lounge_pass_indicator;
      TabLayout loungePassIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loungePassIndicator == null) {
        break missingId;
      }

      id = R.id.lounge_pass_view_pager;
      ViewPager2 loungePassViewPager = ViewBindings.findChildViewById(rootView, id);
      if (loungePassViewPager == null) {
        break missingId;
      }

      id = R.id.lounge_passes_title;
      TextView loungePassesTitle = ViewBindings.findChildViewById(rootView, id);
      if (loungePassesTitle == null) {
        break missingId;
      }

      id = R.id.share_action;
      TextView shareAction = ViewBindings.findChildViewById(rootView, id);
      if (shareAction == null) {
        break missingId;
      }

      // The cast assumes the root of the layout is a ConstraintLayout; a different root type fails
      // here with ClassCastException rather than with the missing-ID message.
      return new LoungePassViewPagerScreenBinding((ConstraintLayout) rootView, addToWallet,
          disclaimerText, loungePassIndicator, loungePassViewPager, loungePassesTitle, shareAction);
    }
    // getResourceName turns the failing int ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
