package com.peltatia.android.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Whether the email of the only booking is verified before contact is opened from More: null
 * until the answer is in.
 */
class MoreViewModel : ViewModel() {

    private val _isEmailVerifiedResult = MutableLiveData<Boolean?>(null)

    fun isEmailVerifiedResult(): LiveData<Boolean?> = _isEmailVerifiedResult

    /** Verified only when the site says so and the verification cookie for the email is stored. */
    fun setIsEmailVerifiedResult(isVerified: Boolean, auth: String?) {
        _isEmailVerifiedResult.value = isVerified && !auth.isNullOrEmpty()
    }

    fun resetIsEmailVerifiedResult() {
        _isEmailVerifiedResult.value = null
    }
}
