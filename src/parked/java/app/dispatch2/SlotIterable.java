/*
 * Iterable over a slot table from a fixed start: each iterator call returns a new SlotCursor over
 * the stored table, start and scope, with null passed for the cursor's group.
 */
package app.dispatch2;

import java.util.Iterator;

import app.markers.SlotIterator;

public final class SlotIterable implements Iterable, SlotIterator {
    public final SlotTable table;
    public final int start;
    public final ComposeUtils scope;

    public SlotIterable(SlotTable slotTable, int i, SlotGroup slotGroup, ComposeUtils composeUtils) {
        this.table = slotTable;
        this.start = i;
        this.scope = composeUtils;
    }

    @Override
    public final Iterator iterator() {
        ComposeUtils composeUtils = this.scope;
        SlotTable slotTable = this.table;
        return new SlotCursor(slotTable, this.start, null, composeUtils);
    }
}
