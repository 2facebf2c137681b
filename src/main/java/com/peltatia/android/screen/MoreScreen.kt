/*
 * Builds the "More" menu screen: four link cards (settings, contact, updates, terms) and two
 * promotion cards (hotel, car), each of which logs an analytics event and navigates on tap. Setup
 * in onViewCreated runs in a fixed order: insets, a flights URL request, clearing any stale
 * email-verification result, building the cards, then observing the settings switch flag. The
 * contact card routes by the user's bookings; with exactly one booking, it asks bookingViewModel
 * whether the booking's email is verified. The answer is passed through moreViewModel's result,
 * and one observer turns it into a navigation.
 */
package com.peltatia.android.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import com.apollographql.apollo.exception.ApolloNetworkException
import com.peltatia.android.NavigationActivity
import com.peltatia.android.R
import com.peltatia.android.accessibility.component.LinkCardComponent
import com.peltatia.android.accessibility.component.PlacedType
import com.peltatia.android.accessibility.component.PromotionMoleculeComponent
import com.peltatia.android.accessibility.loadAccessibleComponent
import com.peltatia.android.common.ConnectivityObserver
import com.peltatia.android.common.analyticsClickAbout
import com.peltatia.android.common.analyticsClickBookHotel
import com.peltatia.android.common.analyticsClickContactUs
import com.peltatia.android.common.analyticsClickRentACar
import com.peltatia.android.common.analyticsClickSettings
import com.peltatia.android.common.analyticsClickTermsConditions
import com.peltatia.android.common.trackScreenName
import com.peltatia.android.common.setEmail
import com.peltatia.android.common.setEmailVerificationFlow
import com.peltatia.android.common.setFromHome
import com.peltatia.android.common.setFromPurchase
import com.peltatia.android.common.setOrderNumber
import com.peltatia.android.common.setTouchPoint
import com.peltatia.android.common.setTouchPointType
import com.peltatia.android.common.dp
import com.peltatia.android.common.getPartnerId
import com.peltatia.android.common.isWebViewAvailable
import com.peltatia.android.common.navigate
import com.peltatia.android.common.observe
import com.peltatia.android.common.observeOnce
import com.peltatia.android.common.openGooglePlayStoreForWebKit
import com.peltatia.android.common.applyWindowInsets
import com.peltatia.android.common.setSafeOnClickListener
import com.peltatia.android.common.updateMargin
import com.peltatia.android.databinding.MoreScreenBinding
import com.peltatia.android.model.Booking
import com.peltatia.android.model.Email
import com.peltatia.android.model.OrderNumber
import com.peltatia.android.viewmodel.ConfigViewModel
import com.peltatia.android.viewmodel.ConfigViewModelUser
import com.peltatia.android.viewmodel.MoreViewModel
import com.peltatia.android.viewmodel.SettingsViewModel
import com.peltatia.android.viewmodel.SettingsViewModelUser
import com.peltatia.android.viewmodel.activityConfigViewModel
import com.peltatia.android.viewmodel.activitySettingsViewModel

class MoreScreen :
  Screen<MoreScreenBinding>(true),
  SettingsViewModelUser,
  ConfigViewModelUser {
  override val settingsViewModel: SettingsViewModel by activitySettingsViewModel()
  override val configViewModel: ConfigViewModel by activityConfigViewModel()

  val screenName by trackScreenName("More Menu")
  override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> MoreScreenBinding =
    MoreScreenBinding::inflate

  /**
   * Created with the standard Fragment viewModels delegate, so it belongs to this fragment, not
   * the activity, and holds the email-verification result between the request and its observer.
   */
  val moreViewModel: MoreViewModel by viewModels()

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    applyInsets()

    configViewModel.getFlightsUrl(getPartnerId())
    // Clears any result kept from an earlier view so that no answer is left over before the user
    // taps the contact card.
    moreViewModel.resetIsEmailVerifiedResult()
    loadComponents()
    loadPromotionMolecules()
    subscribeObservers()
  }

  private fun applyInsets() {
    // The toolbar keeps a 12dp gap on each side on top of the system insets; for example, a 30px
    // left inset gives a left margin of 12dp plus 30px. The top margin is the inset alone.
    binding.toolbar.applyWindowInsets {
      binding.toolbar.updateMargin(
        12.dp + it.left,
        it.top,
        it.right + 12.dp,
      )
    }
    // Only horizontal padding is set, so the content clears side cutouts while its vertical
    // padding from the layout stays as it is.
    binding.parentView.applyWindowInsets {
      binding.parentView.updatePadding(
        left = it.left,
        right = it.right,
      )
    }
  }

  private fun loadComponents() {
    // The user's font scale is passed to every component so each card can be built for the current
    // text size.
    val fontScale = binding.root.context.resources.configuration.fontScale
    binding.personalInfoCard.loadAccessibleComponent(LinkCardComponent(fontScale)) {
      it.icon.setImageResource(R.drawable.ic_more_settings)
      it.title.text = getString(R.string.settings)
      it.subtitle.text = getString(R.string.settings_subtitle)
      it.card.setSafeOnClickListener {
        analyticsClickSettings()
        navigate(R.id.action_MoreScreen_to_SettingsScreen)
      }
      // Screen readers announce the title and subtitle as one phrase, such as "Settings,
      // <subtitle>". The cards below hide their subtitle, so they announce only the title.
      it.card.contentDescription = "${getString(R.string.settings)}, ${getString(R.string.settings_subtitle)}"
    }

    binding.contactCard.loadAccessibleComponent(LinkCardComponent(fontScale)) {
      it.icon.setImageResource(R.drawable.ic_more_contact)
      it.title.text = getString(R.string.contact_us_title)
      it.subtitle.isVisible = false
      it.card.setSafeOnClickListener {
        analyticsClickContactUs()
        contactUsClicked()
      }
      it.card.contentDescription = "${getString(R.string.contact_us_title)}"
    }

    // The app name is formatted into the section heading's string resource.
    binding.aboutTitle.text = getString(R.string.about_title, getString(R.string.app_name))
    binding.aboutCard.loadAccessibleComponent(LinkCardComponent(fontScale)) {
      it.icon.setImageResource(R.drawable.ic_more_updates)
      it.title.text = getString(R.string.updates_title)
      it.subtitle.isVisible = false
      it.card.setSafeOnClickListener {
        analyticsClickAbout()
        navigate(R.id.action_MoreScreen_to_AboutScreen)
      }
      it.card.contentDescription = "${getString(R.string.updates_title)}"
    }

    binding.termsCard.loadAccessibleComponent(LinkCardComponent(fontScale)) {
      it.icon.setImageResource(R.drawable.ic_file)
      it.title.text = getString(R.string.terms_and_conditions_title)
      it.subtitle.isVisible = false
      it.card.setSafeOnClickListener {
        analyticsClickTermsConditions()
        navigate(R.id.action_MoreScreen_to_TermsAndConditionsScreen)
      }
      it.card.contentDescription = "${getString(R.string.terms_and_conditions_title)}"
    }
  }

  private fun loadPromotionMolecules() {
    val fontScale = binding.root.context.resources.configuration.fontScale

    binding.promotionHotelMolecule.loadAccessibleComponent(PromotionMoleculeComponent(fontScale, PlacedType.TOP)) {
      // The hotel card uses PlacedType.TOP and the car card uses PlacedType.BOTTOM, so the two are
      // set up as a top and bottom pair.
      it.calculatePlacement()
      it.icon.setImageResource(R.drawable.ic_more_hotel)
      it.title.text = getString(R.string.hotel_rooms)
      it.subtitle.text = getString(R.string.hotels_promo)
      it.card.setSafeOnClickListener {
        // An unknown connectivity status is treated as available
        if (((activity as? NavigationActivity)?.internetStatus() ?: ConnectivityObserver.Status.Available) !=
          ConnectivityObserver.Status.Available
        ) {
          // When offline, the tap sets a network error for the shared error screen to show, and no
          // analytics event is sent.
          configViewModel.updateErrorMessage(ApolloNetworkException(""))
          navigate(R.id.action_MoreScreen_to_ErrorScreen)
        } else {
          analyticsClickBookHotel()

          // If no WebView is available, the hotel flow can't open, so the user is sent to the Play
          // Store instead. Otherwise the hotel screen receives touch-point arguments that mark the
          // entry as a link from this page.
          if (requireContext().isWebViewAvailable()) {
            val args = bundleOf()
            args.setOrderNumber(OrderNumber(""))
            args.setTouchPoint("appmorepage")
            args.setTouchPointType("link")
            navigate(R.id.action_MoreScreen_to_HotelsScreen, args)
          } else {
            requireContext().openGooglePlayStoreForWebKit()
          }
        }
      }
    }
    binding.promotionCarMolecule.loadAccessibleComponent(PromotionMoleculeComponent(fontScale, PlacedType.BOTTOM)) {
      it.calculatePlacement()
      it.icon.setImageResource(R.drawable.ic_more_car)
      it.title.text = getString(R.string.car_rental)
      it.subtitle.text = getString(R.string.cars_promo)
      it.card.setSafeOnClickListener {
        // This is the same connectivity rule as the hotel card: a missing activity or status
        // counts as available, and any other non-available status leads to the error screen.
        if (((activity as? NavigationActivity)?.internetStatus() ?: ConnectivityObserver.Status.Available) !=
          ConnectivityObserver.Status.Available
        ) {
          configViewModel.updateErrorMessage(ApolloNetworkException(""))
          navigate(R.id.action_MoreScreen_to_ErrorScreen)
        } else {
          analyticsClickRentACar()
          // The WebView check and arguments match the hotel card, but the destination is the cars
          // screen.
          if (requireContext().isWebViewAvailable()) {
            val args = bundleOf()
            args.setOrderNumber(OrderNumber(""))
            args.setTouchPoint("appmorepage")
            args.setTouchPointType("link")
            navigate(R.id.action_MoreScreen_to_CarsScreen, args)
          } else {
            requireContext().openGooglePlayStoreForWebKit()
          }
        }
      }
    }
  }

  private fun subscribeObservers() {
    // Only a true value navigates to settings; false emissions are ignored.
    observe(settingsViewModel.shouldSwitchToSettings) { shouldSwitch ->
      if (shouldSwitch) {
        navigate(R.id.action_MoreScreen_to_SettingsScreen)
      }
    }
  }

  private fun contactUsClicked() {
    // The bookings are read when the user taps. Zero bookings open contact directly without
    // arguments, one booking goes through email verification, and two or more open a booking
    // picker.
    bookingViewModel.bookingList.observeOnce {
      when (it.size) {
        0 -> {
          navigate(R.id.action_MoreScreen_to_ContactUsScreen)
        }
        1 -> {
          verifyEmailOrNavigate(it.first())
        }
        else -> {
          navigate(R.id.action_MoreScreen_to_ContactBookingListScreen)
        }
      }
    }
  }

  private fun verifyEmailOrNavigate(booking: Booking) {
    // An earlier tap's result and handler are dropped: only this tap's answer navigates, once.
    moreViewModel.isEmailVerifiedResult().removeObservers(this)
    moreViewModel.resetIsEmailVerifiedResult()
    // The callback's pair gives the verification flag as second and the email as first. That email
    // is used to look up auth, and the flag and the auth are stored together as the screen's
    // result.
    bookingViewModel.isEmailVerified(
      booking,
      partnerId = getPartnerId(),
    ) {
      moreViewModel.setIsEmailVerifiedResult(
        it.second,
        bookingViewModel.retrieveAuthForEmail(Email(it.first)),
      )
    }

    // A null value means the check hasn't answered yet, so nothing happens. True opens contact and
    // false opens email verification, and both receive this booking's order number and email with
    // the "More" flow marker.
    observe(moreViewModel.isEmailVerifiedResult()) {
      val args = bundleOf()
      args.setOrderNumber(booking.orderNumber)
      args.setEmail(booking.email)
      args.setFromPurchase(false)
      args.setFromHome(false)
      args.setEmailVerificationFlow("More")
      when (it) {
        null -> {
          // no result yet
        }
        true -> {
          navigate(R.id.action_MoreScreen_to_ContactUsScreen, args)
        }
        false -> {
          navigate(R.id.action_MoreScreen_to_EmailVerificationScreen, args)
        }
      }
    }
  }

  override fun onResume() {
    // The bar colors are applied again on every resume, not only when the view is created, so they
    // are also set when the user returns to this screen from another destination.
    super.onResume()
    (activity as? NavigationActivity)?.updateSystemBarsColors(R.attr.mainDarkStatusBar)
  }
}
