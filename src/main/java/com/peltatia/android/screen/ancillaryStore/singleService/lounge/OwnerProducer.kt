/*
 * Wraps a lambda that yields a ViewModelStoreOwner, and each invoke calls that lambda again
 * without caching.
 */
package com.peltatia.android.screen.ancillaryStore.singleService.lounge

import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerProducer(private val ownerProducer: () -> ViewModelStoreOwner) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
