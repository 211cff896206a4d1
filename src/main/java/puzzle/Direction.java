package puzzle;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The way a bug faces and leaves the board: one cell step (dx, dy), y growing downwards.
 */
public enum Direction {
    UP(0, -1),
    RIGHT(1, 0),
    DOWN(0, 1),
    LEFT(-1, 0);

    /** The first direction, as the level reader's default. */
    public static final Direction DEFAULT = UP;
    /** Every direction, in order. */
    public static final List<Direction> ALL = Collections.unmodifiableList(Arrays.asList(values()));

    public final int dx;
    public final int dy;

    Direction(int dx, int dy) {
        this.dx = dx;
        this.dy = dy;
    }
}
