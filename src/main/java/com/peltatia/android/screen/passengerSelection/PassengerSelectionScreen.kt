/*
 * A bottom sheet that copies the search's passenger counts into local state, lets the plus and
 * minus buttons change them, and on Done writes them to both the passenger model and the search
 * model before closing. Each click changes adults, childrenAges or infantsAges and then calls
 * show(), which redraws the counts and enables each button from the current totals, so the limits
 * hold only through the buttons it disables. Cancel closes without writing anything back. The
 * binding exists only between onCreateView and onDestroyView.
 */
package com.peltatia.android.screen.passengerSelection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.peltatia.android.R
import com.peltatia.android.common.addCurvedEdges
import com.peltatia.android.common.customBehaviorWrapContent
import com.peltatia.android.common.trackScreenName
import com.peltatia.android.databinding.PassengerSelectionScreenBinding
import com.peltatia.android.viewmodel.PassengerSelectionViewModelUser
import com.peltatia.android.viewmodel.SearchViewModel
import com.peltatia.android.viewmodel.SearchViewModelUser
import com.peltatia.android.viewmodel.activityPassengerSelectionViewModel
import com.peltatia.android.viewmodel.activitySearchViewModel

/**
 * How many travel (bottom sheet): adults, children and infants, at most nine in all, at least one
 * adult and no more infants than adults. Done hands them to the search form.
 */
class PassengerSelectionScreen : BottomSheetDialogFragment(), SearchViewModelUser, PassengerSelectionViewModelUser {

    val screenName by trackScreenName("Passenger Selection")

    override val searchViewModel: SearchViewModel by activitySearchViewModel()
    override val passengerViewModel: PassengerSelectionViewModel by activityPassengerSelectionViewModel()

    private var _binding: PassengerSelectionScreenBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; the !! throws if a click or show() runs
     * outside that window.
     */
    private val binding get() = _binding!!

    /**
     * The working selection; children and infants are kept as age lists, so their counts are the
     * list sizes.
     */
    private var adults = 1
    private var childrenAges = listOf<Int>()
    private var infantsAges = listOf<Int>()

    override fun getTheme(): Int = R.style.Widget_Design_BottomSheet_Modal_Main_PassengerSelection

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = PassengerSelectionScreenBinding.inflate(inflater, container, false)
        (dialog as? BottomSheetDialog)?.customBehaviorWrapContent()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.parentView.addCurvedEdges()
        // The age lists are cut to the stored counts: a count of 2 with three saved ages gives two
        // children, and a missing count gives none.
        adults = searchViewModel.adults.value ?: 1
        childrenAges = searchViewModel.childrenAges.value.orEmpty().take(searchViewModel.children.value ?: 0)
        infantsAges = searchViewModel.infantsAges.value.orEmpty().take(searchViewModel.infants.value ?: 0)
        binding.adultsPlus.setOnClickListener { adults++; show() }
        // Dropping an adult trims the infants to at most one per adult: with 3 adults and 3
        // infants, going to 2 adults leaves 2 infants.
        binding.adultsMinus.setOnClickListener { adults--; infantsAges = infantsAges.take(adults); show() }
        // Each new child or infant is added with the fixed age from the companion.
        binding.childrenPlus.setOnClickListener { childrenAges = childrenAges + CHILD_AGE; show() }
        binding.childrenMinus.setOnClickListener { childrenAges = childrenAges.dropLast(1); show() }
        binding.infantsPlus.setOnClickListener { infantsAges = infantsAges + INFANT_AGE; show() }
        binding.infantsMinus.setOnClickListener { infantsAges = infantsAges.dropLast(1); show() }
        binding.cancel.setOnClickListener { dismiss() }
        binding.doneButton.setOnClickListener { done() }
        // Run once so the counts and button states are right before any click.
        show()
    }

    private fun show() {
        val total = adults + childrenAges.size + infantsAges.size
        binding.adultsCount.text = adults.toString()
        binding.childrenCount.text = childrenAges.size.toString()
        binding.infantsCount.text = infantsAges.size.toString()
        // Minus is off at one adult, so the sheet cannot go below one adult.
        binding.adultsMinus.isEnabled = adults > 1
        binding.childrenMinus.isEnabled = childrenAges.isNotEmpty()
        binding.infantsMinus.isEnabled = infantsAges.isNotEmpty()
        // Every plus shares the same cap: at 9 travellers in total, all three plus buttons are
        // off.
        binding.adultsPlus.isEnabled = total < MAX_PASSENGERS
        binding.childrenPlus.isEnabled = total < MAX_PASSENGERS
        // The infant plus also needs fewer infants than adults: with 2 adults and 2 infants it is
        // off.
        binding.infantsPlus.isEnabled = total < MAX_PASSENGERS && infantsAges.size < adults
    }

    private fun done() {
        // The passenger model gets the age lists, and the search model gets the counts, the age
        // lists and the total; for example, 2 adults, 1 child and 1 infant give a total of 4.
        passengerViewModel.updatePassengers(adults, childrenAges, infantsAges)
        searchViewModel.updateAdults(adults)
        searchViewModel.updateChildren(childrenAges.size)
        searchViewModel.updateInfants(infantsAges.size)
        searchViewModel.updateChildrenAges(childrenAges)
        searchViewModel.updateInfantAges(infantsAges)
        searchViewModel.updateTotalPax(adults + childrenAges.size + infantsAges.size)
        dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding frees the view; any later use of binding throws.
        _binding = null
    }

    companion object {
        const val MAX_PASSENGERS = 9
        /** The age a child or infant counts with, as no age is asked. */
        const val CHILD_AGE = 2
        const val INFANT_AGE = 0
    }
}
