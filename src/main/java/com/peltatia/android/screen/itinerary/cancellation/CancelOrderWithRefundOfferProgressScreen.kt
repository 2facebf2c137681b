/*
 * Runs the progress screen for cancelling an order with a refund offer. A loading animation plays
 * first, and only when it ends does the screen start observing the booking view model's
 * cancellation result. On success the loading animation is hidden and a check-mark animation
 * plays, and its end leads to the MTP loading screen. A CancelOrderWithRefundOfferError records an
 * error message and still goes to the MTP loading screen, while any other failure goes to the
 * error screen. Both routes to the MTP loading screen carry the order number, boundIndex 0 and
 * four cleared flags, and navigation waits until the local booking for that order number is
 * delivered.
 */
package com.peltatia.android.screen.itinerary.cancellation

import android.animation.Animator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent

import androidx.core.view.isGone

import com.peltatia.android.NavigationActivity
import com.peltatia.android.R
import com.peltatia.android.common.setAnnounceForAccessibility
import com.peltatia.android.common.boundIndex
import com.peltatia.android.common.isArchiveSelected
import com.peltatia.android.common.isFromHome
import com.peltatia.android.common.isFromPurchase
import com.peltatia.android.common.isPaymentSuccessful
import com.peltatia.android.common.orderNumber
import com.peltatia.android.common.refundOfferId
import com.peltatia.android.common.requiredArgs
import com.peltatia.android.common.partnerId
import com.peltatia.android.common.navigate
import com.peltatia.android.common.logD
import com.peltatia.android.common.observe
import com.peltatia.android.common.observeNonNull
import com.peltatia.android.databinding.CancelOrderWithRefundOfferProgressScreenBinding
import com.peltatia.android.model.OrderNumber
import com.peltatia.android.net.CancelOrderWithRefundOfferError
import com.peltatia.android.screen.Screen
import com.peltatia.android.viewmodel.ConfigViewModelUser
import com.peltatia.android.viewmodel.activityConfigViewModel

class CancelOrderWithRefundOfferProgressScreen :
    Screen<CancelOrderWithRefundOfferProgressScreenBinding>(),
    ConfigViewModelUser {

    /**
     * Obtained through activityConfigViewModel; both failure branches write their error message
     * here just before navigating away.
     */
    override val configViewModel by activityConfigViewModel()

    /**
     * A screen created without arguments gets a bundle holding an empty order number and refund
     * offer id 0, so later requiredArgs reads find a bundle rather than null.
     */
    init {
        if (arguments == null) {
            Bundle().apply {
                orderNumber = OrderNumber("")
                refundOfferId = 0L
            }.also { arguments = it }
        }
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> CancelOrderWithRefundOfferProgressScreenBinding =
        CancelOrderWithRefundOfferProgressScreenBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initCancellationLoadingAnim()
    }

    /**
     * Success and failure are checked independently. A success never reaches the error block,
     * because exceptionOrNull returns null for it.
     */
    private fun onCancelOrderResult(result: Result<Boolean>) {
        if (result.isSuccess) {
            binding.run {
                cancelOrderLoadingAnim.isGone = true
                cancellationText.text = getString(R.string.cancellation_success)
                initCancellationSuccessAnim()
            }
        }

        // Both failure branches start from the same next-screen bundle: the current order number
        // with boundIndex 0.
        result.exceptionOrNull()?.let { error ->
            Bundle().apply {
                orderNumber = requiredArgs.orderNumber
                boundIndex = 0
            }.also { bundle ->
                when (error) {
                    is CancelOrderWithRefundOfferError -> {
                        // The title resource and the error's own errorText are passed with true,
                        // instead of the single-argument form used for other errors below.
                        configViewModel.updateErrorMessage(
                            error,
                            R.string.error_cancellation_failed_title,
                            error.errorText,
                            true,
                        )
                        // This error type does not end the flow: the user still continues to the
                        // MTP loading screen with the order number.
                        navigateToMtpLoadingScreen(bundle)
                    }
                    else -> {
                        configViewModel.updateErrorMessage(error)
                        navigate(R.id.action_CancelOrderWithRefundOfferProgressScreen_to_errorScreen)
                    }
                }
            }
        }

    }

    /**
     * Sets the "cancelling" text and starts the loading animation. The listener is attached after
     * playAnimation, and its end callback is what later triggers result handling.
     */
    private fun initCancellationLoadingAnim() {
        binding.cancellationText.text = getString(R.string.cancelling_trip)
        binding.cancelOrderLoadingAnim.apply {
            setAnimation("cancel_order_loading_animation.json")
            playAnimation()

            addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    logD(
                        this,
                        "Cancel order progress animation started"
                    )
                    // Announces the same text that is on screen, so screen-reader users hear that
                    // cancellation has begun.
                    requireContext().setAnnounceForAccessibility(
                        getString(R.string.cancelling_trip),
                        AccessibilityEvent.TYPE_ANNOUNCEMENT,
                    )
                }

                override fun onAnimationEnd(animation: Animator) {
                    logD(
                        this,
                        "Cancel order progress animation finished"
                    )
                    // The cancellation result is subscribed to only here, so onCancelOrderResult
                    // cannot run while the loading animation is still playing.
                    bookingViewModel.run {
                        this@CancelOrderWithRefundOfferProgressScreen.observeNonNull(
                            cancelOrderWithRefundOfferResult
                        ) { result ->
                            onCancelOrderResult(result)
                        }
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                    logD(
                        this,
                        "Cancel order progress animation canceled"
                    )
                }

                override fun onAnimationRepeat(animation: Animator) {
                    logD(
                        this,
                        "Cancel order progress animation repeat"
                    )
                }
            })
        }
    }

    /**
     * The next-screen bundle is built before the animation starts, and the end listener captures
     * it to navigate once the check mark finishes.
     */
    private fun initCancellationSuccessAnim() {
        val nextFragmentArgsBundle = Bundle().apply {
            orderNumber = requiredArgs.orderNumber
            boundIndex = 0
        }
        binding.run {
            cancellationText.text = getString(R.string.cancellation_success)
            cancelOrderSuccessAnim.apply {
                setAnimation("check_mark_animation.json")
                playAnimation()

                addAnimatorListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        logD(
                            this,
                            "Cancel order success animation start"
                        )
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        logD(
                            this,
                            "Cancel order success animation end"
                        )
                        // Navigation waits for the check-mark animation to end, so the success
                        // state stays visible for the whole animation.
                        navigateToMtpLoadingScreen(nextFragmentArgsBundle)
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        logD(
                            this,
                            "Cancel order success animation cancel"
                        )
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                        logD(
                            this,
                            "Cancel order success animation repeat"
                        )
                    }
                })
            }
        }
    }

    /**
     * Clears the four flags on the given bundle in place, so both the success path and the
     * refund-offer error path arrive with the same flag values.
     */
    private fun navigateToMtpLoadingScreen(argsBundle: Bundle) {
        // The loading screen hands these flags on to the trip plan.
        argsBundle.apply {
            isArchiveSelected = false
            isPaymentSuccessful = false
            isFromPurchase = false
            isFromHome = false
        }
        // Navigation happens inside the observer, so it does not occur until the local booking for
        // the order number is delivered. Flight data for that booking is requested just before
        // navigating.
        val localBooking = bookingViewModel.localBooking(requiredArgs.orderNumber)
        viewLifecycleOwner.observe(localBooking) { booking ->
            bookingViewModel.getFlightData(booking, partnerId)
            navigate(
                R.id.action_CancelOrderWithRefundOfferProgressScreen_to_MtpLoadingScreen,
                argsBundle,
            )
        }
    }

    /**
     * Status bar colours are updated only when the host activity is a NavigationActivity; with any
     * other host the safe cast yields null and nothing changes.
     */
    override fun onResume() {
        super.onResume()
        (activity as? NavigationActivity)?.updateSystemBarsColors(R.attr.mainDarkStatusBar)
    }

}
