/*
 * Base for web screens whose URL is fetched from the user's bookings and replaced by a fallback
 * when fetching fails. On view creation it fills in default arguments, passes the booking list to
 * the subclass's getUrlFor, switches between progress and the WebView as
 * configViewModel.isGetUrlRunning changes, and handles each non-null value of the subclass's
 * getUrlResult. A success loads the returned URL, a failure loads defaultUrl, and both are then
 * reported through analyticsGetUrl. Subclasses supply those four members; the companion holds
 * touch-point type and page name constants.
 */
package com.peltatia.android.screen

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import androidx.viewbinding.ViewBinding
import com.peltatia.android.NavigationActivity
import com.peltatia.android.R
import com.peltatia.android.common.observe
import com.peltatia.android.common.observeNonNull
import com.peltatia.android.common.observeOnce
import com.peltatia.android.common.setBoundIndex
import com.peltatia.android.common.setOrderNumber
import com.peltatia.android.model.Booking
import com.peltatia.android.model.OrderNumber
import com.peltatia.android.viewmodel.BookingViewModel
import com.peltatia.android.viewmodel.BookingViewModelUser
import com.peltatia.android.viewmodel.ConfigViewModel
import com.peltatia.android.viewmodel.ConfigViewModelUser
import com.peltatia.android.viewmodel.activityBookingViewModel
import com.peltatia.android.viewmodel.activityConfigViewModel

/**
 * Screen that displays a white labeled WebView
 *
 */
abstract class WhiteLabelScreen<VB: ViewBinding> : IFrameScreen<VB>(), BookingViewModelUser, ConfigViewModelUser {

    override val configViewModel: ConfigViewModel by activityConfigViewModel()
    override val bookingViewModel: BookingViewModel by activityBookingViewModel()

    /**
     * Sets default arguments when none were provided.
     */
    private fun initArguments() {
        // Defaults are only written when there is no bundle at all: an empty order number and
        // bound index -1. A bundle that exists but lacks these keys is left as it is.
        if (arguments == null) {
            arguments = Bundle().apply {
                setOrderNumber(OrderNumber(""))
                setBoundIndex(-1)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Done before the observers are registered, so the defaults are already in place if any
        // callback below fires as soon as it is registered.
        initArguments()

        observeOnce(bookingViewModel.bookingList) {
            getUrlFor(it)
        }

        observe(configViewModel.isGetUrlRunning) { isRunning ->
            onGetUrlRunning(isRunning)
        }

        observeNonNull(getUrlResult) { getUrlResult ->
            onGetUrlResult(getUrlResult)
        }
    }

    override fun onResume() {
        super.onResume()
        (activity as? NavigationActivity)?.let {
            it.updateSystemBarsColors(R.attr.mainDarkStatusBar)
            it.updateBottomNavSystemStatusBarColor(R.attr.mainDarkBottomNavStatusBar)
        }
    }

    private fun onGetUrlRunning(running: Boolean) {
        // True shows the progress indicator; false shows the WebView, whether the URL request
        // succeeded or not.
        if (running) {
            showProgress()
        } else {
            showWebView()
        }
    }

    private fun onGetUrlResult(getUrlResult: Result<String>) {
        // A Result holds either a value or an exception, so exactly one of the two branches runs.
        // For example, a Result.failure carrying an IOException skips this branch, loads
        // defaultUrl, and is then passed to analyticsGetUrl.
        if (getUrlResult.isSuccess) {
            val url = getUrlResult.getOrNull()!!
            loadUrl(url)
        }
        if (getUrlResult.exceptionOrNull() != null) {
            loadUrl(defaultUrl)
        }
        // Reporting happens after loading and for both outcomes.
        analyticsGetUrl(getUrlResult)
    }

    abstract val defaultUrl: String
    abstract val getUrlResult: LiveData<Result<String>>
    abstract fun getUrlFor(bookingList: List<Booking>)
    abstract fun analyticsGetUrl(getUrlResult: Result<String>)

    companion object {
        const val TOUCH_POINT_TYPE_BANNER = "banner"
        const val TOUCH_POINT_TYPE_LINK = "link"

        const val TOUCH_POINT_START_PAGE = "appstartpage"
        const val TOUCH_POINT_CONFIRMATION_PAGE = "appconfpage"
        const val TOUCH_POINT_ANCILLARIES_PAGE = "appancillarystore"
        const val TOUCH_POINT_TRIP_OVERVIEW = "apptripoverview"
        const val TOUCH_POINT_TRIP_DETAILS = "apptripdetails"
        const val TOUCH_POINT_MORE_PAGE = "appmorepage"
    }
}
