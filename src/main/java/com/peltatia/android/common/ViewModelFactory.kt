package com.peltatia.android.common

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** A ViewModelProvider.Factory that builds one kind of view model with the given function. */
class ViewModelFactory<T : ViewModel>(private val creator: () -> T) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <VM : ViewModel> create(modelClass: Class<VM>): VM = creator() as VM
}

fun <T : ViewModel> factory(creator: () -> T): ViewModelFactory<T> = ViewModelFactory(creator)
