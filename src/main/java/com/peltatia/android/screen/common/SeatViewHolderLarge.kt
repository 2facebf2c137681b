/*
 * Binds one seat-map grid cell to the large deck item layout. Binding runs in two phases that hand
 * off through the root view's tag. The first phase sets the visibility of the icon, initials and
 * clear indicator from the selections. It then picks the icon and accessibility text per cell
 * subtype. Only Front, Legspace, Economy and Standard seats store themselves in the tag. The
 * second phase gives a click listener and a button role only to cells with a non-null tag, and a
 * click forwards that seat to onSelection.
 */
package com.peltatia.android.screen.common

import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.peltatia.android.R
import com.peltatia.android.common.getColorCompat
import com.peltatia.android.common.getColorFromAttr
import com.peltatia.android.common.isRobolectric
import com.peltatia.android.common.renameClickAction
import com.peltatia.android.common.setSafeOnClickListener
import com.peltatia.android.common.updateRole
import com.peltatia.android.databinding.CheckinSeatmapDeckLargeItemBinding
import com.peltatia.android.model.SeatmapAddonCartItem
import com.peltatia.android.model.SeatmapCell

/**
 * Holder for one grid cell. onSelection receives the seat read from the root tag when a clickable
 * seat is tapped.
 */
internal class SeatViewHolderLarge(
    private val binding: CheckinSeatmapDeckLargeItemBinding,
    private val onSelection: (SeatmapCell.Seat) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Holders are recycled, so each listed branch reassigns the root tag, content description and
     * accessibility importance, overwriting what the previous cell left behind.
     */
    fun bind(cell: SeatmapCell, selections: List<SeatmapAddonCartItem.SeatSelection>) {

        // Only Toilet and Seat cells show an icon, and only these can show the selected state with
        // passenger initials and the clear indicator.
        if (cell is SeatmapCell.Toilet || cell is SeatmapCell.Seat) {
            binding.cellIcon.visibility = View.VISIBLE
            // firstOrNull takes the first matching selection, so if two selections point at the
            // same seat, the first passenger's initials are shown. Under Robolectric, a match
            // compares display names and only for Seat cells. Otherwise it uses equality between
            // selection.seat and the cell.
            val selected = selections.firstOrNull { selection ->
                if (isRobolectric()) {
                    cell is SeatmapCell.Seat && selection.seat?.displayName == cell.displayName
                } else {
                    selection.seat == cell
                }
            }
            if (selected != null) {
                binding.cellIcon.isSelected = true
                binding.cellInfo.visibility = View.VISIBLE
                binding.cellInfo.apply {
                    setTextColor(context.getColorFromAttr(R.attr.seatmapButtonSelectedLabel))
                    // Null initials leave the label empty while it stays visible.
                    text = selected.passenger?.initials
                }
                binding.cellClear.visibility = View.VISIBLE
            } else {
                binding.cellIcon.isSelected = false
                binding.cellInfo.visibility = View.GONE
                binding.cellClear.visibility = View.GONE
            }
        } else if (cell is SeatmapCell.Blank || cell is SeatmapCell.Column || cell is SeatmapCell.Aisle) {
            // Blank, Column and Aisle cells keep cellInfo visible because Column and Aisle use it
            // as a text label.
            binding.cellIcon.visibility = View.GONE
            binding.cellClear.visibility = View.GONE
            binding.cellInfo.visibility = View.VISIBLE
        }

        // The Seat branches name concrete subtypes, so a Seat subtype not listed falls to the else
        // branch and is never clickable.
        when (cell) {
            is SeatmapCell.Toilet -> {
                binding.root.tag = null
                binding.cellIcon.setImageResource(R.drawable.ic_seatmap_toilet)
                binding.root.contentDescription = binding.root.context.getString(R.string.toilet)
                binding.root.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES)
            }

            is SeatmapCell.Seat.Front -> {
                // A non-null tag here makes the seat clickable in the step after the when.
                binding.root.tag = cell
                binding.cellIcon.setImageResource(R.drawable.ic_front_row_selector)
                // placement is a string resource id. For example, displayName "12A" with placement
                // resolving to "Window" gives a description starting "12A, Window, " followed by
                // the title string.
                val position = cell.placement?.let { binding.cell.context.getString(it) } ?: ""
                binding.root.contentDescription =
                    "${cell.displayName}, $position, ${
                        binding.cell.context.getString(cell.title)
                    }" + calculateDescriptionForAccessibility(selections, cell, binding.root.context)
                binding.root.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES)
            }

            is SeatmapCell.Seat.Legspace -> {
                binding.root.tag = cell
                binding.cellIcon.setImageResource(R.drawable.ic_extra_leg_space_selector)
                val position = cell.placement?.let { binding.cell.context.getString(it) } ?: ""
                binding.root.contentDescription =
                    "${cell.displayName}, $position, ${
                        binding.cell.context.getString(cell.title)
                    }" + calculateDescriptionForAccessibility(selections, cell, binding.root.context)
                binding.root.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES)
            }

            is SeatmapCell.Seat.Economy -> {
                binding.root.tag = cell
                binding.cellIcon.setImageResource(R.drawable.ic_economy_comfort_selector)
                val position = cell.placement?.let { binding.cell.context.getString(it) } ?: ""
                binding.root.contentDescription =
                    "${cell.displayName}, $position, ${
                        binding.cell.context.getString(cell.title)
                    }" + calculateDescriptionForAccessibility(selections, cell, binding.root.context)
                binding.root.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES)
            }

            is SeatmapCell.Seat.Reserved -> {
                // Reserved seats get the full spoken description, but a null tag keeps them out of
                // the click setup below.
                binding.root.tag = null
                binding.cellIcon.setImageResource(R.drawable.ic_not_available_seat)
                val position = cell.placement?.let { binding.cell.context.getString(it) } ?: ""
                binding.root.contentDescription =
                    "${cell.displayName}, $position, ${
                        binding.cell.context.getString(cell.title)
                    }" + calculateDescriptionForAccessibility(selections, cell, binding.root.context)
                binding.root.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES)
            }

            is SeatmapCell.Seat.Standard -> {
                binding.root.tag = cell
                binding.cellIcon.setImageResource(R.drawable.ic_standard_selector)
                val position = cell.placement?.let { binding.cell.context.getString(it) } ?: ""
                // Unlike the other seat types, the Standard description has no title segment, only
                // the name and position.
                binding.root.contentDescription =
                    "${cell.displayName}, $position" + calculateDescriptionForAccessibility(selections, cell, binding.root.context)
                binding.root.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES)
            }

            is SeatmapCell.Blank.Galley -> {
                binding.root.tag = null
                // Clearing the text removes initials or a row number left over from a recycled
                // binding.
                binding.cellInfo.text = ""
                binding.root.contentDescription = binding.root.context.getString(R.string.galley)
                binding.root.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES)
            }

            is SeatmapCell.Blank.Stairs -> {
                binding.root.tag = null
                binding.cellInfo.text = ""
                binding.root.contentDescription = binding.root.context.getString(R.string.stairs)
                binding.root.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES)
            }

            is SeatmapCell.Blank.Empty -> {
                binding.root.tag = null
                binding.cellInfo.text = ""
                binding.root.contentDescription = null
                // Importance is set on binding.cell, not the root, which hides the cell and its
                // children from accessibility services.
                binding.cell.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS)
            }

            is SeatmapCell.Column -> {
                binding.root.tag = null
                binding.cellInfo.apply {
                    setTextColor(context.getColorCompat(android.R.color.black))
                    text = cell.columnName
                }
                binding.root.contentDescription = null
                binding.cell.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS)
            }

            is SeatmapCell.Aisle -> {
                binding.root.tag = null
                binding.cellInfo.apply {
                    setTextColor(context.getColorCompat(android.R.color.black))
                    // Only positive rows are labelled. For example, row 14 shows "14", while row 0
                    // shows nothing.
                    text = if (cell.row > 0) cell.row.toString() else ""
                }
                binding.root.contentDescription = null
                binding.cell.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS)
            }

            else -> {
                binding.root.tag = null
                binding.cell.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS)
            }
        }

        // The tag is non-null exactly when a Front, Legspace, Economy or Standard branch ran.
        if (binding.root.tag != null) {
            // seat has onClickListener
            binding.root.setSafeOnClickListener {
                (it.tag as? SeatmapCell.Seat)?.let(onSelection)
            }
            // The node is announced as a button and has its collection item info removed.
            binding.root.updateRole { _, nodeInfo ->
                // seat has role of button
                nodeInfo.className = Button::class.java.name
                // seat shall not be treated as collection item
                nodeInfo.collectionItemInfo = null
            }
            // The cast holds because only Seat subtypes ever set a non-null tag. The spoken click
            // action is labelled remove for a selected seat and select otherwise.
            if (isSelected(selections, cell as SeatmapCell.Seat)) {
                val clickActionLabel = binding.root.context.getString(R.string.remove)
                binding.root.renameClickAction(clickActionLabel)
            } else {
                val clickActionLabel = binding.root.context.getString(R.string.select)
                binding.root.renameClickAction(clickActionLabel)
            }
        } else {
            // Non-clickable cells still have their collection item info removed, so every cell is
            // described the same way in that respect.
            binding.root.updateRole { _, nodeInfo ->
                // cell shall not be treated as collection item
                nodeInfo.collectionItemInfo = null
            }
        }
    }
}
