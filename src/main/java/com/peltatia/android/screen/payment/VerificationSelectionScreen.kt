/*
 * Shows a bottom sheet where the user picks a verification method, registration number or
 * birthday, and stores the choice in an activity-scoped view model. On view creation the sheet
 * applies insets, rounds its edges and pre-checks the radio for the method already stored. Only
 * after that does it attach listeners, so the restored check does not write back or close the
 * sheet. Picking an option stores it and dismisses the sheet, while the cancel button, back or an
 * outside touch leave the stored method unchanged.
 */
package com.peltatia.android.screen.payment

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.peltatia.android.R
import com.peltatia.android.common.addCurvedEdges
import com.peltatia.android.common.analyticsDialogCancellation
import com.peltatia.android.common.analyticsDialogClosed
import com.peltatia.android.common.analyticsDobVerificationMethodSelected
import com.peltatia.android.common.analyticsRegistrationNoVerificationMethodSelected
import com.peltatia.android.common.analyticsSelectionFLightClassEconomy
import com.peltatia.android.common.analyticsSelectionFLightClassPremiumEconomy
import com.peltatia.android.common.applyWindowInsets
import com.peltatia.android.common.customBehavior
import com.peltatia.android.common.dp
import com.peltatia.android.common.setCurrentScreen
import com.peltatia.android.common.trackScreenName
import com.peltatia.android.databinding.VerificationMethodSelectionScreenBinding
import com.peltatia.android.screen.payment.VerificationMethod.BIRTHDAY
import com.peltatia.android.screen.payment.VerificationMethod.NONE
import com.peltatia.android.screen.payment.VerificationMethod.REGISTRATION_NUMBER
import com.peltatia.android.viewmodel.SearchViewModel
import com.peltatia.android.viewmodel.SearchViewModelUser
import com.peltatia.android.viewmodel.VerificationSelectionViewModelUser
import com.peltatia.android.viewmodel.activitySearchViewModel
import com.peltatia.android.viewmodel.activityVerificationSelectionViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Both view models come from the hosting activity, so the choice written here can still be read
 * after the sheet closes.
 */
class VerificationSelectionScreen : BottomSheetDialogFragment(),
    SearchViewModelUser,
    VerificationSelectionViewModelUser {

    val screenName by trackScreenName("Verification method selection")
    private var _binding: VerificationMethodSelectionScreenBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException because _binding is null.
     */
    val binding get() = _binding!!
    override val searchViewModel: SearchViewModel by activitySearchViewModel()
    override val verificationSelectionViewModel: VerificationSelectionViewModel by activityVerificationSelectionViewModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = VerificationMethodSelectionScreenBinding.inflate(inflater, container, false)
        (dialog as? BottomSheetDialog)?.customBehavior()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyInsets()
        binding.parentView.addCurvedEdges()
        // A missing stored value is treated as NONE, which checks nothing.
        updateSelection(verificationSelectionViewModel.verificationMethod.value ?: NONE)
        // Must run after updateSelection, because otherwise its performClick would reach the
        // checked-change listener, store the same method again and dismiss the sheet as soon as it
        // opens.
        initViews()
    }

    private fun applyInsets() {
        // Each handler keeps the view's other padding and adds the system inset on one side, so a
        // left inset of 0 gives the title 12dp and an inset of 24px gives 24px plus 12dp.
        binding.modalTitle.applyWindowInsets { insets ->
            val view = binding.modalTitle
            view.setPadding(insets.left + 12.dp, view.paddingTop, view.paddingRight, view.paddingBottom)
        }
        binding.cancel.applyWindowInsets { insets ->
            val view = binding.cancel
            view.setPadding(view.paddingLeft, view.paddingTop, insets.right + 12.dp, view.paddingBottom)
        }
        binding.scroller.applyWindowInsets { insets ->
            val view = binding.scroller
            view.setPadding(insets.left, view.paddingTop, insets.right, insets.bottom)
        }
    }

    private fun initViews() {
        // Only the two radio ids are handled, and any other id is ignored; each branch logs,
        // stores the method and closes the sheet.
        binding.selectionGroup.setOnCheckedChangeListener { _, i ->
            when (i) {
                R.id.registration_number_radio -> {
                    analyticsSelectionFLightClassPremiumEconomy()
                    verificationSelectionViewModel.updateVerificationMethod(VerificationMethod.REGISTRATION_NUMBER)
                    dismissScreen()
                }

                R.id.birthday_radio -> {
                    analyticsSelectionFLightClassEconomy()
                    verificationSelectionViewModel.updateVerificationMethod(VerificationMethod.BIRTHDAY)
                    dismissScreen()
                }
            }
        }
        binding.cancel.setOnClickListener {
            analyticsDialogClosed()
            // An explicit dismiss does not go through onCancel, so only the closed event is logged
            // here.
            dialog?.dismiss()
        }
    }

    private fun dismissScreen() {
        (dialog as? BottomSheetDialog)?.dismiss()
    }

    override fun getTheme(): Int = R.style.Widget_Design_BottomSheet_Modal_Main_PassengerSelection

    /**
     * Reached through back presses or outside touches, not through the explicit dismiss calls in
     * this class.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        analyticsDialogCancellation()
    }

    /**
     * Runs however the sheet closes and restores the tracked screen name for the screen
     * underneath.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        setCurrentScreen("Check-in payment methods")
    }

    /**
     * Restores an earlier choice by clicking the matching radio, which checks it inside the
     * RadioGroup after logging the matching event.
     */
    private fun updateSelection(selection: VerificationMethod) {
        when (selection) {
            BIRTHDAY -> {
                analyticsDobVerificationMethodSelected()
                binding.birthdayRadio.performClick()
            }

            REGISTRATION_NUMBER -> {
                analyticsRegistrationNoVerificationMethodSelected()
                binding.registrationNumberRadio.performClick()
            }

            NONE -> {}
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
