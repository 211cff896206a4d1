/*
 * Draws the puzzle board into the q1.d_2 scope it receives: a grid of lines first, then each arrow
 * as a polyline through its cell centers that ends in a head at the last cell. All geometry scales
 * from cellSize, and the three a0.d_2 holders are read through d() on every call, so one instance
 * can render successive frames with arrows slid along their direction or highlighted.
 * PuzzleBoxLambda builds it with the cellSize and board size it computed, and it keeps no state
 * between calls.
 */
package app.tone;

import app.myradio.background.AdLoader;

import app.main.ArrowRenderer;
import puzzle.Arrow;
import puzzle.Cell;
import puzzle.Direction;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import o1.u_2;

public final class PathCanvasDraw implements gd.c_2 {
    public final int columns;
    public final float cellSize;
    public final long gridColor;
    public final float boardHeight;
    public final int rows;
    public final float boardWidth;
    public final List arrows;
    public final String shiftedId;
    public final a0.d_2 shift;
    public final String otherShiftedId;
    public final a0.d_2 otherShift;
    public final String highlightedId;
    public final a0.d_2 highlight;
    public final o1.h_2 painter;
    public final long highlightColor;

    public PathCanvasDraw(int columns, float cellSize, long gridColor, float boardHeight, int rows, float boardWidth, List arrows, String shiftedId, a0.d_2 shift, String otherShiftedId, a0.d_2 otherShift, String highlightedId, a0.d_2 highlight, o1.h_2 painter, long highlightColor) {
        this.columns = columns;
        this.cellSize = cellSize;
        this.gridColor = gridColor;
        this.boardHeight = boardHeight;
        this.rows = rows;
        this.boardWidth = boardWidth;
        this.arrows = arrows;
        this.shiftedId = shiftedId;
        this.shift = shift;
        this.otherShiftedId = otherShiftedId;
        this.otherShift = otherShift;
        this.highlightedId = highlightedId;
        this.highlight = highlight;
        this.painter = painter;
        this.highlightColor = highlightColor;
    }

    @Override
    public final Object invoke(Object obj) {
        q1.d_2 scope = (q1.d_2) obj;
        // Vertical grid lines
        if (this.columns >= 0) {
            int column = 0;
            while (true) {
                float x = ((float) column) * this.cellSize;
                i0.n_2.f(scope, this.gridColor, AdLoader.offset(x, 0.0f), AdLoader.offset(x, this.boardHeight), 2.0f, 496);
                if (column == this.columns) {
                    break;
                }
                column++;
            }
        }
        // Horizontal grid lines
        if (this.rows >= 0) {
            int row = 0;
            while (true) {
                float y = ((float) row) * this.cellSize;
                i0.n_2.f(scope, this.gridColor, AdLoader.offset(0.0f, y), AdLoader.offset(this.boardWidth, y), 2.0f, 496);
                if (row == this.rows) {
                    break;
                }
                row++;
            }
        }
        // Arrows are drawn one after another in list order, so a later arrow is painted after an
        // earlier one.
        for (Arrow arrow : (List<Arrow>) this.arrows) {
            String str = arrow.id;
            Direction direction = arrow.direction;
            int dx = direction.dx;
            int dy = direction.dy;
            float shiftX;
            float shiftY;
            float otherShiftX;
            float otherShiftY;
            // A matching id is offset by the d() value times one cell along its direction: with
            // d() = 0.5, dx = 1, dy = 0 and cellSize 40, shiftX is 20 and shiftY is 0. An id equal
            // to both shiftedId and otherShiftedId gets the two offsets summed.
            if (str.equals(this.shiftedId)) {
                shiftX = ((Number) this.shift.d()).floatValue() * (dx * this.cellSize);
            } else {
                shiftX = 0.0f;
            }
            if (str.equals(this.shiftedId)) {
                shiftY = ((Number) this.shift.d()).floatValue() * (dy * this.cellSize);
            } else {
                shiftY = 0.0f;
            }
            if (str.equals(this.otherShiftedId)) {
                otherShiftX = ((Number) this.otherShift.d()).floatValue() * (dx * this.cellSize);
            } else {
                otherShiftX = 0.0f;
            }
            if (str.equals(this.otherShiftedId)) {
                otherShiftY = ((Number) this.otherShift.d()).floatValue() * (dy * this.cellSize);
            } else {
                otherShiftY = 0.0f;
            }
            ArrayList cells = arrow.body();
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(cells, 10));
            for (Object next : cells) {
                Cell cell = (Cell) next;
                // Each body cell becomes its center plus both offsets: cell (2, 1) at cellSize 40
                // with no shift maps to (100, 60).
                arrayList.add(new n1.c_2(AdLoader.offset((((float) cell.x) * this.cellSize) + (this.cellSize / 2.0f) + shiftX + otherShiftX, (((float) cell.y) * this.cellSize) + (this.cellSize / 2.0f) + shiftY + otherShiftY)));
            }
            // The last point is the tip. CollectionsKt.last throws on an empty list, so every
            // arrow body needs at least one cell.
            long tip = ((n1.c_2) CollectionsKt.last(arrayList)).a_3;
            // The highlight appears only for the matching id while its d() value is above zero. It
            // is one mark of size 0.46 * cellSize per body point, colored by u_2.b from
            // highlightColor and 0.32 times that value.
            if (str.equals(this.highlightedId) && ((Number) this.highlight.d()).floatValue() > 0.0f) {
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    i0.n_2.d(scope, u_2.b(this.highlightColor, 0.32f * ((Number) this.highlight.d()).floatValue()), this.cellSize * 0.46f, ((n1.c_2) it.next()).a_3, 120);
                }
            }
            // A single-cell arrow has no segments and shows only its head. Otherwise size - 1
            // segments of width 0.3 * cellSize in ArrowRenderer.arrowColor join consecutive
            // points.
            if (arrayList.size() > 1) {
                float strokeWidth = this.cellSize * 0.3f;
                int lineStyle = ArrowRenderer.defaultIndex;
                long color = ArrowRenderer.arrowColor;
                for (int index = 1; index < arrayList.size(); index++) {
                    i0.n_2.f(scope, color, ((n1.c_2) arrayList.get(index - 1)).a_3, ((n1.c_2) arrayList.get(index)).a_3, strokeWidth, 480);
                }
            }
            // The head is placed at the tip, so it includes any shift. It is sized 0.25 * cellSize
            // and handed the arrow's direction and the shared painter.
            float tipX = n1.c_2.d(tip);
            float tipY = n1.c_2.e(tip);
            float headSize = this.cellSize * 0.25f;
            ArrowRenderer.drawArrow(scope, tipX, tipY, headSize, direction, this.painter);
        }
        return tc.p_2.a;
    }
}
