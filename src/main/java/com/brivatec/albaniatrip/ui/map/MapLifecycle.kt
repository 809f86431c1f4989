package com.brivatec.albaniatrip.ui.map

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import org.maplibre.android.maps.MapView

/**
 * Hands the screen's lifecycle on to the map view given to [follow], which starts, pauses and
 * frees its renderer with it. [release] takes the view down to destroyed once the screen leaves it.
 */
class MapLifecycle(private val lifecycle: Lifecycle) : LifecycleEventObserver {
    private var mapView: MapView? = null

    fun follow(view: MapView) {
        mapView = view
        lifecycle.addObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        val view = mapView ?: return
        when (event) {
            Lifecycle.Event.ON_CREATE -> view.onCreate(null)
            Lifecycle.Event.ON_START -> view.onStart()
            Lifecycle.Event.ON_RESUME -> view.onResume()
            Lifecycle.Event.ON_PAUSE -> view.onPause()
            Lifecycle.Event.ON_STOP -> view.onStop()
            Lifecycle.Event.ON_DESTROY -> view.onDestroy()
            else -> Unit
        }
    }

    fun release() {
        lifecycle.removeObserver(this)
        val view = mapView ?: return
        val state = lifecycle.currentState
        if (state.isAtLeast(Lifecycle.State.RESUMED)) view.onPause()
        if (state.isAtLeast(Lifecycle.State.STARTED)) view.onStop()
        if (state.isAtLeast(Lifecycle.State.CREATED)) view.onDestroy()
    }
}

/** A [MapLifecycle] for this screen, released when the screen leaves the composition. */
@Composable
fun rememberMapLifecycle(): MapLifecycle {
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    val mapLifecycle = remember(lifecycle) { MapLifecycle(lifecycle) }
    DisposableEffect(mapLifecycle) { onDispose(mapLifecycle::release) }
    return mapLifecycle
}
