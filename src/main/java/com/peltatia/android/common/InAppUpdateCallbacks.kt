package com.peltatia.android.common

/** Told when a flexible update has been downloaded and can be installed. */
fun interface InAppUpdateCompleteCallback {
    fun showPopupForComplete()
}

/** Told when the user turned down an update that is required. */
fun interface InAppUpdateDialogCallback {
    fun showImmediateDialog()
}
