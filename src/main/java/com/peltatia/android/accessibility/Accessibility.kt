/*
 * Extensions that inflate an AccessibleComponent's layout through a ViewStub and pass the
 * resulting binding object to a setup callback.
 */
package com.peltatia.android.accessibility

import android.view.View
import android.view.ViewGroup
import android.view.ViewStub

fun <T : BindingObject> ViewStub.loadAccessibleComponent(
    component: AccessibleComponent<T>,
    setupChild: (T) -> Unit
) {
    layoutResource = component.layoutRes
    // Registered before visibility changes, because setting the stub to VISIBLE inflates it and
    // fires this listener.
    setOnInflateListener { stub, inflatedView ->
        val bindingObject = component.bind(inflatedView!!)
        setupChild.invoke(bindingObject)
    }
    visibility = View.VISIBLE
}

fun <T : BindingObject> ViewGroup.inflateViewStub(
    component: AccessibleComponent<T>,
    setupChild: (T) -> Unit
) {
    val stub = component.generateViewStub(context)
    addView(stub)
    stub.loadAccessibleComponent(component, setupChild)
}
