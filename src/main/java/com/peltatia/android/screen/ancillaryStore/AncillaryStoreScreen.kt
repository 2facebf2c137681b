package com.peltatia.android.screen.ancillaryStore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.peltatia.android.common.getPartnerId
import com.peltatia.android.common.navigate
import com.peltatia.android.common.observe
import com.peltatia.android.common.orderNumber
import com.peltatia.android.common.productType
import com.peltatia.android.common.requiredArgs
import com.peltatia.android.common.trackScreenName
import com.peltatia.android.common.visibleElseGone
import com.peltatia.android.databinding.AncillaryStoreScreenBinding
import com.peltatia.android.model.Booking
import com.peltatia.android.screen.Screen
import com.peltatia.android.screen.home.ExtraProductsAdapter
import com.peltatia.android.screen.itinerary.TripOverviewViewModel

/**
 * The add-on store of an order (arguments orderNumber and productType). A product with its own
 * page opens that page at once, and the store closes when the page is left by going back (the page
 * hands back "productType" = Exit). Otherwise it shows the products the order has and the extra
 * products it can still buy, each opening its page.
 */
class AncillaryStoreScreen : Screen<AncillaryStoreScreenBinding>() {

    val screenName by trackScreenName("Ancillary store")

    private val viewModel: TripOverviewViewModel by viewModels()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> AncillaryStoreScreenBinding
        get() = AncillaryStoreScreenBinding::inflate

    private var extraProductsRequested = false

    private val extraServicesAdapter = ExtraProductsAdapter { type -> type.page?.let { navigate(it, orderArgs()) } }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.extraServicesList.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.extraServicesList.adapter = extraServicesAdapter
        viewLifecycleOwner.observe(bookingViewModel.localBooking(requiredArgs.orderNumber)) { showProducts(it) }

        // Without a productType argument the store opens at Baggage, which has no page of its own.
        val page = AncillaryStoreProductType.entries.getOrNull(requiredArgs.productType)?.page ?: return
        val state = findNavController().currentBackStackEntry?.savedStateHandle ?: return
        viewLifecycleOwner.observe(state.getLiveData("productType", requiredArgs.productType)) { item ->
            if (item == AncillaryStoreProductType.Exit.item) findNavController().popBackStack()
            else navigate(page, orderArgs())
        }
    }

    private fun orderArgs() = Bundle().apply { orderNumber = requiredArgs.orderNumber }

    private fun showProducts(booking: Booking) {
        val ordered = (booking.productsPerTrip + booking.orderDetails.bounds.flatMap { bound ->
            bound.productsPerPassenger + bound.segments.flatMap { it.extraProducts }
        }).map { it.product.productName }.filter { it.isNotBlank() }.distinct()
        binding.orderedProductsTitle.visibleElseGone { ordered.isNotEmpty() }
        binding.orderedProductsContainer.removeAllViews()
        ordered.forEach { name -> binding.orderedProductsContainer.addView(TextView(requireContext()).apply { text = name }) }

        viewModel.booking = booking
        // As the trip plan does: a booking opened here first (a new booking's confirmation) asks once for its offer.
        if (booking.availableExtraProductsData == null && !extraProductsRequested) {
            extraProductsRequested = true
            bookingViewModel.getAvailableExtraProducts(booking, getPartnerId())
        }
        val offered = viewModel.getAllExtraServicesProducts().filter { it.productType.page != null }
        binding.extraServicesTitle.visibleElseGone { offered.isNotEmpty() }
        extraServicesAdapter.submitList(offered)
    }
}
