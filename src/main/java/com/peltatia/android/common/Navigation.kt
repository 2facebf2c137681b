package com.peltatia.android.common

import android.os.Bundle
import android.view.View
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import kotlin.properties.ReadOnlyProperty

// Navigation between screens, screen arguments and screen tracking.

/** The partner id the app sends to the back end and puts in partner links. */
const val PARTNER_ID = "app-mtp-android"

fun Fragment.navigate(@IdRes actionId: Int, args: Bundle? = null) = findNavController().navigate(actionId, args)

fun View.navigate(@IdRes actionId: Int, args: Bundle? = null) = findNavController().navigate(actionId, args)

/** Whether the screen of [destination] is in the app: the navigation graph names its class and the class loads. */
fun Fragment.isScreenBuilt(@IdRes destination: Int): Boolean {
    val className = when (val node = findNavController().graph.findNode(destination)) {
        is FragmentNavigator.Destination -> node.className
        is DialogFragmentNavigator.Destination -> node.className
        else -> return false
    }
    return runCatching { Class.forName(className) }.isSuccess
}

/** Goes back one screen; false when there was no screen to go back to. */
fun Fragment.navigateBack(): Boolean = findNavController().popBackStack()

/** The controller of the activity's navigation host with the id [hostId], or null when there is none. */
fun Fragment.findNavControllerById(@IdRes hostId: Int): NavController? =
    (activity?.supportFragmentManager?.findFragmentById(hostId) as? NavHostFragment)?.navController

/** The controller that shows the screen holding this one, for a screen inside a nested host. */
val Fragment.parentNavController: NavController?
    get() = generateSequence(parentFragment) { it.parentFragment }
        .drop(1)
        .firstNotNullOfOrNull { (it as? NavHostFragment)?.navController }
        ?: parentFragment?.let { runCatching { it.findNavController() }.getOrNull() }

/** The screen's arguments; a screen opened without them is a programming error and throws. */
@get:JvmName("requiredArgsProperty")
val Fragment.requiredArgs: Bundle get() = requireArguments()

fun Fragment.getRequiredArgs(): Bundle = requiredArgs

@get:JvmName("partnerIdProperty")
val Fragment.partnerId: String get() = PARTNER_ID

fun Fragment.getPartnerId(): String = partnerId

/** Reports [screenName] as the screen the user now sees. */
fun setCurrentScreen(screenName: String) {
    logD("Analytics", "screen_view: screen_name=$screenName")
}

/** Reports the screen as seen each time it comes to the front; the property holds its name. */
fun Fragment.trackScreenName(name: String): ReadOnlyProperty<Any?, String> {
    lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) = setCurrentScreen(name)
    })
    return ReadOnlyProperty { _, _ -> name }
}

@JvmName("trackScreenNameOf")
fun trackScreenName(fragment: Fragment, name: String) = fragment.trackScreenName(name)
