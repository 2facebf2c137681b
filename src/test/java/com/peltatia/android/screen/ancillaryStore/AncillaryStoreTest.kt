package com.peltatia.android.screen.ancillaryStore

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.peltatia.android.NavigationActivity
import com.peltatia.android.R
import com.peltatia.android.common.PARTNER_ID
import com.peltatia.android.createOnStandIn
import com.peltatia.android.graphql.toAncillaryInformation
import com.peltatia.android.screen.MainContainerScreen
import com.peltatia.android.model.Email
import com.peltatia.android.model.OrderNumber
import com.peltatia.android.standin.StandInBackEnd
import com.peltatia.android.viewmodel.BookingViewModel
import com.peltatia.android.waitFor
import java.time.Duration
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The add-on store from the trip plan: the stand-in's order STOR06 offers AirHelp and CO2
 * compensation; each opens its page, whose add button puts it in the cart, and the cart is then
 * created at the shop. STOR07's store lists what the order has and all it offers; Home's product
 * cards open their store pages.
 */
@RunWith(RobolectricTestRunner::class)
class AncillaryStoreTest {

    private val backEnd = StandInBackEnd.shared()

    @After
    fun stop() = backEnd.close()

    private fun launch(): NavigationActivity {
        val controller = createOnStandIn(backEnd)
        // A screen whose class cannot be made opens as an empty page.
        controller.get().supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                runCatching { super.instantiate(classLoader, className) }.getOrElse { Fragment() }
        }
        return (controller.start().postCreate(null).resume().visible().get() as NavigationActivity)
            .also { waitFor("main container") { it.destination() == R.id.MainContainerScreen } }
    }

    private fun NavigationActivity.navHost() =
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    private fun NavigationActivity.destination() = navHost().navController.currentDestination?.id

    private fun NavigationActivity.page(): View? = navHost().childFragmentManager.fragments.lastOrNull()?.view

    /** Adds the order as the add-trip flow does; the app then opens its trip plan. */
    private fun NavigationActivity.openTripPlan(order: String = "STOR06", email: String = "fia.strand@example.com") {
        val bookingViewModel = ViewModelProvider(this)[BookingViewModel::class.java]
        bookingViewModel.searchBooking(OrderNumber(order), Email(email), PARTNER_ID, false)
        waitFor("the order") { bookingViewModel.bookingAdded != null }
        bookingViewModel.tripAdded = true
        navHost().navController.navigate(R.id.action_back_to_MainContainerScreen)
        waitFor("the trip plan") { destination() == R.id.tripItineraryScreen && page() != null }
    }

    /** Opens the product page from the trip plan's extra services and adds the product to the cart. */
    private fun NavigationActivity.addFromTripPlan(title: String, page: Int) {
        fun card() = page()?.findViewById<RecyclerView>(R.id.extra_services_list)?.let { productCard(it, title) }
        waitFor("$title in the trip plan's extra services") { destination() == R.id.tripItineraryScreen && card() != null }
        click(card()!!)
        waitFor("the $title page") { destination() == page && addButton()?.hasOnClickListeners() == true }
        click(addButton()!!)
    }

    private fun productCard(list: RecyclerView, title: String): View? = (0 until list.childCount).map { list.getChildAt(it) }
        .firstOrNull { it.findViewById<android.widget.TextView>(R.id.extra_product_title).text == title }

    private fun NavigationActivity.addButton() = page()?.findViewById<MaterialButton>(R.id.button_add)

    private fun NavigationActivity.readMoreText() = page()!!.findViewById<android.widget.TextView>(R.id.single_service_read_more_text).text.toString()

    private fun NavigationActivity.primaryAction() = page()!!.findViewById<MaterialButton>(R.id.btn_primary_action)

    private fun click(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        view.performClick()
    }

    @Test
    fun twoProductsFromTheTripPlanMakeTheCart() {
        val activity = launch()
        activity.openTripPlan()
        activity.addFromTripPlan("AirHelp", R.id.AncillaryStoreAirhelpScreen)
        // Both lines of the sales text show.
        assertTrue(activity.page()!!.findViewById<android.widget.TextView>(R.id.single_service_sales_text).text.endsWith("Help with lost baggage claims"))
        assertEquals("Continue with 1 product", activity.primaryAction().text.toString())
        // The read-more texts end at their last line.
        assertEquals("AirHelp handles the claim for you. Terms", activity.readMoreText())
        activity.onBackPressedDispatcher.onBackPressed()
        activity.addFromTripPlan("CO2 compensation", R.id.AncillaryStoreCO2CompensationScreen)
        assertEquals(View.VISIBLE, activity.primaryAction().visibility)
        assertEquals("Continue with 2 products", activity.primaryAction().text.toString())
        assertEquals("The money goes to certified climate projects.", activity.readMoreText())
        click(activity.primaryAction())
        waitFor("the cart summary") { activity.destination() == R.id.checkinCartSummaryScreen }
        // The shop keeps the cart: AirHelp for both travelers, CO2 compensation for the trip.
        val cart = backEnd.order("STOR06")["cart"] as List<Map<String, Any?>>
        assertEquals(listOf("AIRHELP_PLUS", "CO2_COMPENSATION"), cart.map { it["productId"] })
        assertEquals(listOf("t1", "t2"), cart[0]["selectionTraveler"])
        assertEquals(true, cart[1]["selectionNone"])
    }

    @Test
    fun aProductNoLongerOfferedLeavesNoCart() {
        val activity = launch()
        activity.openTripPlan()
        activity.addFromTripPlan("CO2 compensation", R.id.AncillaryStoreCO2CompensationScreen)
        // Meanwhile the shop stops offering CO2 compensation for the order.
        val order = backEnd.order("STOR06")
        val trip = ((order["orderNew"] as Map<String, Any?>)["trips"] as List<MutableMap<String, Any?>>)[0]
        trip["availableExtraProducts"] = (trip["availableExtraProducts"] as List<Map<String, Any?>>).filter { it["code"] != "CO2_COMPENSATION" }
        click(activity.primaryAction())
        waitFor("the error screen") { activity.destination() == R.id.errorScreen }
        assertNull(order["cart"])
    }

    private fun View.texts(): List<String> = when (this) {
        is android.widget.TextView -> listOf(text.toString())
        is android.view.ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    @Test
    fun theStoreShowsTheOrdersProductsAndOpensTheOfferedOnes() {
        // The bound gets a second flight, where fast track is not offered.
        val bound = (((backEnd.order("STOR07")["orderNew"] as Map<String, Any?>)["trips"] as List<Map<String, Any?>>)[0]["bounds"] as List<MutableMap<String, Any?>>)[0]
        bound["segments"] = (bound["segments"] as List<Map<String, Any?>>).let { it + (it[0] + ("id" to "S1")) }
        val activity = launch()
        activity.openTripPlan("STOR07", "gus.vik@example.com")
        waitFor("the trip plan's store link") { activity.page()?.findViewById<View>(R.id.all_products_layout)?.isShown == true }
        click(activity.page()!!.findViewById(R.id.all_products_layout))
        fun store() = activity.page()?.takeIf { it.findViewById<View>(R.id.ordered_products_container) != null }
        fun list() = store()?.findViewById<RecyclerView>(R.id.extra_services_list)
        waitFor("the store's offer") { (list()?.childCount ?: 0) > 0 }
        // The order holds its lounge, bundle and baggage; the store offers all three products the trip plan shows two of.
        assertEquals(listOf("Lounge", "Plus", "Hand baggage", "Checked baggage"), store()!!.findViewById<View>(R.id.ordered_products_container).texts())
        assertEquals(listOf("Fast track", "Lounge access", "Baggage service"), list()!!.texts())
        click(productCard(list()!!, "Fast track")!!)
        waitFor("the fast track page") { activity.destination() == R.id.AncillaryStoreFastTrackScreen && activity.addButton() != null }
        waitFor("the product shown above the page's buttons") { activity.page()!!.findViewById<View>(R.id.pass_product_title).getGlobalVisibleRect(android.graphics.Rect()) }
        // The site's ancillary information of the order: fast track on the first flight only.
        val bookings = ViewModelProvider(activity)[BookingViewModel::class.java]
        val ancillaryInformation = JSONObject(mapOf("data" to mapOf("AncillaryInformation" to (backEnd.order("STOR07")["graphql"] as Map<*, *>)["AncillaryInformation"])))
        bookings.storeBooking(bookings.getCurrentList().single { it.orderNumber.value == "STOR07" }.copy(ancillaryInformation = ancillaryInformation.toString().toAncillaryInformation()))
        waitFor("the first flight's fast track", { activity.page()!!.texts() }) { "Available" in activity.page()!!.texts() }
        assertEquals("Available for some flights", activity.page()!!.findViewById<android.widget.TextView>(R.id.product_availability_badge).text.toString())
        // Left by going back, the page hands back Exit: the store stays, and back from it leads to the trip plan.
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor("the store again") { activity.destination() == R.id.AncillaryStoreScreen && store() != null }
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor("the trip plan") { activity.destination() == R.id.tripItineraryScreen }
    }

    @Test
    fun aHomeProductCardOpensItsStorePage() {
        val activity = launch()
        activity.openTripPlan("STOR07", "gus.vik@example.com")
        activity.onBackPressedDispatcher.onBackPressed()
        fun main() = activity.navHost().childFragmentManager.fragments.lastOrNull() as? MainContainerScreen
        waitFor("the main container") { main()?.view != null }
        main()!!.switchItem(R.id.homeScreen)
        fun card() = activity.window.decorView.views().firstOrNull { it is com.google.android.material.card.MaterialCardView && it.isShown && it.contentDescription == "Skip the security queue" }
        waitFor("the fast track card on Home") { card() != null }
        click(card()!!)
        waitFor("the fast track page") { activity.destination() == R.id.AncillaryStoreFastTrackScreen && activity.addButton() != null }
        // The page was opened through the store, which closes with it.
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor("Home again") { activity.destination() == R.id.MainContainerScreen }
    }

    private fun View.views(): List<View> =
        listOf(this) + ((this as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).views() } } ?: emptyList())
}
