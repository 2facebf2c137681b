package com.peltatia.android.screen.boardingPasses

import android.os.Bundle
import android.view.View
import com.peltatia.android.R
import com.peltatia.android.common.archiveSelected
import com.peltatia.android.common.boardingPassProvider
import com.peltatia.android.common.fromHome
import com.peltatia.android.common.isArchiveSelected
import com.peltatia.android.common.isFromHome
import com.peltatia.android.common.navigate
import com.peltatia.android.common.observeNonNull
import com.peltatia.android.common.orderNumber
import com.peltatia.android.common.passengerLegs
import com.peltatia.android.common.requiredArgs
import com.peltatia.android.model.BoardingPassMetadata
import com.peltatia.android.model.OrderNumber
import com.peltatia.android.screen.LoadingScreen
import java.util.concurrent.CancellationException

/**
 * This screen waits for the download of Boarding Passes from the third party. This
 * screen navigates to the Airobot boarding pass screen or the boarding passes
 * view pager screen based on provider.
 */
class BoardingPassDownloadingScreen : LoadingScreen() {

    /**
     * Checks if the required arguments exist and initializes them if necessary.
     */
    private fun initArguments() {
        // Placeholder arguments are filled when none were passed, so requiredArgs has values. This
        // provider matches no branch in goToBoardingPassScreen.
        if (arguments == null) {
            arguments = Bundle().apply {
                orderNumber = OrderNumber("")
                boardingPassProvider = ""
                passengerLegs = emptyList()
                fromHome = false
            }
        }
    }

    /**
     * Screen initialization with LiveData observes and listeners.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs before the observer is registered, so the result callback always finds arguments.
        initArguments()

        // Observe the result of starting a download operation for the given segment
        observeNonNull(bookingViewModel.getBoardingPassesForSegmentResult) { result ->
            onGetBoardingPassesForSegmentResult(result)
        }
    }

    /**
     * Callback function invoked when a boarding pass download operation for a segment completes.
     *
     * @param result The result containing the list of [BoardingPassMetadata.PassengerLeg] if successful,
     *               or a [Throwable] if an error occurred.
     */
    private fun onGetBoardingPassesForSegmentResult(
        result: Result<List<BoardingPassMetadata.PassengerLeg>>
    ) {
        // Only one of onSuccess and onFailure runs for a given result.
        result.onSuccess(::goToBoardingPassScreen)
        result.onFailure { throwable ->
            when (throwable) {
                is CancellationException -> {
                    goBack()
                }

                else -> {
                    // The message is stored before navigating so it is already set when the error
                    // screen opens.
                    configViewModel.updateErrorMessage(
                        throwable,
                        errorText = R.string.could_not_load_boarding_passes,
                    )
                    navigate(R.id.action_boardingPassDownloadingScreen_to_errorScreen)
                }
            }
        }
    }

    /**
     * Navigates to the boarding pass screen matching the provider.
     *
     * @param passengerLegs The list of [BoardingPassMetadata.PassengerLeg] to show boarding passes for.
     */
    private fun goToBoardingPassScreen(passengerLegs: List<BoardingPassMetadata.PassengerLeg>) {
        // Legs come from the download result, not from this screen's arguments. The other values
        // are forwarded unchanged.
        val bundle = Bundle().apply {
            orderNumber = requiredArgs.orderNumber
            this.passengerLegs = passengerLegs
            archiveSelected = requiredArgs.isArchiveSelected
            fromHome = requiredArgs.isFromHome
        }
        // Any other provider causes no navigation and leaves the user on this loading screen.
        when (requiredArgs.boardingPassProvider) {
            "AIROBOT" -> {
                navigate(
                    R.id.action_BoardingPassDownloadingScreen_to_AirobotBoardingPassScreen,
                    bundle,
                )
            }
            "PNF" -> {
                navigate(
                    R.id.action_boardingPassDownloadingScreen_to_boardingPassesViewPagerScreen,
                    bundle,
                )
            }
            else -> {}
        }
    }

    /**
     * Cancels any ongoing request to download boarding passes.
     *
     * This function is called when the user clicks the cancel button.
     */
    override fun onCancelClicked() {
        bookingViewModel.cancelRequest()
    }
}
