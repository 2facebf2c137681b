// Stand-in for Google Pay (com.google.android.gms:play-services-wallet), which no registry here
// serves: only the members GooglePayRequestGenerator calls. Google Pay can't be had on this host,
// so every PaymentsClient answers "not ready to pay" (unpaid) and the app keeps the method hidden.
package com.google.android.gms.wallet

import android.app.Activity
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object WalletConstants {
    const val ENVIRONMENT_PRODUCTION = 1
    const val THEME_HOLO_LIGHT = 0
}

object Wallet {
    class WalletOptions private constructor(val environment: Int, val theme: Int) {
        class Builder {
            private var environment = WalletConstants.ENVIRONMENT_PRODUCTION
            private var theme = WalletConstants.THEME_HOLO_LIGHT

            fun setEnvironment(environment: Int) = apply { this.environment = environment }

            fun setTheme(theme: Int) = apply { this.theme = theme }

            fun build() = WalletOptions(environment, theme)
        }
    }

    @JvmStatic
    fun getPaymentsClient(activity: Activity, options: WalletOptions) = PaymentsClient(options)
}

/** A readiness check, as the JSON request it was made from. */
class IsReadyToPayRequest private constructor(val json: String) {
    companion object {
        @JvmStatic
        fun fromJson(json: String) = IsReadyToPayRequest(json)
    }
}

class PaymentsClient internal constructor(val options: Wallet.WalletOptions) {
    /** Never ready: this host has no Google Pay. */
    fun isReadyToPay(request: IsReadyToPayRequest): Task<Boolean> = Tasks.forResult(false)
}
