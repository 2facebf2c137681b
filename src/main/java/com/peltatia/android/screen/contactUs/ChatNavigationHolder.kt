/*
 * Process-wide mutable chat flags; ChatLinkScreen sets shouldReopenChat whenever it leaves.
 */
package com.peltatia.android.screen.contactUs

object ChatNavigationHolder {
  var pendingUrl: String? = null
  var shouldReopenChat: Boolean = false
  var isChatVisible: Boolean = false
}
