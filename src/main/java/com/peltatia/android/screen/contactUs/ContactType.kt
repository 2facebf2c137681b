/*
 * Contact choices, each paired with a fixed integer item numbered from zero.
 */
package com.peltatia.android.screen.contactUs

enum class ContactType(val item: Int) {
  Contact(0),
  TC(1),
  Privacy(2),
}
