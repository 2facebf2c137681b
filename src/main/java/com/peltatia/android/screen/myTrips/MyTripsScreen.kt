/*
 * Lists the bookings in one RecyclerView through a ConcatAdapter made of three parts: upcoming
 * trips, a one-row footer adapter, and archived trips. Each bookingList emission splits the
 * bookings and submits both lists. Rows call back through the Interaction methods this fragment
 * implements. A swipe goes through confirmDelete before the adapter deletes or restores the row.
 * Delete removes the booking from the database and its files. Book again stores the order number
 * and opens flight search. A tap fetches flight data and opens the travel plan loading screen.
 */
package com.peltatia.android.screen.myTrips

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.peltatia.android.R
import com.peltatia.android.common.isFromHome
import com.peltatia.android.common.isMarkedArchive
import com.peltatia.android.common.navigate
import com.peltatia.android.common.observe
import com.peltatia.android.common.partnerId
import com.peltatia.android.common.boundIndex
import com.peltatia.android.common.isArchiveSelected
import com.peltatia.android.common.isFromPurchase
import com.peltatia.android.common.isPaymentSuccessful
import com.peltatia.android.databinding.MyTripsScreenBinding
import com.peltatia.android.databinding.TripItemFooterBinding
import com.peltatia.android.model.Booking
import com.peltatia.android.viewmodel.BookingViewModel
import com.peltatia.android.viewmodel.BookingViewModelUser
import com.peltatia.android.viewmodel.ConfigViewModel
import com.peltatia.android.viewmodel.ConfigViewModelUser
import com.peltatia.android.viewmodel.activityBookingViewModel
import com.peltatia.android.viewmodel.activityConfigViewModel

/**
 * The My trips page of MainContainerScreen: the list of trips (MyTripsAdapter), upcoming trips
 * with the add-trip footer first, then the archived ones (finished or marked archived) with
 * "book again". A trip swiped aside is deleted after a confirmation.
 */
class MyTripsScreen : Fragment(), Interaction, BookingViewModelUser, ConfigViewModelUser {

    override val bookingViewModel: BookingViewModel by activityBookingViewModel()
    override val configViewModel: ConfigViewModel by activityConfigViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = MyTripsScreenBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding is not kept in a field; it is bound from the root returned by onCreateView
        // and used only by the closures below.
        val binding = MyTripsScreenBinding.bind(view)
        val upcomingAdapter = MyTripsAdapter(requireContext(), this)
        val archivedAdapter = MyTripsAdapter(requireContext(), this, archived = true)
        val emptyFooterAdapter = EmptyFooterAdapter()
        // The order of the three adapters decides the scroll target below: archived rows start
        // after all upcoming and footer rows.
        binding.tripsList.adapter = ConcatAdapter(upcomingAdapter, emptyFooterAdapter, archivedAdapter)

        viewLifecycleOwner.observe(bookingViewModel.bookingList) { bookings ->
            val (archived, upcoming) = bookings.partition { it.isMarkedArchive || it.isFinished }
            // The adapter shows its last row as the footer, so the upcoming list gets one more
            // row; with no upcoming trips the footer adapter stands in.
            upcomingAdapter.submitList(if (upcoming.isEmpty()) emptyList() else upcoming + upcoming.last())
            // The setter only notifies the list when the value really changes, so repeated
            // emissions with no upcoming trips add no rows.
            emptyFooterAdapter.isShown = upcoming.isEmpty()
            archivedAdapter.submitList(archived)
            // Back from archiving a trip (MainContainerScreen marks it): the archived trips are shown.
            if (bookingViewModel.markedArchive && archived.isNotEmpty()) {
                // Cleared at once so the jump happens only on the first emission after archiving.
                bookingViewModel.markedArchive = false
                // The index of the first archived row. With 3 upcoming trips the upcoming adapter
                // holds 4 rows (the footer copy included) and the footer adapter 0, so it is 4;
                // with no upcoming trips it is 0 + 1 = 1. The value is read when the posted
                // runnable runs.
                binding.tripsList.post { binding.tripsList.scrollToPosition(upcomingAdapter.itemCount + emptyFooterAdapter.itemCount) }
            }
        }

        // No drag directions, and swipes to either side.
        ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {
            // Any FooterTripViewHolder row, including the one from EmptyFooterAdapter, cannot be
            // swiped.
            override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
                if (viewHolder is FooterTripViewHolder) 0 else super.getSwipeDirs(recyclerView, viewHolder)

            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean = false

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // bindingAdapter is the inner adapter that owns the row, not the ConcatAdapter, so
                // only trip rows go on. bindingAdapterPosition is the index within that adapter.
                val adapter = viewHolder.bindingAdapter as? MyTripsAdapter ?: return
                confirmDelete(adapter, viewHolder.bindingAdapterPosition)
            }
        }).attachToRecyclerView(binding.tripsList)
    }

    /**
     * The dialog cannot be dismissed, so every swiped row ends either deleted or restored.
     */
    private fun confirmDelete(adapter: MyTripsAdapter, position: Int) {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.trips_delete_title)
            .setMessage(R.string.trips_delete_message)
            .setCancelable(false)
            .setPositiveButton(R.string.trips_delete_action) { _, _ ->
                adapter.deleteItemInPosition(position)
            }
            .setNegativeButton(R.string.trips_cancel_action) { _, _ ->
                adapter.cancelDeleteItemInPosition(position)
                // brings the swiped card back
                adapter.notifyItemChanged(position)
            }
            .show()
    }

    override fun addTrip() {
        navigate(R.id.action_MainContainerScreen_to_AddTripScreen, Bundle().apply {
            isFromHome = false
        })
    }

    override fun onDeleteItem(booking: Booking) {
        bookingViewModel.removeBookingFromDb(booking)
        bookingViewModel.removeAdditionalFiles(booking)
    }

    override fun onClickBookAgain(booking: Booking) {
        bookingViewModel.storeBookAgainOrderNumber(booking.orderNumber)
        configViewModel.gotoSearchFlightScreen()
    }

    /**
     * Flight data is requested before navigating, so the loading screen can pick up the result.
     * The archive flag uses the same test as the partition in onViewCreated. The plan opens at
     * bound 0.
     */
    override fun onClickItem(booking: Booking) {
        bookingViewModel.getFlightData(booking, partnerId)
        navigate(R.id.action_MainContainerScreen_to_MobileTravelPlanLoadingScreen, Bundle().apply {
            isArchiveSelected = booking.isMarkedArchive || booking.isFinished
            isPaymentSuccessful = false
            isFromPurchase = false
            isFromHome = false
            boundIndex = 0
            isMarkedArchive = booking.isMarkedArchive
        })
    }

    /**
     * Shows the add-trip footer alone while there is no upcoming trip, since MyTripsAdapter shows
     * no footer for an empty list.
     */
    private inner class EmptyFooterAdapter : RecyclerView.Adapter<FooterTripViewHolder>() {
        /**
         * Insert or remove is notified at position 0 because the adapter has at most one row.
         */
        var isShown = false
            set(value) {
                if (field != value) {
                    field = value
                    if (value) notifyItemInserted(0) else notifyItemRemoved(0)
                }
            }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = FooterTripViewHolder(
            TripItemFooterBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            this@MyTripsScreen
        )

        override fun onBindViewHolder(holder: FooterTripViewHolder, position: Int) = holder.bind()

        override fun getItemCount(): Int = if (isShown) 1 else 0
    }
}
