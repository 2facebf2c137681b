/*
 * Two custom views. GridRecyclerView fills in the grid layout-animation parameters from its
 * GridLayoutManager's span count, so a grid layout animation can stagger cells by row and column.
 * MaxHeightNestedScrollView reads app:maxHeight from XML and caps its measured height with it.
 */
package com.peltatia.android.common

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.GridLayoutAnimationController
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.peltatia.android.R

/** A RecyclerView whose layout animation runs cell by cell when it lays out a grid. */
class GridRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {

    override fun attachLayoutAnimationParameters(child: View?, params: ViewGroup.LayoutParams, index: Int, count: Int) {
        val manager = layoutManager
        if (adapter != null && manager is GridLayoutManager) {
            // Reuses the parameters already attached to the child, or creates and attaches new
            // ones so the controller finds them.
            val animationParams = (params.layoutAnimationParameters as? GridLayoutAnimationController.AnimationParameters)
                ?: GridLayoutAnimationController.AnimationParameters().also { params.layoutAnimationParameters = it }
            val columns = manager.spanCount
            animationParams.count = count
            animationParams.index = index
            animationParams.columnsCount = columns
            // Rounds up, so a partial last row still counts: 7 cells in 3 columns give (7 + 2) / 3
            // = 3 rows.
            animationParams.rowsCount = (count + columns - 1) / columns
            // Cells fill row by row: index 4 in 3 columns is column 1 of row 1.
            animationParams.column = index % columns
            animationParams.row = index / columns
        } else {
            // Without an adapter or a grid manager, the default list parameters apply.
            super.attachLayoutAnimationParameters(child, params, index, count)
        }
    }
}

/** A NestedScrollView that grows with its content up to the app:maxHeight it is given, then scrolls. */
class MaxHeightNestedScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : NestedScrollView(context, attrs, defStyleAttr) {

    var maxHeight: Int = 0
        set(value) {
            field = value
            requestLayout()
        }

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightNestedScrollView, defStyleAttr, 0)
        maxHeight = typedArray.getDimensionPixelSize(R.styleable.MaxHeightNestedScrollView_maxHeight, 0)
        typedArray.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // A cap of zero or less leaves the parent's spec unchanged. Otherwise the parent's height
        // spec is replaced by AT_MOST maxHeight.
        val limited = if (maxHeight > 0) MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST) else heightMeasureSpec
        super.onMeasure(widthMeasureSpec, limited)
    }
}
