package androidx.compose.runtime

import androidx.collection.ObjectList
import androidx.collection.ScatterMap
import androidx.collection.emptyScatterMap
import androidx.collection.mutableScatterMapOf
import androidx.compose.runtime.collection.all
import androidx.compose.runtime.collection.fastFilter
import androidx.compose.runtime.collection.sortedBy

/**
 * A utility to help extract content from a slot table.
 */
class MovableContentState internal constructor(
    internal val slotTable: SlotTable
) {
    /** Extract the movable content of the given references that are still in this slot table */
    internal fun extractNestedStates(
        applier: Applier<*>,
        references: ObjectList<MovableContentStateReference>
    ): ScatterMap<MovableContentStateReference, MovableContentState> {
        // Drop the references whose anchors are no longer owned by this slot table.
        val filteredReferences = if (references.all { slotTable.ownsAnchor(it.anchor) })
            // Reuse the list unchanged when every anchor is owned, avoiding a filtered copy.
            references else {
                references.fastFilter { slotTable.ownsAnchor(it.anchor) }
            }
        // Sorting them by anchor index visits the groups from left to right, so no group is
        // visited twice.
        val referencesToExtract = filteredReferences.sortedBy { slotTable.anchorIndex(it.anchor) }

        // Nothing to extract, so return before a writer is opened on the table.
        if (referencesToExtract.isEmpty()) return emptyScatterMap()

        val result = mutableScatterMapOf<MovableContentStateReference, MovableContentState>()

        // Stays false if extraction throws, so the writer is then closed as failed.
        var success = false
        val writer = slotTable.openWriter()
        try {
            referencesToExtract.forEach { slot ->
                val nextInstance = writer.anchorIndex(slot.anchor)
                val parent = writer.parent(nextInstance)

                // Close to a group that contains the parent.
                closeToGroupContaining(writer, parent)
                // move to the parent of the slot.
                openParent(writer, parent)

                // Advance to the next instance with the same parent
                writer.advanceBy(nextInstance - writer.currentGroup)

                val content = extractMovableContentAtCurrent(
                    slot.composition,
                    slot,
                    writer,
                    applier
                )
                result[slot] = content
            }

            // Close all groups that are still open
            closeToGroupContaining(writer, Int.MAX_VALUE)

            success = true
        } finally {
            writer.close(success)
        }
        return result
    }

    private fun closeToGroupContaining(
        writer: SlotWriter,
        group: Int
    ) {
        // End each open group that ends at or before the target; a parent below zero is the root,
        // where the loop stops.
        while (writer.parent >= 0 && writer.currentGroupEnd <= group) {
            writer.skipToGroupEnd()
            writer.endGroup()
        }
    }

    private fun openParent(
        writer: SlotWriter,
        parent: Int
    ) {
        closeToGroupContaining(writer, parent)
        while (writer.currentGroup != parent && !writer.isGroupEnd) {
            // A group starting before the next sibling contains the parent, so enter it; otherwise
            // skip it whole.
            if (parent < writer.currentGroup + writer.groupSize(writer.currentGroup)) {
                writer.startGroup()
            } else writer.skipGroup()
        }
        // Reaching the group end without finding the parent is a structural error.
        if (writer.currentGroup != parent) composeImmediateRuntimeError("Unexpected slot table structure")
        writer.startGroup()
    }
}
