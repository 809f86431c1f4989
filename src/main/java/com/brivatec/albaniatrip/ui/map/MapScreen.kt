package com.brivatec.albaniatrip.ui.map

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

import org.maplibre.android.MapLibre
import org.maplibre.android.camera.CameraPosition
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.maps.MapView
import org.maplibre.android.maps.Style
import org.maplibre.android.style.layers.CircleLayer
import org.maplibre.android.style.layers.PropertyFactory
import org.maplibre.android.style.sources.GeoJsonSource

// Tirana coordinates as a GeoJSON point
private const val TIRANA_GEOJSON =
    """{"type":"Point","coordinates":[19.8187,41.3275]}"""

// OSM-based raster tile style
private val OSM_RASTER_STYLE = """
{
  "version": 8,
  "name": "OSM Raster",
  "sources": {
    "osm-raster": {
      "type": "raster",
      "tiles": ["https://tile.openstreetmap.org/{z}/{x}/{y}.png"],
      "tileSize": 256,
      "attribution": "© OpenStreetMap contributors"
    }
  },
  "layers": [
    {
      "id": "osm-raster-layer",
      "type": "raster",
      "source": "osm-raster"
    }
  ]
}
""".trimIndent()

/**
 * Shows a raster OpenStreetMap map centred on Albania at zoom 7.5, with a red circle of radius 12
 * and a white stroke of 3 at Tirana.
 */
@Composable
fun MapScreen(modifier: Modifier = Modifier) {
    val mapLifecycle = rememberMapLifecycle()

    // The factory runs once per view creation; MapLibre is initialised before MapView is built
    // because the view needs that instance.
    AndroidView(
        factory = { ctx ->
            MapLibre.getInstance(ctx)
            MapView(ctx).also(mapLifecycle::follow).also { mapView ->
                mapView.getMapAsync { map ->
                    // Load the JSON style; the marker is added once it has loaded
                    map.setStyle(Style.Builder().fromJson(OSM_RASTER_STYLE)) {
                        // Center camera on Albania
                        map.cameraPosition = CameraPosition.Builder()
                            .target(LatLng(41.15, 20.17))
                            .zoom(7.5)
                            .build()

                        // Tirana marker
                        map.style?.addSource(
                            GeoJsonSource("tirana-source", TIRANA_GEOJSON)
                        )
                        // The source must already be in the style before this layer is added, since
                        // the layer refers to it by the id "tirana-source".
                        map.style?.addLayer(
                            CircleLayer("tirana-circle", "tirana-source").withProperties(
                                PropertyFactory.circleColor("#C44536"),
                                PropertyFactory.circleRadius(12f),
                                PropertyFactory.circleStrokeColor("#FFFFFF"),
                                PropertyFactory.circleStrokeWidth(3f)
                            )
                        )
                    }
                }
            }
        },
        modifier = modifier
    )
}
