package com.peltatia.android.screen.itinerary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * An empty pager page, for a position that has no screen (and for tabs not shown under
 * Robolectric). It has a blank view, as ViewPager2 pages must.
 */
class NoViewFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = View(inflater.context)
}
