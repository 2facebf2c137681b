/*
 * Shows a bottom sheet that asks whether to keep or abandon a booking. The continue button logs an
 * analytics event and only dismisses the sheet. The cancel button logs its own event and pops the
 * navigation back stack to an earlier screen. The view binding is created in onCreateView, used by
 * onViewCreated to set up insets and click listeners, and cleared in onDestroyView, so it can only
 * be read between those calls.
 */
package com.peltatia.android.screen.booking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.findNavController

import com.peltatia.android.R
import com.peltatia.android.common.addCurvedEdges
import com.peltatia.android.common.analyticsClickCancelBooking
import com.peltatia.android.common.analyticsClickContinueBooking
import com.peltatia.android.common.applyWindowInsets
import com.peltatia.android.common.customBehaviorWrapContent
import com.peltatia.android.common.dp
import com.peltatia.android.common.setLayoutHeight
import com.peltatia.android.common.trackScreenName
import com.peltatia.android.databinding.CancelBookingScreenBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class CancelBookingScreen : BottomSheetDialogFragment() {
    val screenName by trackScreenName("Cancel booking")

    private var _binding: CancelBookingScreenBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = CancelBookingScreenBinding.inflate(inflater, container, false)
        (dialog as? BottomSheetDialog)?.let { customBehaviorWrapContent(it) }
        _binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addCurvedEdges(binding.parentView)
        applyInsets()
        setupClickListeners()
    }

    private fun setupClickListeners() = with(binding) {
        continueButton.setOnClickListener {
            analyticsClickContinueBooking()
            dialog?.dismiss()
        }
        // popBackStack returns false when the destination is not on the back stack, so the second
        // call runs only when the search screen was not found.
        cancelButton.setOnClickListener {
            analyticsClickCancelBooking()
            // Pops this sheet and every destination above the search screen; false keeps the
            // search screen itself on the stack. The form of the Search tab lies in the main
            // container, which is popped back to instead.
            findNavController().popBackStack(R.id.searchFlightScreen, false) ||
                findNavController().popBackStack(R.id.MainContainerScreen, false)
        }
    }

    private fun applyInsets() = with(binding) {
        bottomSpace.applyWindowInsets {
            // Adds the bottom window inset to a base of 8.dp, so the spacer grows by exactly the
            // inset.
            bottomSpace.setLayoutHeight(8.dp + it.bottom)
        }
        parentView.applyWindowInsets {
            // Only the side insets go here; the existing top and bottom padding are kept, because
            // bottomSpace takes the bottom inset.
            parentView.setPadding(it.left, parentView.paddingTop, it.right, parentView.paddingBottom)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Lets go of the destroyed view hierarchy, since the fragment can outlive its view.
        _binding = null
    }

    override fun getTheme(): Int = R.style.Widget_Design_BottomSheet_Modal_Main_Calendar
}
