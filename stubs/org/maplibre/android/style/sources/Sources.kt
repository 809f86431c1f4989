// Stand-in for MapLibre, whose native renderer cannot run under Robolectric: only the members that
// the screens call, keeping what they were given. It comes first on the tests' and the start's class path.
package org.maplibre.android.style.sources

abstract class Source internal constructor(internal val id: String)

class GeoJsonSource(id: String, internal val geoJson: String) : Source(id)
