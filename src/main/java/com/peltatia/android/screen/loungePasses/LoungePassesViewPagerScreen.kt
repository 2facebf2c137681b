/*
 * Builds a pager of lounge passes from the booking for the order number. Each emission updates the
 * disclaimer with the booking's e-mail. It also finds the ids of the travelers who have a pass for
 * the bound and segment. The adapter is replaced only when the number of travelers changes.
 * PassesAdapter gives each page this screen's order number, bound index and segment position, plus
 * one traveler id.
 */
package com.peltatia.android.screen.loungePasses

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
import com.peltatia.android.common.boundIndex
import com.peltatia.android.common.observe
import com.peltatia.android.common.orderNumber
import com.peltatia.android.common.passengerId
import com.peltatia.android.common.requiredArgs
import com.peltatia.android.common.segmentPosition
import com.peltatia.android.common.trackScreenName
import com.peltatia.android.databinding.LoungePassViewPagerScreenBinding
import com.peltatia.android.graphql.availableLoungePassesForUsers
import com.peltatia.android.screen.Screen

/**
 * The lounge passes of one segment (order number, bound index and segment position in the
 * arguments): one LoungePassSingleViewScreen page per traveler with a pass.
 */
class LoungePassesViewPagerScreen : Screen<LoungePassViewPagerScreenBinding>() {

    val screenName by trackScreenName("Lounge passes")

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> LoungePassViewPagerScreenBinding
        get() = LoungePassViewPagerScreenBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The share and wallet actions of the layout are not used on this screen.
        binding.shareAction.isGone = true
        binding.addToWallet.isGone = true
        observe(bookingViewModel.localBooking(requiredArgs.orderNumber)) { booking ->
            binding.disclaimerText.text = getString(R.string.lounge_access_main_info_disclaimer, booking.email.value)
            val travelers = booking.ancillaryInformation.availableLoungePassesForUsers(requiredArgs.boundIndex, requiredArgs.segmentPosition)
            // Only the count is compared. On the first emission the adapter is null, so null != 0
            // and an adapter is always set, even for no travelers. Going from two travelers to two
            // others keeps the old pages.
            if (binding.loungePassViewPager.adapter?.itemCount == travelers.size) return@observe
            binding.loungePassViewPager.adapter = PassesAdapter(travelers)
            // The tab callback sets nothing, so the tabs act only as a page indicator; a new
            // mediator is attached each time the adapter is replaced.
            TabLayoutMediator(binding.loungePassIndicator, binding.loungePassViewPager) { _, _ -> }.attach()
            // With 0 or 1 traveler there is nothing to page through, so the indicator is hidden.
            binding.loungePassIndicator.isGone = travelers.size < 2
        }
    }

    /**
     * The pages live in the child fragment manager and follow the view's lifecycle. The adapter is
     * only created inside the observer, after the view exists.
     */
    private inner class PassesAdapter(private val travelers: List<String>) : FragmentStateAdapter(childFragmentManager, viewLifecycleOwner.lifecycle) {
        override fun getItemCount(): Int = travelers.size

        override fun createFragment(position: Int): Fragment = LoungePassSingleViewScreen().apply {
            arguments = Bundle().apply {
                orderNumber = this@LoungePassesViewPagerScreen.requiredArgs.orderNumber
                // The traveler id is taken by page position, so page n shows the nth traveler
                // returned by availableLoungePassesForUsers.
                passengerId = travelers[position]
                boundIndex = this@LoungePassesViewPagerScreen.requiredArgs.boundIndex
                segmentPosition = this@LoungePassesViewPagerScreen.requiredArgs.segmentPosition
            }
        }
    }

    override fun onResume() {
        super.onResume()
        (activity as? NavigationActivity)?.updateSystemBarsColors(R.attr.mainDarkStatusBar)
    }
}
