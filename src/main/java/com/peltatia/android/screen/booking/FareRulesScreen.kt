/*
 * Shows an order's fare rules in a bottom sheet. It observes the booking view model's fareRules
 * and converts each value with toFareRulesUIState, which splits the HTML text at its heading tags
 * into a leading description and header/content pairs. showState puts the description in a card
 * and adds one TextView per non-blank header or content. The binding exists only from onCreateView
 * to onDestroyView. The cancel button, a cancel and a dismissal each report analytics or restore
 * the opener's screen name.
 */
package com.peltatia.android.screen.booking

import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.peltatia.android.common.addCurvedEdges
import com.peltatia.android.common.analyticsDialogCancellation
import com.peltatia.android.common.analyticsDialogClosed
import com.peltatia.android.common.bottomSheetHeight
import com.peltatia.android.common.customBehavior
import com.peltatia.android.common.fromHtml
import com.peltatia.android.common.getDp
import com.peltatia.android.common.observe
import com.peltatia.android.common.setCurrentScreen
import com.peltatia.android.common.trackScreenName
import com.peltatia.android.common.visibleElseGone
import com.peltatia.android.databinding.FareRulesScreenBinding
import com.peltatia.android.model.FareRulesModel
import com.peltatia.android.viewmodel.BookingViewModel
import com.peltatia.android.viewmodel.BookingViewModelUser
import com.peltatia.android.viewmodel.activityBookingViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.peltatia.android.R

/**
 * The fare rules of an order (bottom sheet), from the description its opener asked for through
 * bookingViewModel.getFareRulesDescription (CancellationOptionsScreen, BookingConfirmationScreen).
 */
class FareRulesScreen : BottomSheetDialogFragment(), BookingViewModelUser {

    private var _binding: FareRulesScreenBinding? = null
    /**
     * Throws if used before onCreateView assigns _binding or after onDestroyView clears it, so
     * only view-lifetime code may touch it.
     */
    private val binding: FareRulesScreenBinding get() = _binding!!

    override val bookingViewModel: BookingViewModel by activityBookingViewModel()

    val screenName by trackScreenName("Fare rules")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FareRulesScreenBinding.inflate(inflater, container, false)
        (dialog as? BottomSheetDialog)?.customBehavior()
        _binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.parentView.bottomSheetHeight(requireActivity())
        binding.parentView.addCurvedEdges()
        binding.cancel.setOnClickListener {
            analyticsDialogClosed()
            dialog?.dismiss()
        }
        // Scoped to viewLifecycleOwner, so emissions stop with the view and never reach showState
        // after the binding is cleared.
        viewLifecycleOwner.observe(bookingViewModel.fareRules) { showState(it.toFareRulesUIState()) }
    }

    private fun showState(state: FareRulesUIState) {
        // A blank description hides the whole card; its text is still set, which is harmless while
        // hidden.
        binding.fareRuleDescriptionCard.visibleElseGone { state.fareRulesDescription.isNotBlank() }
        binding.fareRulesDescription.text = state.fareRulesDescription.fromHtml()
        // Clearing first keeps each new emission from appending a second copy of every rule.
        binding.fareRulesList.removeAllViews()
        state.fareRulesList.forEach { rule ->
            rule.header?.takeIf { it.isNotBlank() }?.let { addRuleText(it, bold = true) }
            rule.content?.takeIf { it.isNotBlank() }?.let { addRuleText(it, bold = false) }
        }
    }

    private fun addRuleText(text: String, bold: Boolean) {
        binding.fareRulesList.addView(TextView(requireContext()).apply {
            this.text = text.fromHtml()
            // Passing the current typeface keeps its family and only adds the bold style.
            if (bold) setTypeface(typeface, Typeface.BOLD)
            // Only top padding, converted from dp, so consecutive entries are spaced without
            // indenting them.
            setPadding(0, 8.getDp(), 0, 0)
        })
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Reached on Back or a tap outside the sheet. The cancel button calls dismiss instead, so
        // it logs a close rather than a cancellation.
        analyticsDialogCancellation()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The analytics screen name goes back to the screen that opened the sheet.
        arguments?.getString("parent_name")?.takeIf { it.isNotEmpty() }?.let { setCurrentScreen(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views while the fragment may live on; the binding accessor throws from here
        // until the next onCreateView.
        _binding = null
    }

    override fun getTheme(): Int = R.style.Widget_Design_BottomSheet_Modal_Main_Calendar
}

/**
 * Matches an h1 to h6 opening tag with any attributes and lazily captures the text up to the first
 * closing h1 to h6 tag. DOT_MATCHES_ALL lets a heading span line breaks.
 */
private val ruleHeader = Regex("<h[1-6][^>]*>(.*?)</h[1-6]>", setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL))

/**
 * The description is the legal text up to its first heading; each heading and the text up to the
 * next one make a rule. A text without headings is all description.
 */
fun FareRulesModel.toFareRulesUIState(): FareRulesUIState {
    // A null description becomes empty, which yields no headings, an empty description and no
    // rules.
    val text = fareRulesDescription.orEmpty()
    val headers = ruleHeader.findAll(text).toList()
    val rules = headers.mapIndexed { index, header ->
        val end = headers.getOrNull(index + 1)?.range?.first ?: text.length
        // For "Intro<h2>Change</h2>Fee 50<h2>Cancel</h2>No refund", the first heading spans 5..19,
        // so its content is substring(20, 26) = "Fee 50" under the header "Change". The second
        // rule is "Cancel" with "No refund".
        FareRule(content = text.substring(header.range.last + 1, end).trim(), header = header.groupValues[1].trim())
    }
    // The description is everything before the first heading ("Intro" in the example above).
    // Without headings it is the whole trimmed text and the rule list is empty.
    return FareRulesUIState(text.substring(0, headers.firstOrNull()?.range?.first ?: text.length).trim(), rules)
}
