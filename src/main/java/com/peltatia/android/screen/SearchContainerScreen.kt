/*
 * Inflates the search container layout as this fragment's whole view and adds no state or logic of
 * its own.
 */
package com.peltatia.android.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.peltatia.android.databinding.SearchContainerScreenBinding

/**
 * The Search page of MainContainerScreen: the container of SearchFlightScreen.
 */
class SearchContainerScreen : Fragment() {

    /**
     * attachToParent is false because the fragment manager adds the returned root to the container
     * itself; no binding reference is kept beyond this call.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = SearchContainerScreenBinding.inflate(inflater, container, false).root
}
