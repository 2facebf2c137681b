/*
 * Binds one Booking into a large trip card in a RecyclerView list: destination image, route title,
 * passenger count, trip type, dates and an order-state badge. All the work happens in bind, which
 * builds the card's spoken description in a StringBuilder while it fills the visible text. That
 * description is assigned to the card near the end, so every append has to come before that point.
 * Clicks on the card and on the book-again button go to the optional Interaction, and nothing
 * happens when it is null. The archived flag, fixed when the holder is constructed, chooses
 * between the live and the archived badge and controls whether book-again is visible.
 */
package com.peltatia.android.screen.myTrips

import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.peltatia.android.R
import com.peltatia.android.common.getColorFromAttr
import com.peltatia.android.common.isRtl
import com.peltatia.android.common.fullReadableDate
import com.peltatia.android.common.loadAirportImage
import com.peltatia.android.common.renameClickAction
import com.peltatia.android.common.setSafeOnClickListener
import com.peltatia.android.common.strikeThrough
import com.peltatia.android.common.toggleColorFilter
import com.peltatia.android.common.toggleGrayScale
import com.peltatia.android.common.visibleElseGone
import com.peltatia.android.databinding.TripItemLargeBinding
import com.peltatia.android.model.Booking
import com.peltatia.android.model.TripType

class TripViewHolderLarge(
    val binding: TripItemLargeBinding,
    private val interaction: Interaction?,
    private val archived: Boolean
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(booking: Booking) {
        val sb = StringBuilder()

        // The image is requested at the view's width, keyed by the first bound's destination city
        // code in lower case. When there are no bounds or no code, an empty string is passed
        // instead.
        binding.tripImage.let { tripImage ->
            // the image is loaded for the view's width, so wait until it has been measured
            if (tripImage.measuredWidth > 0 && tripImage.measuredHeight > 0) {
                tripImage.loadAirportImage(
                    booking.orderDetails.bounds.firstOrNull()?.destination?.cityCode?.lowercase()
                        ?: "",
                    tripImage.width
                )
            } else {
                // The listener waits for the first layout pass that gives the image a positive
                // size. It then removes itself so that it loads only once.
                tripImage.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        if (tripImage.measuredWidth > 0 && tripImage.measuredHeight > 0) {
                            tripImage.removeOnLayoutChangeListener(this)
                            binding.tripImage.loadAirportImage(
                                booking.orderDetails.bounds.firstOrNull()?.destination?.cityCode?.lowercase()
                                    ?: "",
                                tripImage.width
                            )
                        }
                    }
                })
            }
        }
        // Order of precedence: archived wins, then canceled, then pending. Archived and canceled
        // both turn grey, pending gets the processing overlay, and only the last branch clears the
        // filter.
        if (archived) {
            binding.tripImage.toggleGrayScale(convertToGrey = true)
        } else if (booking.isCanceled) {
            binding.tripImage.toggleGrayScale(convertToGrey = true)
        } else if (booking.isOrderStatusPending) {
            binding.tripImage.toggleColorFilter(R.color.processing_order_image_layer)
        } else {
            binding.tripImage.clearColorFilter()
        }

        // The visible title shows cities and codes, but the spoken text uses full airport names.
        // Both follow the root view's layout direction.
        binding.tripTitle.text =
            booking.orderDetails.summaryCitiesAndAirportCodes(binding.root.isRtl)
        // for accssability
        sb.append(booking.orderDetails.trip.summaryAirportNames(binding.root.isRtl))
        binding.tripTitle.strikeThrough(booking.isCanceled)
        // The count is passed twice: once to choose the plural form and once as the format
        // argument. For example, 2 passengers picks the plural form and fills in 2.
        binding.tripPassengers.text =
            binding.root.resources.getQuantityString(
                R.plurals.passengers_plural,
                booking.orderDetails.passengers.count(),
                booking.orderDetails.passengers.count()
            )
        // for accssability
        sb.append(",")
        sb.append(binding.tripPassengers.text)

        // Any trip type other than ONE_WAY or RETURN_TRIP is labelled as multi city.
        binding.tripType.text = when (booking.orderDetails.trip.tripType) {
            TripType.ONE_WAY -> binding.root.resources.getString(R.string.one_way)
            TripType.RETURN_TRIP -> binding.root.resources.getString(R.string.return_trip)
            else -> binding.root.resources.getString(R.string.multi_city_trip)
        }
        // for accssability
        sb.append(",")
        sb.append(binding.tripType.text)


        // The button is shown only in the archived list. Its click listener and action label are
        // still set when it is gone.
        binding.btnBookAgain.visibleElseGone { archived }
        binding.btnBookAgain.setSafeOnClickListener {
            interaction?.onClickBookAgain(booking)
        }
        binding.btnBookAgain.renameClickAction(binding.btnBookAgain.context.getString(R.string.select))


        // The spoken status follows the badge precedence: canceled, then pending, then changed. A
        // booking with none of these adds nothing.
        if (booking.isCanceled) {
            // for accssability
            sb.append(",")
            sb.append(binding.root.resources.getString(R.string.booking_canceled))
        } else if (booking.isOrderStatusPending) {
            sb.append(",")
            sb.append(binding.root.resources.getString(R.string.booking_in_progress))
        } else if (booking.isChanged) {
            // for accssability
            sb.append(",")
            sb.append(binding.root.resources.getString(R.string.booking_changed))
        }



        binding.tripDate.text = booking.orderDetails.summaryDatesWithYear
        // A one-way trip reads only its departure. Every other type, multi city included, also
        // reads arrivalTime under the return heading.
        binding.tripDate.contentDescription =
            if (booking.orderDetails.trip.tripType == TripType.ONE_WAY) {
                binding.tripDate.context.getString(R.string.departure_heading) + " , " + fullReadableDate(
                    booking.orderDetails.departureTime
                )
            } else {
                binding.tripDate.context.getString(R.string.departure_heading) + " , " + fullReadableDate(
                    booking.orderDetails.departureTime
                ) + ", " + binding.tripDate.context.getString(R.string.return_heading) + " , " + fullReadableDate(
                    booking.orderDetails.arrivalTime
                )
            }

        // The result is something like "airport names,2 passengers,Return trip,Booking canceled".
        // It has no spaces after the commas.
        binding.tripCard.contentDescription = sb.toString()
        binding.tripCard.setSafeOnClickListener {
            interaction?.onClickItem(booking)
        }
        binding.tripCard.renameClickAction(binding.tripCard.context.getString(R.string.select))

        // The live badge appears for any of the three states when the list is not archived. The
        // archived badge covers only canceled or changed, so a pending archived booking shows
        // neither badge.
        binding.orderStateLayout.visibleElseGone {
            (booking.isCanceled && !archived) || (booking.isOrderStatusPending && !archived) || (booking.isChanged && !archived)
        }
        binding.orderStateArchivedLayout.visibleElseGone {
            (booking.isCanceled && archived) || (booking.isChanged && archived)
        }

        // The badge contents are written even when the layout is hidden. The colours are resolved
        // from theme attributes. When a booking has none of the three states, nothing is written
        // here.
        if (booking.isCanceled) {
            // non archived order state
            binding.orderStateLayout.background.setTint(
                binding.root.context.getColorFromAttr(
                    R.attr.signalsCriticalTint
                )
            )
            binding.orderState.text =
                binding.root.resources.getString(R.string.booking_canceled)
            binding.orderStateIcon.setImageResource(R.drawable.ic_x_circle)

        } else if (booking.isOrderStatusPending) {
            // non archived order state
            binding.orderStateLayout.background.setTint(
                binding.root.context.getColorFromAttr(
                    R.attr.signalsInformativeTint
                )
            )
            binding.orderState.text =
                binding.root.resources.getString(R.string.order_status_processing)
            binding.orderStateIcon.setImageResource(R.drawable.ic_hour_glass)

        } else if (booking.isChanged) {
            // non archived order state
            binding.orderStateLayout.background.setTint(
                binding.root.context.getColorFromAttr(
                    R.attr.signalsCautionTint
                )
            )
            binding.orderState.text =
                binding.root.resources.getString(R.string.booking_changed)
            binding.orderStateIcon.setImageResource(R.drawable.ic_warning_cycle_caution)


        }

        // The archived badge uses fixed colour resources rather than theme attributes. Canceled
        // takes precedence over changed, and a pending booking sets nothing here.
        if (booking.isCanceled) {
            // archived order state
            binding.orderStateArchived.text =
                binding.root.resources.getString(R.string.booking_canceled)
            binding.orderStateArchived.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.signalRed500
                )
            )
            binding.orderStateArchivedIcon.setImageResource(R.drawable.ic_x_circle)

        } else if (booking.isChanged) {
            // archived order state
            binding.orderStateArchived.text =
                binding.root.resources.getString(R.string.booking_changed)
            binding.orderStateArchived.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.signalYellow800
                )
            )
            binding.orderStateArchivedIcon.setImageResource(R.drawable.ic_warning_cycle_caution)

        }
    }
}
