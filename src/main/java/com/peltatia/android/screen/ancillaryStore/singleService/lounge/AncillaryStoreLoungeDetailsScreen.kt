/*
 * Shows a lounge's details in a modal for the booking with the order number in the arguments. Each
 * booking update from bookingViewModel goes to LoungeDetailsViewModel together with the bound
 * index and segment position. Each state that view model emits rebuilds the content: a
 * where-and-when section, an amenities section and a conditions section, each left out when its
 * text is empty.
 */
package com.peltatia.android.screen.ancillaryStore.singleService.lounge

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.viewModels
import com.peltatia.android.R
import com.peltatia.android.common.boundIndex
import com.peltatia.android.common.inflateChild
import com.peltatia.android.common.observe
import com.peltatia.android.common.orderNumber
import com.peltatia.android.common.requiredArgs
import com.peltatia.android.common.segmentPosition
import com.peltatia.android.common.setSafeOnClickListener
import com.peltatia.android.common.trackScreenName
import com.peltatia.android.databinding.LoungeDetailsScreenBinding
import com.peltatia.android.databinding.LoungeDetailsSectionBinding
import com.peltatia.android.screen.Screen
import com.peltatia.android.screen.loungePasses.LoungeDetailsUIState
import com.peltatia.android.screen.loungePasses.LoungeDetailsViewModel

/**
 * The lounge the store sells for a segment (bound index and segmentPosition): its name, where and
 * when it is open, its amenities and its conditions.
 */
class AncillaryStoreLoungeDetailsScreen : Screen<LoungeDetailsScreenBinding>() {

    val screenName by trackScreenName("Ancillary store lounge details")

    private val viewModel: LoungeDetailsViewModel by viewModels()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> LoungeDetailsScreenBinding
        get() = LoungeDetailsScreenBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cancel button closes the modal the same way as the back key.
        binding.cancel.setSafeOnClickListener { onBackPressed() }
        viewLifecycleOwner.observe(bookingViewModel.localBooking(requiredArgs.orderNumber)) {
            viewModel.provideData(it, requiredArgs.boundIndex, requiredArgs.segmentPosition)
        }
        viewLifecycleOwner.observe(viewModel.state) { showLounge(it) }
    }

    private fun showLounge(state: LoungeDetailsUIState) {
        binding.modalTitle.text = state.name
        // Cleared first because a state can arrive more than once, and each arrival adds its
        // sections again.
        binding.contentContainer.removeAllViews()
        // openAt and closeAt are put into the text through their own toString.
        addSection(InflateLoungeInfoSection, R.string.lounge_details_where_and_when,
            getString(R.string.lounge_details_terminal_hours, state.terminal, state.openAt.toString(), state.closeAt.toString()))
        // Amenities and conditions are listed one per line; an empty list gives an empty string,
        // so addSection leaves that section out.
        addSection(InflateLoungeInfoSection, R.string.lounge_details_amenities, state.amenities.joinToString("\n"))
        addSection(InflateLoungeConditionsSection, R.string.lounge_details_conditions, state.conditions.joinToString("\n"))
    }

    private fun addSection(
        inflate: (LayoutInflater, ViewGroup?, Boolean) -> LoungeDetailsSectionBinding,
        @StringRes title: Int,
        details: String,
    ) {
        // A section without text is not added at all, so its title never shows on its own.
        if (details.isEmpty()) return
        // The inflate function is passed on to inflateChild; both Inflate objects build the same
        // LoungeDetailsSectionBinding.
        binding.contentContainer.inflateChild(inflate) {
            it.sectionTitle.setText(title)
            it.sectionDetails.text = details
        }
    }
}
