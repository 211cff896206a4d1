/*
 * A View with no content of its own that watches configuration changes. It re-reads the parent
 * group's background color using the same rule OverlayController uses at construction. Only when
 * that color differs from the stored one does it save the new color and walk every entry's items
 * from last to first.
 */
package app.adapter;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import preferences.PrefsEditor;

import java.util.ArrayList;

public final class OverlayView extends View {
    public final OverlayController owner;
    public final ViewGroup parentGroup;

    /**
     * Keeps the controller and the parent group so configuration callbacks can reach the shared
     * entries and the background.
     */
    public OverlayView(OverlayController overlayController, Context context, ViewGroup viewGroup) {
        super(context);
        this.owner = overlayController;
        this.parentGroup = viewGroup;
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        OverlayController overlayController = this.owner;
        ArrayList arrayList = overlayController.entries;
        Drawable background = this.parentGroup.getBackground();
        int color = background instanceof ColorDrawable ? ((ColorDrawable) background).getColor() : 0;
        // Comparing first means repeated configuration changes with an unchanged background do
        // nothing.
        if (overlayController.backgroundColor != color) {
            overlayController.backgroundColor = color;
            for (int size = arrayList.size() - 1; size >= 0; size--) {
                ArrayList arrayList2 = ((ChildEntry) arrayList.get(size)).items;
                for (int size2 = arrayList2.size() - 1; size2 >= 0; size2--) {
                    throw PrefsEditor.errorFor(size2, arrayList2);
                }
            }
        }
    }
}
