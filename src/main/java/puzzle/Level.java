package puzzle;

import java.util.List;

/**
 * A level: its id (also its number), name, board size and bugs.
 */
public final class Level {
    public final int id;
    public final String name;
    public final int rows;
    public final int columns;
    public final List<Arrow> arrows;

    public Level(int id, String name, int rows, int columns, List arrows) {
        this.id = id;
        this.name = name;
        this.rows = rows;
        this.columns = columns;
        this.arrows = arrows;
    }
}
