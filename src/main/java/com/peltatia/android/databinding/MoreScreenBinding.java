/*
 * Wraps the more_screen layout in a typed object with one final reference per required view, so
 * callers reach each card, title and toolbar without looking them up again. There are two ways to
 * get an instance: either inflate overload inflates the layout and passes its root to bind, or a
 * caller runs bind on a view tree it already holds. bind looks up fifteen ids in a fixed order. It
 * builds the object only when all fifteen are found, and otherwise throws naming the first id that
 * was missing.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;

public final class MoreScreenBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to ConstraintLayout, and is what getRoot returns. It is
   * not the public rootView field, which comes from a separate lookup of the root_view id.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  /**
   * Each ViewStub field holds the stub itself. Once a stub is inflated it is replaced in the
   * hierarchy, so these references keep pointing at the stub rather than at the view it became.
   */
  @NonNull
  public final ViewStub aboutCard;

  @NonNull
  public final TextView aboutTitle;

  @NonNull
  public final View bottomSpace;

  @NonNull
  public final ViewStub contactCard;

  @NonNull
  public final TextView contactUsTitle;

  @NonNull
  public final TextView extraServicesTitle;

  @NonNull
  public final NestedScrollView parentView;

  @NonNull
  public final ViewStub personalInfoCard;

  @NonNull
  public final TextView personalInfoTitle;

  @NonNull
  public final ViewStub promotionCarMolecule;

  @NonNull
  public final ViewStub promotionHotelMolecule;

  /**
   * Found by the root_view id inside the tree passed to bind, so it is a descendant of that tree
   * and not the tree's top view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ViewStub termsCard;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this constructor, and only after every lookup came back non-null. rootView is
   * the top view and rootView2 is the child found by the root_view id.
   */
  private MoreScreenBinding(@NonNull ConstraintLayout rootView, @NonNull ViewStub aboutCard,
      @NonNull TextView aboutTitle, @NonNull View bottomSpace, @NonNull ViewStub contactCard,
      @NonNull TextView contactUsTitle, @NonNull TextView extraServicesTitle,
      @NonNull NestedScrollView parentView, @NonNull ViewStub personalInfoCard,
      @NonNull TextView personalInfoTitle, @NonNull ViewStub promotionCarMolecule,
      @NonNull ViewStub promotionHotelMolecule, @NonNull ConstraintLayout rootView2,
      @NonNull ViewStub termsCard, @NonNull TextView title, @NonNull Toolbar toolbar) {
    this.rootView_ = rootView;
    this.aboutCard = aboutCard;
    this.aboutTitle = aboutTitle;
    this.bottomSpace = bottomSpace;
    this.contactCard = contactCard;
    this.contactUsTitle = contactUsTitle;
    this.extraServicesTitle = extraServicesTitle;
    this.parentView = parentView;
    this.personalInfoCard = personalInfoCard;
    this.personalInfoTitle = personalInfoTitle;
    this.promotionCarMolecule = promotionCarMolecule;
    this.promotionHotelMolecule = promotionHotelMolecule;
    this.rootView = rootView2;
    this.termsCard = termsCard;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and stays unattached
   * until the caller adds getRoot() somewhere.
   */
  @NonNull
  public static MoreScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreScreenBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent while still
    // returning the layout's own root. With true it would return parent instead, and bind would
    // then search and cast the wrong view.
    View root = inflater.inflate(R.layout.more_screen, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view under rootView in a fixed order. The first lookup that returns
   * null leaves the labeled block, so views after it are never searched.
   */
  @NonNull
  public static MoreScreenBinding bind(@NonNull View rootView) {
    // Declared outside the block so the id of the lookup that failed is still held after the break
    // and reaches getResourceName.
    int id;
    // The block ends in a return, so control reaches the code after it only through a break,
    // meaning only when a view is missing.
    missingId: {
      id = R.id.about_card;
      ViewStub aboutCard = ViewBindings.findChildViewById(rootView, id);
      if (aboutCard == null) {
        break missingId;
      }

      id = R.id.about_title;
      TextView aboutTitle = ViewBindings.findChildViewById(rootView, id);
      if (aboutTitle == null) {
        break missingId;
      }

      id = R.id.bottom_space;
      View bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.contact_card;
      ViewStub contactCard = ViewBindings.findChildViewById(rootView, id);
      if (contactCard == null) {
        break missingId;
      }

      id = R.id.contact_us_title;
      TextView contactUsTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactUsTitle == null) {
        break missingId;
      }

      id = R.id.extra_services_title;
      TextView extraServicesTitle = ViewBindings.findChildViewById(rootView, id);
      if (extraServicesTitle == null) {
        break missingId;
      }

      id = R.id.parent_view;
      NestedScrollView parentView = ViewBindings.findChildViewById(rootView, id);
      if (parentView == null) {
        break missingId;
      }

      id = R.id.personal_info_card;
      ViewStub personalInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (personalInfoCard == null) {
        break missingId;
      }

      id = R.id.personal_info_title;
      TextView personalInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (personalInfoTitle == null) {
        break missingId;
      }

      id = R.id.promotion_car_molecule;
      ViewStub promotionCarMolecule = ViewBindings.findChildViewById(rootView, id);
      if (promotionCarMolecule == null) {
        break missingId;
      }

      id = R.id.promotion_hotel_molecule;
      ViewStub promotionHotelMolecule = ViewBindings.findChildViewById(rootView, id);
      if (promotionHotelMolecule == null) {
        break missingId;
      }

      // root_view is searched under the root like every other id, so a layout whose top view alone
      // carries this id would fail here as missing.
      id = R.id.root_view;
      ConstraintLayout rootView2 = ViewBindings.findChildViewById(rootView, id);
      if (rootView2 == null) {
        break missingId;
      }

      id = R.id.terms_card;
      ViewStub termsCard = ViewBindings.findChildViewById(rootView, id);
      if (termsCard == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a ConstraintLayout,
      // even when every child was found.
      return new MoreScreenBinding((ConstraintLayout) rootView, aboutCard, aboutTitle, bottomSpace,
          contactCard, contactUsTitle, extraServicesTitle, parentView, personalInfoCard,
          personalInfoTitle, promotionCarMolecule, promotionHotelMolecule, rootView2, termsCard,
          title, toolbar);
    }
    // Turns the numeric id into a readable name such as com.peltatia.android:id/about_card for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported, so after adding one missing view, a second missing
    // view can then surface on the next run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
