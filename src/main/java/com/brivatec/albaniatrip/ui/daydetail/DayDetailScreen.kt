/*
 * Shows one trip day as a card with its from, to, via and description, a map of that day's leg,
 * and buttons that open the day's target location in outside map apps. Every value comes from
 * RouteRepository: the day is looked up by its number, the target location by the day's targetId,
 * and the leg's two endpoints from orderedIds and coordMap. The map view is built by a remembered
 * factory and handed to mapLifecycle. The route is drawn only after the inline raster style has
 * loaded. NavBtn turns each URL into an ACTION_VIEW intent.
 */
package com.brivatec.albaniatrip.ui.daydetail

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.brivatec.albaniatrip.data.repository.RouteRepository
import com.brivatec.albaniatrip.ui.map.rememberMapLifecycle
import com.brivatec.albaniatrip.ui.theme.AppColorScheme
import com.brivatec.albaniatrip.ui.theme.LocalAppColors
import org.maplibre.android.MapLibre
import org.maplibre.android.camera.CameraPosition
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.maps.MapView
import org.maplibre.android.maps.Style
import org.maplibre.android.style.layers.CircleLayer
import org.maplibre.android.style.layers.LineLayer
import org.maplibre.android.style.layers.PropertyFactory
import org.maplibre.android.style.sources.GeoJsonSource

@Composable
fun DayDetailScreen(dayNumber: Int, onBack: () -> Unit) {
    val colors = LocalAppColors.current
    val ctx    = LocalContext.current
    // If no day matches dayNumber, the composable returns here and draws nothing, not even the top
    // bar.
    val day    = RouteRepository.getDayById(dayNumber) ?: return
    val loc    = RouteRepository.getLocationById(day.targetId)
    val coordMap = RouteRepository.coordMap
    val ids    = RouteRepository.orderedIds
    // Day numbers start at 1, and day n runs from orderedIds[n-1] to orderedIds[n]. Day 1 uses
    // ids[0] and ids[1], so orderedIds must hold at least dayNumber + 1 entries. Either coordinate
    // is null when coordMap has no entry for that id.
    val idx    = dayNumber - 1
    val start  = coordMap[ids[idx]]
    val end    = coordMap[ids[idx + 1]]
    // Each MapView the factory creates is passed to this object's follow before the map is used.
    val mapLifecycle = rememberMapLifecycle()

    /* Map factory: draws the day's route line and its two endpoints */
    val mapFactory = remember(start, end, colors) { { c: Context ->
        MapLibre.getInstance(c)
        MapView(c).also(mapLifecycle::follow).also { mv ->
            mv.getMapAsync { m ->
                // The style loads asynchronously: the route is added once it has loaded.
                m.setStyle(Style.Builder().fromJson(MAP_STYLE_JSON)) {
                    // The line, markers and camera all need both endpoints; with either one
                    // missing, the map shows only the raster tiles at the style's default view.
                    if (start != null && end != null) {
                        // The pairs hold latitude in first and longitude in second. The camera
                        // centres on the plain average of both, so (41.0, 19.0) and (42.0, 20.0)
                        // give (41.5, 19.5), at zoom 9.
                        m.cameraPosition = CameraPosition.Builder()
                            .target(LatLng((start.first + end.first) / 2, (start.second + end.second) / 2))
                            .zoom(9.0).build()
                        // GeoJSON orders coordinates as longitude then latitude, which is why
                        // second is written before first. Source id "r" must not clash with the
                        // point sources added below.
                        m.style?.addSource(GeoJsonSource("r",
                            """{"type":"LineString","coordinates":[[${start.second},${start.first}],[${end.second},${end.first}]]}"""))
                        // Layer "rl" draws source "r" as a 4-pixel line in the accent colour.
                        m.style?.addLayer(LineLayer("rl","r").withProperties(
                            PropertyFactory.lineColor(colors.accent.toHex()),
                            PropertyFactory.lineWidth(4f)))
                        // Index 0 is the start, drawn in primary, and index 1 is the end, drawn in
                        // accent. They give sources p0 and p1 and layers c0 and c1. Layers are
                        // added after the line, so they draw over it, and the circles cover its
                        // ends.
                        listOf(start to colors.primary, end to colors.accent).forEachIndexed { i,(coord,color)->
                            m.style?.addSource(GeoJsonSource("p$i","""{"type":"Point","coordinates":[${coord.second},${coord.first}]}"""))
                            m.style?.addLayer(CircleLayer("c$i","p$i").withProperties(
                                PropertyFactory.circleColor(color.toHex()), PropertyFactory.circleRadius(10f)))
                        }
                    }
                }
            }
        }
    }}

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(day.to) },
                navigationIcon = { IconButton(onClick = onBack) { Text("\u2190") } },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = colors.surface,
                    navigationIconContentColor = colors.textPrimary,
                    titleContentColor = colors.textPrimary))
        }, containerColor = colors.background
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding).padding(horizontal=20.dp),
            horizontalAlignment = Alignment.CenterHorizontally) {

            Spacer(Modifier.height(8.dp))
            Box(Modifier.fillMaxWidth().clip(MaterialTheme.shapes.medium)
                .background(colors.surface).padding(20.dp)) {
                Column(Modifier.fillMaxWidth(), horizontalAlignment=Alignment.CenterHorizontally) {
                    Text("${day.from}  ←  ${day.to}", style=MaterialTheme.typography.titleMedium,
                        color=colors.primary, textAlign=TextAlign.Center)
                    Spacer(Modifier.height(4.dp))
                    Text("🛣️ ${day.via}", style=MaterialTheme.typography.bodySmall, color=colors.accent, textAlign=TextAlign.Center)
                    Text(day.desc, style=MaterialTheme.typography.bodySmall, color=colors.textSecondary, textAlign=TextAlign.Center)
                }
            }
            Spacer(Modifier.height(16.dp))
            // weight(1f) gives the map all the column height left over after the card, the spacers
            // and the button row.
            Box(Modifier.fillMaxWidth().weight(1f).clip(MaterialTheme.shapes.medium)
                .background(colors.surfaceVariant)) {
                AndroidView(factory=mapFactory, modifier=Modifier.fillMaxSize())
            }
            Spacer(Modifier.height(16.dp))
            // The navigation buttons and their bottom spacer appear only when the target location
            // was found; otherwise the map reaches closer to the bottom.
            if (loc != null) {
                Row(Modifier.fillMaxWidth(), horizontalArrangement=Arrangement.spacedBy(10.dp),
                    verticalAlignment=Alignment.Top) {
                    // Each of the three buttons gets weight 1, so they share the row's width
                    // equally. All three URLs carry the location's lat and lng in that order.
                    NavBtn("🗺️ OsmAnd","https://osmand.net/map/?pin=${loc.lat},${loc.lng}#15/${loc.lat}/${loc.lng}",ctx,colors,Modifier.weight(1f))
                    NavBtn("📍 Google","https://www.google.com/maps/dir/?api=1&destination=${loc.lat},${loc.lng}",ctx,colors,Modifier.weight(1f))
                    NavBtn("🚘 Waze","https://waze.com/ul?ll=${loc.lat},${loc.lng}&navigate=yes",ctx,colors,Modifier.weight(1f))
                }
                Spacer(Modifier.height(20.dp))
            }
        }
    }
}

@Composable private fun NavBtn(label: String, url: String, ctx: Context, colors: AppColorScheme, mod: Modifier) {
    // The click lambda is remembered per context and URL, so recomposition with the same values
    // reuses it.
    val onClick = remember(ctx, url) { { ctx.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) } }
    Box(
        modifier = mod.clip(RoundedCornerShape(12.dp))
            .background(colors.accent)
            .clickable(onClick = onClick)
            .padding(vertical = 14.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(label, style=MaterialTheme.typography.bodySmall, color=colors.onAccent)
    }
}

/**
 * A version 8 style with one raster source of 256-pixel OpenStreetMap tiles and a single layer
 * "o". The route source and layers added after loading stack above it.
 */
private const val MAP_STYLE_JSON = """{"version":8,"sources":{"osm":{"type":"raster","tiles":["https://tile.openstreetmap.org/{z}/{x}/{y}.png"],"tileSize":256}},"layers":[{"id":"o","type":"raster","source":"osm"}]}"""

/* "#RRGGBB" form of the colour, alpha dropped */
private fun Color.toHex() = "#%06X".format(0xFFFFFF and toArgb())
