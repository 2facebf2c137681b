package com.peltatia.android.screen.myTrips

import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentFactory
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.peltatia.android.screen.addTrip.AddTripScreen
import com.peltatia.android.R
import com.peltatia.android.createOnStandIn
import com.peltatia.android.standin.StandInBackEnd
import com.peltatia.android.waitFor
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Starts the app from its launcher intent with its base-URL settings at the stand-in back end,
 * and waits on the main looper for what the app does in the background.
 */
class TripsTestApp(backEnd: StandInBackEnd?) {

    val activity: FragmentActivity
    val controller: ActivityController<FragmentActivity>

    init {
        controller = createOnStandIn(backEnd)
        // A screen whose class cannot be made opens as an empty page.
        controller.get().supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                runCatching { super.instantiate(classLoader, className) }.getOrElse { Fragment() }
        }
        activity = controller.start().postCreate(null).resume().visible().get()
    }

    /**
     * Robolectric does not tell the windows of bottom sheets that they are visible, as the window
     * manager does, so their animations would never run: this does.
     */
    private fun showSheetWindows() = allFragments().filterIsInstance<DialogFragment>().forEach { sheet ->
        val root = sheet.dialog?.window?.peekDecorView()?.let { View::class.java.getMethod("getViewRootImpl").invoke(it) }
        root?.javaClass?.getMethod("dispatchAppVisibility", Boolean::class.java)?.invoke(root, true)
    }

    /** After an added trip has opened, goes back to the main container and its My trips page. */
    fun backFromTheOpenedTrip() {
        waitUntil { currentDestination == R.id.tripItineraryScreen || currentDestination == R.id.tripInfoContainerScreen }
        activity.onBackPressedDispatcher.onBackPressed()
        waitUntil { currentDestination == R.id.MainContainerScreen && screen<MyTripsScreen>() != null }
    }

    /** Shows the sheets' windows and waits (see [waitFor]) until the condition holds, for at most 15 s. */
    fun waitUntil(condition: () -> Boolean) =
        waitFor("the app", { "at " + navHost.navController.currentDestination + " " + allFragments().map { it.javaClass.simpleName } }) {
            showSheetWindows()
            condition()
        }

    private val navHost: NavHostFragment
        get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    val currentDestination: Int? get() = navHost.navController.currentDestination?.id

    /** The screen on top of the navigation stack (a bottom sheet or a page), once it is shown. */
    inline fun <reified T : Fragment> screen(): T? = allFragments().filterIsInstance<T>().lastOrNull { it.view != null }

    fun allFragments(): List<Fragment> {
        fun walk(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap { walk(it) }
        return activity.supportFragmentManager.fragments.flatMap { walk(it) }
    }

    fun click(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The trip rows My trips shows, upcoming ones first. */
    fun tripRows(): List<TripViewHolder> {
        val list = screen<MyTripsScreen>()?.view as? RecyclerView ?: return emptyList()
        return (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }.filterIsInstance<TripViewHolder>()
    }

    fun tripTitles(): List<String> = tripRows().map { it.binding.tripTitle.text.toString() }

    /** Taps the add button under the upcoming trips and fills in and sends the add-trip form. */
    fun addTripFromMyTrips(orderNumber: String, email: String): AddTripScreen {
        waitUntil { screen<MyTripsScreen>()?.view?.findViewById<View>(R.id.add_action_primary) != null }
        click(screen<MyTripsScreen>()!!.requireView().findViewById(R.id.add_action_primary))
        waitUntil { screen<AddTripScreen>() != null }
        val sheet = screen<AddTripScreen>()!!
        sheet.binding.orderNumber.text = orderNumber
        sheet.binding.email.text = email
        click(sheet.binding.addTrip)
        return sheet
    }

    /** Swipes a trip card aside, as ItemTouchHelper reports a finished swipe. */
    fun swipe(row: RecyclerView.ViewHolder) {
        val list = row.itemView.parent as RecyclerView
        val helper = (0 until list.itemDecorationCount).map { list.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().single()
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper)
        (callback as ItemTouchHelper.Callback).onSwiped(row, ItemTouchHelper.LEFT)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
