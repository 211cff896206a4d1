package puzzle;

/**
 * A cell of the board: column x, row y.
 */
public final class Cell {
    public final int x;
    public final int y;

    public Cell(int x, int y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Cell && ((Cell) other).x == x && ((Cell) other).y == y;
    }

    @Override
    public int hashCode() {
        return 31 * x + y;
    }
}
