/*
 * Pages through boarding passes, one BoardingPassSingleViewScreen for each passenger leg in the
 * arguments. Every page receives the order number, the whole list of legs and its own position, so
 * each page picks its leg by index. A tab indicator follows the pager and is hidden when there is
 * one leg or none.
 */
package com.peltatia.android.screen.boardingPasses

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.peltatia.android.NavigationActivity
import com.peltatia.android.R
import com.peltatia.android.common.orderNumber
import com.peltatia.android.common.passengerLegs
import com.peltatia.android.common.passengerPosition
import com.peltatia.android.common.requiredArgs
import com.peltatia.android.common.trackScreenName
import com.peltatia.android.databinding.BoardingPassesViewPagerScreenBinding
import com.peltatia.android.screen.Screen

/**
 * The PnF boarding passes of the passenger legs in the arguments: one BoardingPassSingleViewScreen
 * page per leg, in their order.
 */
class BoardingPassesViewPagerScreen : Screen<BoardingPassesViewPagerScreenBinding>() {

    val screenName by trackScreenName("Boarding passes")

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> BoardingPassesViewPagerScreenBinding
        get() = BoardingPassesViewPagerScreenBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val legs = requiredArgs.passengerLegs
        // The adapter is built on the child fragment manager and the view's lifecycle, so the page
        // fragments belong to this screen's view.
        binding.boardingPassViewPager.adapter = object : FragmentStateAdapter(childFragmentManager, viewLifecycleOwner.lifecycle) {
            override fun getItemCount(): Int = legs.size

            override fun createFragment(position: Int): Fragment = BoardingPassSingleViewScreen().apply {
                arguments = Bundle().apply {
                    orderNumber = this@BoardingPassesViewPagerScreen.requiredArgs.orderNumber
                    passengerLegs = legs
                    passengerPosition = position
                }
            }
        }
        // The tab callback does nothing: the tabs only mark the pages and carry no titles.
        TabLayoutMediator(binding.boardingPassIndicator, binding.boardingPassViewPager) { _, _ -> }.attach()
        // With 0 or 1 legs there is nothing to page through, so the indicator is hidden.
        binding.boardingPassIndicator.isGone = legs.size < 2
    }

    /**
     * The dark status bar colours are set on every resume, not once at creation.
     */
    override fun onResume() {
        super.onResume()
        (activity as? NavigationActivity)?.updateSystemBarsColors(R.attr.mainDarkStatusBar)
    }
}
