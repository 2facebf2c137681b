/*
 * Binds one Booking to the compact trip card. The background image comes from the first bound's
 * destination city code and is tinted or greyed by state. The title, passenger count, trip type
 * and dates follow. The book-again button shows only in the archived list. A status row is filled
 * from one chosen triple of text, tint and icon. Card and button taps go to Interaction; when it
 * is null, taps do nothing.
 */
package com.peltatia.android.screen.myTrips

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.peltatia.android.R
import com.peltatia.android.common.getColorFromAttr
import com.peltatia.android.common.isRtl
import com.peltatia.android.common.loadAirportImage
import com.peltatia.android.common.renameClickAction
import com.peltatia.android.common.setSafeOnClickListener
import com.peltatia.android.common.strikeThrough
import com.peltatia.android.common.toggleColorFilter
import com.peltatia.android.common.toggleGrayScale
import com.peltatia.android.common.visibleElseGone
import com.peltatia.android.databinding.TripItemBinding
import com.peltatia.android.model.Booking
import com.peltatia.android.model.TripType

/**
 * The compact trip card of My trips; TripViewHolderLarge is its twin for large font scales and
 * shows the same states.
 */
class TripViewHolder(
    val binding: TripItemBinding,
    private val interaction: Interaction?,
    private val archived: Boolean
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(booking: Booking) {
        val resources = binding.root.resources
        // Posted so the image view has been laid out; before layout its width would be 0.
        binding.tripImage.post {
            binding.tripImage.loadAirportImage(
                booking.orderDetails.bounds.firstOrNull()?.destination?.cityCode?.lowercase() ?: "",
                binding.tripImage.width
            )
        }
        // Archived or canceled beats pending. The filter is cleared in the last branch because
        // recycled holders would otherwise keep the previous booking's filter.
        if (archived || booking.isCanceled) {
            binding.tripImage.toggleGrayScale(convertToGrey = true)
        } else if (booking.isOrderStatusPending) {
            binding.tripImage.toggleColorFilter(R.color.processing_order_image_layer)
        } else {
            binding.tripImage.clearColorFilter()
        }

        binding.tripTitle.text = booking.orderDetails.summaryCitiesAndAirportCodes(binding.root.isRtl)
        binding.tripTitle.strikeThrough(booking.isCanceled)
        // The count is passed twice: once to pick the plural form, once as the number in the text;
        // 1 passenger picks the "one" form.
        binding.tripPassengers.text = resources.getQuantityString(
            R.plurals.passengers_plural,
            booking.orderDetails.passengers.count(),
            booking.orderDetails.passengers.count()
        )
        // Any trip type other than ONE_WAY and RETURN_TRIP, including multi-city, shows the
        // multi-city label.
        binding.tripType.text = when (booking.orderDetails.trip.tripType) {
            TripType.ONE_WAY -> resources.getString(R.string.one_way)
            TripType.RETURN_TRIP -> resources.getString(R.string.return_trip)
            else -> resources.getString(R.string.multi_city_trip)
        }
        binding.tripDate.text = booking.orderDetails.summaryDatesWithYear

        binding.btnBookAgain.visibleElseGone { archived }
        binding.btnBookAgain.setSafeOnClickListener { interaction?.onClickBookAgain(booking) }
        binding.btnBookAgain.renameClickAction(resources.getString(R.string.select))

        binding.tripCard.setSafeOnClickListener { interaction?.onClickItem(booking) }
        binding.tripCard.renameClickAction(resources.getString(R.string.select))

        // Active bookings show a tinted pill, archived ones a coloured text row without the
        // pending state; canceled wins over pending and changed, as in TripViewHolderLarge.
        binding.orderStateLayout.visibleElseGone {
            // A pending active booking shows the pill; a booking that is only pending shows
            // nothing in the archived list.
            !archived && (booking.isCanceled || booking.isOrderStatusPending || booking.isChanged)
        }
        binding.orderStateArchivedLayout.visibleElseGone {
            archived && (booking.isCanceled || booking.isChanged)
        }
        // Checks run in order, so a booking that is both canceled and changed gets the canceled
        // text, tint and icon.
        val state = when {
            booking.isCanceled -> Triple(R.string.booking_canceled, R.attr.signalsCriticalTint, R.drawable.ic_x_circle)
            booking.isOrderStatusPending -> Triple(R.string.order_status_processing, R.attr.signalsInformativeTint, R.drawable.ic_hour_glass)
            booking.isChanged -> Triple(R.string.booking_changed, R.attr.signalsCautionTint, R.drawable.ic_warning_cycle_caution)
            else -> null
        }
        // When no state matches, the texts keep their old values, but both layouts are hidden
        // above.
        state?.let { (text, tint, icon) ->
            binding.orderStateLayout.background.setTint(binding.root.context.getColorFromAttr(tint))
            binding.orderState.text = resources.getString(text)
            binding.orderStateIcon.setImageResource(icon)
            binding.orderStateArchived.text = resources.getString(text)
            // In the archived row, red is used for canceled and yellow for everything else. Since
            // that row hides pending bookings, yellow is seen only for changed bookings.
            binding.orderStateArchived.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    if (booking.isCanceled) R.color.signalRed500 else R.color.signalYellow800
                )
            )
            binding.orderStateArchivedIcon.setImageResource(icon)
        }
    }
}
