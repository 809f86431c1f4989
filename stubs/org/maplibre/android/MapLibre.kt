// Stand-in for MapLibre, whose native renderer cannot run under Robolectric: only the members that
// the screens call, keeping what they were given. It comes first on the tests' and the start's class path.
package org.maplibre.android

import android.content.Context

class MapLibre private constructor() {
    companion object {
        private val instance = MapLibre()

        @JvmStatic
        fun getInstance(context: Context): MapLibre = instance
    }
}
