package com.peltatia.android.screen.itinerary

import android.os.Bundle
import com.peltatia.android.R
import com.peltatia.android.common.findNavControllerById
import com.peltatia.android.common.isFromPush
import com.peltatia.android.common.requiredArgs

/**
 * The trip plan as opened from a push notification or a start-page link
 * (destination tripInfoContainerScreen): the same overview, but back from a push leads to the
 * main container, where the app had not been before.
 */
class TripInfoContainerScreen : TripOverviewScreen() {

    override fun onBackPressed() {
        if (requiredArgs.isFromPush == true) {
            findNavControllerById(R.id.nav_host_fragment)?.navigate(R.id.action_back_to_MainContainerScreen, Bundle())
        } else {
            super.onBackPressed()
        }
    }
}
