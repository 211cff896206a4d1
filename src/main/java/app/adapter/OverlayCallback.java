/*
 * Tracks inset animations whose type mask overlaps 519 and keeps a running count of them on each
 * entry in the owner's shared entries list. g records, for each such animation, which of the four
 * sides differ between the two values in the bounds pair. e raises every entry's counter, and d
 * drops the record and lowers the counters, acting on an entry's items when its counter reaches
 * zero. f turns the recorded sides into per-side fractions. The changeFlags map links g, f and d,
 * so f only reflects an animation after g has seen it.
 */
package app.adapter;

import android.graphics.RectF;

import androidx.datastore.preferences.protobuf.j_2;

import insets.InsetValues;

import preferences.PrefsEditor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import util.ValuePair;

import viewcompat.InsetsAnimation;
import viewcompat.InsetsSnapshot;

public final class OverlayCallback extends j_2 {
    /**
     * Maps each started animation to a 4-bit side mask: 1 left, 2 top, 4 right, 8 bottom. g writes
     * it, f reads it and d removes it.
     */
    public final HashMap changeFlags = new HashMap();
    public final OverlayController owner;

    public OverlayCallback(OverlayController overlayController) {
        super(0);
        this.owner = overlayController;
    }

    @Override
    public final void d(InsetsAnimation animation) {
        ArrayList<ChildEntry> arrayList = this.owner.entries;
        if ((animation.impl.getTypeMask() & 519) != 0) {
            this.changeFlags.remove(animation);
            for (int size = arrayList.size() - 1; size >= 0; size--) {
                ChildEntry childEntry = (ChildEntry) arrayList.get(size);
                int count = childEntry.index;
                // Only the step from 1 to 0 counts as the last matching animation ending. A
                // counter already at 0 drops to -1 and triggers nothing.
                boolean wasRunning = count > 0;
                int remaining = count - 1;
                childEntry.index = remaining;
                if (wasRunning && remaining == 0) {
                    ArrayList arrayList2 = childEntry.items;
                    for (int size2 = arrayList2.size() - 1; size2 >= 0; size2--) {
                        throw PrefsEditor.errorFor(size2, arrayList2);
                    }
                }
            }
        }
    }

    @Override
    public final void e(InsetsAnimation animation) {
        ArrayList arrayList = this.owner.entries;
        if ((animation.impl.getTypeMask() & 519) != 0) {
            for (int size = arrayList.size() - 1; size >= 0; size--) {
                ((ChildEntry) arrayList.get(size)).index++;
            }
        }
    }

    @Override
    public final InsetsSnapshot f(InsetsSnapshot snapshot, List list) {
        ArrayList arrayList = this.owner.entries;
        // A side that no recorded animation touches stays at 1.0.
        RectF rectF = new RectF(1.0f, 1.0f, 1.0f, 1.0f);
        // The list is walked from the end, so when two animations set the same side, the one
        // nearer index 0 writes last and wins. Example: flags 9 with fraction 0.25 gives left
        // 0.25, top 1, right 1 and bottom 0.25.
        for (int size = list.size() - 1; size >= 0; size--) {
            InsetsAnimation animation = (InsetsAnimation) list.get(size);
            Integer num = (Integer) this.changeFlags.get(animation);
            if (num != null) {
                int intValue = num.intValue();
                float fraction = animation.impl.getFraction();
                if ((intValue & 1) != 0) {
                    rectF.left = fraction;
                }
                if ((intValue & 2) != 0) {
                    rectF.top = fraction;
                }
                if ((intValue & 4) != 0) {
                    rectF.right = fraction;
                }
                if ((intValue & 8) != 0) {
                    rectF.bottom = fraction;
                }
            }
        }
        InsetValues.combine(snapshot.impl.getInsets(519), snapshot.impl.getInsets(64));
        for (int size2 = arrayList.size() - 1; size2 >= 0; size2--) {
            ArrayList items = ((ChildEntry) arrayList.get(size2)).items;
            int last = items.size() - 1;
            if (last >= 0) {
                throw PrefsEditor.errorFor(last, items);
            }
        }
        return snapshot;
    }

    @Override
    public final ValuePair g(InsetsAnimation animation, ValuePair bounds) {
        int flags;
        // Only matching animations get an entry, so others never appear in changeFlags and f
        // ignores them.
        if ((animation.impl.getTypeMask() & 519) != 0) {
            InsetValues second = (InsetValues) bounds.second;
            InsetValues first = (InsetValues) bounds.first;
            if (second.left != first.left) {
                flags = 1;
            } else {
                flags = 0;
            }
            if (second.top != first.top) {
                flags |= 2;
            }
            if (second.right != first.right) {
                flags |= 4;
            }
            // Example: a pair that differs only in left and bottom yields 1 | 8 = 9.
            int changed = second.bottom != first.bottom ? flags | 8 : flags;
            this.changeFlags.put(animation, Integer.valueOf(changed));
        }
        // The bounds are returned unchanged; this method only records which sides differ.
        return bounds;
    }
}
