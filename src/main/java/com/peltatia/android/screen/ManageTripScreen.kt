/*
 * Shows the manage-trip web page for one booking inside an iframe screen, after the user has been
 * authenticated against that booking's site. `onCreate` fills in default arguments so that every
 * later `getRequiredArgs` call has an order number and email. `onViewCreated` registers the cancel
 * menu, shows progress, sets up the toolbar and then calls `loadPage`. That method observes the
 * locally stored booking, builds the manage-trip URL, clears cookies and authenticates. Success
 * loads the URL in the web view, an email-challenge error opens email verification, and any other
 * error opens the error screen.
 */
package com.peltatia.android.screen

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.webkit.CookieManager
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import com.peltatia.android.NavigationActivity
import com.peltatia.android.R
import com.peltatia.android.common.getEmail
import com.peltatia.android.common.getOrderNumber
import com.peltatia.android.common.getPartnerId
import com.peltatia.android.common.getRequiredArgs
import com.peltatia.android.common.logW
import com.peltatia.android.common.navigate
import com.peltatia.android.common.navigateBack
import com.peltatia.android.common.observe
import com.peltatia.android.common.setEmail
import com.peltatia.android.common.setFromPurchase
import com.peltatia.android.common.setOrderNumber
import com.peltatia.android.common.setEmailVerificationFlow
import com.peltatia.android.common.setFromHome
import com.peltatia.android.common.toHttpsBaseUrl
import com.peltatia.android.common.trackScreenName
import com.peltatia.android.databinding.IframeScreenBinding
import com.peltatia.android.model.Email
import com.peltatia.android.model.OrderNumber
import com.peltatia.android.net.getSiteUrl
import com.peltatia.android.viewmodel.BookingViewModelUser
import com.peltatia.android.viewmodel.ConfigViewModelUser
import com.peltatia.android.viewmodel.activityBookingViewModel
import com.peltatia.android.viewmodel.activityConfigViewModel

class ManageTripScreen :
    IFrameScreen<IframeScreenBinding>(),
    BookingViewModelUser,
    ConfigViewModelUser,
    MenuProvider {
    companion object {
        /**
         * Path appended after "/from/" plus the partner id, so a site URL S and partner P give
         * "S/from/P/rf/order-details/manage-trip".
         */
        const val MANAGE_TRIP = "/rf/order-details/manage-trip"
        /**
         * Compared with the exact message of an authentication error to pick email verification
         * over the generic error screen.
         */
        const val EMAIL_CHALLENGE_REQUIRED = "EMAIL_CHALLENGE_REQUIRED"
    }

    val screenName by trackScreenName("Manage trip")

    override val configViewModel by activityConfigViewModel()
    override val bookingViewModel by activityBookingViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before `onViewCreated`, so `loadPage` and `authenticate` can read an order number
        // and email even when the screen was opened with no arguments.
        initArguments()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        inflateMenu()
        // Progress stays visible until the success callback calls `showWebView`; if authentication
        // fails or never starts, the web view is not revealed.
        showProgress()
        initToolbar()
        loadPage()
    }

    private fun initToolbar() {
        (activity as? NavigationActivity)?.apply {
            setSupportActionBar(this@ManageTripScreen.binding.toolbar)
            supportActionBar?.title = null
        }
    }


    private fun inflateMenu() {
        // Tied to the view lifecycle at `RESUMED`, so the cancel menu shows only while this screen
        // is resumed and is removed with its view.
        requireActivity().addMenuProvider(
            this,
            viewLifecycleOwner,
            Lifecycle.State.RESUMED
        )
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.cancel_menu, menu)
        menu.findItem(R.id.cancel_menu_button).also {
            // A custom action view takes the item's clicks, so its listener forwards them through
            // `performIdentifierAction`, which ends in `onMenuItemSelected`.
            it.setActionView(R.layout.cancel_menu_action_layout)
            it.actionView?.setOnClickListener {
                menu.performIdentifierAction(R.id.cancel_menu_button, 0)
            }
        }
    }

    override fun onMenuItemSelected(menuItem: MenuItem) = when (menuItem.itemId) {
        R.id.cancel_menu_button -> {
            navigateBack()
            true
        }

        else -> false
    }

    private fun authenticate(
        url: String,
        successCallback: (String) -> Unit,
        errorCallback: (Throwable) -> Unit
    ) {
        // A blank URL calls neither callback, so the screen stays on progress.
        if (url.isNotBlank()) {
            // The catch turns exceptions thrown before the request starts (reading arguments,
            // converting the URL) into the same error path as asynchronous failures.
            try {
                bookingViewModel.authenticateUser(
                    toHttpsBaseUrl(url),
                    getRequiredArgs().getOrderNumber(),
                    getRequiredArgs().getEmail(),
                    getPartnerId(), successCallback = successCallback
                ) {
                    errorCallback(it)
                }
            } catch (e: Throwable) {
                errorCallback(e)
            }
        }

    }

    private fun loadPage() {
        // The default empty order number from `initArguments` means no booking is observed and
        // nothing loads.
        if (getRequiredArgs().getOrderNumber().value.isNotEmpty()) {
            // Each emission of the local booking repeats cookie removal and authentication.
            observe(bookingViewModel.localBooking(getRequiredArgs().getOrderNumber())) {
                continueToLoadPage(it.orderDetails.getSiteUrl() + "/from/" + getPartnerId() + MANAGE_TRIP)
            }
        }
    }

    fun continueToLoadPage(url: String) {
        // Authentication starts only inside the removal callback, so it runs after the old cookies
        // are gone and the web view begins without an earlier session.
        CookieManager.getInstance().removeAllCookies {
            try {
                authenticate(
                    url,
                    successCallback = {
                        loadUrl(url, it)
                        showWebView()
                    },
                    {
                        if (it.message == EMAIL_CHALLENGE_REQUIRED) {
                            goToEmailVerificationScreen()
                        } else {
                            logW("Cannot authenticate user for orderNumber ${getRequiredArgs().getOrderNumber()} with error ${it.message}")
                            configViewModel.updateErrorMessage(it)
                            navigate(R.id.errorScreen)
                        }
                    }
                )
            } catch (e: Throwable) {
                logW("Cannot authenticate user for orderNumber ${getRequiredArgs().getOrderNumber()} with error ${e.message}")
            }
        }
    }

    private fun goToEmailVerificationScreen() {
        val bundle = Bundle().apply {
            setEmail(getRequiredArgs().getEmail())
            setOrderNumber(getRequiredArgs().getOrderNumber())
            setFromHome(false)
            setEmailVerificationFlow("Overview")
        }
        navigate(R.id.action_ManageTripWeb_to_EmailVerificationScreen, bundle)
    }

    /**
     * Only fills arguments when none were given: empty order number and email, and `fromPurchase`
     * false.
     */
    private fun initArguments() {
        if (arguments == null) {
            arguments = Bundle().apply {
                setOrderNumber(OrderNumber(""))
                setEmail(Email(""))
                setFromPurchase(false)
            }
        }
    }
}
