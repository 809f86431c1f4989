// Stand-in for MapLibre, whose native renderer cannot run under Robolectric: only the members that
// the screens call, keeping what they were given. It comes first on the tests' and the start's class path.
package org.maplibre.android.maps

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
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

    /** Calls back later on the main thread, as the real view does once its map is ready. */
    fun getMapAsync(callback: OnMapReadyCallback) {
        Handler(Looper.getMainLooper()).post { callback.onMapReady(map) }
    }
}

class MapLibreMap internal constructor() {
    var style: Style? = null
        private set
    lateinit var cameraPosition: CameraPosition

    fun setStyle(builder: Style.Builder) {
        style = Style(builder.json)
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

    class Builder {
        internal var json: String? = null

        fun fromJson(json: String): Builder = apply { this.json = json }
    }
}
