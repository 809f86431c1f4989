/*
 * Shows a full-screen MapLibre map of the trip's locations and route, with a legend overlay and a
 * horizontally scrolling row of day chips below it. The map view is built once inside AndroidView.
 * When its map and style are ready, the map is stored in state and one circle layer per location
 * and one line layer per consecutive pair of ordered ids are added. Tapping a chip changes
 * selectedDay, which relaunches an effect that moves the camera to the whole-country view (day 0)
 * or to that day's target location.
 */
package com.brivatec.albaniatrip.ui.map

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.brivatec.albaniatrip.data.model.Day
import com.brivatec.albaniatrip.data.model.LocationType
import com.brivatec.albaniatrip.data.repository.RouteRepository
import com.brivatec.albaniatrip.ui.theme.AppColorScheme
import com.brivatec.albaniatrip.ui.theme.LocalAppColors
import org.maplibre.android.MapLibre
import org.maplibre.android.camera.CameraPosition
import org.maplibre.android.camera.CameraUpdateFactory
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.MapView
import org.maplibre.android.maps.Style
import org.maplibre.android.style.layers.CircleLayer
import org.maplibre.android.style.layers.LineLayer
import org.maplibre.android.style.layers.PropertyFactory
import org.maplibre.android.style.sources.GeoJsonSource

/**
 * A raster-only style with one tile source and one layer drawing it, so every marker and route
 * line on the map comes from the layers added after the style loads.
 */
private val MAP_STYLE_JSON = """{"version":8,"sources":{"osm":{"type":"raster","tiles":["https://tile.openstreetmap.org/{z}/{x}/{y}.png"],"tileSize":256,"attribution":"© OSM"}},"layers":[{"id":"o","type":"raster","source":"osm"}]}"""

@Composable
fun FullMapScreen(onBack: () -> Unit) {
    val colors = LocalAppColors.current
    val locations = RouteRepository.locations
    val ids = RouteRepository.orderedIds
    val coordMap = RouteRepository.coordMap
    // 0 stands for the "all days" chip; any other value is compared against Day.day.
    var selectedDay by remember { mutableIntStateOf(0) }
    // Kept in state so the effect can reach the map; it stays null until getMapAsync calls back.
    var mapRef by remember { mutableStateOf<MapLibreMap?>(null) }
    val mapLifecycle = rememberMapLifecycle()

    // The effect is keyed only on selectedDay, so it reruns on each chip change and reads mapRef
    // as it is at that moment; while mapRef is null nothing moves.
    LaunchedEffect(selectedDay) {
        mapRef?.let { map ->
            if (selectedDay == 0) {
                // Same center and zoom as the initial camera set after style load, animated over
                // 1200 ms.
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(41.15, 20.17), 7.5), 1200)
            } else {
                // If getDayById finds no day, an empty id is passed on; whenever getLocationById
                // returns null, return@let leaves the camera where it is.
                val target = RouteRepository.getLocationById(RouteRepository.getDayById(selectedDay)?.targetId ?: "") ?: return@let
                // Zooms closer (10 versus 7.5 for the overview) over 1000 ms.
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(target.lat, target.lng), 10.0), 1000)
            }
        }
    }

    Scaffold(
        containerColor = colors.background,
        topBar = {
            TopAppBar(
                title = { Text("خريطة الرحلة الكاملة") },
                navigationIcon = { BackNavigationIcon(onBack = onBack) },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = colors.surface,
                    titleContentColor = colors.textPrimary,
                    navigationIconContentColor = colors.textPrimary
                )
            )
        }
    ) { padding ->
        Column(modifier = Modifier.fillMaxSize().padding(padding)) {
            Box(modifier = Modifier.weight(1f)) {
                // The factory runs once when the view is first created, so locations, ids and
                // colors are captured then; later changes to them do not rebuild the layers.
                AndroidView(
                    factory = { c ->
                        MapLibre.getInstance(c)
                        MapView(c).also(mapLifecycle::follow).also { mv ->
                            mv.getMapAsync { m ->
                                mapRef = m
                                // The style loads asynchronously: the markers and the route are
                                // added once it has loaded.
                                m.setStyle(Style.Builder().fromJson(MAP_STYLE_JSON)) {
                                    // The camera is set only after the style has loaded, together
                                    // with the layers.
                                    m.cameraPosition = CameraPosition.Builder()
                                        .target(LatLng(41.15, 20.17)).zoom(7.5).build()

                                    // Each location gets its own source "s-<id>" and layer
                                    // "c-<id>", so location ids have to be unique for the names
                                    // not to clash.
                                    locations.forEach { loc ->
                                        val markerColor = if (loc.type == LocationType.STOP) colors.primary else colors.accent
                                        m.style?.addSource(GeoJsonSource("s-${loc.id}",
                                            """{"type":"Point","coordinates":[${loc.lng},${loc.lat}]}"""))
                                        m.style?.addLayer(CircleLayer("c-${loc.id}", "s-${loc.id}").withProperties(
                                            PropertyFactory.circleColor(markerColor.toHex()),
                                            PropertyFactory.circleRadius(10f),
                                            PropertyFactory.circleStrokeColor("#FFFFFF"),
                                            PropertyFactory.circleStrokeWidth(2f)))
                                    }

                                    // n ordered ids give n-1 segments; for example, 4 ids produce
                                    // sources ln-0..ln-2. With fewer than two ids the range is
                                    // empty and no line is drawn.
                                    for (i in 0 until ids.size - 1) {
                                        // coordMap pairs are read with first as latitude and
                                        // second as longitude. If either end has no entry, that
                                        // segment is skipped, leaving a gap and an unused index.
                                        val from = coordMap[ids[i]] ?: continue
                                        val to = coordMap[ids[i + 1]] ?: continue
                                        m.style?.addSource(GeoJsonSource("ln-$i",
                                            """{"type":"LineString","coordinates":[[${from.second},${from.first}],[${to.second},${to.first}]]}"""))
                                        m.style?.addLayer(LineLayer("l-$i", "ln-$i").withProperties(
                                            PropertyFactory.lineColor(colors.success.toHex()),
                                            PropertyFactory.lineWidth(3f),
                                            PropertyFactory.lineOpacity(0.7f)))
                                    }
                                }
                            }
                        }
                    },
                    modifier = Modifier.fillMaxSize()
                )
                // Declared after the AndroidView in the same Box, so the legend is drawn on top of
                // the map in its top-start corner.
                Box(
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .padding(12.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(colors.surface)
                        .padding(horizontal = 12.dp, vertical = 8.dp)
                ) {
                    Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.Top) {
                        Dot(colors.accent, "مدن", colors)
                        Dot(colors.primary, "مبيت", colors)
                        Dot(colors.success, "مسار", colors)
                    }
                }
            }
            // Fixed-height bar under the map; the weighted Box above takes all remaining height.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colors.surface)
                    .padding(horizontal = 12.dp, vertical = 10.dp)
            ) {
                // Scrolls horizontally so any number of day chips fits on narrow screens.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .horizontalScroll(rememberScrollState()),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // Selecting this chip sets 0, which the effect treats as the overview camera.
                    FilterChip(
                        selected = selectedDay == 0,
                        onClick = { selectedDay = 0 },
                        label = { Text("كل الأيام") },
                        colors = FilterChipDefaults.filterChipColors(
                            selectedContainerColor = colors.primary,
                            selectedLabelColor = colors.onPrimary
                        )
                    )
                    // One chip per day; selection and the camera target both go through day.day.
                    RouteRepository.days.forEach { day ->
                        FilterChip(
                            selected = selectedDay == day.day,
                            onClick = { selectedDay = day.day },
                            label = { DayChipLabel(day) },
                            colors = FilterChipDefaults.filterChipColors(
                                selectedContainerColor = colors.primary,
                                selectedLabelColor = colors.onPrimary
                            )
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun BackNavigationIcon(onBack: () -> Unit) {
    // The back arrow is drawn as a text glyph, not an icon resource.
    IconButton(onClick = onBack) { Text("\u2190") }
}

@Composable
private fun DayChipLabel(day: Day) {
    Text("اليوم ${day.day}")
}

@Composable
private fun Dot(color: Color, label: String, colors: AppColorScheme) {
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
        // A 10 dp filled circle, the same colors used for markers and route lines.
        Box(Modifier.size(10.dp).clip(CircleShape).background(color))
        // The leading space separates the label from its dot.
        Text(" $label", color = colors.textSecondary, style = MaterialTheme.typography.bodySmall)
    }
}

/**
 * toArgb packs the color as 32-bit ARGB; masking with 0xFFFFFF drops the alpha byte, so for
 * example 0xFF1E88E5 becomes "#1E88E5" and any transparency in the color is lost.
 */
private fun Color.toHex(): String =
    String.format("#%06X", 0xFFFFFF and toArgb())
