/*
 * Bottom sheet that checks the typed order number and email and, when both pass, starts the
 * booking search in the activity's booking view model before opening the progress screen. It also
 * reads arguments from a failed search, so the error and the searched values show again. The
 * binding lives only between onCreateView and onDestroyView.
 */
package com.peltatia.android.screen.addTrip

import android.os.Bundle
import android.text.InputType
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.peltatia.android.R
import com.peltatia.android.common.analyticsClickCancel
import com.peltatia.android.common.bottomSheetHeight
import com.peltatia.android.common.customBehavior
import com.peltatia.android.common.email
import com.peltatia.android.common.errorMsg
import com.peltatia.android.common.IS_FROM_HOME
import com.peltatia.android.common.hideKeyboard
import com.peltatia.android.common.isFromHome
import com.peltatia.android.common.navigate
import com.peltatia.android.common.orderNumber
import com.peltatia.android.common.partnerId
import com.peltatia.android.common.setSafeOnClickListener
import com.peltatia.android.common.trackScreenName
import com.peltatia.android.common.visibleElseGone
import com.peltatia.android.databinding.AddTripScreenBinding
import com.peltatia.android.model.Email
import com.peltatia.android.model.OrderNumber
import com.peltatia.android.viewmodel.BookingViewModel
import com.peltatia.android.viewmodel.BookingViewModelUser
import com.peltatia.android.viewmodel.activityBookingViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet where the traveller adds a trip by its order number and email. Both fields are
 * checked first; only then the booking is searched while GetBookingProgressScreen shows its
 * progress. That screen comes back here with errorMsg (and the typed values) when the search fails.
 */
class AddTripScreen : BottomSheetDialogFragment(), BookingViewModelUser {

    private var _binding: AddTripScreenBinding? = null
    /**
     * Throws if read outside the view's lifetime, when _binding is null.
     */
    val binding: AddTripScreenBinding get() = _binding!!

    override val bookingViewModel: BookingViewModel by activityBookingViewModel()

    val screenName: String by trackScreenName("Add trip")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = AddTripScreenBinding.inflate(inflater, container, false)
        (dialog as? BottomSheetDialog)?.customBehavior()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.parentView.bottomSheetHeight(requireActivity())
        // Caps-characters input keeps typed order numbers upper case.
        binding.orderNumber.input.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
        binding.email.input.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS

        // Coming back from a failed search: the message and the values that were searched.
        val errorMsg: String? = arguments?.errorMsg
        // With no errorMsg argument the text is null and both the message and its icon are hidden.
        binding.errorBooking.text = errorMsg
        binding.errorBooking.visibleElseGone { errorMsg != null }
        binding.errorBookingIcon.visibleElseGone { errorMsg != null }
        val searchedOrderNumber: OrderNumber? = arguments?.orderNumber
        val searchedEmail: Email? = arguments?.email
        // The searched values refill the fields so the user can correct them.
        searchedOrderNumber?.let { binding.orderNumber.text = it.value }
        searchedEmail?.let { binding.email.text = it.value }

        binding.addTrip.setSafeOnClickListener { addTrip() }
        binding.cancel.setOnClickListener {
            analyticsClickCancel()
            dismiss()
        }
    }

    private fun addTrip() {
        // Both fields show their errors, and nothing is searched while one is wrong.
        val orderNumber = binding.orderNumber.text.trim()
        // Both values are trimmed first: " AB12 " is checked and searched as "AB12".
        val email = binding.email.text.trim()
        val orderNumberError = when {
            orderNumber.isEmpty() -> R.string.trips_order_number_empty
            // Any character that is not a letter or digit fails, so "AB-12" gives the invalid
            // error; letters outside ASCII pass.
            !orderNumber.all(Char::isLetterOrDigit) -> R.string.trips_order_number_invalid
            else -> null
        }
        val emailError = when {
            email.isEmpty() -> R.string.trips_email_empty
            // Checked against Android's built-in email pattern.
            !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> R.string.trips_email_invalid
            else -> null
        }
        // A null error clears the message left by an earlier try.
        binding.orderNumber.input.error = orderNumberError?.let { getString(it) }
        binding.email.input.error = emailError?.let { getString(it) }
        if (orderNumberError != null || emailError != null) return

        hideKeyboard()
        // The error from a previous failed search is hidden before the new one starts.
        binding.errorBooking.visibility = View.GONE
        binding.errorBookingIcon.visibility = View.GONE
        // Started before navigating so the progress screen finds the search already running.
        bookingViewModel.searchBooking(
            OrderNumber(orderNumber),
            Email(email),
            partnerId,
            false,
        )
        navigate(R.id.action_AddTripScreen_to_GetBookingProgressScreen, Bundle().apply {
            // Passes on whether the sheet was opened from home; false when it has no arguments.
            isFromHome = arguments?.getBoolean(IS_FROM_HOME) ?: false
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view is not kept.
        _binding = null
    }

    /**
     * Gives the sheet the app's own modal bottom-sheet style.
     */
    override fun getTheme(): Int = R.style.Widget_Design_BottomSheet_Modal_Main_PassengerSelection
}
