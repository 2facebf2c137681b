package com.peltatia.android.model

import android.Manifest

/**
 * A run-time permission the app asks for, with the Android permission names it stands for.
 */
sealed class Permission(vararg val permissions: String) {
    data object Notifications : Permission(Manifest.permission.POST_NOTIFICATIONS)
}
