/*
 * Hosts the app's main tabs (home, trips, flight search and more) as pages of a pager that only
 * code moves, steered by the activity's bottom bar. Tab requests from the bar, from view-model
 * flags, from incoming intents and from screen arguments all pass through switchItem. switchItem
 * either selects the bar item, so the bar's listener moves the pager, or calls setCurrentItem
 * directly. setCurrentItem recolours the system bars, restyles the bar and sends analytics; with
 * no view it stores the tab in pendingItemId and pops back, and onViewStateRestored then shows it.
 * Leaving More while settings can be saved first raises an alert, and after a trip is added the
 * screen opens that trip's plan.
 */
package com.peltatia.android.screen

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.peltatia.android.NavigationActivity
import com.peltatia.android.R
import com.peltatia.android.common.analyticsClickBookFlight
import com.peltatia.android.common.analyticsClickHome
import com.peltatia.android.common.analyticsClickMoreOptions
import com.peltatia.android.common.analyticsClickMyTrips
import com.peltatia.android.common.analyticsUnsavedSettingsAlert
import com.peltatia.android.common.deviceConfig
import com.peltatia.android.common.getPartnerId
import com.peltatia.android.common.handleIntent
import com.peltatia.android.common.isAtLeastAPI
import com.peltatia.android.common.isFromHome
import com.peltatia.android.common.isMarkedArchive
import com.peltatia.android.common.isRobolectric
import com.peltatia.android.common.navigate
import com.peltatia.android.common.observe
import com.peltatia.android.common.observeOnce
import com.peltatia.android.common.setArchiveSelected
import com.peltatia.android.common.setBoundIndex
import com.peltatia.android.common.setFromHome
import com.peltatia.android.common.setFromPurchase
import com.peltatia.android.common.setMarkedArchive
import com.peltatia.android.common.setPaymentSuccessful
import com.peltatia.android.common.setStyle
import com.peltatia.android.common.trackScreenName
import com.peltatia.android.common.IntentHandler
import com.peltatia.android.common.PermissionManager
import com.peltatia.android.databinding.MainContainerScreenBinding
import com.peltatia.android.model.Booking
import com.peltatia.android.model.Email
import com.peltatia.android.model.OrderNumber
import com.peltatia.android.model.Permission
import com.peltatia.android.screen.home.HomeContainerScreen
import com.peltatia.android.screen.home.openBoardingPassDownload
import com.peltatia.android.screen.home.openCheckinFlow
import com.peltatia.android.screen.itinerary.NoViewFragment
import com.peltatia.android.screen.myTrips.MyTripsScreen
import com.peltatia.android.viewmodel.ConfigViewModel
import com.peltatia.android.viewmodel.ConfigViewModelUser
import com.peltatia.android.viewmodel.SettingsViewModel
import com.peltatia.android.viewmodel.SettingsViewModelUser
import com.peltatia.android.viewmodel.activityConfigViewModel
import com.peltatia.android.viewmodel.activitySettingsViewModel

class MainContainerScreen :
    Screen<MainContainerScreenBinding>(hasBottomNavBar = true),
    ConfigViewModelUser,
    SettingsViewModelUser {
    val screenName by trackScreenName("Main Menu")
    override val configViewModel: ConfigViewModel by activityConfigViewModel()
    override val settingsViewModel: SettingsViewModel by activitySettingsViewModel()
    private val permissionManager: PermissionManager = PermissionManager.from(this)
    /** The tab the bar picked on a screen above this one, shown when this screen's view is back. */
    private var pendingItemId: Int? = null
    /** Whether setupTabs gave the bar this screen's listener (not under Robolectric's fingerprint). */
    private var barListened = false
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> MainContainerScreenBinding
        get() = MainContainerScreenBinding::inflate

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // setupTabs runs first: it sets the pager adapter and the bar listener, which the
        // observers, checkForIntent and checkIfTripWasAdded below all switch through.
        setupTabs()
        // Each of these three flags acts only when true; false leaves the current tab as it is.
        observe(configViewModel.shouldSwitchToMyTrips) {
            if (it) {
                switchItem(R.id.myBookingsScreen)
            }
        }
        observe(settingsViewModel.shouldSwitchToMore) {
            if (it) {
                switchItem(R.id.moreScreen)
            }
        }
        observe(configViewModel.shouldSwitchToSearchFlightScreen) {
            if (it) {
                switchItem(R.id.searchFlightScreen)
            }
        }
        // checkForIntent comes before checkIfTripWasAdded: while tripAdded is still set, a trip
        // link returns at once in mtpCase, and checkIfTripWasAdded then opens the added trip
        // instead of searching for it again.
        checkForIntent()
        checkIfTripWasAdded()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // After the pager took back its page from before: a tab the bar picked meanwhile wins, else
        // the bar goes back to the tab of that page (setupTabs had set it to its first choice).
        val bar = (activity as? NavigationActivity)?.binding?.bottomNavView
        // The pager position is used as an index into the bar's menu, so the menu items must be in
        // pager page order. Example: the pager restores page 2 and the bar shows another item, so
        // switchItem gets the id of menu item 2; pendingItemId is cleared first, so it is used
        // once.
        val shownItemId = bar?.menu?.getItem(binding.mainScreenViewPager.currentItem)?.itemId
        (pendingItemId ?: shownItemId?.takeIf { it != bar?.selectedItemId })
            ?.let { pendingItemId = null; switchItem(it) }
    }

    override fun onNewIntent(intent: Intent) {
        // Replaces the activity's intent, so checkForIntent, which hands the activity to
        // handleIntent, works on the new one.
        requireActivity().intent = intent
        checkForIntent()
    }

    private fun checkForIntent() {
        val activity = activity as? NavigationActivity
        // Intents are handled only when the check returns false; with no NavigationActivity, no
        // update helper or a mandatory update pending, nothing is switched.
        if (activity?.inAppUpdateHelper?.checkForMandatoryUpdate() == false) {
            this.activity.handleIntent(
                object : IntentHandler {
                    override fun proceed() {
                        switchItem(R.id.myBookingsScreen)
                    }

                    // Both URLs are ignored here; the link only opens the search tab.
                    override fun proceedSearch(
                        url: String,
                        referrerUrl: String,
                    ) {
                        switchItem(R.id.searchFlightScreen)
                    }

                    // Boarding pass and check-in pushes open the booking stored on the device for
                    // that order number.
                    override fun boardingPassCase(orderNumber: OrderNumber?) =
                        openStoredBooking(orderNumber) { openBoardingPassDownload(it, fromHome = false) }

                    override fun checkinCase(orderNumber: OrderNumber?) =
                        openStoredBooking(orderNumber) { openCheckinFlow(it, fromHome = false) }

                    // A /tripdetails link adds its trip as the add-trip sheet does; the progress
                    // screen and the trip plan loading then act on the link. Once the trip is
                    // added, the link only opens it (checkIfTripWasAdded). A link delivered while
                    // the app runs is handled here once: no later onResume hands it on again.
                    override fun mtpCase(orderNumber: OrderNumber, email: Email) {
                        if (bookingViewModel.tripAdded) return
                        activity.newIntent = null
                        bookingViewModel.searchBooking(orderNumber, email, getPartnerId(), false)
                        navigate(R.id.GetBookingProgressScreen, Bundle().apply { setFromHome(false) })
                    }
                },
            )
        }
    }

    /**
     * A push about a stored booking opens its screen once; the push intent is then dropped, so the
     * screens that read the intent later do not take it for theirs.
     */
    private fun openStoredBooking(orderNumber: OrderNumber?, open: (Booking) -> Unit) {
        // A push with no order number does nothing and keeps its intent.
        orderNumber ?: return
        activity?.intent = null
        (activity as? NavigationActivity)?.newIntent = null
        observeOnce(bookingViewModel.localBooking(orderNumber), open)
    }

    private fun setupTabs() {
        binding.mainScreenViewPager.adapter = ViewPagerAdapter()
        // Swiping is off, so pages change only from code, through setCurrentItem or when the pager
        // restores its page.
        binding.mainScreenViewPager.isUserInputEnabled = false
        if (!isRobolectric()) {
            (activity as? NavigationActivity)?.let { navigationActivity ->
                barListened = true
                // The listener always returns true, so the bar marks the tapped item even while
                // the unsaved-settings alert keeps the pager on More until OK.
                navigationActivity.binding.bottomNavView.setOnItemSelectedListener {
                    val shouldShowPendingSaveDialog = shouldShowPendingSaveDialog(navigationActivity, it.itemId)
                    if (!shouldShowPendingSaveDialog) {
                        setCurrentItem(it.itemId)
                    }
                    return@setOnItemSelectedListener true
                }
            }
        }
        val arguments = arguments
        // An archive request wins over fromHome: it sets markedArchive on the view model and opens
        // the trips tab.
        if (arguments != null && arguments.isMarkedArchive()) {
            bookingViewModel.markedArchive = true
            switchItem(R.id.myBookingsScreen)
            return
        }

        // No arguments, or fromHome not true, opens the trips tab; only fromHome = true opens
        // home.
        if (arguments?.isFromHome == true) {
            switchItem(R.id.homeScreen)
        } else {
            switchItem(R.id.myBookingsScreen)
        }
    }

    private fun shouldShowPendingSaveDialog(
        activity: NavigationActivity,
        itemId: Int,
    ): Boolean {
        // The listener runs before the bar checks the new item, so selectedItemId is still the tab
        // being left. Example: on More with a possible save and the settings screen shown, tapping
        // Home gives true; tapping More again gives false.
        val showDialog =
            activity.binding.bottomNavView.selectedItemId == R.id.moreScreen &&
                settingsViewModel.isSavePossible() &&
                settingsViewModel.settingsScreenVisible &&
                itemId != R.id.moreScreen
        if (showDialog) {
            showDialog(activity, itemId)
        }
        return showDialog
    }

    private fun showDialog(
        activity: NavigationActivity,
        itemId: Int,
    ) {
        analyticsUnsavedSettingsAlert()
        // Not cancellable and with only an OK button, so the alert delays the switch until OK and
        // then moves to the tapped tab.
        val builder = AlertDialog.Builder(activity, R.style.discardAlertDialog)
        builder
            .setMessage(R.string.pending_save_dialog_subtitle)
            .setCancelable(false)
            .setPositiveButton(R.string.ok) { _, _ ->
                setCurrentItem(itemId)
            }
        val dialog = builder.create()
        dialog.show()
    }

    private fun setCurrentItem(itemId: Int) {
        // The bar also shows on screens above this one, where this screen has no view: there its
        // tap goes back to this screen, which then shows that tab.
        if (!safeUiOperation) {
            pendingItemId = itemId
            findNavController().popBackStack(R.id.MainContainerScreen, false)
            return
        }
        // Reached only when this screen has a view; the pager jumps without animation since smooth
        // scroll is false.
        sendViewPagerItemsAnalytics(itemId)
        when (itemId) {
            R.id.homeScreen -> {
                (activity as? NavigationActivity)?.updateSystemBarsColors(R.attr.homeDarkStatusBar)
                binding.mainScreenViewPager.setCurrentItem(ViewPagerItems.Home.item, false)
                (activity as? NavigationActivity)?.binding?.bottomNavView?.setStyle(false)
            }

            R.id.moreScreen -> {
                (activity as? NavigationActivity)?.updateSystemBarsColors(R.attr.mainDarkStatusBar)
                binding.mainScreenViewPager.setCurrentItem(ViewPagerItems.More.item, false)
                (activity as? NavigationActivity)?.binding?.bottomNavView?.setStyle(false)
            }

            R.id.myBookingsScreen -> {
                (activity as? NavigationActivity)?.updateSystemBarsColors(R.attr.mainDarkStatusBar)
                binding.mainScreenViewPager.setCurrentItem(ViewPagerItems.MyTrips.item, false)
                (activity as? NavigationActivity)?.binding?.bottomNavView?.setStyle(false)
            }

            R.id.searchFlightScreen -> {
                (activity as? NavigationActivity)?.updateSystemBarsColors(R.attr.mainDarkStatusBar)
                binding.mainScreenViewPager.setCurrentItem(ViewPagerItems.SearchFlights.item, false)
                (activity as? NavigationActivity)?.binding?.bottomNavView?.setStyle(false)
            }

            else -> {
                // Ids other than these four still show the trips page, but leave the system bar
                // colours as they were and call setStyle(true) on the bar, unlike the tabs.
                binding.mainScreenViewPager.setCurrentItem(ViewPagerItems.MyTrips.item, false)
                (activity as? NavigationActivity)?.binding?.bottomNavView?.setStyle(true)
            }
        }
    }

    /**
     * Ids other than the four tabs send no event.
     */
    private fun sendViewPagerItemsAnalytics(itemId: Int) {
        when (itemId) {
            R.id.homeScreen -> analyticsClickHome()
            R.id.myBookingsScreen -> analyticsClickMyTrips()
            R.id.searchFlightScreen -> analyticsClickBookFlight()
            R.id.moreScreen -> analyticsClickMoreOptions()
        }
    }

    private fun checkIfTripWasAdded() {
        // tripAdded is cleared before navigating, so coming back to this screen does not send the
        // fingerprint, ask for permission or open the trip again.
        if (bookingViewModel.tripAdded) {
            sendDeviceFingerprint()
            // Notification permission is a runtime permission only from API 33, so earlier
            // versions skip the request.
            if (isAtLeastAPI(33)) {
                checkForPushPermission()
            }
            bookingViewModel.tripAdded = false
            moveToTripDetails()
        }
    }

    private fun moveToTripDetails() {
        val addBooking = bookingViewModel.bookingAdded
        // With no stored booking nothing opens, though the caller has already cleared tripAdded.
        if (addBooking != null) {
            bookingViewModel.getFlightData(booking = addBooking, getPartnerId())
            val bundle =
                Bundle().apply {
                    // The plan opens on the archive view when the booking is finished, on bound 0,
                    // with purchase, payment, home and archive marks all false.
                    setArchiveSelected(addBooking.isFinished)
                    setPaymentSuccessful(false)
                    setFromPurchase(false)
                    setFromHome(false)
                    setBoundIndex(0)
                    setMarkedArchive(false)
                }
            navigate(R.id.action_MainContainerScreen_to_MobileTravelPlanLoadingScreen, bundle)
        }
        // Cleared whether or not it was used, so a later tripAdded cannot reopen this booking.
        bookingViewModel.bookingAdded = null
    }

    private fun sendDeviceFingerprint() {
        val context = requireContext()
        bookingViewModel.sendDeviceConfigurationOnTripStack(deviceConfig(context), false)
    }

    private fun checkForPushPermission() {
        // The title and rationale go with the request; checkPermission then runs it.
        permissionManager
            .request(Permission.Notifications)
            .title(getString(R.string.push_notifications_permission_title))
            .rationale(getString(R.string.push_notifications_permission_rational))
            .checkPermission()
    }

    internal fun switchItem(itemId: Int) {
        // Where setupTabs gave the bar its listener, that moves the pager for ids that are on the
        // bar. Otherwise (under Robolectric's fingerprint the bar has no listener) setCurrentItem does.
        val bar = (activity as? NavigationActivity)?.binding?.bottomNavView?.takeIf { barListened }
        // Example: switchItem(R.id.moreScreen) with the listener set and More on the bar sets
        // selectedItemId; the listener finds no pending save toward More and calls setCurrentItem.
        // Because these switches pass the listener, a switch away from More made in code can also
        // raise the unsaved-settings alert. An id not on the menu goes straight to setCurrentItem
        // and its fallback page.
        if (bar != null && bar.menu.findItem(itemId) != null) {
            bar.selectedItemId = itemId
        } else {
            setCurrentItem(itemId)
        }
    }

    /**
     * Pages are child fragments of this screen and follow its lifecycle; each position gets
     * whichever page its ViewPagerItems entry names.
     */
    inner class ViewPagerAdapter : FragmentStateAdapter(childFragmentManager, lifecycle) {
        override fun createFragment(position: Int): Fragment =
            when (position) {
                ViewPagerItems.Home.item -> HomeContainerScreen()
                ViewPagerItems.MyTrips.item -> MyTripsScreen()
                ViewPagerItems.SearchFlights.item -> SearchContainerScreen()
                ViewPagerItems.More.item -> MoreContainerScreen()
                else -> NoViewFragment()
            }

        /**
         * Fixed at four, so only positions 0 to 3 are created; a position that no ViewPagerItems
         * entry names gets NoViewFragment.
         */
        override fun getItemCount(): Int = 4
    }
}
