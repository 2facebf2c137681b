package com.peltatia.android.screen.ancillaryStore.singleService

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.peltatia.android.screen.ancillaryStore.common.BaseAncillaryStoreProductViewModel

/**
 * A product page's view model: it turns the booking's offer of the product into the page's state.
 */
abstract class BaseAncillaryStoreSingleServiceViewModel : BaseAncillaryStoreProductViewModel() {

    protected val _singleServiceUIState = MutableLiveData<BaseAncillaryStoreSingleServiceUIState>()
    val singleServiceUIState: LiveData<BaseAncillaryStoreSingleServiceUIState>
        get() = _singleServiceUIState

    /** The sales abstract, as plain lines. */
    abstract fun generateDescriptionText(): String

    /** The read-more text; null or empty hides the read-more button. */
    abstract fun generateReadMoreText(): CharSequence?
}
