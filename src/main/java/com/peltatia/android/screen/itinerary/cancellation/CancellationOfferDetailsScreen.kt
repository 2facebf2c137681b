/*
 * Shows a refund offer for cancelling a booking and lets the user confirm the cancellation. On
 * view creation it applies insets, subscribes observers, and then hands the view model the offer
 * looked up by the refund offer id in the arguments. Each emission of the local booking fills the
 * header and re-attaches the state observer, so every state change redraws the price breakdown and
 * consent views against that booking. The cancel button checks consent and connectivity before
 * asking bookingViewModel to cancel. A running cancellation opens the progress screen, and a
 * raised error flag opens the error screen.
 */
package com.peltatia.android.screen.itinerary.cancellation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels

import com.apollographql.apollo.exception.ApolloNetworkException
import com.peltatia.android.NavigationActivity
import com.peltatia.android.R
import com.peltatia.android.common.ConnectivityObserver
import com.peltatia.android.common.analyticsClickCancelTrip
import com.peltatia.android.common.applyWindowInsets
import com.peltatia.android.common.fromHtmlWithNewLine
import com.peltatia.android.common.getOrderNumber
import com.peltatia.android.common.getRefundOfferId
import com.peltatia.android.common.inflateChild
import com.peltatia.android.common.isRtl
import com.peltatia.android.common.navigate
import com.peltatia.android.common.observe
import com.peltatia.android.common.partnerId
import com.peltatia.android.common.requiredArgs
import com.peltatia.android.common.setOrderNumber
import com.peltatia.android.common.setRefundOfferId
import com.peltatia.android.common.setSafeOnClickListener
import com.peltatia.android.common.trackScreenName
import com.peltatia.android.common.visibleElseGone
import com.peltatia.android.databinding.CancellationNonRefundableItemBinding
import com.peltatia.android.databinding.CancellationOfferDetailsScreenBinding
import com.peltatia.android.model.Booking
import com.peltatia.android.model.OrderNumber
import com.peltatia.android.screen.Screen
import com.peltatia.android.viewmodel.ConfigViewModel
import com.peltatia.android.viewmodel.ConfigViewModelUser
import com.peltatia.android.viewmodel.activityConfigViewModel

class CancellationOfferDetailsScreen :
    Screen<CancellationOfferDetailsScreenBinding>(), ConfigViewModelUser {
    val screenName: String by trackScreenName("Cancellation offer details")

    override val configViewModel: ConfigViewModel by activityConfigViewModel()
    val viewModel: CancellationOfferDetailsViewModel by viewModels()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> CancellationOfferDetailsScreenBinding
        get() = CancellationOfferDetailsScreenBinding::inflate

    init {
        // Default arguments when the screen is created without any
        if (arguments == null) {
            // Fallback values are written only when no bundle exists, so the requiredArgs reads
            // below always find an order number and a refund offer id.
            arguments = Bundle().apply {
                setOrderNumber(OrderNumber(""))
                setRefundOfferId(0L)
            }
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyInsets()
        subscribeObservers()
        // This runs after subscribeObservers, but state is only observed once the booking has
        // emitted, so the breakdown stays empty until both are available.
        viewModel.provideNetworkData(
            bookingViewModel.findCancellationOfferById(requiredArgs.getRefundOfferId())
        )
    }

    private fun subscribeObservers() {
        viewLifecycleOwner.observe(bookingViewModel.localBooking(requiredArgs.getOrderNumber())) { booking ->
            updateBookingDetailsViews(booking)
            // Without this, every booking emission would add another state observer, and each
            // state change would redraw once per earlier emission, partly with stale bookings.
            viewModel.state.removeObservers(viewLifecycleOwner)
            viewModel.state.observe(viewLifecycleOwner) { state ->
                updateCancellationBreakdownViews(state)
                updateConcernView(state, booking)
            }
        }
        viewLifecycleOwner.observe(bookingViewModel.isCancelOrderWithRefundOfferRunning()) { isRunning ->
            if (isRunning) goToCancelOrderWithRefundOfferProgressScreen()
        }
        viewLifecycleOwner.observe(configViewModel.shouldShowErrorMessage) { shouldShow ->
            if (shouldShow) navigate(R.id.action_CancellationOfferDetailsScreen_to_ErrorScreen)
        }
    }

    private fun updateCancellationBreakdownViews(state: CancellationDetailsUI.CancellationOfferDetailsUI) {
        // The first "%s" in the description takes the localized time left, and the result is then
        // parsed as HTML. A null description leaves the text null.
        binding.detailedDescription.text = state.detailedDescription
            ?.replace("%s", state.timeLeft.asString(binding.detailedDescription.context))
            ?.fromHtmlWithNewLine()
        binding.offerTitle.text = state.title
        binding.totalValue.text = state.totalPrice
        binding.airlineFeeValue.text = state.airlineFee
        binding.nonRefundableLayout.visibleElseGone { state.nonRefundableProducts.isNotEmpty() }
        // The list is cleared before inflation so that repeated states do not stack duplicate
        // rows.
        binding.nonRefundableList.removeAllViews()
        state.nonRefundableProducts.forEach { product ->
            binding.nonRefundableList.inflateChild(CancellationNonRefundableItemBinding::inflate) {
                // Uses the name, then the alternative summary name, then an empty label when both
                // are null.
                it.nonRefundableItemName.text = (product.name ?: product.productSummaryAlternativeName) ?: ""
                it.nonRefundableItemValue.text = getString(R.string.cancellation_price, product.amount)
            }
        }
        binding.handlingFeeLabel.text = getString(R.string.handling_fee, state.brandName)
        binding.handlingFeeValue.text = getString(R.string.cancellation_price, state.handlingFee)
        binding.totalRefundValue.text = state.refundableAmount
        binding.paymentMethod.text = state.paymentType
        binding.paymentCard.run {
            // The card row is hidden when the card number is empty, e.g. for payment types without
            // a card.
            visibleElseGone { state.cardNumber.length > 0 }
            text = state.cardNumber
        }
        binding.chargedCurrencyLayout.visibleElseGone { state.shouldDisplayChargingCurrency }
        binding.chargedCurrencyLabel.text = getString(R.string.amount_in_currency, state.chargedCurrency)
        binding.chargedCurrencyValue.text = state.refundableAmountInChargingCurrency
        binding.chargedCurrencyDisclaimer.text = getString(R.string.refund_and_existing_rates, state.chargedCurrency)
    }

    private fun updateBookingDetailsViews(booking: Booking) {
        binding.orderNumber.text = getString(
            R.string.two_input_colon, getString(R.string.order_number_title), booking.orderNumber.value
        )
        binding.tripOnd.text = booking.orderDetails.summaryCitiesAndAirportCodes(binding.root.isRtl)
        binding.tripDate.text = booking.orderDetails.summaryDatesWithYear
    }

    private fun updateConcernView(state: CancellationDetailsUI.CancellationOfferDetailsUI, booking: Booking) {
        // A false or any non-true value takes the else branch, which restores the normal checkbox
        // drawable.
        when (state.confirmationWarning) {
            true -> {
                binding.warningMessage.visibility = View.VISIBLE
                binding.consentCheckBox.setButtonDrawable(R.drawable.ic_cb_error)
            }
            else -> {
                binding.warningMessage.visibility = View.GONE
                binding.consentCheckBox.setButtonDrawable(R.drawable.selector_background_cb)
            }
        }
        // The box mirrors state.allowCancellation. A tap calls toggleAllowData, and the state it
        // emits then drives this method again.
        binding.consentCheckBox.isChecked = state.allowCancellation
        binding.consentCheckBox.setOnCheckedChangeListener { _, _ -> viewModel.toggleAllowData() }
        binding.warningMessage.visibleElseGone { state.confirmationWarning }

        // The listener captures this state and booking. It is replaced on every redraw, so a click
        // always sees the latest consent value.
        binding.cancelTripButton.setSafeOnClickListener {
            if (state.allowCancellation.not()) {
                viewModel.warnUser()
                // The warning was just made visible, and scrolling brings it and the checkbox into
                // view.
                scrollToBottom()
            } else {
                // When the activity is not a NavigationActivity, or reports no status, the
                // connection is treated as available and the request goes ahead.
                val status = (activity as? NavigationActivity)?.internetStatus()
                    ?: ConnectivityObserver.Status.Available
                if (status != ConnectivityObserver.Status.Available)
                {
                    // The error is recorded as a network exception before navigating, so the error
                    // screen has a message to show.
                    configViewModel.updateErrorMessage(ApolloNetworkException(""))
                    navigate(R.id.action_CancellationOfferDetailsScreen_to_ErrorScreen)
                }
                else
                bookingViewModel.cancelOrderWithRefundOffer(
                    partnerId,
                    booking,
                    requiredArgs.getRefundOfferId()
                )
            }
        }
    }

    private fun goToCancelOrderWithRefundOfferProgressScreen() {
        // This writes the same values back into the existing bundle. If arguments are null, args
        // is null and the destination receives no bundle.
        val args = arguments?.apply {
            setRefundOfferId(requiredArgs.getRefundOfferId())
            setOrderNumber(requiredArgs.getOrderNumber())
        }
        // The analytics event is sent before navigation, while this screen is still active.
        analyticsClickCancelTrip(requiredArgs.getOrderNumber())
        navigate(
            R.id.action_CancellationOfferDetailsScreen_to_CancelOrderWithRefundOfferProgressScreen,
            args
        )
    }

    private fun scrollToBottom() {
        // Posting defers the scroll until after the next layout pass, so the bottom measured here
        // includes the just-shown warning.
        binding.scrollerView.post {
            binding.scrollerView.smoothScrollTo(0, binding.offerDetailsLayout.bottom)
        }
    }

    private fun applyInsets() {
        // Window insets become the parent's padding, so content stays clear of the system bars.
        binding.parentLayout.applyWindowInsets {
            binding.parentLayout.setPadding(it.left, it.top, it.right, it.bottom)
        }
    }

    override fun onResume() {
        // The system bar colors are reapplied each time the screen resumes, including when
        // returning from the error or progress screens.
        super.onResume()
        (activity as? NavigationActivity)?.updateSystemBarsColors(R.attr.mainDarkStatusBar)
    }
}
