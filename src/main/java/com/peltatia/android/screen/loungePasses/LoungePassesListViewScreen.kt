/*
 * Builds the lounge passes overview for one order, as one card per bound with one row per flight
 * segment. The view model's state supplies the disclaimer email and the bound sections. Each
 * section's segments are drawn by one of four builders, chosen by the lounge product's status. The
 * booking stored locally for the order number in the screen's arguments is passed to the view
 * model whenever it is emitted. Rows for success, pending and failed products open the lounge
 * details screen, and success rows also open the passes pager. Both targets receive the order
 * number, bound index and segment index.
 */
package com.peltatia.android.screen.loungePasses

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import com.peltatia.android.NavigationActivity
import com.peltatia.android.R
import com.peltatia.android.common.analyticsLoungePassesClick
import com.peltatia.android.common.analyticsLoungeProductsClick
import com.peltatia.android.common.dp
import com.peltatia.android.common.expandCollapseView
import com.peltatia.android.common.formatDateEnglishWithYear
import com.peltatia.android.common.fullReadableDate
import com.peltatia.android.common.fromHtml
import com.peltatia.android.common.inflateChild
import com.peltatia.android.common.navigate
import com.peltatia.android.common.observe
import com.peltatia.android.common.orderNumber
import com.peltatia.android.common.boundIndex
import com.peltatia.android.common.segmentPosition
import com.peltatia.android.common.renameClickAction
import com.peltatia.android.common.requiredArgs
import com.peltatia.android.common.setSafeOnClickListener
import com.peltatia.android.common.trackScreenName
import com.peltatia.android.common.updateRole
import com.peltatia.android.common.applyWindowInsets
import com.peltatia.android.common.valueOrDashes
import com.peltatia.android.databinding.LoungePassesBoundViewBinding
import com.peltatia.android.databinding.LoungePassesListViewScreenBinding
import com.peltatia.android.databinding.LoungePassesSegmentViewBinding
import com.peltatia.android.databinding.NotAvailableLoungePassesSegmentViewBinding
import com.peltatia.android.screen.Screen
import com.peltatia.android.viewmodel.ConfigViewModelUser
import com.peltatia.android.viewmodel.activityConfigViewModel

class LoungePassesListViewScreen :
    Screen<LoungePassesListViewScreenBinding>(), ConfigViewModelUser {

    /**
     * Screen label handed to the trackScreenName delegate, which is the only place it is read in
     * this class.
     */
    val screenName by trackScreenName("Lounge passes overview")

    /**
     * Scoped to this fragment, so it survives view recreation but not the fragment itself.
     */
    private val viewModel: LoungePassesViewModel by viewModels()

    override val configViewModel by activityConfigViewModel()

    override val bindingInflater: (
        LayoutInflater,
        ViewGroup?,
        Boolean
    ) -> LoungePassesListViewScreenBinding
        get() = LoungePassesListViewScreenBinding::inflate

    /**
     * Sets up insets once, then drives all content from two observers tied to the view lifecycle,
     * so they stop when the view is destroyed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyInsets()
        // Each emitted state rebuilds the disclaimer and every bound card; nothing from a previous
        // state is kept.
        viewLifecycleOwner.observe(viewModel.state) { state ->
            binding.mainCardDisclaimer.text =
                getString(R.string.lounge_access_main_info_disclaimer, state.email).fromHtml()
            inflateBounds(state)
        }
        // Each booking emission for the argument's order number is pushed into the view model; the
        // state observer above then redraws from whatever state the view model emits.
        viewLifecycleOwner.observe(bookingViewModel.localBooking(requiredArgs.orderNumber)) { booking ->
            viewModel.provideData(booking)
        }
    }

    /**
     * Turns each lounge section into a bound card and fills it with one segment row per lounge,
     * keeping the order the state gives.
     */
    private fun inflateBounds(state: LoungePassesUIState) {
        // Clearing first is required because this runs on every state emission; without it each
        // update would append a second copy of every bound.
        binding.loungePassesBounds.removeAllViews()
        for (loungeSection in state.loungeSections) {
            binding.loungePassesBounds.inflateChild(
                LoungePassesBoundViewBinding::inflate
            ) { boundView ->
                boundView.boundTitle.text = loungeSection.title.asString(boundView.root.context)
                for (segmentLounge in loungeSection.lounges) {
                    // Each of the four statuses gets its own builder, and all of them add rows to
                    // the same bound's loungePassesSegments container.
                    when (segmentLounge.ancillaryProduct.status) {
                        LoungeStatus.SUCCESS -> boundView.inflateSuccessStatusLounge(segmentLounge)
                        LoungeStatus.PENDING -> boundView.inflatePendingStatusLounge(segmentLounge)
                        LoungeStatus.FAILED -> boundView.inflateErrorStatusLounge(segmentLounge)
                        LoungeStatus.NOT_AVAILABLE -> boundView.inflateNotAvailableStatusLounge(segmentLounge)
                    }
                }
            }
        }
    }

    /**
     * Builds a row from a separate, smaller layout that holds only the segment title and date, so
     * these rows have no click handling or status cards.
     */
    private fun LoungePassesBoundViewBinding.inflateNotAvailableStatusLounge(segmentLounge: SegmentLounge) {
        loungePassesSegments.inflateChild(
            NotAvailableLoungePassesSegmentViewBinding::inflate
        ) { segmentView ->
            segmentView.segmentTitle.text = segmentLounge.segmentName.asString(segmentView.root.context)
            segmentView.segmentDate.text = segmentLounge.segmentDate.formatDateEnglishWithYear
            // The visible date uses the short English format, and screen readers read the full
            // readable form instead.
            segmentView.segmentDate.contentDescription = segmentLounge.segmentDate.fullReadableDate()
        }
    }

    /**
     * Failed products get a row that still opens lounge details, has no passes button and shows an
     * expandable error card.
     */
    private fun LoungePassesBoundViewBinding.inflateErrorStatusLounge(segmentLounge: SegmentLounge) {
        loungePassesSegments.inflateChild(
            LoungePassesSegmentViewBinding::inflate
        ) { segmentView ->
            segmentView.segmentTitle.text = segmentLounge.segmentName.asString(segmentView.root.context)
            segmentView.segmentDate.text = segmentLounge.segmentDate.formatDateEnglishWithYear
            segmentView.segmentDate.contentDescription = segmentLounge.segmentDate.fullReadableDate()
            segmentView.loungeName.text = segmentLounge.ancillaryProduct.loungeInfo?.name
            segmentView.terminalName.text =
                "${getString(R.string.terminal)} ${segmentLounge.ancillaryProduct.loungeInfo?.terminal?.valueOrDashes()}"
            segmentView.loungeDetailsLayout.setSafeOnClickListener {
                // The status name goes into the analytics event, so the same listener code in all
                // three row builders records which status was tapped.
                analyticsLoungeProductsClick(
                    requiredArgs.orderNumber,
                    segmentLounge.ancillaryProduct.status.name,
                    segmentLounge.ancillaryProduct.boundIndex,
                    segmentLounge.ancillaryProduct.segmentIndex
                )
                // Bound and segment indexes come from the product itself, not from the row's
                // position in the loops, so the details screen gets the product's own indexes.
                segmentView.loungeDetailsLayout.navigate(
                    R.id.action_loungePassesListViewScreen_to_loungeDetailsScreen,
                    Bundle().apply {
                        orderNumber = requiredArgs.orderNumber
                        boundIndex = segmentLounge.ancillaryProduct.boundIndex
                        segmentPosition = segmentLounge.ancillaryProduct.segmentIndex
                    }
                )
            }
            // Renames the accessibility click action to the "select" string, and the class name
            // change below makes screen readers announce the layout as a button.
            segmentView.loungeDetailsLayout.renameClickAction(
                segmentView.loungeDetailsLayout.context.getString(R.string.select)
            )
            segmentView.loungeDetailsLayout.updateRole { _, info ->
                info.className = Button::class.java.name
            }
            // All three optional parts are set explicitly in every builder, so a row's look
            // depends only on its status and not on the layout's defaults.
            segmentView.loungePassesAction.isGone = true
            segmentView.pendingLoungeInfoCard.isGone = true
            segmentView.errorLoungeInfoCard.isVisible = true
            segmentView.errorLoungeInfoContainer.setSafeOnClickListener {
                // Toggles the description and the toggle icon together; the description's
                // visibility is read afterwards to pick the next action label.
                binding.root.expandCollapseView(
                    segmentView.toggleIcon,
                    segmentView.errorLoungeInfoDescription
                )
                // After a toggle, a visible description gets the "collapse" label and a hidden one
                // gets "expand", so screen readers always name the action a tap would take.
                if (segmentView.errorLoungeInfoDescription.isVisible) {
                    it.renameClickAction(segmentView.root.context.getString(R.string.collapse))
                } else {
                    it.renameClickAction(segmentView.root.context.getString(R.string.expand))
                }
            }
            // Sets the label used before the first tap.
            segmentView.errorLoungeInfoContainer.renameClickAction(
                segmentView.root.context.getString(R.string.expand)
            )
        }
    }

    /**
     * Pending products share the failed row's details navigation but show only the pending card,
     * with no passes button and no error card.
     */
    private fun LoungePassesBoundViewBinding.inflatePendingStatusLounge(segmentLounge: SegmentLounge) {
        loungePassesSegments.inflateChild(
            LoungePassesSegmentViewBinding::inflate
        ) { segmentView ->
            segmentView.segmentTitle.text = segmentLounge.segmentName.asString(segmentView.root.context)
            segmentView.segmentDate.text = segmentLounge.segmentDate.formatDateEnglishWithYear
            segmentView.segmentDate.contentDescription = segmentLounge.segmentDate.fullReadableDate()
            segmentView.loungeName.text = segmentLounge.ancillaryProduct.loungeInfo?.name
            segmentView.terminalName.text =
                "${getString(R.string.terminal)} ${segmentLounge.ancillaryProduct.loungeInfo?.terminal?.valueOrDashes()}"
            segmentView.loungeDetailsLayout.setSafeOnClickListener {
                analyticsLoungeProductsClick(
                    requiredArgs.orderNumber,
                    segmentLounge.ancillaryProduct.status.name,
                    segmentLounge.ancillaryProduct.boundIndex,
                    segmentLounge.ancillaryProduct.segmentIndex
                )
                segmentView.loungeDetailsLayout.navigate(
                    R.id.action_loungePassesListViewScreen_to_loungeDetailsScreen,
                    Bundle().apply {
                        orderNumber = requiredArgs.orderNumber
                        boundIndex = segmentLounge.ancillaryProduct.boundIndex
                        segmentPosition = segmentLounge.ancillaryProduct.segmentIndex
                    }
                )
            }
            segmentView.loungeDetailsLayout.renameClickAction(
                segmentView.loungeDetailsLayout.context.getString(R.string.select)
            )
            segmentView.loungeDetailsLayout.updateRole { _, info ->
                info.className = Button::class.java.name
            }
            segmentView.loungePassesAction.isGone = true
            // The pending card has no listener here, so it is shown as information only.
            segmentView.pendingLoungeInfoCard.isVisible = true
            segmentView.errorLoungeInfoCard.isGone = true
        }
    }

    /**
     * Successful products are the only rows that show the passes button, and both status cards are
     * hidden.
     */
    private fun LoungePassesBoundViewBinding.inflateSuccessStatusLounge(segmentLounge: SegmentLounge) {
        loungePassesSegments.inflateChild(
            LoungePassesSegmentViewBinding::inflate
        ) { segmentView ->
            segmentView.segmentTitle.text = segmentLounge.segmentName.asString(segmentView.root.context)
            segmentView.segmentDate.text = segmentLounge.segmentDate.formatDateEnglishWithYear
            segmentView.segmentDate.contentDescription = segmentLounge.segmentDate.fullReadableDate()
            segmentView.loungeName.text = segmentLounge.ancillaryProduct.loungeInfo?.name
            segmentView.terminalName.text =
                "${getString(R.string.terminal)} ${segmentLounge.ancillaryProduct.loungeInfo?.terminal?.valueOrDashes()}"
            segmentView.loungeDetailsLayout.setSafeOnClickListener {
                analyticsLoungeProductsClick(
                    requiredArgs.orderNumber,
                    segmentLounge.ancillaryProduct.status.name,
                    segmentLounge.ancillaryProduct.boundIndex,
                    segmentLounge.ancillaryProduct.segmentIndex
                )
                segmentView.loungeDetailsLayout.navigate(
                    R.id.action_loungePassesListViewScreen_to_loungeDetailsScreen,
                    Bundle().apply {
                        orderNumber = requiredArgs.orderNumber
                        boundIndex = segmentLounge.ancillaryProduct.boundIndex
                        segmentPosition = segmentLounge.ancillaryProduct.segmentIndex
                    }
                )
            }
            segmentView.loungeDetailsLayout.renameClickAction(
                segmentView.loungeDetailsLayout.context.getString(R.string.select)
            )
            segmentView.loungeDetailsLayout.updateRole { _, info ->
                info.className = Button::class.java.name
            }
            segmentView.loungePassesAction.isVisible = true
            // Logs a passes click and opens the passes pager, passing the same three arguments the
            // details screen receives.
            segmentView.loungePassesAction.setSafeOnClickListener {
                analyticsLoungePassesClick(
                    requiredArgs.orderNumber,
                    segmentLounge.ancillaryProduct.boundIndex,
                    segmentLounge.ancillaryProduct.segmentIndex
                )
                segmentView.loungePassesAction.navigate(
                    R.id.action_loungePassesListViewScreen_to_loungePassesViewPagerScreen,
                    Bundle().apply {
                        orderNumber = requiredArgs.orderNumber
                        boundIndex = segmentLounge.ancillaryProduct.boundIndex
                        segmentPosition = segmentLounge.ancillaryProduct.segmentIndex
                    }
                )
            }
            // Gives the passes button the same "select" action label as the details layout.
            segmentView.loungePassesAction.renameClickAction(
                segmentView.loungePassesAction.context.getString(R.string.select)
            )
            segmentView.pendingLoungeInfoCard.isGone = true
            segmentView.errorLoungeInfoCard.isGone = true
        }
    }

    /**
     * Pushes content clear of the system bars using the insets passed to the callback.
     */
    private fun applyInsets() {
        binding.loungePassesTitle.applyWindowInsets {
            // The title gets the bar insets plus fixed margins; for example, a top inset of 24 px
            // gives a top padding of 24 px plus 16.dp.
            binding.loungePassesTitle.updatePadding(
                top = it.top + 16.dp,
                left = it.left + 12.dp,
                right = it.right + 12.dp,
            )
            // The parent takes the raw side and bottom insets, so the list's edges line up with
            // the bars.
            binding.parent.updatePadding(
                left = it.left,
                right = it.right,
                bottom = it.bottom,
            )
        }
    }

    override fun onResume() {
        // Runs on every resume, including returns from the details or pager screens, so the status
        // bar colour is applied again after those screens. The safe cast means nothing happens
        // when the host activity is not a NavigationActivity.
        super.onResume()
        (activity as? NavigationActivity)?.updateSystemBarsColors(R.attr.mainDarkStatusBar)
    }
}
