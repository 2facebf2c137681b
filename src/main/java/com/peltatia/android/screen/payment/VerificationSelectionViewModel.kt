/*
 * Keeps the picked verification method for observers: it starts at NONE, and each
 * updateVerificationMethod call replaces it.
 */
package com.peltatia.android.screen.payment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.peltatia.android.common.ViewModelFactory
import com.peltatia.android.common.factory

/** The verification method picked for the payment. */
class VerificationSelectionViewModel : ViewModel() {

    private val _verificationMethod = MutableLiveData(VerificationMethod.NONE)
    val verificationMethod: LiveData<VerificationMethod> = _verificationMethod

    /**
     * Setting value must happen on the main thread, and observers are notified even when the same
     * method is set again.
     */
    fun updateVerificationMethod(method: VerificationMethod) {
        _verificationMethod.value = method
    }
}

fun defaultVerificationSelectionViewModelFactory(): ViewModelFactory<VerificationSelectionViewModel> = factory {
    VerificationSelectionViewModel()
}
