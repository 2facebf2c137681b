/*
 * Shows a bottom sheet where the user picks a cabin class for a flight search. On view creation it
 * checks the radio button that matches the search view model's current cabin class, then attaches
 * the change listener. Each new choice sends an analytics event, writes the class into the flight
 * class view model, copies that view model's value into the search view model and closes the
 * sheet. The cancel button closes the sheet without touching either view model. The view binding
 * is valid only between onCreateView and onDestroyView.
 */
package com.peltatia.android.screen.flightClassSelection

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.view.updatePadding
import com.peltatia.android.R
import com.peltatia.android.common.applyWindowInsets
import com.peltatia.android.common.analyticsDialogCancellation
import com.peltatia.android.common.analyticsDialogClosed
import com.peltatia.android.common.analyticsSelectionFLightClassBusiness
import com.peltatia.android.common.analyticsSelectionFLightClassEconomy
import com.peltatia.android.common.analyticsSelectionFLightClassFirst
import com.peltatia.android.common.analyticsSelectionFLightClassPremiumEconomy
import com.peltatia.android.common.addCurvedEdges
import com.peltatia.android.common.customBehaviorWrapContent
import com.peltatia.android.common.dp
import com.peltatia.android.common.renameClickAction
import com.peltatia.android.common.setCurrentScreen
import com.peltatia.android.common.trackScreenName
import com.peltatia.android.common.updateRole
import com.peltatia.android.databinding.FlightClassSelectionScreenBinding
import com.peltatia.android.viewmodel.FlightClassSelectionViewModelUser
import com.peltatia.android.viewmodel.SearchViewModel
import com.peltatia.android.viewmodel.SearchViewModelUser
import com.peltatia.android.viewmodel.activityFlightClassSelectionViewModel
import com.peltatia.android.viewmodel.activitySearchViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class FlightClassSelectionScreen : BottomSheetDialogFragment(), SearchViewModelUser,
    FlightClassSelectionViewModelUser {

    override fun getTheme() = R.style.Widget_Design_BottomSheet_Modal_Main_PassengerSelection

    val screenName by trackScreenName("Flight class Selection")

    /**
     * Holds the inflated views while the view exists and is set back to null in onDestroyView;
     * reading binding outside that window throws from the non-null assertion.
     */
    private var _binding: FlightClassSelectionScreenBinding? = null

    val binding: FlightClassSelectionScreenBinding
        get() = _binding!!

    override val searchViewModel: SearchViewModel by activitySearchViewModel()

    override val flightClassViewModel: FlightClassSelectionViewModel by activityFlightClassSelectionViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FlightClassSelectionScreenBinding.inflate(inflater, container, false)
        (dialog as? BottomSheetDialog)?.customBehaviorWrapContent()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        applyInsets()

        binding.parentView.addCurvedEdges()

        // get selected value
        prefillData(searchViewModel.cabinClass.value)

        // Must run after prefillData: the listener is attached only after the pre-selection is
        // checked, so prefilling does not count as a user choice that would immediately dismiss
        // the sheet.
        initViews()
    }

    private fun applyInsets() {
        binding.modalTitle.applyWindowInsets {
            // The title keeps a fixed 16 dp gap beyond the left system inset, so a left inset of
            // 24 px becomes 24 px plus 16 dp of padding.
            binding.modalTitle.updatePadding(left = it.left + 16.dp)
        }

        binding.cancel.applyWindowInsets {
            binding.cancel.updatePadding(
                right = it.right + 16.dp,
            )
        }

        binding.scroller.applyWindowInsets {
            // The scroller takes the raw side and bottom insets with no extra gap, which keeps its
            // content clear of system bars such as the navigation bar.
            binding.scroller.updatePadding(left = it.left, right = it.right, bottom = it.bottom)
        }
    }

    private fun initViews() {
        // Fires on every checked-id change. An id not listed here, including -1 when the group is
        // cleared, skips analytics and the view model update but still reaches dismissScreen.
        binding.flightClassGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.economy_class -> {
                    analyticsSelectionFLightClassEconomy()
                    flightClassViewModel.updateFlightClass(CabinFlightClass.ECONOMY)
                }

                R.id.premium_class -> {
                    analyticsSelectionFLightClassPremiumEconomy()
                    flightClassViewModel.updateFlightClass(CabinFlightClass.PREMIUM_ECONOMY)
                }

                R.id.business_class -> {
                    analyticsSelectionFLightClassBusiness()
                    flightClassViewModel.updateFlightClass(CabinFlightClass.BUSINESS)
                }

                R.id.first_class -> {
                    analyticsSelectionFLightClassFirst()
                    flightClassViewModel.updateFlightClass(CabinFlightClass.FIRST)
                }
            }

            dismissScreen()
        }

        binding.cancel.run {
            // Tells accessibility services to treat the cancel view as a Button.
            updateRole { _, info ->
                info.className = Button::class.java.name
            }

            setOnClickListener {
                analyticsDialogClosed()
                // Closes the sheet without writing to either view model, so the search keeps its
                // previous cabin class. Calling dismiss() directly does not go through onCancel,
                // so the cancellation event is not logged on this path.
                dialog?.dismiss()
            }

            // Gives the accessibility click action the label from R.string.select.
            renameClickAction(context.getString(R.string.select))
        }
    }

    private fun dismissScreen() {
        // Commits the choice by copying the flight class view model's current value into the
        // search state just before the sheet closes.
        searchViewModel.updateCabinClass(flightClassViewModel.flightClass.value)
        (dialog as? BottomSheetDialog)?.dismiss()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Runs when the sheet is cancelled, such as by back press or an outside tap, but not when
        // the code calls dismiss().
        analyticsDialogCancellation()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every closing path, so the tracked screen goes back to the search form whichever
        // way the sheet was closed.
        setCurrentScreen("Search Form")
    }

    private fun prefillData(selection: CabinFlightClass?) {
        // A null or unmatched value leaves every option unchecked.
        when (selection) {
            CabinFlightClass.ECONOMY -> binding.flightClassGroup.check(R.id.economy_class)
            CabinFlightClass.PREMIUM_ECONOMY -> binding.flightClassGroup.check(R.id.premium_class)
            CabinFlightClass.BUSINESS -> binding.flightClassGroup.check(R.id.business_class)
            CabinFlightClass.FIRST -> binding.flightClassGroup.check(R.id.first_class)
            else -> Unit
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references, since the fragment can outlive its view.
        _binding = null
    }
}
