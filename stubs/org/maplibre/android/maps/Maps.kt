// Stand-in for MapLibre, whose native renderer cannot run under Robolectric: only the members that
// the screens call, keeping what they were given. It comes first on the tests' and the start's class path.
package org.maplibre.android.maps

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import org.maplibre.android.camera.CameraPosition
import org.maplibre.android.camera.CameraUpdate
import org.maplibre.android.style.layers.Layer
import org.maplibre.android.style.sources.Source

fun interface OnMapReadyCallback {
    fun onMapReady(map: MapLibreMap)
}

/** A plain view: the map it hands over draws nothing. */
class MapView(context: Context) : FrameLayout(context) {
    internal val map = MapLibreMap()
    /** The state that its lifecycle calls have brought it to. */
    internal var state = Lifecycle.State.INITIALIZED

    /** Calls back later on the main thread, as the real view does once its map is ready. */
    fun getMapAsync(callback: OnMapReadyCallback) {
        Handler(Looper.getMainLooper()).post { callback.onMapReady(map) }
    }

    fun onCreate(savedInstanceState: Bundle?) { state = Lifecycle.State.CREATED }
    fun onStart() { state = Lifecycle.State.STARTED }
    fun onResume() { state = Lifecycle.State.RESUMED }
    fun onPause() { state = Lifecycle.State.STARTED }
    fun onStop() { state = Lifecycle.State.CREATED }
    fun onDestroy() { state = Lifecycle.State.DESTROYED }

    /** Keeps every touch for its own gestures, as the real map view does. */
    override fun onTouchEvent(event: MotionEvent): Boolean = true
}

class MapLibreMap internal constructor() {
    var style: Style? = null
        private set
    lateinit var cameraPosition: CameraPosition

    /** Loads the style later on the main thread, as the real map does; style stays null until then. */
    fun setStyle(builder: Style.Builder, callback: Style.OnStyleLoaded) {
        Handler(Looper.getMainLooper()).post {
            Style(builder.json).also { style = it }.let(callback::onStyleLoaded)
        }
    }

    fun animateCamera(update: CameraUpdate, durationMs: Int) {
        cameraPosition = update.getCameraPosition(this)
    }
}

class Style internal constructor(internal val json: String?) {
    internal val sources = LinkedHashMap<String, Source>()
    internal val layers = LinkedHashMap<String, Layer>()

    fun addSource(source: Source) {
        sources[source.id] = source
    }

    fun addLayer(layer: Layer) {
        layers[layer.id] = layer
    }

    fun interface OnStyleLoaded {
        fun onStyleLoaded(style: Style)
    }

    class Builder {
        internal var json: String? = null

        fun fromJson(json: String): Builder = apply { this.json = json }
    }
}
