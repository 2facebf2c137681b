/*
 * Shows one lounge's details in a bottom sheet that is rebuilt from each state
 * LoungeDetailsViewModel emits. The booking for the order number comes from the activity-level
 * BookingViewModel. Each booking it emits is passed on to the view model with the bound index and
 * segment position. The state observer then sets the title and fills the content container with
 * one inflated section per non-blank field. The view binding exists only between onCreateView and
 * onDestroyView.
 */
package com.peltatia.android.screen.loungePasses

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.peltatia.android.R
import com.peltatia.android.common.addCurvedEdges
import com.peltatia.android.common.boundIndex
import com.peltatia.android.common.customBehaviorWrapContent
import com.peltatia.android.common.inflateChild
import com.peltatia.android.common.observe
import com.peltatia.android.common.orderNumber
import com.peltatia.android.common.requiredArgs
import com.peltatia.android.common.segmentPosition
import com.peltatia.android.databinding.LoungeDetailsScreenBinding
import com.peltatia.android.databinding.LoungeDetailsSectionBinding
import com.peltatia.android.viewmodel.BookingViewModel
import com.peltatia.android.viewmodel.BookingViewModelUser
import com.peltatia.android.viewmodel.activityBookingViewModel

/**
 * The lounge of one segment's pass (order number, bound index and segment position in the
 * arguments), as a bottom sheet: its name, terminal, opening hours, amenities and conditions.
 */
class LoungeDetailsScreen : BottomSheetDialogFragment(), BookingViewModelUser {

    /**
     * Gives the fragment an empty bundle when none was set, so arguments is not null when it is
     * read later; a bundle that is already there is kept.
     */
    init {
        arguments = arguments ?: bundleOf()
    }

    override val bookingViewModel: BookingViewModel by activityBookingViewModel()

    /**
     * Scoped to this fragment by viewModels(), so the lounge state lasts as long as the fragment,
     * not the activity.
     */
    private val viewModel: LoungeDetailsViewModel by viewModels()

    private var _binding: LoungeDetailsScreenBinding? = null
    /**
     * checkNotNull throws IllegalStateException if this is read before onCreateView or after
     * onDestroyView.
     */
    val binding: LoungeDetailsScreenBinding get() = checkNotNull(_binding)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = LoungeDetailsScreenBinding.inflate(inflater, container, false)
        (dialog as? BottomSheetDialog)?.customBehaviorWrapContent()
        _binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.parentView.addCurvedEdges()
        observe(viewModel.state) { state ->
            binding.modalTitle.text = state.name
            // Each new state rebuilds the sections from scratch; without this, every emission
            // would add the sections again under the old ones.
            binding.contentContainer.removeAllViews()
            // Blank entries are dropped: an empty amenities list joins to "", so its section is
            // skipped. The hours entry always contains " - ", so it is never blank and always
            // shows, even when both times are empty.
            listOf(
                R.string.terminal to state.terminal,
                R.string.lounge_opening_hours to "${state.openAt} - ${state.closeAt}",
                R.string.lounge_amenities to state.amenities.joinToString("\n"),
                R.string.lounge_conditions to state.conditions.joinToString("\n"),
            ).filter { it.second.isNotBlank() }.forEach { (title, details) ->
                binding.contentContainer.inflateChild(LoungeDetailsSectionBinding::inflate) { section ->
                    section.sectionTitle.setText(title)
                    section.sectionDetails.text = details
                }
            }
        }
        // Every booking update is fed back into the view model, which emits a new state to the
        // observer above.
        observe(bookingViewModel.localBooking(requiredArgs.orderNumber)) { booking ->
            viewModel.provideData(booking, requiredArgs.boundIndex, requiredArgs.segmentPosition)
        }
        binding.cancel.setOnClickListener { dialog?.dismiss() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep the destroyed view alive; binding must
        // not be read after this.
        _binding = null
    }

    override fun getTheme(): Int = R.style.Widget_Design_BottomSheet_Modal_Main_PassengerSelection
}
