/*
 * Severity of an alert, which selects its colours, icon and spoken prefix.
 */
package com.peltatia.android.screen.home.components

enum class AlertStatus {
    WARNING,
    ERROR,
    INFO,
}
