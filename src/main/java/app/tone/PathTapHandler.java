/*
 * Maps a tap position to a grid cell and reports the id of the arrow occupying it through
 * onSelect. The cell index is each coordinate divided by cellSize and truncated to int. A tap
 * outside the columns × rows grid, or on a cell no arrow covers, does nothing.
 */
package app.tone;

import puzzle.Arrow;
import puzzle.Cell;

import java.util.ArrayList;
import java.util.List;

public final class PathTapHandler implements gd.c_2 {
    public final float cellSize;
    public final int columns;
    public final int rows;
    public final List arrows;
    public final gd.c_2 onSelect;

    public PathTapHandler(float cellSize, int columns, int rows, List arrows, gd.c_2 onSelect) {
        this.cellSize = cellSize;
        this.columns = columns;
        this.rows = rows;
        this.arrows = arrows;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object obj) {
        n1.c_2 position = (n1.c_2) obj;
        // With cellSize 40, a tap at (130, 55) gives column 3 and row 1.
        int column = (int) (n1.c_2.d(position.a_3) / this.cellSize);
        int row = (int) (n1.c_2.e(position.a_3) / this.cellSize);
        if (column >= 0 && column < this.columns && row >= 0 && row < this.rows) {
            // Find the first arrow that covers the tapped cell
            Arrow tapped = null;
            search:
            for (Object next : this.arrows) {
                ArrayList cells = ((Arrow) next).body();
                int size = cells.size();
                for (int index = 0; index < size; index++) {
                    Cell cell = (Cell) cells.get(index);
                    if (cell.x == column && cell.y == row) {
                        tapped = (Arrow) next;
                        break search;
                    }
                }
            }
            if (tapped != null) {
                this.onSelect.invoke(tapped.id);
            }
        }
        return tc.p_2.a;
    }
}
