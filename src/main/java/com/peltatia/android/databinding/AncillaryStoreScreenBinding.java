/*
 * Collects the views of ancillary_store_screen (an extra-services list and title, an
 * ordered-products container and title, and a toolbar) into one object whose references cannot be
 * reassigned. Its single inflate method always takes a parent and a flag. It builds the tree
 * detached, adds the tree to the parent only if asked, then hands the root to bind. Bind
 * constructs the holder only after every lookup succeeds.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;

/**
 * Typed references to the views of the ancillary_store_screen layout. All are required, so none is
 * null once bind() returns.
 */
public final class AncillaryStoreScreenBinding implements ViewBinding {
  /**
   * Stored as LinearLayout because bind casts the root to that type; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView extraServicesList;

  @NonNull
  public final TextView extraServicesTitle;

  @NonNull
  public final LinearLayout orderedProductsContainer;

  @NonNull
  public final TextView orderedProductsTitle;

  @NonNull
  public final Toolbar toolbar;

  private AncillaryStoreScreenBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView extraServicesList, @NonNull TextView extraServicesTitle,
      @NonNull LinearLayout orderedProductsContainer, @NonNull TextView orderedProductsTitle,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.extraServicesList = extraServicesList;
    this.extraServicesTitle = extraServicesTitle;
    this.orderedProductsContainer = orderedProductsContainer;
    this.orderedProductsTitle = orderedProductsTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The only inflate entry point here, so callers with no container pass null and false; with
   * attachToParent true, parent must be non-null or addView throws NullPointerException.
   */
  @NonNull
  public static AncillaryStoreScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root rather than parent, and
    // that root is what bind casts.
    View root = inflater.inflate(R.layout.ancillary_store_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AncillaryStoreScreenBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Lookups run in field order and the first null ends the block, so only the earliest missing
    // ID is reported.
    missingId: {
      id = R.id.extra_services_list;
      RecyclerView extraServicesList = ViewBindings.findChildViewById(rootView, id);
      if (extraServicesList == null) {
        break missingId;
      }

      id = R.id.extra_services_title;
      TextView extraServicesTitle = ViewBindings.findChildViewById(rootView, id);
      if (extraServicesTitle == null) {
        break missingId;
      }

      id = R.id.ordered_products_container;
      LinearLayout orderedProductsContainer = ViewBindings.findChildViewById(rootView, id);
      if (orderedProductsContainer == null) {
        break missingId;
      }

      id = R.id.ordered_products_title;
      TextView orderedProductsTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderedProductsTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the top view is not a LinearLayout, even after all
      // the children were found.
      return new AncillaryStoreScreenBinding((LinearLayout) rootView, extraServicesList,
          extraServicesTitle, orderedProductsContainer, orderedProductsTitle, toolbar);
    }
    // For a missing toolbar, id is R.id.toolbar and the message ends in
    // "com.peltatia.android:id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
