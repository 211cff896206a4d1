/*
 * Places items along one axis by writing a position for each size into outPositions; getSpacing
 * reports the gap between items.
 */
package app.layout.insets;

import units.Direction;
import units.TypographyHelper;

public interface Arrangement {
    void arrange(TypographyHelper density, int totalSize, int[] sizes, Direction layoutDirection, int[] outPositions);

    float getSpacing();
}
