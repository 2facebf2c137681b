/*
 * Binds the simple_product_component layout, whose root is a MaterialCardView holding an action
 * text view, an icon and a title. inflate builds the view and passes it to bind. bind looks up
 * three descendants by id and aliases the root as simpleProductComponentCard. A missing descendant
 * ends binding with a NullPointerException that names it.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;
import com.google.android.material.card.MaterialCardView;

public final class SimpleProductComponentBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView componentAction;

  @NonNull
  public final MaterialCardView simpleProductComponentCard;

  @NonNull
  public final ImageView simpleProductIcon;

  @NonNull
  public final TextView simpleProductTitle;

  private SimpleProductComponentBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView componentAction, @NonNull MaterialCardView simpleProductComponentCard,
      @NonNull ImageView simpleProductIcon, @NonNull TextView simpleProductTitle) {
    this.rootView = rootView;
    this.componentAction = componentAction;
    this.simpleProductComponentCard = simpleProductComponentCard;
    this.simpleProductIcon = simpleProductIcon;
    this.simpleProductTitle = simpleProductTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleProductComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleProductComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent gives only layout params; attaching happens below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.simple_product_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleProductComponentBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Each id is assigned before its search so that the code after the block can name the missing
    // view; component_action is checked first, then simple_product_icon, then
    // simple_product_title.
    missingId: {
      id = R.id.component_action;
      TextView componentAction = ViewBindings.findChildViewById(rootView, id);
      if (componentAction == null) {
        break missingId;
      }

      // The card is the root itself, so it is cast rather than looked up. getRoot() and
      // simpleProductComponentCard return the same object, and a non-MaterialCardView root throws
      // ClassCastException here.
      MaterialCardView simpleProductComponentCard = (MaterialCardView) rootView;

      id = R.id.simple_product_icon;
      ImageView simpleProductIcon = ViewBindings.findChildViewById(rootView, id);
      if (simpleProductIcon == null) {
        break missingId;
      }

      id = R.id.simple_product_title;
      TextView simpleProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (simpleProductTitle == null) {
        break missingId;
      }

      // The constructor runs only after all three lookups succeeded, so every field is non-null.
      return new SimpleProductComponentBinding((MaterialCardView) rootView, componentAction,
          simpleProductComponentCard, simpleProductIcon, simpleProductTitle);
    }
    // Reached only through a break. If simple_product_title were missing, id would still be
    // R.id.simple_product_title, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
