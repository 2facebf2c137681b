package com.peltatia.android.common

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * A flag whose changes, when [consume] is true, reach the observers once: a value already handled
 * is not handed again to an observer that subscribes later, for example after a rotation. It holds
 * no value until one is set.
 */
class ConsumableLiveData(private val consume: Boolean = true) : MutableLiveData<Boolean>() {
    private var pending = false

    override fun observe(owner: LifecycleOwner, observer: Observer<in Boolean>) {
        super.observe(owner) { value ->
            if (!consume || pending) {
                pending = false
                observer.onChanged(value)
            }
        }
    }

    override fun setValue(value: Boolean?) {
        pending = true
        super.setValue(value)
    }
}

/** A view of this LiveData that delivers each new value once, as a one-off event. */
fun <T> LiveData<T>.singleEvent(): LiveData<T> {
    val source = this
    return object : MediatorLiveData<T>() {
        private var pending = false

        init {
            addSource(source) {
                pending = true
                value = it
            }
        }

        override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
            super.observe(owner) { value ->
                if (pending) {
                    pending = false
                    observer.onChanged(value)
                }
            }
        }
    }
}

/**
 * Observes one LiveData at a time: observing a new one drops the observers of the one before, so
 * only the answer to the latest request is handled.
 */
class LatestObserved {
    private var current: LiveData<*>? = null

    fun <T> observe(owner: LifecycleOwner, liveData: LiveData<T>, observer: (T) -> Unit) {
        current?.removeObservers(owner)
        current = liveData
        owner.observe(liveData, observer)
    }
}

fun <T> T.toMutableLiveData(): MutableLiveData<T> = MutableLiveData(this)

/** Launches [block] with [runningFlag] set to true until the block ends, however it ends. */
fun CoroutineScope.launchRequest(runningFlag: MutableLiveData<Boolean>, block: suspend CoroutineScope.() -> Unit): Job =
    launch {
        runningFlag.value = true
        try {
            block()
        } finally {
            runningFlag.value = false
        }
    }

fun <T> LifecycleOwner.observe(liveData: LiveData<T>, observer: (T) -> Unit) {
    liveData.observe(this) { observer(it) }
}

@JvmName("observeOn")
fun <T> observe(owner: LifecycleOwner, liveData: LiveData<T>, observer: (T) -> Unit) = owner.observe(liveData, observer)

/** Like observe, but null values are skipped. */
fun <T> LifecycleOwner.observeNonNull(liveData: LiveData<out T?>, observer: (T) -> Unit) {
    liveData.observe(this) { it?.let(observer) }
}

/** Observes until the first value arrives, then stops. */
fun <T> LifecycleOwner.observeOnce(liveData: LiveData<T>, observer: (T) -> Unit) {
    liveData.observe(this, object : Observer<T> {
        override fun onChanged(value: T) {
            liveData.removeObserver(this)
            observer(value)
        }
    })
}

/** Observes without a lifecycle until the first value arrives, then stops. */
fun <T> LiveData<T>.observeOnce(observer: (T) -> Unit) {
    observeForever(object : Observer<T> {
        override fun onChanged(value: T) {
            removeObserver(this)
            observer(value)
        }
    })
}
