package com.peltatia.android.screen.myTrips

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.peltatia.android.databinding.MyTripsScreenBinding

/**
 * The My trips page of MainContainerScreen: the list of trips (MyTripsAdapter).
 */
class MyTripsScreen : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = MyTripsScreenBinding.inflate(inflater, container, false).root
}
