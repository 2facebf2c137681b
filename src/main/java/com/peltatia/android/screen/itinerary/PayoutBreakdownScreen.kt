/*
 * Shows a booking's refund payout as an itemized bottom sheet. onCreateView inflates the binding.
 * onViewCreated sizes the sheet, rounds its edges, pads it for window insets and calls
 * disableManualDismiss. It then copies the refund status from the activity-scoped booking view
 * model into the fragment's own view model and starts observing payout components. Each payout in
 * an emission becomes one card in payoutsContainer: either a full itemized card or a lone total.
 * The binding is valid only between onCreateView and onDestroyView, so every helper here must run
 * inside that window.
 */
package com.peltatia.android.screen.itinerary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.peltatia.android.R
import com.peltatia.android.common.addCurvedEdges
import com.peltatia.android.common.applyWindowInsets
import com.peltatia.android.common.bottomSheetHeight
import com.peltatia.android.common.customBehavior
import com.peltatia.android.common.disableManualDismiss
import com.peltatia.android.common.dp
import com.peltatia.android.common.forceRtl
import com.peltatia.android.common.inflateChild
import com.peltatia.android.common.isRtl
import com.peltatia.android.common.observe
import com.peltatia.android.common.setSafeOnClickListener
import com.peltatia.android.databinding.PayoutBreakdownScreenBinding
import com.peltatia.android.databinding.PayoutCardItemBinding
import com.peltatia.android.databinding.PayoutContentItemContentBinding
import com.peltatia.android.databinding.PayoutSectionItemBinding
import com.peltatia.android.databinding.PayoutSpecialMarketDisclaimerItemBinding
import com.peltatia.android.databinding.PayoutTotalItemBinding
import com.peltatia.android.model.inKoreanMarket
import com.peltatia.android.viewmodel.BookingViewModel
import com.peltatia.android.viewmodel.BookingViewModelUser
import com.peltatia.android.viewmodel.activityBookingViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Implements BookingViewModelUser by exposing the activity-scoped bookingViewModel, so booking
 * data is shared with the hosting activity rather than created per sheet.
 */
class PayoutBreakdownScreen : BottomSheetDialogFragment(), BookingViewModelUser {
    /**
     * Scoped to this fragment, so it is recreated with the sheet, unlike bookingViewModel.
     */
    val viewModel: PayoutBreakdownViewModel by viewModels()
    override val bookingViewModel: BookingViewModel by activityBookingViewModel()

    private var _binding: PayoutBreakdownScreenBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that span.
     */
    val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // customBehavior runs only when the dialog is a BottomSheetDialog; any other dialog type
        // skips it silently.
        _binding = PayoutBreakdownScreenBinding.inflate(inflater, container, false).apply {
            (dialog as? BottomSheetDialog)?.let {
                it.customBehavior()
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        applyInsets()

        binding.parentView.bottomSheetHeight(requireActivity())
        binding.parentView.addCurvedEdges()

        (dialog as? BottomSheetDialog)?.apply {
            disableManualDismiss(
                true, binding.contentContainer
            )
        }

        // Assigned before subscribeObservers, so the value is already on the view model when
        // observation starts.
        viewModel.refundStatus = bookingViewModel.getBookingRefundStatus()

        setupCloseAction()
        subscribeObservers()
    }

    private fun subscribeObservers() {
        // Every payout in each emission appends a new card; nothing here clears cards added by
        // earlier emissions.
        viewLifecycleOwner.observe(viewModel.payoutBreakdownComponents) {
            it.payouts.forEach { payout ->
                inflatePayoutBreakdown(payout)
            }
        }
    }

    private fun inflatePayoutBreakdown(payout: PayoutUI) {
        binding.payoutsContainer.inflateChild(PayoutCardItemBinding::inflate) {
            // Itemized cards add rows in a fixed order: one section per provider booking,
            // refundable products if any, the fee row, an optional disclaimer, the non-bank
            // addition, then the total.
            if (payout.isManuallyCalculatedRefundAmountZero) {
                payout.providerBookings.forEach { booking ->
                    it.payoutItemsList.inflateChild(PayoutSectionItemBinding::inflate) {
                        // Each bound goes on its own line, so bounds A→B and B→C give "A - B\nB -
                        // C". In RTL layouts each endpoint passes through forceRtl first.
                        it.title.text = booking.bounds.joinToString("\n") {
                            if (binding.root.isRtl()) {
                                it.origin.forceRtl + " - " + it.destination.forceRtl
                            } else {
                                it.origin + " - " + it.destination
                            }
                        }
                        it.totalPrice.text = booking.refundedAmount
                        // Combines title and price so accessibility services read the row as one
                        // phrase, for example "title, price".
                        it.titleLayout.contentDescription = "${it.title.text}, ${it.totalPrice.text}"
                    }
                }

                // The products section is left out entirely when there are no refundable products,
                // not shown empty.
                if (payout.refundableProducts.isNotEmpty()) {
                    it.payoutItemsList.inflateChild(PayoutSectionItemBinding::inflate) {
                        it.title.text = getString(R.string.refundable_products)
                        it.totalPrice.text = payout.totalRefundableProductsAmount
                        it.titleLayout.contentDescription = "${it.title.text}, ${it.totalPrice.text}"

                        payout.refundableProducts.forEach { product ->
                            it.contentList.inflateChild(PayoutContentItemContentBinding::inflate) {
                                it.title.text = product.name
                                it.price.text = product.refundedAmount
                                it.root.contentDescription = "${it.title.text}, ${it.price.text}"
                            }
                        }
                    }
                }

                // Finds the booking whose orderNumber matches the current one. If none matches,
                // the safe call gives null, the comparison with true is false, and the non-Korean
                // layout is used.
                val inKoreanMarket =
                    bookingViewModel.getCurrentList().find { booking -> booking.orderNumber == bookingViewModel.orderNumber }?.inKoreanMarket == true

                it.payoutItemsList.inflateChild(PayoutSectionItemBinding::inflate) {
                    // Both branches show handlingFee; only the title changes, a brand-specific
                    // handling fee label versus a generic total fee label.
                    if (!inKoreanMarket) {
                        it.title.text =
                            getString(
                                R.string.handling_fee,
                                payout.brandName
                            )
                        it.totalPrice.text = payout.handlingFee
                    } else {
                        it.title.text = getString(R.string.total_fee)
                        it.totalPrice.text = payout.handlingFee
                    }

                    it.titleLayout.contentDescription = "${it.title.text}, ${it.totalPrice.text}"
                }

                // The disclaimer appears only for the Korean market and only when the handling fee
                // is non-zero. The format string gets brandName three times, then the ticketing
                // fee, then the special market fee.
                if (inKoreanMarket && !payout.isHandlingFeeZero) {
                    it.payoutItemsList.inflateChild(PayoutSpecialMarketDisclaimerItemBinding::inflate) {
                        it.specialMarketDisclaimer.text =
                            getString(
                                R.string.special_market_disclaimer,
                                payout.brandName,
                                payout.brandName,
                                payout.brandName,
                                payout.ticketingFee,
                                payout.specialMarketFee
                            )
                    }
                }

                it.payoutItemsList.inflateChild(PayoutSectionItemBinding::inflate) {
                    it.title.text =
                        getString(R.string.non_bank_addition)
                    it.totalPrice.text = payout.nonBankAddition
                    it.titleLayout.contentDescription = "${it.title.text}, ${it.totalPrice.text}"
                }

                // Closes the itemized card; the divider keeps its layout default here, separating
                // the total from the rows above.
                it.payoutItemsList.inflateChild(PayoutTotalItemBinding::inflate) {
                    it.totalPayoutPrice.text = payout.totalRefundedAmount
                    it.paymentMethodValue.text = payout.paymentMethod
                    it.totalPayoutLayout.contentDescription =
                        "${getString(R.string.total_refund_payout)}, ${it.totalPayoutPrice.text}. ${getString(R.string.payout_payment_method)}, ${it.paymentMethodValue.text}"
                }
            } else {
                // This card has only the total, so the divider is hidden because nothing sits
                // above it to separate.
                it.payoutItemsList.inflateChild(PayoutTotalItemBinding::inflate) {
                    it.divider.visibility = View.GONE
                    it.totalPayoutPrice.text = payout.totalRefundedAmount
                    it.paymentMethodValue.text = payout.paymentMethod
                    it.totalPayoutLayout.contentDescription =
                        "${getString(R.string.total_refund_payout)}, ${it.totalPayoutPrice.text}. ${getString(R.string.payout_payment_method)}, ${it.paymentMethodValue.text}"
                }
            }
        }
    }

    /**
     * Only inset-facing edges change: the title gets the left inset plus 12dp, cancel gets the
     * right inset plus 12dp, and the content container takes left, right and bottom insets. Other
     * sides keep their current padding.
     */
    private fun applyInsets() {
        binding.modalTitle.applyWindowInsets {
            binding.modalTitle.setPadding(
                it.left + 12.dp,
                binding.modalTitle.paddingTop,
                binding.modalTitle.paddingRight,
                binding.modalTitle.paddingBottom
            )
        }
        binding.cancel.applyWindowInsets {
            binding.cancel.setPadding(
                binding.cancel.paddingLeft,
                binding.cancel.paddingTop,
                it.right + 12.dp,
                binding.cancel.paddingBottom
            )
        }
        binding.contentContainer.applyWindowInsets {
            binding.contentContainer.setPadding(
                it.left,
                binding.contentContainer.paddingTop,
                it.right,
                it.bottom
            )
        }
    }

    private fun setupCloseAction() {
        // The cancel button closes the sheet through the dialog; if the dialog is already gone the
        // safe call does nothing.
        binding.cancel.setSafeOnClickListener {
            dialog?.dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the fragment from holding the destroyed view hierarchy; any
        // later binding access throws.
        _binding = null
    }

    /**
     * Every instance of this sheet opens with this fixed modal bottom sheet style.
     */
    override fun getTheme() = R.style.Widget_Design_BottomSheet_Modal_Main_Calendar
}
