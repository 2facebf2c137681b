/*
 * Gives each accessible component one type holding the views its bind method returns, so screen
 * code reads the same fields whichever layout was inflated. All but LinkCardBindingObject are data
 * classes, so their equals, hashCode and toString are built from every held view;
 * LinkCardBindingObject keeps the default identity equality.
 */
package com.peltatia.android.accessibility.component

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.chip.Chip
import com.peltatia.android.accessibility.BindingObject

// The views of each accessible component, taken from its large or compact binding.

data class AirportSelectionScreenBindingObject(
    val modalTitle: TextView,
    val airportFromInput: EditText,
    val airportToInput: EditText,
    val parentView: ConstraintLayout,
    val destClear: TextView,
    val errorMessage: TextView,
    val root: View,
    val destText: TextView,
    val destLine: View,
    val fromLine: View,
    val toLine: View,
    val destinationsList: RecyclerView,
    val airportsList: RecyclerView,
    val fromAirportChip: Chip,
    val toAirportChip: Chip,
    val toText: TextView,
    val fromText: TextView,
    val airportToLyt: ConstraintLayout,
    val airportFromLyt: ConstraintLayout,
    val cancel: TextView,
    val fromLoader: ProgressBar,
    val toLoader: ProgressBar,
) : BindingObject

/**
 * Equal to another instance only when all three held views are equal, since a data class compares
 * every constructor property.
 */
data class AirlineBookingDetailsCardBindingObject(
    val carrierLogo: ImageView,
    val remainingCarriersText: TextView,
    val airlineBookingInfoCard: MaterialCardView,
) : BindingObject

/**
 * The order number and email each come as a title, a value and a copy layout; the rest are the
 * price details action, an order number subtitle and the card view.
 */
data class BookingDetailsInfoBindingObject(
    val orderNumberTitle: TextView,
    val orderNumberValue: TextView,
    val emailTitle: TextView,
    val emailValue: TextView,
    val orderNumberCopyLayout: ConstraintLayout,
    val emailCopyLayout: ConstraintLayout,
    val priceDetailsAction: TextView,
    val bookingDetailsView: MaterialCardView,
    val orderNumberSubtitle: TextView,
) : BindingObject

/** Built from the link_* views of the layouts; the screens use them as icon, title, subtitle and card. */
class LinkCardBindingObject(
    linkIcon: ImageView,
    linkSubtitle: TextView,
    linkTitle: TextView,
    linkCard: MaterialCardView,
) : BindingObject {
    /**
     * The constructor parameters are not properties, so these four vals are the only way callers
     * read the views, under shorter names than the parameters.
     */
    val icon = linkIcon
    val subtitle = linkSubtitle
    val title = linkTitle
    val card = linkCard
}

/**
 * Unlike LinkCardBindingObject, its views are constructor properties, and it adds a banner image,
 * a provider logo and a footer text.
 */
data class PromotionCardBindingObject(
    val bannerImage: ImageView,
    val providerLogo: ImageView,
    val subtitle: TextView,
    val footerText: TextView,
    val title: TextView,
    val card: MaterialCardView,
) : BindingObject
