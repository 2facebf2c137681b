package com.peltatia.android.screen.itinerary.cancellation

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import com.peltatia.android.R
import com.peltatia.android.screen.ErrorScreen
import com.peltatia.android.screen.itinerary.TripOverviewScreen
import com.peltatia.android.screen.myTrips.TripsTestApp
import com.peltatia.android.standin.StandInBackEnd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import zendesk.messaging.android.MessagingActivity

/** Cancelling a trip from its plan, on the options the stand-in computes for the order. */
@RunWith(RobolectricTestRunner::class)
class CancelTripTest {

    /**
     * Collects the text of each shown TextView depth first, in child order, so the list follows
     * the layout. A null view gives an empty list, so a caller can pass the view of a screen that
     * is not there yet.
     */
    private fun texts(view: View?): List<String> = when {
        // isShown is false when the view or any ancestor is not visible, so a hidden card adds
        // none of its texts.
        view == null || !view.isShown -> emptyList()
        // Blank labels are dropped, so counts such as the one in openCancellationOptions only
        // count real text.
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        // A ViewGroup contributes the texts of all its children, recursively.
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Adds the trip, which opens its plan, and taps the plan's cancellation entry. */
    private fun TripsTestApp.openCancellationOptions(orderNumber: String, email: String): CancellationOptionsScreen {
        // The form is filled in and sent, and the added trip opens its plan.
        addTripFromMyTrips(orderNumber, email)
        // The plan loads after the screen appears, so this waits for the link card before the
        // non-null assertion on the next line.
        waitUntil { screen<TripOverviewScreen>()?.view?.findViewById<View>(R.id.link_card)?.isShown == true }
        click(screen<TripOverviewScreen>()!!.requireView().findViewById(R.id.link_card))
        // Waiting for more than three texts, not just for the screen, means the options have been
        // loaded and drawn before any test reads them.
        waitUntil { screen<CancellationOptionsScreen>()?.let { texts(it.view).size > 3 } == true }
        // The screen's type is inferred from the return type.
        return screen()!!
    }

    /**
     * CNCL07 has both a ticket-rules offer and a cancellation guarantee, so the flow runs from
     * offer to refund and back to the plan.
     */
    @Test
    fun aTripIsCancelledWithTheTicketRulesOfferAndShowsItsRefund() = StandInBackEnd.shared().use { backEnd ->
        val app = TripsTestApp(backEnd)
        val options = app.openCancellationOptions("CNCL07", "erik.lund@example.com")
        // The refundable fare gives the ticket-rules offer; the cancellation guarantee gives cancel
        // for any reason (compact, as ticket rules take the action) and is listed with the insurance.
        val offered = texts(options.view)
        assertTrue(offered.toString(), listOf("Cancel under the fare rules", "Cancel for any reason", "Cancellation guarantee", "Travel insurance").all { it in offered })
        // When an offer is shown, the fare-rules card stays GONE, unlike for NREF08 below.
        assertEquals(View.GONE, options.binding.cancellationPerFareRulesCard.visibility)

        app.click(options.requireView().findViewById(R.id.cancel_action))
        // The refund figure is filled in after the details screen opens, so this waits for a
        // non-empty value before reading it.
        app.waitUntil { app.screen<CancellationOfferDetailsScreen>()?.binding?.totalRefundValue?.text?.isNotEmpty() == true }
        val details = app.screen<CancellationOfferDetailsScreen>()!!
        // 1,249.00 paid, less the products (78.00), the airline's fee (150.00) and the handling fee (10.00)
        assertTrue(details.binding.totalRefundValue.text.toString(), "1,011.00" in details.binding.totalRefundValue.text)
        // The guarantee is listed among the non-refundable items of the offer.
        assertTrue(texts(details.binding.nonRefundableList).toString(), "Cancellation guarantee" in texts(details.binding.nonRefundableList))
        // Without consent the button only warns; nothing is sent.
        app.click(details.binding.cancelTripButton)
        app.waitUntil { details.binding.warningMessage.isShown }
        assertEquals("UNCHANGED", backEnd.order("CNCL07")["bookingStatus"])

        // The order matters: consent first, then the same button sends the cancellation.
        app.click(details.binding.consentCheckBox)
        app.click(details.binding.cancelTripButton)
        app.waitUntil { app.screen<CancelOrderWithRefundOfferProgressScreen>() != null }
        // The progress animation plays once before the outcome shows, then the check mark.
        val success = app.activity.getString(R.string.cancellation_success)
        // This passes either when the success text shows on the progress screen or when navigation
        // has already moved on, so a missed poll cannot stall the test.
        app.waitUntil { app.currentDestination != R.id.CancelOrderWithRefundOfferProgressScreen || success in texts(app.screen<CancelOrderWithRefundOfferProgressScreen>()?.view) }
        app.waitUntil { app.currentDestination == R.id.tripItineraryScreen && "Your refund is on its way" in texts(app.screen<TripOverviewScreen>()?.view) }
        val plan = texts(app.screen<TripOverviewScreen>()!!.view)
        // The amount is searched as a substring of any line, because the plan shows it inside a
        // longer text.
        assertTrue(plan.toString(), app.activity.getString(R.string.booking_canceled) in plan && plan.any { "1,011.00" in it })
        assertEquals("CANCELED", backEnd.order("CNCL07")["bookingStatus"])
    }

    @Test
    fun anOrderWithoutPaymentProductsIsStillOfferedItsRefund() = StandInBackEnd.shared().use { backEnd ->
        val app = TripsTestApp(backEnd)
        (backEnd.order("CNCL07")["orderNew"] as MutableMap<String, Any?>)["paymentProducts"] = emptyList<Any>()
        // The options must still include the ticket-rules offer.
        val offered = texts(app.openCancellationOptions("CNCL07", "erik.lund@example.com").view)
        assertTrue(offered.toString(), "Cancel under the fare rules" in offered)
    }

    /**
     * NREF08 has no offer and no product.
     */
    @Test
    fun aNonRefundableOrderOffersTheFareRulesAndContactUs() = StandInBackEnd.shared().use { backEnd ->
        val app = TripsTestApp(backEnd)
        val options = app.openCancellationOptions("NREF08", "sofia.kask@example.com")
        // No offer and no product: the fare-rules card and the contact card instead.
        assertEquals(null, options.view?.findViewById<View>(R.id.cancel_action))
        assertTrue(options.binding.cancellationPerFareRulesCard.isShown)
        assertTrue(texts(options.view).toString(), app.activity.getString(R.string.contact_us_title) in texts(options.view))

        // The fare-rules card leads to the fare-rules page.
        app.click(options.binding.fareRulesCard)
        app.waitUntil { app.currentDestination == R.id.FareRulesScreen }
    }

    /** The view that takes the tap on the shown [text]. */
    private fun tappable(root: View, text: String): View {
        // Depth first, this returns the first TextView whose whole text equals text, so a
        // substring does not match. A view that is neither a TextView nor a ViewGroup counts 0
        // children and yields null.
        fun find(view: View): View? = if (view is TextView) view.takeIf { it.text.toString() == text }
            else (0 until ((view as? ViewGroup)?.childCount ?: 0)).firstNotNullOfOrNull { find((view as ViewGroup).getChildAt(it)) }
        // If no shown text matches, this throws.
        var view: View = find(root)!!
        // The label itself often has no listener, so this climbs to the nearest ancestor that
        // takes the tap. If it reaches a parent that is not a View, the cast throws.
        while (!view.hasOnClickListeners()) view = view.parent as View
        return view
    }

    /** Expands the call-us card and taps its number: the dialer opens on the market's number. */
    private fun TripsTestApp.callUs(contact: com.peltatia.android.databinding.CancellationContactUsLayoutBinding, phoneNumber: String) {
        // Waiting for the number also lets the number for the market load before the card is used.
        waitUntil { contact.buttonCallUs.text.toString() == phoneNumber }
        // Tapping the layout expands the card, and the call button is shown only after that.
        click(contact.callUsLayout)
        waitUntil { contact.buttonCallUs.isShown }
        click(contact.buttonCallUs)
        // Robolectric records the intent instead of starting the dialer, and this takes the next
        // recorded one.
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, dial.action)
        assertEquals("tel", dial.data!!.scheme)
        // The scheme-specific part of a tel URI is the number, trimmed of surrounding spaces.
        assertEquals(phoneNumber, dial.data!!.schemeSpecificPart.trim())
    }

    /**
     * The contact sheet from the options screen, then the details of the guarantee product with
     * its own contact card.
     */
    @Test
    fun theContactSheetAndAProductsDetailsOfferChatCallAndThePrivacyPage() = StandInBackEnd.shared().use { backEnd ->
        val app = TripsTestApp(backEnd)
        val options = app.openCancellationOptions("CNCL07", "erik.lund@example.com")
        // The contact card is found by its title text and tapped through its clickable ancestor.
        app.click(tappable(options.requireView(), app.activity.getString(R.string.contact_us_title)))
        app.waitUntil { app.screen<CancellationContactUsScreen>() != null }
        val sheet = app.screen<CancellationContactUsScreen>()!!
        app.callUs(sheet.binding.cancellationContactUsLayout, "+46 8 555 000 00")
        // Closing the sheet returns to the options screen, whose binding this test uses again.
        app.click(sheet.binding.cancel)
        app.waitUntil { app.currentDestination == R.id.cancellationOptionsScreen }

        app.click(tappable(options.binding.cancellationProductsLayout, "Cancellation guarantee"))
        app.waitUntil { app.screen<CancellationProductDetailsScreen>()?.binding?.productTitle?.text?.isNotEmpty() == true }
        val details = app.screen<CancellationProductDetailsScreen>()!!
        assertEquals("Cancellation guarantee", details.binding.productTitle.text.toString())
        // The description must mention cancel for any reason, as a substring.
        assertTrue("cancel for any reason" in details.binding.detailedDescription.text)
        val contact = details.binding.cancellationContactUsLayout
        app.callUs(contact, "+46 8 555 000 00")
        // The chat starts only after consent.
        app.waitUntil { details.zendeskWasLaunched }
        app.click(contact.buttonStartChat)
        assertTrue(contact.warningMessage.isShown)
        app.click(contact.consentCheckBox)
        app.click(contact.buttonStartChat)
        assertEquals(MessagingActivity::class.java.name, shadowOf(app.activity).nextStartedActivity.component!!.className)
        // The privacy link of the chat text opens the privacy page.
        val disclaimer = contact.chatWithUsDetails.text as Spanned
        // The chat text must hold exactly one clickable span, which single() enforces, and the
        // test calls it as a tap would.
        disclaimer.getSpans(0, disclaimer.length, ClickableSpan::class.java).single().onClick(contact.chatWithUsDetails)
        app.waitUntil { app.currentDestination == R.id.contactUsWeb }
    }

    /**
     * RFSD09 is refused by the airline.
     */
    @Test
    fun aCancellationTheAirlineTurnsDownShowsItsReasonOverTheUnchangedTrip() = StandInBackEnd.shared().use { backEnd ->
        val app = TripsTestApp(backEnd)
        (backEnd.order("RFSD09")["fare"] as MutableMap<String, Any?>)["currency"] = "SEK"
        val options = app.openCancellationOptions("RFSD09", "lena.berg@example.com")
        app.click(options.requireView().findViewById(R.id.cancel_action))
        app.waitUntil { app.screen<CancellationOfferDetailsScreen>()?.binding?.totalRefundValue?.text?.isNotEmpty() == true }
        val details = app.screen<CancellationOfferDetailsScreen>()!!
        // A SEK order's refund is in SEK, with no exchange to another currency.
        assertTrue(details.binding.totalRefundValue.text.toString(), "SEK" in details.binding.totalRefundValue.text && !details.binding.chargedCurrencyLayout.isShown)
        app.click(details.binding.consentCheckBox)
        app.click(details.binding.cancelTripButton)
        // A refused cancellation ends on the error screen, not on the progress screen's success.
        app.waitUntil { app.screen<ErrorScreen>() != null }
        val reason = app.activity.getString(R.string.error_cancellation_process_failed)
        assertTrue(texts(app.screen<ErrorScreen>()!!.view).toString(), reason in texts(app.screen<ErrorScreen>()!!.view))
        assertEquals("UNCHANGED", backEnd.order("RFSD09")["bookingStatus"])
    }
}
