// Stand-in for MapLibre, whose native renderer cannot run under Robolectric: only the members that
// the screens call, keeping what they were given. It comes first on the tests' and the start's class path.
package org.maplibre.android.geometry

class LatLng(val latitude: Double, val longitude: Double)
