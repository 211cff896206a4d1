package puzzle;

import java.util.ArrayList;
import java.util.List;

/**
 * A bug: drawn as an arrow along a path of cells, its head at (x, y) facing direction, its body
 * the cells behind the head, tail first.
 */
public final class Arrow {
    public final String id;
    public final int x;
    public final int y;
    public final Direction direction;
    public final List<Cell> body;

    public Arrow(String id, int x, int y, Direction direction, List body) {
        this.id = id;
        this.x = x;
        this.y = y;
        this.direction = direction;
        this.body = body;
    }

    /** Every cell the bug covers, tail first: its body, then its head, so the last is the head. */
    public ArrayList body() {
        ArrayList cells = new ArrayList(body);
        cells.add(new Cell(x, y));
        return cells;
    }
}
