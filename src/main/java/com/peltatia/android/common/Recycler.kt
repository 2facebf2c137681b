package com.peltatia.android.common

import android.content.Context
import android.view.View
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.peltatia.android.model.OrderNumber

// Lists, and the add button of the add-on store.

/** A vertical list of [adapter]'s rows, separated by the divider [dividerRes]. */
fun RecyclerView.iniRecycler(@DrawableRes dividerRes: Int, adapter: RecyclerView.Adapter<*>) {
    layoutManager = LinearLayoutManager(context)
    DividerItemDecoration(context, DividerItemDecoration.VERTICAL).let { divider ->
        context.getDrawableCompat(dividerRes)?.let { divider.setDrawable(it) }
        addItemDecoration(divider)
    }
    this.adapter = adapter
}

/** Like iniRecycler; a row swiped away to either side is reported to [onSwiped] by its position. */
fun RecyclerView.iniRecyclerWithCallback(@DrawableRes dividerRes: Int, adapter: RecyclerView.Adapter<*>, onSwiped: (Int) -> Unit) {
    iniRecycler(dividerRes, adapter)
    ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {
        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = onSwiped(viewHolder.bindingAdapterPosition)
    }).attachToRecyclerView(this)
}

/**
 * The add button of an add-on product: a tap selects or deselects it, reports the choice for the
 * order, then runs [onClick] with the new selection, which updates the cart.
 */
fun View.buttonClickListener(product: Any, passengerId: String, orderNumber: OrderNumber?, segmentId: String?, onClick: (Boolean) -> Unit) {
    setSafeOnClickListener {
        isSelected = !isSelected
        logD(
            "Analytics",
            "add_on_${if (isSelected) "selected" else "deselected"}: product=${product.javaClass.simpleName}, " +
                "passenger_id=$passengerId, order_number=${orderNumber?.value}, segment=$segmentId"
        )
        onClick(isSelected)
    }
}

/** Forgets that the trip of [orderNumber] was added to the calendar, for a trip that is removed. */
fun Context.clearAddToCalendar(orderNumber: OrderNumber) {
    getSharedPreferences(ADD_TO_CALENDAR_PREFERENCES, Context.MODE_PRIVATE).edit().remove(orderNumber.value).apply()
}

/** Remembers that the trip of [orderNumber] was added to the calendar. */
fun Context.markAddedToCalendar(orderNumber: OrderNumber) {
    getSharedPreferences(ADD_TO_CALENDAR_PREFERENCES, Context.MODE_PRIVATE).edit().putBoolean(orderNumber.value, true).apply()
}

fun Context.isAddedToCalendar(orderNumber: OrderNumber): Boolean =
    getSharedPreferences(ADD_TO_CALENDAR_PREFERENCES, Context.MODE_PRIVATE).getBoolean(orderNumber.value, false)

private const val ADD_TO_CALENDAR_PREFERENCES = "com.peltatia.android.calendar"
