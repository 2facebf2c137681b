/*
 * Waits for the add-on cart creation result and navigates based on it. On success it opens the
 * cart summary, on cancellation it goes back, and on any other failure it opens the error screen.
 * A cancel click calls addonCartViewModel.cancelRequest.
 */
package com.peltatia.android.screen

import android.os.Bundle
import android.view.View
import com.peltatia.android.R
import com.peltatia.android.common.navigate
import com.peltatia.android.common.observeNonNull
import com.peltatia.android.model.AddonCart
import java.util.concurrent.CancellationException

class CreateAddonCartProgressScreen : AddonCartLoadingScreen() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeNonNull(addonCartViewModel.createAddonCartResult) { onCreateAddonCartResult(it) }
    }

    private fun onCreateAddonCartResult(result: Result<AddonCart>) {
        result.onSuccess { goToCartSummaryScreen() }
        result.onFailure { error ->
            if (error is CancellationException) {
                goBack()
            } else {
                // The error is handed to configViewModel before the error screen is opened.
                configViewModel.updateErrorMessage(error)
                navigate(R.id.action_createAddonCartProgressScreen_to_errorScreen)
            }
        }
    }

    private fun goToCartSummaryScreen() {
        // This screen's arguments are passed unchanged to the summary screen.
        navigate(R.id.action_createAddonCartProgressScreen_to_checkinCartSummaryScreen, arguments)
    }

    override fun onCancelClicked() {
        addonCartViewModel.cancelRequest()
    }
}
