/*
 * Returns the ViewModelStore of a lazily resolved owner, and that owner is created only when
 * invoke first reads the delegate.
 */
package com.peltatia.android.screen.ancillaryStore.singleService.lounge

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerStoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
