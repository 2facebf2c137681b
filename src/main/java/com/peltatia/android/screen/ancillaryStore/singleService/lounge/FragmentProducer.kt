/*
 * Wraps a fixed fragment as a zero-argument function that always returns it.
 */
package com.peltatia.android.screen.ancillaryStore.singleService.lounge

import androidx.fragment.app.Fragment

internal class FragmentProducer(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
