// Stand-in for MapLibre, whose native renderer cannot run under Robolectric: only the members that
// the screens call, keeping what they were given. It comes first on the tests' and the start's class path.
package org.maplibre.android.style.layers

open class PropertyValue<T>(@JvmField val name: String, @JvmField val value: T)

abstract class Layer internal constructor(internal val id: String, internal val sourceId: String) {
    internal val properties = LinkedHashMap<String, Any?>()

    protected fun set(values: Array<out PropertyValue<*>>) = values.forEach { properties[it.name] = it.value }
}

class CircleLayer(id: String, sourceId: String) : Layer(id, sourceId) {
    fun withProperties(vararg values: PropertyValue<*>): CircleLayer = apply { set(values) }
}

class LineLayer(id: String, sourceId: String) : Layer(id, sourceId) {
    fun withProperties(vararg values: PropertyValue<*>): LineLayer = apply { set(values) }
}

object PropertyFactory {
    @JvmStatic fun circleColor(value: String) = PropertyValue("circle-color", value)
    @JvmStatic fun circleRadius(value: Float?) = PropertyValue("circle-radius", value)
    @JvmStatic fun circleStrokeColor(value: String) = PropertyValue("circle-stroke-color", value)
    @JvmStatic fun circleStrokeWidth(value: Float?) = PropertyValue("circle-stroke-width", value)
    @JvmStatic fun lineColor(value: String) = PropertyValue("line-color", value)
    @JvmStatic fun lineWidth(value: Float?) = PropertyValue("line-width", value)
    @JvmStatic fun lineOpacity(value: Float?) = PropertyValue("line-opacity", value)
}
