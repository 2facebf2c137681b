package com.peltatia.android.common

/** A flight search that found no flights. */
class EmptyResults : Throwable("The search found no results")
