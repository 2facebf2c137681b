/*
 * Waits for the lounge passes request and routes the user away from a loading view. Arguments get
 * a default when absent, and then the screen observes the booking view model's result. A success
 * opens the list screen with the order number, a cancellation goes back, and any other failure
 * records an error message and opens the error screen. Cancel clicks ask the view model to cancel
 * the request.
 */
package com.peltatia.android.screen.loungePasses

import android.os.Bundle
import android.view.View
import com.peltatia.android.R
import com.peltatia.android.common.navigate
import com.peltatia.android.common.observe
import com.peltatia.android.common.orderNumber
import com.peltatia.android.common.requiredArgs
import com.peltatia.android.model.OrderNumber
import com.peltatia.android.screen.LoadingScreen
import java.util.concurrent.CancellationException

class LoungePassesLoadingScreen : LoadingScreen() {

    private fun initArguments() {
        // Supplies an order number argument when the screen was opened without arguments, so later
        // reads of requiredArgs.orderNumber find one.
        if (arguments == null) {
            arguments = Bundle().apply {
                orderNumber = OrderNumber("")
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initArguments()
        activity?.let {
            observe(bookingViewModel.getLoungePassesInformationResult, ::onGetLoungePassesResult)
        }
    }

    private fun onGetLoungePassesResult(result: Result<Unit>) {
        if (result.isSuccess) {
            goToLoungePassesListScreen()
        }
        result.exceptionOrNull()?.let {
            if (it is CancellationException) goBack() // The user cancelled the request
            else {
                configViewModel.updateErrorMessage(it, R.string.service_error)
                navigate(R.id.action_loungePassesLoadingScreen_to_errorScreen)
            }
        }
    }
    private fun goToLoungePassesListScreen() {
        navigate(
            R.id.action_loungePassesLoadingScreen_to_loungePassesListViewScreen,
            Bundle().apply {
                orderNumber = requiredArgs.orderNumber
            }
        )
    }

    override fun onCancelClicked() {
        bookingViewModel.cancelRequest()
    }
}
