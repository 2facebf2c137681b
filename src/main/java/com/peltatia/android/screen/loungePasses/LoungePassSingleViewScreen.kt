/*
 * Shows one passenger's lounge pass for one flight segment, including a QR code image. Once the
 * view exists it observes the locally stored booking for the order number in the arguments. For
 * every booking received, it fills the passenger, airport, terminal and lounge fields, starts the
 * QR image load, and then rebuilds the accessibility descriptions from the text just set. The
 * arguments passengerId, boundIndex and segmentPosition select what is shown, and the QR file is
 * requested with those three plus the order number.
 */
package com.peltatia.android.screen.loungePasses

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import coil.load
import com.peltatia.android.NavigationActivity
import com.peltatia.android.R
import com.peltatia.android.common.boundIndex
import com.peltatia.android.common.observe
import com.peltatia.android.common.orderNumber
import com.peltatia.android.common.passengerId
import com.peltatia.android.common.requiredArgs
import com.peltatia.android.common.segmentPosition
import com.peltatia.android.databinding.LoungePassSingleViewScreenBinding
import com.peltatia.android.model.Booking
import com.peltatia.android.model.toAncillaryPassesProducts
import com.peltatia.android.screen.Screen
import com.peltatia.android.viewmodel.ConfigViewModel
import com.peltatia.android.viewmodel.ConfigViewModelUser
import com.peltatia.android.viewmodel.activityConfigViewModel

class LoungePassSingleViewScreen : Screen<LoungePassSingleViewScreenBinding>(), ConfigViewModelUser {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> LoungePassSingleViewScreenBinding
        get() = LoungePassSingleViewScreenBinding::inflate

    override val configViewModel: ConfigViewModel by activityConfigViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback reruns setupLoungePass for each booking it receives, so all fields are
        // refilled from the newest booking.
        observe(bookingViewModel.localBooking(requiredArgs.orderNumber)) { booking ->
            setupLoungePass(booking)
        }
    }

    override fun onResume() {
        // The safe cast makes this a no-op when the host activity is not a NavigationActivity, and
        // it runs on every resume, not only on creation.
        super.onResume()
        (activity as? NavigationActivity)?.updateSystemBarsColors(R.attr.mainDarkStatusBar)
    }

    private fun setupLoungePass(booking: Booking) {
        binding.passengerName.text = booking.getPassengerName(requiredArgs.passengerId)
        // A missing segment or missing origin info at these indexes leaves the airport text null.
        binding.airportName.text = booking[requiredArgs.boundIndex, requiredArgs.segmentPosition]?.originInfo?.localizedAirportName
        // Terminal and lounge name come from the first lounge product whose bound and segment
        // indexes both match the arguments; if none matches or it has no loungeInfo, the field
        // gets null.
        binding.terminalValue.text = booking.ancillaryInformation
            .toAncillaryPassesProducts()
            .firstOrNull {
                it.boundIndex == requiredArgs.boundIndex
                        && it.segmentIndex == requiredArgs.segmentPosition
            }?.loungeInfo?.terminal
        binding.loungeName.text = booking.ancillaryInformation
            .toAncillaryPassesProducts()
            .firstOrNull {
                it.boundIndex == requiredArgs.boundIndex
                        && it.segmentIndex == requiredArgs.segmentPosition
            }?.loungeInfo?.name
        binding.qrCode.loadQRCode()
        // Must run after the text fields are set, because the descriptions copy their current
        // text.
        setupAccessibility()
    }

    private fun setupAccessibility(){
        binding.basicInfoLayout.contentDescription = getString(R.string.lounge_access)
        // Each group is read as one item, label then value; for example, label "Terminal" and
        // value "2" give "Terminal, 2".
        binding.passengerLayout.contentDescription = "${binding.passengerLabel.text}, ${binding.passengerName.text}"
        binding.airportLayout.contentDescription = "${binding.airportLabel.text}, ${binding.airportName.text}"
        binding.terminalLayout.contentDescription = "${binding.terminalLabel.text}, ${binding.terminalValue.text}"
        binding.loungeLayout.contentDescription = "${binding.loungeLabel.text}, ${binding.loungeName.text}"
        binding.qrCode.contentDescription = getString(R.string.qr_code)
    }
    private fun ImageView.loadQRCode() {
        val loungePassFile =
            bookingViewModel.getLoungePassFile(
                requiredArgs.orderNumber,
                requiredArgs.passengerId,
                requiredArgs.boundIndex,
                requiredArgs.segmentPosition
            )
        // If loading the file fails, the QR view is hidden instead of staying empty.
        load(loungePassFile) {
            listener(
                onError = { _, _ -> binding.qrCode.visibility = View.GONE })
        }
    }
}
