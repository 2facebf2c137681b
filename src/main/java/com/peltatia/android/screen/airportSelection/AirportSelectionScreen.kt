/*
 * Shows a bottom sheet where the user picks a departure and an arrival airport, either by typing a
 * query or by tapping a recent airport, and hands the picks on to the search form or to the
 * favourite-airport setting. Typing flows through performSearch into the selection view model,
 * whose findAirportsResult feeds the results list. A tap flows through airportSelected,
 * updateField and addAirportChip into updateSelectedAirports, which writes to the search or
 * settings view model, records recents and may dismiss. All of these steps share the selection
 * view model's selectedAirportFrom, selectedAirportTo, focusField, isFavSelection and canDismiss,
 * which the arguments must set before the fields are filled.
 */
package com.peltatia.android.screen.airportSelection

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.peltatia.android.R
import com.peltatia.android.accessibility.component.AccessibleAirportSelection
import com.peltatia.android.accessibility.component.AirportSelectionScreenBindingObject
import com.peltatia.android.common.updateRole
import com.peltatia.android.common.setCurrentScreen
import com.peltatia.android.common.analyticsDialogCancellation
import com.peltatia.android.common.analyticsClearAllRecentAirports
import com.peltatia.android.common.analyticsAirportSelection
import com.peltatia.android.common.analyticsRecentAirportSelection
import com.peltatia.android.common.analyticsSwipeRecentAirport
import com.peltatia.android.common.analyticsUndoSwipeRecentAirport
import com.peltatia.android.common.analyticsUndoClearAllRecentAirports
import com.peltatia.android.common.analyticsClearDepartureAirport
import com.peltatia.android.common.analyticsClearReturnAirport
import com.peltatia.android.common.analyticsSearchLocationsSuccess
import com.peltatia.android.common.analyticsSearchLocationsFailure
import com.peltatia.android.common.analyticsSearchLocationsSubmit
import com.peltatia.android.common.analyticsDialogClosed
import com.peltatia.android.common.trackScreenName
import com.peltatia.android.common.getDp
import com.peltatia.android.common.showKeyboard
import com.peltatia.android.common.hideKeyboard
import com.peltatia.android.common.getPartnerId
import com.peltatia.android.common.renameClickAction
import com.peltatia.android.common.applyWindowInsets
import com.peltatia.android.common.updateMargin
import com.peltatia.android.common.bottomSheetHeight
import com.peltatia.android.common.addCurvedEdges
import com.peltatia.android.common.clearKeyboard
import com.peltatia.android.common.disableManualDismiss
import com.peltatia.android.common.customBehavior
import com.peltatia.android.common.iniRecycler
import com.peltatia.android.common.iniRecyclerWithCallback
import com.peltatia.android.common.setSafeOnClickListener
import com.peltatia.android.common.snackBar
import com.peltatia.android.common.callbackWhileTyping
import com.peltatia.android.common.toHttpsBaseUrl
import com.peltatia.android.model.Airport
import com.peltatia.android.viewmodel.AirportSelectionViewModelUser
import com.peltatia.android.viewmodel.ConfigViewModel
import com.peltatia.android.viewmodel.ConfigViewModelUser
import com.peltatia.android.viewmodel.SearchViewModel
import com.peltatia.android.viewmodel.SearchViewModelUser
import com.peltatia.android.viewmodel.SettingsViewModel
import com.peltatia.android.viewmodel.SettingsViewModelUser
import com.peltatia.android.viewmodel.activityAirportSelectionViewModel
import com.peltatia.android.viewmodel.activitySearchViewModel
import com.peltatia.android.viewmodel.activityConfigViewModel
import com.peltatia.android.viewmodel.activitySettingsViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.chip.Chip
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn

class AirportSelectionScreen :
    BottomSheetDialogFragment(),
    AirportSelectionViewModelUser, SearchViewModelUser, ConfigViewModelUser, SettingsViewModelUser {

    /**
     * Backing field for binding; it is non-null only between onCreateView and onDestroy.
     */
    private var _binding: AirportSelectionScreenBindingObject? = null

    /**
     * Holds typed-search results; a tap on a row selects that airport.
     */
    private var airportAdapter: AirportAdapter? = null
    /**
     * Holds recent airports; a tap selects one, and a swipe removes it with a chance to undo.
     */
    private var recentAdapter: AirportAdapter? = null
    /**
     * Collector for the departure field's typing flow, cancelled in onDestroy together with
     * searchJobTo.
     */
    private var searchJobFrom: Job? = null
    private var searchJobTo: Job? = null

    // Analytics tracking
    val screenName by trackScreenName("Airport Selection")

    // View bindings
    val binding: AirportSelectionScreenBindingObject get() = _binding!!

    // ViewModels
    override val airportSelectionViewModel: AirportSelectionViewModel by activityAirportSelectionViewModel()
    /**
     * Receives the chosen airports for a normal or multi-stop search and supplies the prefilled
     * values.
     */
    override val searchViewModel: SearchViewModel by activitySearchViewModel()
    /**
     * Supplies the flights URL used for searches and the error case shown when a search fails.
     */
    override val configViewModel: ConfigViewModel by activityConfigViewModel()
    /**
     * Stores and reports the favourite airport used in favourite-selection mode.
     */
    override val settingsViewModel: SettingsViewModel by activitySettingsViewModel()

    // Life Cycle methods
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Falls back to a scale of 1 when there is no dialog, context or configuration, so the
        // accessible binding always gets a value.
        val fontScale = dialog?.context?.resources?.configuration?.fontScale ?: 1f
        _binding = AccessibleAirportSelection(fontScale)
            .bind(inflater, container, false)
        (dialog as? BottomSheetDialog)?.customBehavior()
        return binding.root
    }

    /**
     * Clears both selections held in the view model when the sheet goes away, whether the user
     * cancels or a selection completes, and resets the reported screen to the search form.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        airportSelectionViewModel.clearUpAnyPendingDeletes()
        airportSelectionViewModel.selectedAirportFrom = null
        airportSelectionViewModel.selectedAirportTo = null
        setCurrentScreen("Search Form")
    }

    /**
     * Fires only when the user cancels the sheet, which is why only this path logs a cancellation;
     * onDismiss still runs for it.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        analyticsDialogCancellation()
    }

    /**
     * Order matters: the arguments set isFavSelection before initFields reads it, the adapters
     * exist before the observers push lists into them, and the observers are attached before
     * loadData asks for recents.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        applyInsets()

        // Gives each input a spoken role, so screen readers can tell the From field from the To
        // field.
        binding.airportFromInput.updateRole { _, info ->
            info.roleDescription = getString(R.string.from_dest)
        }
        binding.airportToInput.updateRole { _, info ->
            info.roleDescription = getString(R.string.to_dest)
        }

        bottomSheetHeight(binding.parentView, requireActivity())
        addCurvedEdges(binding.parentView)
        clearKeyboard(binding.parentView)
        (dialog as? BottomSheetDialog)?.disableManualDismiss(true, binding.airportsList, binding.destinationsList)
        getValuesFromPreviousFragment()
        initFields()
        initialiseAdapters()
        subscribeObservers()
        loadData()

        // Hides the recent section at once, clears it in the view model, then offers a snackbar
        // whose undo calls undoClearAll.
        binding.destClear.setSafeOnClickListener {
            analyticsClearAllRecentAirports()
            hideRecentDestinations()
            airportSelectionViewModel.clearAllRecentDestinations()
            showSnackBarAll()
        }
        binding.destClear.renameClickAction(getString(R.string.select))
    }

    /**
     * Each callback adds the window inset on one side to a fixed offset; for example, with a left
     * inset of 40, modalTitle gets a left padding of 40 plus 16.getDp(). The other sides keep
     * their current padding or margin.
     */
    private fun applyInsets() {
        binding.modalTitle.applyWindowInsets { insets ->
            binding.modalTitle.setPadding(
                insets.left + 16.getDp(), binding.modalTitle.paddingTop,
                binding.modalTitle.paddingRight, binding.modalTitle.paddingBottom
            )
        }
        binding.cancel.applyWindowInsets { insets ->
            binding.cancel.setPadding(
                binding.cancel.paddingLeft, binding.cancel.paddingTop,
                insets.right + 16.getDp(), binding.cancel.paddingBottom
            )
        }
        binding.fromText.applyWindowInsets { insets ->
            binding.fromText.setPadding(
                insets.left + 15.getDp(), binding.fromText.paddingTop,
                binding.fromText.paddingRight, binding.fromText.paddingBottom
            )
        }
        binding.toText.applyWindowInsets { insets ->
            binding.toText.setPadding(
                insets.left + 15.getDp(), binding.toText.paddingTop,
                binding.toText.paddingRight, binding.toText.paddingBottom
            )
        }
        binding.airportFromLyt.applyWindowInsets { insets ->
            binding.airportFromLyt.updateMargin(right = insets.right + 4.getDp())
        }
        binding.airportToLyt.applyWindowInsets { insets ->
            binding.airportToLyt.updateMargin(right = insets.right + 4.getDp())
        }
        binding.errorMessage.applyWindowInsets { insets ->
            binding.errorMessage.setPadding(
                insets.left + 16.getDp(), binding.errorMessage.paddingTop,
                insets.right + 16.getDp(), binding.errorMessage.paddingBottom
            )
        }
        // The lists take the bare side insets with no extra offset, unlike the text rows above
        // them.
        binding.airportsList.applyWindowInsets { insets ->
            binding.airportsList.setPadding(
                insets.left, binding.airportsList.paddingTop,
                insets.right, binding.airportsList.paddingBottom
            )
        }
        binding.destText.applyWindowInsets { insets ->
            binding.destText.setPadding(
                insets.left + 15.getDp(), binding.destText.paddingTop,
                binding.destText.paddingRight, binding.destText.paddingBottom
            )
        }
        binding.destClear.applyWindowInsets { insets ->
            binding.destClear.updateMargin(right = insets.right)
        }
        binding.destinationsList.applyWindowInsets { insets ->
            binding.destinationsList.setPadding(
                insets.left, binding.destinationsList.paddingTop,
                insets.right, binding.destinationsList.paddingBottom
            )
        }
        // Only the bottom padding follows the inset, which keeps the content above the bottom
        // system bar.
        binding.parentView.applyWindowInsets { insets ->
            binding.parentView.setPadding(
                binding.parentView.paddingLeft, binding.parentView.paddingTop,
                binding.parentView.paddingRight, insets.bottom
            )
        }
        binding.destLine.applyWindowInsets { insets ->
            binding.destLine.updateMargin(right = insets.right, left = insets.left)
        }
        binding.fromLine.applyWindowInsets { insets ->
            binding.fromLine.updateMargin(right = insets.right, left = insets.left)
        }
        binding.toLine.applyWindowInsets { insets ->
            binding.toLine.updateMargin(right = insets.right, left = insets.left)
        }
    }

    /**
     * Runs every time a chip is added. In favourite mode only the From airport is saved, as the
     * favourite; otherwise both sides, null or not, go to the search view model. A full pair is
     * stored as one recent entry and the sheet may close. With one side set, that airport is
     * stored alone. For example, picking LHR with no To stores LHR and keeps the sheet open,
     * unless this is favourite mode.
     */
    private fun updateSelectedAirports() {
        if (airportSelectionViewModel.isFavSelection) {
            airportSelectionViewModel.selectedAirportFrom?.let {
                settingsViewModel.updateFavAirport(it)
            }
        } else {
            updateAirportsToSearchVM()
        }
        when {
            airportSelectionViewModel.selectedAirportTo != null && airportSelectionViewModel.selectedAirportFrom != null -> {
                updateBoth()
                dismissScreen()
            }

            else -> {
                airportSelectionViewModel.selectedAirportFrom?.let {
                    airportSelectionViewModel.addRecentAirport(it)
                }
                airportSelectionViewModel.selectedAirportTo?.let {
                    airportSelectionViewModel.addRecentAirport(it)
                }
                if (airportSelectionViewModel.isFavSelection) {
                    dismissScreen()
                }
                // Ends here, so a partial selection never reaches dismissScreen outside favourite
                // mode.
                return
            }
        }
    }

    /**
     * Closes only while canDismiss is true. gotoSearchFlightScreen is called only when isFromHome
     * is also true.
     */
    private fun dismissScreen() {
        if (airportSelectionViewModel.canDismiss) {
            (dialog as? BottomSheetDialog)?.dismiss()
            if (airportSelectionViewModel.isFromHome) {
                configViewModel.gotoSearchFlightScreen()
            }
        }
    }

    /**
     * Multi-stop takes precedence: a non-null selectedTripStopPosition routes both airports to
     * updateAirportsMultiStop and skips updateAirports.
     */
    private fun updateAirportsToSearchVM() {
        searchViewModel.selectedTripStopPosition?.let {
            searchViewModel.updateAirportsMultiStop(
                airportSelectionViewModel.selectedAirportFrom,
                airportSelectionViewModel.selectedAirportTo
            )
            return
        }
        searchViewModel.updateAirports(
            airportSelectionViewModel.selectedAirportFrom,
            airportSelectionViewModel.selectedAirportTo
        )
    }

    /**
     * Records the pair in one call only when both sides are non-null, as the caller already
     * checked.
     */
    private fun updateBoth() {
        airportSelectionViewModel.selectedAirportTo?.let { to ->
            airportSelectionViewModel.selectedAirportFrom?.let { from ->
                airportSelectionViewModel.addRecentAirport(from, to)
            }
        }
    }

    /**
     * Asks the view model to reload recents; the list reaches the screen through the
     * recentAirports observer.
     */
    private fun loadData() {
        airportSelectionViewModel.getAllRecentAirport()
    }

    private fun subscribeObservers() {
        // submitList is followed by notifyDataSetChanged, so every row is rebound even when the
        // list instance is unchanged; an empty list hides the section.
        airportSelectionViewModel.recentAirports.observe(viewLifecycleOwner) {
            showHideRecentDestinations(it)
            recentAdapter?.submitList(it)
            recentAdapter?.notifyDataSetChanged()
        }
        // A success with a null value only clears the error and logs success. Null items are
        // dropped before display, and screen readers hear the count, such as "3" followed by the
        // results string. A failure empties the list and shows the error.
        airportSelectionViewModel.findAirportsResult.observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                clearErrorMessage()
                it.getOrNull()?.let { flights ->
                    airportAdapter?.submitList(flights.filterNotNull())
                    if (flights.isNotEmpty()) {
                        binding.root.announceForAccessibility(
                            "${flights.size} ${getString(
                                R.string.results
                            )}"
                        )
                    }
                }
                analyticsSearchLocationsSuccess()
            } else {
                airportAdapter?.submitList(emptyList())
                showErrorMessage(it)
                analyticsSearchLocationsFailure(it.exceptionOrNull())
            }
        }
        // Each focus change reruns the search with the focused field's text, so the results always
        // match the field in use.
        airportSelectionViewModel.focusField.observe(viewLifecycleOwner) {
            updateFocus(it)
        }
    }

    private fun clearErrorMessage() {
        configViewModel.updateErrorMessage(null)
        binding.errorMessage.visibility = View.GONE
    }

    /**
     * Called only for failed results, whose exceptionOrNull is non-null, so the !! holds. infoText
     * is used as a string resource; if getString throws, the generic service error is shown. When
     * infoText is null, the previous text stays but is still shown and announced.
     */
    private fun showErrorMessage(it: Result<*>) {
        configViewModel.updateErrorMessage(it.exceptionOrNull()!!)
        configViewModel.errorCase.infoText?.let { message ->
            try {
                binding.errorMessage.text = getString(message)
            } catch (e: Exception) {
                binding.errorMessage.text = getString(R.string.service_error)
            }
        }
        binding.errorMessage.visibility = View.VISIBLE
        binding.errorMessage.announceForAccessibility(binding.errorMessage.text)
    }

    /**
     * Values other than From and To trigger no search.
     */
    private fun updateFocus(focusField: Int) {
        when (focusField) {
            AirportSelectionFocus.From.item -> {
                performSearch(binding.airportFromInput.text.toString())
            }

            AirportSelectionFocus.To.item -> {
                performSearch(binding.airportToInput.text.toString())
            }
        }
    }

    private fun showHideRecentDestinations(result: List<Airport>) {
        when {
            result.isEmpty() -> {
                hideRecentDestinations()
            }
            else -> {
                showRecentDestinations()
            }
        }
    }

    private fun hideRecentDestinations() {
        binding.destText.visibility = View.GONE
        binding.destLine.visibility = View.GONE
        binding.destClear.visibility = View.GONE
        binding.destinationsList.visibility = View.GONE
    }

    private fun showRecentDestinations() {
        binding.destText.visibility = View.VISIBLE
        binding.destClear.visibility = View.VISIBLE
        binding.destLine.visibility = View.VISIBLE
        binding.destinationsList.visibility = View.VISIBLE
    }

    /**
     * Tells the view model first, then reloads recents, then shows the chip, whose
     * updateSelectedAirports reads the view model's selections.
     */
    private fun airportSelected(airport: Airport) {
        airportSelectionViewModel.airportSelected(airport)
        loadData()
        updateField(airport)
    }

    private fun initialiseAdapters() {
        // Search results use only the tap callback; the recent adapter also handles swipes.
        airportAdapter = AirportAdapter(object : Interaction {
            override fun onItemSelected(position: Int, airport: Airport) {
                analyticsAirportSelection()
                airportSelected(airport)
            }
        })
        binding.airportsList.iniRecycler(R.drawable.diviver_with_inset, airportAdapter as RecyclerView.Adapter<*>)
        recentAdapter = AirportAdapter(object : Interaction {
            override fun onItemSelected(position: Int, airport: Airport) {
                analyticsRecentAirportSelection()
                airportSelected(airport)
            }

            override fun showSnackBar(airport: Airport) {
                analyticsSwipeRecentAirport()
                showSnackBar()
            }
        })
        // On a swipe, the row leaves the adapter, then the view model's list at the same position,
        // then the row is animated out; the two lists must stay index-aligned.
        binding.destinationsList.iniRecyclerWithCallback(
            R.drawable.diviver_with_inset,
            recentAdapter as RecyclerView.Adapter<*>
        ) { position ->
            recentAdapter?.deleteItem(position)
            airportSelectionViewModel.removeRecentAt(position)
            recentAdapter?.notifyItemRemoved(position)
        }
    }

    /**
     * Picks the chip from focusField at the moment of selection; a null or unknown focus shows no
     * chip. After From, focus moves to an empty To field, except in favourite mode where To is
     * hidden; after To, it moves back to an empty From field.
     */
    private fun updateField(airport: Airport) {
        val displayVal = getAirportDisplayName(airport)
        val description = airport.description
        when (airportSelectionViewModel.focusField.value) {
            AirportSelectionFocus.From.item -> {
                addAirportChip(displayVal, description, binding.fromAirportChip, AirportSelectionFocus.From.item)
                if (!airportSelectionViewModel.isFavSelection) {
                    if (airportSelectionViewModel.selectedAirportTo == null) {
                        preselectFocus(AirportSelectionFocus.To.item)
                    }
                }
            }

            AirportSelectionFocus.To.item -> {
                addAirportChip(displayVal, description, binding.toAirportChip, AirportSelectionFocus.To.item)
                if (airportSelectionViewModel.selectedAirportFrom == null) {
                    preselectFocus(AirportSelectionFocus.From.item)
                }
            }
        }
    }

    /**
     * Shows the airport as a non-clickable chip spoken as the field role plus the airport
     * description, and hides that side's input. The close icon reverses this: it clears the
     * selection, restores and focuses the empty input, reloads recents and shows the keyboard.
     * Each call ends in updateSelectedAirports, so prefilled chips also push their selection
     * onward.
     */
    private fun addAirportChip(airportName: String, airportDescription: String, airportChip: Chip, editTextType: Int) {
        airportChip.text = airportName
        airportChip.visibility = View.VISIBLE
        airportChip.isClickable = false
        airportChip.contentDescription =
            if (editTextType == AirportSelectionFocus.From.item) getString(R.string.from_dest) + ", " + airportDescription else getString(
                R.string.to_dest
            ) + ", " + airportDescription
        airportChip.setOnCloseIconClickListener {
            airportChip.visibility = View.GONE
            if (editTextType == AirportSelectionFocus.From.item) {
                airportSelectionViewModel.selectedAirportFrom = null
                binding.airportFromInput.visibility = View.VISIBLE
                binding.airportFromInput.setText("")
                binding.airportFromInput.requestFocus()
                analyticsClearDepartureAirport()
            } else {
                airportSelectionViewModel.selectedAirportTo = null
                binding.airportToInput.visibility = View.VISIBLE
                binding.airportToInput.setText("")
                binding.airportToInput.requestFocus()
                analyticsClearReturnAirport()
            }
            loadData()
            airportChip.showKeyboard()
        }
        if (editTextType == AirportSelectionFocus.From.item) {
            binding.airportFromInput.setText("")
            binding.airportFromInput.clearFocus()
            binding.airportFromInput.visibility = View.GONE
        } else {
            binding.airportToInput.setText("")
            binding.airportToInput.clearFocus()
            binding.airportToInput.visibility = View.GONE
        }
        // The keyboard is hidden before updateSelectedAirports, which may close the sheet.
        hideKeyboard()
        updateSelectedAirports()
    }

    /**
     * The undo reads the adapter's deletedPosition and deletedAirport to put the row back;
     * deletedPosition must be non-null when the undo runs, or the !! throws.
     */
    private fun showSnackBar() {
        binding.root.rootView.snackBar(getString(R.string.recent_airport_removed), getString(R.string.undo_action), 0) {
            analyticsUndoSwipeRecentAirport()
            airportSelectionViewModel.addRecentAt(
                recentAdapter?.deletedPosition,
                recentAdapter?.deletedAirport
            )
            recentAdapter?.notifyItemChanged(recentAdapter?.deletedPosition!!)
        }
    }

    /**
     * Undo shows the section again before restoring the list, since hideRecentDestinations ran
     * when the user tapped clear.
     */
    private fun showSnackBarAll() {
        binding.root.rootView.snackBar(getString(R.string.clear_recent_airports), getString(R.string.undo_action), 0) {
            analyticsUndoClearAllRecentAirports()
            showRecentDestinations()
            airportSelectionViewModel.undoClearAll()
        }
    }

    /**
     * Does nothing without arguments; with them, any missing key reads as 0 or false. A sheet
     * opened from home starts with canDismiss false, so dismissScreen will not close it.
     */
    private fun getValuesFromPreviousFragment() {
        arguments?.let {
            preselectFocus(it.getInt("isFromField"))
            isFavSelection(it.getBoolean("isFavSelection"))
            val isFromHome = it.getBoolean("isFromHome")
            airportSelectionViewModel.isFromHome = isFromHome
            airportSelectionViewModel.canDismiss = !isFromHome
        }
    }

    /**
     * Favourite mode prefills From with the stored favourite, if any; otherwise the search view
     * model's airports are used.
     */
    private fun prefillFields() {
        if (airportSelectionViewModel.isFavSelection) {
            settingsViewModel.hasFavAirport()?.let { airport ->
                airportSelectionViewModel.selectedAirportFrom = airport
                addAirportChip(
                    getAirportDisplayName(airport),
                    airport.description,
                    binding.fromAirportChip,
                    AirportSelectionFocus.From.item
                )
            }
        } else updateValues()
    }

    /**
     * Favourite mode picks only one airport, so focus is forced to From and every To view is
     * hidden.
     */
    private fun isFavSelection(favSelection: Boolean) {
        airportSelectionViewModel.isFavSelection = favSelection
        if (airportSelectionViewModel.isFavSelection) {
            airportSelectionViewModel.updateFieldFocus(AirportSelectionFocus.From.item)
            binding.toText.visibility = View.GONE
            binding.airportToLyt.visibility = View.GONE
            binding.airportToInput.visibility = View.GONE
            binding.toAirportChip.visibility = View.GONE
        }
    }

    /**
     * The fallback of -1 is never reached after the null check, and getOrNull returns null for any
     * position out of range, so no chip appears then. In multi-stop, the To chip is added before
     * the From chip.
     */
    private fun updateValues() {
        if (searchViewModel.selectedTripStopPosition != null) {
            val position = searchViewModel.selectedTripStopPosition ?: -1
            searchViewModel.multiStopTrips.value?.getOrNull(position)?.toCity?.let { toCity ->
                addAirportChip(
                    getAirportDisplayName(toCity),
                    toCity.description,
                    binding.toAirportChip,
                    AirportSelectionFocus.To.item
                )
            }
            searchViewModel.multiStopTrips.value?.getOrNull(position)?.fromCity?.let { fromCity ->
                addAirportChip(
                    getAirportDisplayName(fromCity),
                    fromCity.description,
                    binding.fromAirportChip,
                    AirportSelectionFocus.From.item
                )
            }
        } else {
            searchViewModel.airportFrom.value?.let { airport ->
                addAirportChip(
                    getAirportDisplayName(airport),
                    airport.description,
                    binding.fromAirportChip,
                    AirportSelectionFocus.From.item
                )
            }
            searchViewModel.airportTo.value?.let { airport ->
                addAirportChip(
                    getAirportDisplayName(airport),
                    airport.description,
                    binding.toAirportChip,
                    AirportSelectionFocus.To.item
                )
            }
        }
    }

    /**
     * When From is requested and a favourite airport exists, focus goes to the To field instead.
     * For example, isFromField set to From with a stored favourite focuses To and sets focusField
     * to To. The keyboard opens only for a field with no selection yet, but focusField is always
     * updated.
     */
    private fun preselectFocus(focusField: Int) {
        when (focusField) {
            AirportSelectionFocus.From.item -> {
                if (settingsViewModel.hasFavAirport() != null) {
                    binding.airportToInput.run {
                        requestFocus()
                        showKeyboard()
                    }
                    airportSelectionViewModel.updateFieldFocus(AirportSelectionFocus.To.item)
                } else {
                    if (airportSelectionViewModel.selectedAirportFrom == null) {
                        binding.airportFromInput.run {
                            requestFocus()
                            showKeyboard()
                        }
                    }
                    airportSelectionViewModel.updateFieldFocus(focusField)
                }
            }

            AirportSelectionFocus.To.item -> {
                if (airportSelectionViewModel.selectedAirportTo == null) {
                    binding.airportToInput.run {
                        requestFocus()
                        showKeyboard()
                    }
                }
                airportSelectionViewModel.updateFieldFocus(focusField)
            }
        }
    }

    /**
     * initFromToFields must run before prefillFields, so the selections exist before the chips'
     * updateSelectedAirports reads them.
     */
    private fun initFields() {
        initFromToFields()
        typingLogic()
        // Focus events update focusField, which in turn triggers a search through the focusField
        // observer.
        binding.airportFromInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                airportSelectionViewModel.updateFieldFocus(AirportSelectionFocus.From.item)
            }
        }
        binding.airportToInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                airportSelectionViewModel.updateFieldFocus(AirportSelectionFocus.To.item)
            }
        }
        binding.cancel.setSafeOnClickListener {
            analyticsDialogClosed()
            dialog?.dismiss()
        }
        binding.cancel.renameClickAction(getString(R.string.select))
        prefillFields()
    }

    /**
     * A multi-stop leg wins over everything else and returns early; an out-of-range position
     * leaves both selections null. Otherwise From is the favourite in favourite mode or the search
     * form's departure, and To is always the search form's arrival.
     */
    private fun initFromToFields() {
        searchViewModel.selectedTripStopPosition?.let { position ->
            airportSelectionViewModel.selectedAirportFrom = searchViewModel.multiStopTrips.value?.getOrNull(position)?.fromCity
            airportSelectionViewModel.selectedAirportTo = searchViewModel.multiStopTrips.value?.getOrNull(position)?.toCity
            return
        }
        if (airportSelectionViewModel.isFavSelection) {
            airportSelectionViewModel.selectedAirportFrom = settingsViewModel.hasFavAirport()
        } else {
            airportSelectionViewModel.selectedAirportFrom = searchViewModel.airportFrom.value
        }
        airportSelectionViewModel.selectedAirportTo = searchViewModel.airportTo.value
    }

    /**
     * Each field's flow hides its loader on every emission, ignores null queries, and searches
     * only while that field still holds focusField, so text changed in the other field starts no
     * search.
     */
    private fun typingLogic() {

        searchJobFrom = binding.airportFromInput.callbackWhileTyping(loader = binding.fromLoader) { query ->
            binding.fromLoader.visibility = View.GONE
            query?.let { text ->
                if (airportSelectionViewModel.focusField.value == AirportSelectionFocus.From.item) {
                    performSearch(text.toString())
                }
            }
        }.launchIn(lifecycleScope)

        searchJobTo = binding.airportToInput.callbackWhileTyping(loader = binding.toLoader) { query ->
            binding.toLoader.visibility = View.GONE
            query?.let { text ->
                if (airportSelectionViewModel.focusField.value == AirportSelectionFocus.To.item) {
                    performSearch(text.toString())
                }
            }
        }.launchIn(lifecycleScope)
    }

    /**
     * The query goes to the view model at every length, empty included, but the submit event is
     * logged only from two characters: "L" searches silently, and "LH" also logs a submit.
     */
    private fun performSearch(query: String) {
        val fullUrl = configViewModel.flightsUrls.value?.url.toHttpsBaseUrl()
        airportSelectionViewModel.airportSearchInputUpdated(query, fullUrl, this.getPartnerId())
        if (query.length >= 2) {
            analyticsSearchLocationsSubmit()
        }
    }

    /**
     * Formats the airport's IATA code, country and name through the airport_selected string
     * resource, and the result is used both for chips and for prefill.
     */
    private fun getAirportDisplayName(airport: Airport): String {
        return getString(R.string.airport_selected, airport.iataCode, airport.country, airport.name)
    }

    /**
     * Cancels both typing collectors and drops the binding; any later use of binding throws.
     */
    override fun onDestroy() {
        super.onDestroy()
        searchJobFrom?.cancel()
        searchJobTo?.cancel()
        _binding = null
    }

    /**
     * Gives the sheet the modal bottom-sheet style from resources instead of the default theme.
     */
    override fun getTheme(): Int = R.style.Widget_Design_BottomSheet_Modal_Main_PassengerSelection
}
