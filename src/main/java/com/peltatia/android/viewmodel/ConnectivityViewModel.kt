package com.peltatia.android.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.peltatia.android.common.ConnectivityObserver
import com.peltatia.android.common.ViewModelFactory
import com.peltatia.android.common.factory
import kotlinx.coroutines.launch

/**
 * Publishes the device's network status for the activity's "no connection" banner.
 */
class ConnectivityViewModel(observer: ConnectivityObserver) : ViewModel() {

    private val _connectivityStatus = MutableLiveData<ConnectivityObserver.Status>()
    val connectivityStatus: LiveData<ConnectivityObserver.Status> = _connectivityStatus

    init {
        viewModelScope.launch { observer.observe().collect { _connectivityStatus.value = it } }
    }
}

fun defaultConnectivityViewModelFactory(context: Context): ViewModelFactory<ConnectivityViewModel> = factory {
    ConnectivityViewModel(ConnectivityObserver(context.applicationContext))
}
