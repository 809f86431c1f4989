package com.brivatec.albaniatrip.ui.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.brivatec.albaniatrip.data.model.LocationType
import com.brivatec.albaniatrip.data.repository.RouteRepository
import com.brivatec.albaniatrip.ui.map.rememberMapLifecycle
import com.brivatec.albaniatrip.ui.theme.LocalAppColors
import org.maplibre.android.MapLibre
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.maps.MapView
import org.maplibre.android.maps.Style

// Inline map style using OpenStreetMap raster tiles
private const val MAP_STYLE_JSON = """{"version":8,"sources":{"osm":{"type":"raster","tiles":["https://tile.openstreetmap.org/{z}/{x}/{y}.png"],"tileSize":256}},"layers":[{"id":"o","type":"raster","source":"osm"}]}"""

@Composable
fun MiniMap(onMapClick: () -> Unit, modifier: Modifier = Modifier) {
    val colors = LocalAppColors.current
    val ctx = LocalContext.current
    val locations = RouteRepository.locations

    // MapLibre.getInstance must be called before the MapView is constructed. remember keeps a
    // single view across recompositions, so the instance is also set up only once.
    val mapLifecycle = rememberMapLifecycle()
    val mapView = remember {
        MapLibre.getInstance(ctx)
        MapView(ctx).also(mapLifecycle::follow)
    }

    // A clear box over the map view takes the tap, which the map view would keep for its own
    // gestures, and opens the full map through onMapClick. The overlaid label does not block it.
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.BottomStart) {
        AndroidView(
            factory = { mapView },
            modifier = Modifier.fillMaxSize(),
            update = { mv ->
                mv.getMapAsync { map ->
                    // The style loads asynchronously: the markers are added once it has loaded.
                    map.setStyle(Style.Builder().fromJson(MAP_STYLE_JSON)) {
                        // The camera is set again each time update runs. Any pan or zoom the user made
                        // is reset to this centre and zoom.
                        map.cameraPosition = org.maplibre.android.camera.CameraPosition.Builder()
                            .target(LatLng(41.1500, 20.0000))
                            .zoom(6.8)
                            .build()
                        // Add small markers
                        locations.forEach { loc ->
                            val markerColor = if (loc.type == LocationType.STOP) colors.primary else colors.accent
                            // Keeps only the RGB bits and drops alpha, so an opaque red 0xFFFF0000
                            // becomes "#FF0000". This gives the plain six-digit hex string that
                            // circleColor takes here.
                            val hexColor = String.format("#%06X", 0xFFFFFF and markerColor.toArgb())
                            val geoJson = """{"type":"Point","coordinates":[${loc.lng},${loc.lat}]}"""
                            // Source and layer ids are derived from loc.id, so two locations that
                            // share an id get the same ids. The style rejects a duplicate id.
                            map.style?.addSource(org.maplibre.android.style.sources.GeoJsonSource("mm-${loc.id}", geoJson))
                            map.style?.addLayer(org.maplibre.android.style.layers.CircleLayer("mmc-${loc.id}", "mm-${loc.id}")
                                .withProperties(
                                    org.maplibre.android.style.layers.PropertyFactory.circleColor(hexColor),
                                    org.maplibre.android.style.layers.PropertyFactory.circleRadius(6f)))
                        }
                    }
                }
            }
        )
        Box(Modifier.matchParentSize().clickable(onClick = onMapClick))
        // "Expand" hint label overlay
        Text(
            text = "🔍 اضغط للتكبير",
            modifier = Modifier.padding(10.dp).clip(RoundedCornerShape(8.dp)).background(colors.primary.copy(alpha = 0.85f)).padding(horizontal = 10.dp, vertical = 5.dp),
            color = colors.onPrimary, style = MaterialTheme.typography.bodySmall
        )
    }
}
