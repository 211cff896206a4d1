/*
 * Lays out the puzzle board inside the f0.q_2 scope it receives. It derives the largest square
 * cell that fits the constraints, sizes the board to columns × rows cells, attaches a
 * pointer-input element whose handler is a ScheduleCoroutine, and draws through a PathCanvasDraw.
 * The composer keeps both the handler and the drawer, and each is rebuilt only when one of its
 * inputs reports a change.
 */
package app.tone;

import androidx.compose.ui.input.pointer.SuspendPointerInputElement;

import b6.v_2;

import com.google.android.gms.internal.ads.dh;

import f2.t0_2;

import g2.x0_2;

import java.util.List;

import kotlin.jvm.functions.Function2;

import v0.n0_2;

public final class PuzzleBoxLambda implements gd.f_2 {
    public final int columns;
    public final int rows;
    public final List arrows;
    public final boolean enabled;
    public final gd.c_2 onSelect;
    public final long gridColor;
    public final String shiftedId;
    public final a0.d_2 shift;
    public final String otherShiftedId;
    public final a0.d_2 otherShift;
    public final String highlightedId;
    public final a0.d_2 highlight;
    public final long highlightColor;
    public final o1.h_2 painter;

    public PuzzleBoxLambda(int columns, int rows, List arrows, boolean enabled, gd.c_2 onSelect, long gridColor, String shiftedId, a0.d_2 shift, String otherShiftedId, a0.d_2 otherShift, String highlightedId, a0.d_2 highlight, long highlightColor, o1.h_2 painter) {
        this.columns = columns;
        this.rows = rows;
        this.arrows = arrows;
        this.enabled = enabled;
        this.onSelect = onSelect;
        this.gridColor = gridColor;
        this.shiftedId = shiftedId;
        this.shift = shift;
        this.otherShiftedId = otherShiftedId;
        this.otherShift = otherShift;
        this.highlightedId = highlightedId;
        this.highlight = highlight;
        this.highlightColor = highlightColor;
        this.painter = painter;
    }

    @Override
    public final Object d(Object obj, Object obj2, Object obj3) {
        f0.q_2 scope = (f0.q_2) obj;
        v0.o_2 composer = (v0.o_2) obj2;
        int intValue = ((Number) obj3).intValue();
        long constraints = scope.b;
        if ((intValue & 6) == 0) {
            intValue |= composer.f(scope) ? 4 : 2;
        }
        // When the masked flags equal 18 and composer.x() is true, the whole body is skipped
        // through composer.L().
        if ((intValue & 19) != 18 || !composer.x()) {
            float maxWidth = y2.a_2.h(constraints);
            float maxHeight = y2.a_2.g(constraints);
            // Largest square cell that fits the grid into the available space
            float cellSize = 0.0f;
            // The tighter axis limits the cell: with maxWidth 300, maxHeight 800, 6 columns and 8
            // rows, 800/8 = 100 exceeds 300/6 = 50, so cellSize is 50 and the board is 300 × 400.
            // On a tie the height branch gives the same value. A zero or negative count leaves
            // cellSize at 0.
            if (!(this.columns <= 0 || this.rows <= 0 || maxHeight / ((float) this.rows) <= maxWidth / ((float) this.columns))) {
                cellSize = maxWidth / ((float) this.columns);
            } else if (!(this.columns <= 0 || this.rows <= 0)) {
                cellSize = maxHeight / ((float) this.rows);
            }
            float boardWidth = ((float) this.columns) * cellSize;
            float boardHeight = ((float) this.rows) * cellSize;
            y2.b_2 density = (y2.b_2) composer.k(x0_2.f);
            // Both board sizes pass through density.B, using the value read from
            // composer.k(x0_2.f), before the size modifier is built.
            h1.l sizeModifier = androidx.compose.foundation.layout.c_2.g(density.B(boardWidth), density.B(boardHeight));
            // These keys go to SuspendPointerInputElement; as with pointerInput, a change in any
            // of them restarts the pointer block.
            Object[] keys = new Object[5];
            keys[0] = Integer.valueOf(this.rows);
            keys[1] = Integer.valueOf(this.columns);
            keys[2] = Float.valueOf(cellSize);
            keys[3] = this.arrows;
            keys[4] = Boolean.valueOf(this.enabled);
            composer.Q(-1646231540);
            // The handler is rebuilt when enabled, cellSize, columns, rows, arrows or onSelect
            // reports a change, or when the stored slot holds the v0.l.a empty marker on the first
            // run. Otherwise the stored instance is reused across recompositions.
            boolean changed = composer.g(this.enabled) | composer.c(cellSize) | composer.d(this.columns) | composer.d(this.rows) | composer.h(this.arrows) | composer.f(this.onSelect);
            Object tapBlock = composer.G();
            n0_2 empty = v0.l.a;
            if (changed || tapBlock == empty) {
                tapBlock = new ScheduleCoroutine(this.enabled, cellSize, this.columns, this.rows, this.arrows, this.onSelect);
                composer.a0(tapBlock);
            }
            Function2 pointerBlock = (Function2) tapBlock;
            composer.p(false);
            SuspendPointerInputElement element = new SuspendPointerInputElement(null, null, keys, pointerBlock, 3);
            h1.l boardModifier = dh.i((t0_2) sizeModifier, element);
            composer.Q(-1646211176);
            // The drawer follows the same rule over every value it captures, including each id and
            // a0.d_2 holder, so a new shiftedId or color yields a fresh PathCanvasDraw.
            boolean changed2 = composer.d(this.columns) | composer.c(cellSize) | composer.e(this.gridColor) | composer.c(boardHeight) | composer.d(this.rows) | composer.c(boardWidth) | composer.h(this.arrows) | composer.f(this.shiftedId) | composer.h(this.shift) | composer.f(this.otherShiftedId) | composer.h(this.otherShift) | composer.f(this.highlightedId) | composer.h(this.highlight) | composer.e(this.highlightColor) | composer.h(this.painter);
            Object draw = composer.G();
            if (changed2 || draw == empty) {
                draw = new PathCanvasDraw(this.columns, cellSize, this.gridColor, boardHeight, this.rows, boardWidth, this.arrows, this.shiftedId, this.shift, this.otherShiftedId, this.otherShift, this.highlightedId, this.highlight, this.painter, this.highlightColor);
                composer.a0(draw);
            }
            composer.p(false);
            // The combined size-and-pointer modifier and the cached drawer are handed to v_2.a
            // together.
            v_2.a(boardModifier, (gd.c_2) draw, composer, 0);
        } else {
            composer.L();
        }
        return tc.p_2.a;
    }
}
