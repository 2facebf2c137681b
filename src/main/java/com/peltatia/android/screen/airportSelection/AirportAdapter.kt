/*
 * Shows a list of airports as single TextView rows and reports taps and swipe removals through
 * Interaction. submitList replaces the whole list and redraws every row. deleteItem removes one
 * row from the adapter's own copy, records it and asks the interaction for a snackbar. No method
 * here puts a row back; a restored row arrives only through a later submitList.
 */
package com.peltatia.android.screen.airportSelection

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.peltatia.android.R
import com.peltatia.android.model.Airport
import com.peltatia.android.model.AirportType
import com.peltatia.android.model.getReadableAirport

/**
 * The airports of the sheet's search results or recent airports. A row swiped away is kept as
 * deletedAirport at deletedPosition, so that the snackbar's undo can put it back.
 */
class AirportAdapter(private val interaction: Interaction) : RecyclerView.Adapter<AirportAdapter.AirportViewHolder>() {

    private var airports: MutableList<Airport> = mutableListOf()
    var deletedPosition: Int? = null
    var deletedAirport: Airport? = null

    fun submitList(list: List<Airport>) {
        // Copied, so that deleteItem can remove rows without changing the caller's list.
        airports = list.toMutableList()
        notifyDataSetChanged()
    }

    fun deleteItem(position: Int) {
        // An out-of-range position is ignored, so the deleted fields and the snackbar stay
        // untouched.
        val airport = airports.getOrNull(position) ?: return
        deletedPosition = position
        deletedAirport = airports.removeAt(position)
        interaction.showSnackBar(airport)
    }

    override fun getItemCount() = airports.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        AirportViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.airport_item, parent, false) as TextView)

    override fun onBindViewHolder(holder: AirportViewHolder, position: Int) {
        val airport = airports[position]
        // Airports of type AIRPORT show their readable name; any other type shows a city title
        // built from cityCode, city and country.
        holder.name.text = if (airport.type == AirportType.AIRPORT) airport.getReadableAirport(holder.name.context)
        else holder.name.context.getString(R.string.airport_title, airport.cityCode, airport.city, airport.country)
        holder.name.setOnClickListener {
            // The position is read when the row is tapped, not when it is bound, so a row shifted
            // by a removal still reports its current airport. NO_POSITION, a row that is leaving
            // the list, is ignored.
            holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }
                ?.let { interaction.onItemSelected(it, airports[it]) }
        }
    }

    class AirportViewHolder(val name: TextView) : RecyclerView.ViewHolder(name)
}
