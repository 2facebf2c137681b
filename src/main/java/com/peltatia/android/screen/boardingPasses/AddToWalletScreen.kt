/*
 * Shows a bottom sheet listing each passenger on one leg of a booking, each with an "add to
 * wallet" action. The order number and leg id come from the fragment arguments. It observes the
 * locally stored booking and rebuilds the rows on every emission. Tapping a row opens that
 * passenger's wallet URL in whatever app handles it. Close, cancel and no-wallet cases are each
 * reported to analytics.
 */
package com.peltatia.android.screen.boardingPasses

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.os.bundleOf

import com.peltatia.android.R
import com.peltatia.android.common.addCurvedEdges
import com.peltatia.android.common.analyticsClickAddToWallet
import com.peltatia.android.common.analyticsDialogCancellation
import com.peltatia.android.common.analyticsDialogClosed
import com.peltatia.android.common.analyticsNoWalletInstalled
import com.peltatia.android.common.applyWindowInsets
import com.peltatia.android.common.customBehaviorWrapContent
import com.peltatia.android.common.dp
import com.peltatia.android.common.legId
import com.peltatia.android.common.orderNumber
import com.peltatia.android.common.requiredArgs
import com.peltatia.android.common.inflateChild
import com.peltatia.android.common.observe
import com.peltatia.android.common.setLayoutHeight
import com.peltatia.android.common.visibleElseGone
import com.peltatia.android.databinding.AddToWalletItemBinding
import com.peltatia.android.databinding.AddToWalletScreenBinding
import com.peltatia.android.viewmodel.BookingViewModel
import com.peltatia.android.viewmodel.BookingViewModelUser
import com.peltatia.android.viewmodel.activityBookingViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class AddToWalletScreen : BottomSheetDialogFragment(), BookingViewModelUser {

    init {
        // Guarantees an arguments bundle from construction on, so reading or writing arguments
        // never meets null.
        arguments = arguments ?: bundleOf()
    }

    override val bookingViewModel: BookingViewModel by activityBookingViewModel()

    private var _binding: AddToWalletScreenBinding? = null
    /**
     * Throws IllegalStateException if used before onCreateView or after onDestroyView.
     */
    val binding: AddToWalletScreenBinding get() = checkNotNull(_binding)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = AddToWalletScreenBinding.inflate(inflater, container, false)

        (dialog as? BottomSheetDialog)?.customBehaviorWrapContent()
        _binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        applyInsets()

        // Wallet items background
        binding.parentView.addCurvedEdges()

        observe(bookingViewModel.localBooking(requiredArgs.orderNumber)) { booking ->
            binding.passengersWalletList.removeAllViews()
            booking.getPassengerWalletUrls(requiredArgs.legId).forEach { (name, walletUrl) ->
                binding.passengersWalletList.inflateChild(AddToWalletItemBinding::inflate) { item -> with(item) {
                    passengerName.setText(name)

                    // The wallet button and the "not available" label are complementary: exactly
                    // one of them shows for each passenger.
                    addToWallet.visibleElseGone { !walletUrl.isNullOrEmpty() }
                    addToWallet.setOnClickListener {
                        analyticsClickAddToWallet(booking.orderNumber, requiredArgs.legId.toString())
                        try {
                            // A null URL gives a null data Uri, but the button is hidden in that
                            // case.
                            startActivity(Intent(Intent.ACTION_VIEW, walletUrl?.let(Uri::parse)))
                        } catch (_: ActivityNotFoundException) {
                            analyticsNoWalletInstalled()
                            Toast.makeText(requireContext(), "Could not find Google Wallet", Toast.LENGTH_SHORT).show()
                        }
                    }

                    walletNotAvailable.visibleElseGone { walletUrl.isNullOrEmpty() }
                } }
            }
        }

        // Dismissing by code does not call onCancel, so a close and a cancel are logged
        // separately.
        binding.cancel.setOnClickListener {
            analyticsDialogClosed()
            dialog?.dismiss()
        }
    }

    /**
     * Takes the left and right padding from the window insets and keeps the views' own top and
     * bottom padding. The bottom spacer is sized to the bottom inset plus 80.dp, so with a 48 px
     * inset it is 48 px plus 80.dp.
     */
    private fun applyInsets() {
        binding.titleBar.applyWindowInsets { insets ->
            binding.titleBar.setPadding(insets.left, binding.titleBar.paddingTop, insets.right, binding.titleBar.paddingBottom)
        }
        binding.scroller.applyWindowInsets { insets ->
            binding.scroller.setPadding(insets.left, binding.scroller.paddingTop, insets.right, binding.scroller.paddingBottom)
            binding.bottomSpace.setLayoutHeight(heightPx = insets.bottom + 80.dp)
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        analyticsDialogCancellation()
    }

    /**
     * Drops the binding so the fragment, which can outlive its view, holds no destroyed views.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun getTheme(): Int = R.style.Widget_Design_BottomSheet_Modal_Main_PassengerSelection
}
