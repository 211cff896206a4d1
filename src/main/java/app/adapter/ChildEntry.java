/*
 * Registers a new entry in its controller's `entries` list and keeps the controller as `parent`.
 * The constructor accepts only an empty list and otherwise throws the error built by
 * `PrefsEditor.elementError` for index 0.
 */
package app.adapter;

import app.prefs.PrefsEditor;

import java.util.ArrayList;

public final class ChildEntry {
    public final OverlayController parent;
    public final ArrayList items = new ArrayList();
    public boolean attached;
    public int index;

    /**
     * Own `items` starts empty, so `size()` is 0 and `size() - 1` is -1. Neither later check can
     * fire; the added entry is never rejected here.
     */
    public ChildEntry(OverlayController controller, ArrayList items) {
        if (items.size() > 0) {
            throw PrefsEditor.elementError(0, items);
        }
        if (items.size() > 0) {
            throw PrefsEditor.elementError(0, items);
        }
        ArrayList list = controller.entries;
        if (!list.contains(this)) {
            list.add(this);

            int size = this.items.size() - 1;
            if (size >= 0) {
                throw PrefsEditor.elementError(size, this.items);
            }
            int size2 = this.items.size() - 1;
            if (size2 >= 0) {
                throw PrefsEditor.elementError(size2, this.items);
            }
        }
        this.parent = controller;
    }
}
