/*
 * Lists the user's bookings for contact and, when one is picked, checks its email before leaving
 * the screen. The booking view model runs the check, its callback stores the outcome in the
 * fragment-scoped MoreViewModel, and an observer of that result navigates with the booking's order
 * number and email. A verified email leads to contact, otherwise to email verification. The
 * adapter reads the bookings field, which the bookingList observer replaces wholesale.
 */
package com.peltatia.android.screen.contactUs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.peltatia.android.R
import com.peltatia.android.common.applyWindowInsets
import com.peltatia.android.common.navigate
import com.peltatia.android.common.observe
import com.peltatia.android.common.partnerId
import com.peltatia.android.common.setEmail
import com.peltatia.android.common.setEmailVerificationFlow
import com.peltatia.android.common.setFromHome
import com.peltatia.android.common.setFromPurchase
import com.peltatia.android.common.setOrderNumber
import com.peltatia.android.common.trackScreenName
import com.peltatia.android.databinding.BookingContactUsItemBinding
import com.peltatia.android.databinding.ContactBookingListScreenBinding
import com.peltatia.android.model.Booking
import com.peltatia.android.model.Email
import com.peltatia.android.screen.Screen
import com.peltatia.android.viewmodel.MoreViewModel

/**
 * Contact us with several trips: the trip picked goes on, as from More with one trip, to contact
 * once its email is verified, else to the email verification ("ContactUsList").
 */
class ContactBookingListScreen : Screen<ContactBookingListScreenBinding>(), Interaction {

    val screenName by trackScreenName("Contact us booking list")
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ContactBookingListScreenBinding =
        ContactBookingListScreenBinding::inflate
    /**
     * Scoped to this fragment, so the verification result is not shared with other screens.
     */
    private val moreViewModel: MoreViewModel by viewModels()
    private var bookings: List<Booking> = emptyList()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pads the root by the system window insets so the list is not drawn under the bars.
        binding.root.applyWindowInsets { binding.root.setPadding(it.left, it.top, it.right, it.bottom) }
        // Clears a result left from an earlier visit so that it cannot trigger navigation once a
        // booking is picked.
        moreViewModel.resetIsEmailVerifiedResult()
        binding.bookingsList.adapter = object : RecyclerView.Adapter<BookingContactUsViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = BookingContactUsViewHolder(
                BookingContactUsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), this@ContactBookingListScreen)

            override fun onBindViewHolder(holder: BookingContactUsViewHolder, position: Int) = holder.bind(bookings[position])

            override fun getItemCount() = bookings.size
        }
        observe(bookingViewModel.bookingList) {
            bookings = it
            // The whole list is redrawn because the field is replaced rather than patched.
            binding.bookingsList.adapter?.notifyDataSetChanged()
        }
    }

    override fun onItemSelected(booking: Booking) {
        // Drops the observer of an earlier pick, which would otherwise navigate with that earlier
        // booking when the new result arrives.
        moreViewModel.isEmailVerifiedResult().removeObservers(viewLifecycleOwner)
        bookingViewModel.isEmailVerified(booking, partnerId) {
            // The pair's first value is used as the email to look up auth for, and its second as
            // the verified flag.
            moreViewModel.setIsEmailVerifiedResult(it.second, bookingViewModel.retrieveAuthForEmail(Email(it.first)))
        }
        moreViewModel.isEmailVerifiedResult().observe(viewLifecycleOwner) { verified ->
            verified ?: return@observe
            // Reset before navigating so that returning to this screen does not replay the same
            // result and navigate again.
            moreViewModel.resetIsEmailVerifiedResult()
            val args = bundleOf()
            args.setOrderNumber(booking.orderNumber)
            args.setEmail(booking.email)
            args.setFromPurchase(false)
            args.setFromHome(false)
            // Tags this list as the origin of the contact flow for the next screens.
            args.setEmailVerificationFlow("ContactUsList")
            navigate(if (verified) R.id.action_ContactBookingListScreen_to_ContactUsScreen
                else R.id.action_ContactBookingListScreen_to_EmailVerificationScreen, args)
        }
    }
}
