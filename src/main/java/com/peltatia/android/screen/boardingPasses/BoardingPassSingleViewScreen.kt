/*
 * Shows one passenger's boarding pass for one flight leg. On view creation it observes the locally
 * stored booking for the order number in the screen's arguments. Each emission refills the layout
 * from the passenger leg chosen by the passed position. Text fields come from the leg and its
 * segment, and each is paired with a content description made of a localized label and the spoken
 * value. When the leg's check-in status equals the success status, Coil loads the pass image into
 * the QR view; any other status goes to the error banner.
 */
package com.peltatia.android.screen.boardingPasses

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import coil.imageLoader
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.peltatia.android.NavigationActivity
import com.peltatia.android.R
import com.peltatia.android.common.accessibleValueOrDashes
import com.peltatia.android.common.fullReadableDate
import com.peltatia.android.common.fullReadableTime
import com.peltatia.android.common.getColorFromAttr
import com.peltatia.android.common.getDrawableCompat
import com.peltatia.android.common.getFormatBoardingPassDateEnglish
import com.peltatia.android.common.loadAirline
import com.peltatia.android.common.observe
import com.peltatia.android.common.orderNumber
import com.peltatia.android.common.passengerLegs
import com.peltatia.android.common.passengerPosition
import com.peltatia.android.common.requiredArgs
import com.peltatia.android.common.valueOrDashes
import com.peltatia.android.databinding.BoardingPassSingleViewScreenBinding
import com.peltatia.android.demo.isDemoOrder
import com.peltatia.android.model.BoardingPassMetadata
import com.peltatia.android.model.Booking
import com.peltatia.android.model.ProviderCheckinStatus
import com.peltatia.android.screen.Screen
import com.peltatia.android.viewmodel.ConfigViewModel
import com.peltatia.android.viewmodel.ConfigViewModelUser
import com.peltatia.android.viewmodel.activityConfigViewModel

class BoardingPassSingleViewScreen :
    Screen<BoardingPassSingleViewScreenBinding>(), ConfigViewModelUser {

    override val configViewModel: ConfigViewModel by activityConfigViewModel()

    /**
     * The generated inflate(LayoutInflater, ViewGroup?, Boolean) matches this function type, so it
     * is passed as a function reference.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> BoardingPassSingleViewScreenBinding = BoardingPassSingleViewScreenBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every emission of the booking runs the setup again, so the pass follows later booking
        // changes. passengerPosition indexes into passengerLegs, so a position outside that
        // collection fails here.
        observe(bookingViewModel.localBooking(requiredArgs.orderNumber)) { booking ->
            setupBoardingPassView(requiredArgs.passengerLegs[requiredArgs.passengerPosition], booking)
        }
    }

    /**
     * The as? cast makes this do nothing when the host activity is not a NavigationActivity.
     * Running it in onResume reapplies the bar colour each time the screen comes back to the
     * foreground.
     */
    override fun onResume() {
        super.onResume()
        (activity as? NavigationActivity)?.updateSystemBarsColors(R.attr.mainDarkStatusBar)
    }

    /**
     * Segment fields are filled only if both the leg and its segment are found. If the leg is
     * missing, nothing is filled. If only the segment is missing, the leg-level fields below are
     * still set.
     */
    private fun setupBoardingPassView(passengerLeg: BoardingPassMetadata.PassengerLeg, booking: Booking) {
        booking.getLegFromPassengerLegId(passengerLeg.passengerLegId)?.let { leg ->
            booking.getSegmentFromLeg(leg)?.run {
                // Inside run, bare names such as originInfo and flightNumber resolve to the
                // segment, not to the leg.
                binding.dateOfJourney.text = getFormatBoardingPassDateEnglish(this.originalScheduledDepartureTime)
                binding.dateLayout.contentDescription = "${binding.dateLabel.context.getString(R.string.date)}, ${fullReadableDate(this.originalScheduledDepartureTime)}"
                binding.departureAirportCity.text = originInfo.localizedCityName
                binding.arrivalAirportCity.text = destinationInfo.localizedCityName
                binding.flightNumber.text = flightNumber
                binding.terminal.text = valueOrDashes(departureTerminal)
                // accessibleValueOrDashes reads the TextView itself, so its text has to be
                // assigned on the line before.
                binding.terminalLayout.contentDescription = "${binding.terminalLayout.context.getString(R.string.terminal)}, ${accessibleValueOrDashes(binding.terminal)}"
                binding.boardingGate.text = valueOrDashes(departureGate)
                binding.gateLayout.contentDescription = "${binding.gateLayout.context.getString(R.string.gate)}, ${accessibleValueOrDashes(binding.boardingGate)}"
                binding.boardingGroup.text = valueOrDashes(booking.getBoardingGroup(passengerLeg.passengerLegId, passengerLeg.passengerId))
                binding.groupLayout.contentDescription = "${binding.groupLayout.context.getString(R.string.bp_group)}, ${accessibleValueOrDashes(binding.boardingGroup)}"
                binding.classValue.text = this.cabinClassName
                binding.classLayout.contentDescription = "${binding.classLayout.context.getString(R.string.class_search)}, ${binding.classValue.text}"
                // LocalTime.toString gives "14:05" when seconds are zero and "14:05:30" otherwise,
                // so the displayed format depends on the stored value.
                binding.departureTime.text = originInfo.originalLocalDateTime.toLocalTime().toString()
                binding.arrivalTime.text = destinationInfo.originalLocalDateTime.toLocalTime().toString()
                // Boarding time is shown as 30 minutes before departure
                binding.boardingTime.text = originInfo.originalLocalDateTime.minusMinutes(30).toLocalTime().toString()
                // The spoken boarding time is taken from the zoned departure time, while the
                // visible text uses the local one. A departure at 00:15 shows boarding at 23:45,
                // and toLocalTime drops the change of date.
                binding.boardingLayout.contentDescription = "${binding.boardingLayout.context.getString(R.string.boarding)}, ${fullReadableTime(originInfo.originalZoneDateTime.minusMinutes(30))}"
                binding.departureLayout.contentDescription = "${binding.departureLayout.context.getString(R.string.departure_heading)}, ${originInfo.localizedAirportName}, ${fullReadableTime(originInfo.originalZoneDateTime)}"
                binding.arrivalLayout.contentDescription = "${binding.arrivalLayout.context.getString(R.string.arrival_heading)}, ${destinationInfo.localizedAirportName}, ${fullReadableTime(destinationInfo.originalZoneDateTime)}"
            }

            // These leg-level fields are set even when the segment lookup above returned null.
            binding.airlineLogo.loadAirline(leg.carrierId)
            binding.airlineName.text = leg.carrierName
            binding.departureAirportCode.text = leg.departureAirport
            binding.arrivalAirportCode.text = leg.arrivalAirport
            // The seat is looked up per passenger leg, so one passenger can have different seats
            // on different legs.
            binding.seatNumber.text = valueOrDashes(booking.getPassengerSeat(passengerLeg))
            binding.seatLayout.contentDescription = "${binding.seatLayout.context.getString(R.string.seat)}, ${accessibleValueOrDashes(binding.seatNumber)}"

            // If no passenger details are found, the name and its description keep whatever the
            // layout or an earlier emission left.
            booking.getPassengerDetails(passengerLeg.passengerId)?.let {
                binding.passengerName.text = it.fullName
                binding.passengerLayout.contentDescription = "${binding.passengerLabel.text}, ${binding.passengerName.text}"
            }

            // The status is a string compared with the enum's status value, so any unmatched
            // string falls into the error branch.
            if (passengerLeg.status == ProviderCheckinStatus.SUCCESS.status) {
                binding.qrCode.visibility = View.VISIBLE
                loadQRCode(binding.qrCode, booking, passengerLeg.passengerLegId)
                binding.qrCode.contentDescription = binding.qrCode.context.getString(R.string.barcode)
            } else {
                showErrorMessage(passengerLeg.status)
            }

            // This is built from the TextViews' current text. When the segment was missing, the
            // flight number part is whatever that view already held.
            binding.basicInfoLayout.contentDescription = "${binding.airlineName.text}, ${binding.root.context.getString(R.string.flight_number)}, ${binding.flightNumber.text}"
        }

    }

    /**
     * Both branches build the same Coil request and differ only in the data source. Only onError
     * acts: it hides the QR view and the separator, while the other callbacks are empty. enqueue
     * returns at once, and the image reaches the target view later.
     */
    private fun loadQRCode(imageView: ImageView, booking: Booking, passengerLegId: String) {
        // Demo orders show a bundled drawable instead of a stored boarding pass file.
        if (booking.orderNumber.isDemoOrder()) {
            val imageLoader = imageView.context.imageLoader
            val request = ImageRequest.Builder(imageView.context)
                .data(R.drawable.mobile_boarding_pass)
                .target(imageView)
                .listener(object : ImageRequest.Listener {
                    override fun onStart(request: ImageRequest) {
                    }
                    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                    }
                    override fun onError(request: ImageRequest, result: ErrorResult) {
                        binding.qrCode.visibility = View.GONE
                        binding.basicDetailsSeparator.visibility = View.GONE
                    }
                    override fun onCancel(request: ImageRequest) {
                    }

                }).build()
            imageLoader.enqueue(request)


        } else {
            // The image data is the boarding pass file that the booking view model returns for
            // this booking and passenger leg.
            val boardingPassFile = bookingViewModel.getBoardingPassFile(booking, passengerLegId)
            val imageLoader = imageView.context.imageLoader
            val request = ImageRequest.Builder(imageView.context)
                .data(boardingPassFile)
                .target(imageView)
                .listener(object : ImageRequest.Listener {
                    override fun onStart(request: ImageRequest) {
                    }
                    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                    }
                    override fun onError(request: ImageRequest, result: ErrorResult) {
                        binding.qrCode.visibility = View.GONE
                        binding.basicDetailsSeparator.visibility = View.GONE
                    }
                    override fun onCancel(request: ImageRequest) {
                    }

                }).build()
            imageLoader.enqueue(request)
        }
    }

    /**
     * The banner is first shown with the critical tint and without its action button; then the
     * status picks the icon and texts. ACTION_REQUIRED gives the warning icon and denied texts,
     * and also copies the title into the title view's description. FAILED gives the cross icon and
     * failed texts.
     */
    private fun showErrorMessage(checkinStatus: String) {
        // The separator is hidden before the status is checked, so it stays hidden even when the
        // banner is hidden again below.
        binding.basicDetailsSeparator.visibility = View.GONE
        binding.checkinErrorMessageView.root.visibility = View.VISIBLE
        binding.checkinErrorMessageView.notificationView.setBackgroundColor(
            getColorFromAttr(binding.root.context, R.attr.signalsCriticalTint)
        )
        binding.checkinErrorMessageView.notificationAction.visibility = View.GONE
        if (checkinStatus == ProviderCheckinStatus.ACTION_REQUIRED.status) {
            binding.checkinErrorMessageView.notificationTitleIcon.setImageDrawable(
                getDrawableCompat(binding.root.context, R.drawable.ic_warning_cycle_full_red)
            )
            binding.checkinErrorMessageView.notificationTitle.text = getString(R.string.single_boarding_pass_denied_title)
            binding.checkinErrorMessageView.notificationTitleView.contentDescription = binding.checkinErrorMessageView.notificationTitle.text
            binding.checkinErrorMessageView.notificationSubtitlePart1.text = getString(R.string.checkin_denied_explanation_part1)
        } else if (checkinStatus == ProviderCheckinStatus.FAILED.status) {
            binding.checkinErrorMessageView.notificationTitleIcon.setImageDrawable(
                getDrawableCompat(binding.root.context, R.drawable.ic_x_circle)
            )
            binding.checkinErrorMessageView.notificationTitle.text = getString(R.string.single_boarding_pass_failed_title)
            binding.checkinErrorMessageView.notificationSubtitlePart1.text = getString(R.string.checkin_failed_explanation)
        } else {
            // Any status other than ACTION_REQUIRED or FAILED ends with no banner and no QR view,
            // because the QR view is made visible only on success.
            binding.checkinErrorMessageView.root.visibility = View.GONE
        }
    }
}
