/*
 * Binds one Booking into a contact-us list row. It builds a localized trip-type label, reuses it
 * in a spoken summary for the whole card and in the visible type text, and fills the title and
 * dates. It also shows a status badge for cancelled or changed bookings. Tapping the card hands
 * the bound booking to the optional Interaction.
 */
package com.peltatia.android.screen.contactUs

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.peltatia.android.R
import com.peltatia.android.common.fullReadableDate
import com.peltatia.android.common.getColorFromAttr
import com.peltatia.android.common.isRtl
import com.peltatia.android.common.renameClickAction
import com.peltatia.android.common.setSafeOnClickListener
import com.peltatia.android.common.visibleElseGone
import com.peltatia.android.databinding.BookingContactUsItemBinding
import com.peltatia.android.model.Booking
import com.peltatia.android.model.TripType

/**
 * Interaction is nullable, and the click uses a safe call, so with no listener a tap does nothing.
 */
class BookingContactUsViewHolder(
    private val binding: BookingContactUsItemBinding,
    private val interaction: Interaction?
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(booking: Booking) {

        // Any trip type other than ONE_WAY and RETURN_TRIP, including any added later, falls
        // through to the multi-city label.
        val tripType = when (booking.orderDetails.trip.tripType) {
            TripType.ONE_WAY -> binding.root.resources.getString(R.string.one_way)
            TripType.RETURN_TRIP -> binding.root.resources.getString(R.string.return_trip)
            else -> binding.root.resources.getString(R.string.multi_city_trip)
        }

        // Accessibility text reads departure date, return date (taken from arrivalTime), airport
        // names in the view's layout direction, then trip type. Only cancelled bookings append the
        // cancelled notice; changed bookings get no extra spoken text here.
        val contentDescription = if (booking.isCanceled) {
            "${binding.tripCard.context.getString(R.string.departure_heading)} ," +
                    " ${booking.orderDetails.departureTime.toLocalDate().fullReadableDate()}," +
                    " ${binding.tripCard.context.getString(R.string.return_heading)} ," +
                    " ${booking.orderDetails.arrivalTime.toLocalDate().fullReadableDate()}," +
                    " ${booking.orderDetails.trip.summaryAirportNames(binding.root.isRtl())}," +
                    " $tripType," +
                    " ${binding.tripCard.context.getString(R.string.booking_canceled)}"
        } else {
            "${binding.tripCard.context.getString(R.string.departure_heading)} ," +
                    " ${booking.orderDetails.departureTime.toLocalDate().fullReadableDate()}," +
                    " ${binding.tripCard.context.getString(R.string.return_heading)} ," +
                    " ${booking.orderDetails.arrivalTime.toLocalDate().fullReadableDate()}," +
                    " ${booking.orderDetails.trip.summaryAirportNames(binding.root.isRtl())}," +
                    " $tripType"
        }

        binding.tripCard.apply {
            this.contentDescription = contentDescription
            renameClickAction(binding.tripCard.context.getString(R.string.select))
            // The lambda captures the booking passed to this bind call, so a recycled holder
            // reports the booking it was last bound to.
            setSafeOnClickListener { interaction?.onItemSelected(booking) }
        }

        binding.title.text = booking.orderDetails.trip
            .summaryAirportCodes(binding.root.isRtl())

        binding.dates.text = booking.orderDetails.summaryDatesWithYear

        binding.typeTrip.text = tripType

        // The badge shows if either flag is set. When both are set, the cancelled branch is
        // checked first and wins.
        binding.orderStateLayout.visibleElseGone { booking.isCanceled || booking.isChanged }

        if (booking.isCanceled) {
            binding.orderStateText.apply {
                this.contentDescription = binding.root.context.getString(R.string.booking_canceled)
                text = binding.root.context.getString(R.string.booking_canceled)
                // The colour is resolved from a theme attribute, so it follows the current theme.
                setTextColor(context.getColorFromAttr(R.attr.signalsCriticalLight))
            }
            binding.orderStateIcon.setImageResource(R.drawable.ic_x_circle)
        } else if (booking.isChanged) {
            binding.orderStateText.apply {
                this.contentDescription = binding.root.context.getString(R.string.booking_changed)
                text = binding.root.context.getString(R.string.booking_changed)
                setTextColor(context.getColorFromAttr(R.attr.signalsCautionForeground))
            }
            binding.orderStateIcon.setImageResource(R.drawable.ic_warning_cycle_caution)
        }

    }

}
