/*
 * Builds the CreationExtras used when creating a view model, as a zero-argument function that
 * combines an optional caller lambda with a lazily resolved store owner.
 */
package com.peltatia.android.screen.ancillaryStore.singleService.lounge

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class ExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    // Explicit extras first, then the owner's defaults, otherwise empty extras.
    override fun invoke(): CreationExtras {
        // ownerDelegate.value is read only when extrasProducer is null, so a supplied producer
        // never forces the owner to be resolved.
        return extrasProducer?.invoke() ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelCreationExtras
        ?: CreationExtras.Empty
    }
}
