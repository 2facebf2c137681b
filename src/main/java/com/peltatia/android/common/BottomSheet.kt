package com.peltatia.android.common

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

// Bottom-sheet dialogs: size, shape and drag behaviour.

/** Opens the sheet fully expanded, skipping the half-open state. */
fun BottomSheetDialog.customBehavior() {
    behavior.skipCollapsed = true
    behavior.state = BottomSheetBehavior.STATE_EXPANDED
    findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
}

/** Opens the sheet expanded but only as tall as its content. */
fun BottomSheetDialog.customBehaviorWrapContent() {
    behavior.skipCollapsed = true
    behavior.state = BottomSheetBehavior.STATE_EXPANDED
    findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
}

@JvmName("customBehaviorWrapContentOf")
fun customBehaviorWrapContent(dialog: BottomSheetDialog) = dialog.customBehaviorWrapContent()

@JvmName("customBehaviorOf")
fun customBehavior(dialog: BottomSheetDialog) = dialog.customBehavior()

/**
 * The sheet can no longer be dragged down to close it, so only its own buttons close it; the
 * scrolling [views] inside keep scrolling. With [cancelOnTouchOutside] a tap outside still closes it.
 */
fun BottomSheetDialog.disableManualDismiss(cancelOnTouchOutside: Boolean = false, vararg views: View) {
    behavior.isDraggable = false
    setCanceledOnTouchOutside(cancelOnTouchOutside)
    views.forEach { ViewCompat.setNestedScrollingEnabled(it, true) }
}

fun BottomSheetDialog.stopDragging() {
    behavior.isDraggable = false
}

/** Makes the sheet's content as tall as the activity's window. */
fun View.bottomSheetHeight(activity: Activity) {
    val windowHeight = activity.window.decorView.height.takeIf { it > 0 } ?: resources.displayMetrics.heightPixels
    layoutParams = (layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, windowHeight)).apply { height = windowHeight }
}

@JvmName("bottomSheetHeightOf")
fun bottomSheetHeight(view: View, activity: Activity) = view.bottomSheetHeight(activity)

/** Rounds the top corners of a sheet's content, keeping its background colour. */
fun View.addCurvedEdges(radius: Float = 16.dp.toFloat()) {
    val color = (background as? ColorDrawable)?.color ?: context.getColorFromAttr(com.google.android.material.R.attr.colorSurface)
    val shape = ShapeAppearanceModel.builder()
        .setTopLeftCorner(CornerFamily.ROUNDED, radius)
        .setTopRightCorner(CornerFamily.ROUNDED, radius)
        .build()
    background = MaterialShapeDrawable(shape).apply { fillColor = ColorStateList.valueOf(color) }
    clipToOutline = true
}

@JvmName("addCurvedEdgesOf")
fun addCurvedEdges(view: View) = view.addCurvedEdges()

/** Joins the tabs to the pager, each tab titled from [tableTitle] by position. */
fun Fragment.setupCustomBehaviourWithViewPager(tabLayout: TabLayout, viewPager2: ViewPager2, tableTitle: Array<String>) {
    TabLayoutMediator(tabLayout, viewPager2) { tab, position -> tab.text = tableTitle.getOrNull(position) }.attach()
}
