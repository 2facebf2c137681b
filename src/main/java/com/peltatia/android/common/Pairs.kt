package com.peltatia.android.common

/** Extends a pair by a third value: (a to b) to c gives Triple(a, b, c) where this is imported. */
infix fun <A, B, C> Pair<A, B>.to(that: C): Triple<A, B, C> = Triple(first, second, that)
