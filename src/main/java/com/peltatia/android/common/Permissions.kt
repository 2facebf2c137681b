package com.peltatia.android.common

import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.peltatia.android.model.Permission

/**
 * Asks for runtime permissions from a screen: request(...) names them, title and rationale word
 * the explanation shown when the user has refused before, and checkPermission asks. Create it
 * while the screen is being built, since it registers for the permission result.
 */
class PermissionManager private constructor(private val fragment: Fragment) {
    private val requiredPermissions = mutableListOf<Permission>()
    private var title: String? = null
    private var rationale: String? = null
    private var callback: (Boolean) -> Unit = {}

    private val launcher = fragment.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { grants ->
        callback(grants.isNotEmpty() && grants.values.all { it })
    }

    fun request(vararg permissions: Permission): PermissionManager = apply { requiredPermissions.addAll(permissions) }

    fun title(title: String): PermissionManager = apply { this.title = title }

    fun rationale(rationale: String): PermissionManager = apply { this.rationale = rationale }

    /** Calls [onResult] with true when every permission is granted, asking the user first if needed. */
    fun checkPermission(onResult: (Boolean) -> Unit = {}) {
        callback = onResult
        val permissions = requiredPermissions.flatMap { it.permissions.asList() }.distinct()
        requiredPermissions.clear()
        val context = fragment.context ?: return
        when {
            permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED } -> onResult(true)
            rationale != null && permissions.any { fragment.shouldShowRequestPermissionRationale(it) } ->
                AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(rationale)
                    .setPositiveButton(android.R.string.ok) { _, _ -> launcher.launch(permissions.toTypedArray()) }
                    .setNegativeButton(android.R.string.cancel) { _, _ -> onResult(false) }
                    .show()
            else -> launcher.launch(permissions.toTypedArray())
        }
    }

    companion object {
        fun from(fragment: Fragment) = PermissionManager(fragment)
    }
}
