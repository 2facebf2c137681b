/*
 * Holds four optional corner resource ids for a card, each defaulting to null.
 */
package com.peltatia.android.screen.home.components

data class MoleculeCardRadius(
    val topLeftResourceId: Int? = null,
    val topRightResourceId: Int? = null,
    val bottomLeftResourceId: Int? = null,
    val bottomRightResourceId: Int? = null
)
