/*
 * A loading screen that waits for the add-on cart's payment data result. On success it opens
 * PaymentScreen with this screen's own arguments. A CancellationException only goes back, and any
 * other error is stored in the config view model before the error screen opens. The cancel button
 * asks the view model to cancel the request.
 */
package com.peltatia.android.screen.payment

import android.os.Bundle
import android.view.View
import com.peltatia.android.R
import com.peltatia.android.common.navigate
import com.peltatia.android.common.observe
import com.peltatia.android.screen.AddonCartLoadingScreen
import java.util.concurrent.CancellationException

class PaymentDataProgressScreen : AddonCartLoadingScreen() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observe(addonCartViewModel.getPaymentDataResult, ::onGetPaymentDataResult)
    }

    private fun onGetPaymentDataResult(result: Result<Unit>) {
        // A success has no exception, so only this branch runs for it.
        if (result.isSuccess) goToPaymentScreen()
        result.exceptionOrNull()?.let {
            when (it) {
                is CancellationException -> goBack()
                else -> {
                    configViewModel.updateErrorMessage(it)
                    navigate(R.id.action_getPaymentDataProgressScreen_to_errorScreen)
                }
            }
        }
    }

    private fun goToPaymentScreen() {
        // The same arguments are passed on, so PaymentScreen gets the order number it needs.
        navigate(R.id.action_getPaymentDataProgressScreen_to_PaymentScreen, arguments)
    }

    override fun onCancelClicked() {
        addonCartViewModel.cancelRequest()
    }
}
