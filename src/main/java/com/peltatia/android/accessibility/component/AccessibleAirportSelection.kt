/*
 * Inflates the airport selection screen through one of two generated view bindings and wraps the
 * chosen binding's views in a single AirportSelectionScreenBindingObject. The base class's
 * isOverBreakpoint() picks between the large and the regular layout. Each branch then copies the
 * same named views, so callers work with one type whichever layout was inflated.
 */
package com.peltatia.android.accessibility.component

import android.view.LayoutInflater
import android.view.ViewGroup
import com.peltatia.android.accessibility.AccessibleScreen
import com.peltatia.android.databinding.AirportSelectionScreenBinding
import com.peltatia.android.databinding.AirportSelectionScreenLargeBinding

/**
 * scale is supplied by the caller and overrides the base class property.
 */
class AccessibleAirportSelection(override val scale: Float) : AccessibleScreen<AirportSelectionScreenBindingObject>() {

    /**
     * attachToParent is forwarded to the binding's inflate call, so when it is true the inflated
     * root is added to container.
     */
    override fun bind(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): AirportSelectionScreenBindingObject {
        // Both layouts must declare views under the same ids, because each branch reads identical
        // binding properties.
        return if (isOverBreakpoint()){
            val binding = AirportSelectionScreenLargeBinding.inflate(inflater, container, attachToParent)
            // All 22 properties are filled from the large binding. When adding a view, keep this
            // list in step with the one in the other branch.
            AirportSelectionScreenBindingObject(
                modalTitle = binding.modalTitle,
                airportFromInput = binding.airportFromInput,
                airportToInput = binding.airportToInput,
                parentView = binding.parentView,
                destClear = binding.destClear,
                errorMessage = binding.errorMessage,
                root = binding.root,
                destText = binding.destText,
                destLine = binding.destLine,
                fromLine = binding.fromLine,
                toLine = binding.toLine,
                destinationsList = binding.destinationsList,
                airportsList = binding.airportsList,
                fromAirportChip = binding.fromAirportChip,
                toAirportChip = binding.toAirportChip,
                toText = binding.toText,
                fromText = binding.fromText,
                airportToLyt = binding.airportToLyt,
                airportFromLyt = binding.airportFromLyt,
                cancel = binding.cancel,
                fromLoader = binding.fromLoader,
                toLoader = binding.toLoader
            )
        } else {
            // Regular layout, used whenever isOverBreakpoint() returns false.
            val binding = AirportSelectionScreenBinding.inflate(inflater, container, attachToParent)
            AirportSelectionScreenBindingObject(
                modalTitle = binding.modalTitle,
                airportFromInput = binding.airportFromInput,
                airportToInput = binding.airportToInput,
                parentView = binding.parentView,
                destClear = binding.destClear,
                errorMessage = binding.errorMessage,
                root = binding.root,
                destText = binding.destText,
                destLine = binding.destLine,
                fromLine = binding.fromLine,
                toLine = binding.toLine,
                destinationsList = binding.destinationsList,
                airportsList = binding.airportsList,
                fromAirportChip = binding.fromAirportChip,
                toAirportChip = binding.toAirportChip,
                toText = binding.toText,
                fromText = binding.fromText,
                airportToLyt = binding.airportToLyt,
                airportFromLyt = binding.airportFromLyt,
                cancel = binding.cancel,
                fromLoader = binding.fromLoader,
                toLoader = binding.toLoader
            )
        }
    }
}
