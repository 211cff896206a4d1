package h0;

/**
 * Renderer stand-in: GridCells.Fixed(3).
 */
public final class a_2 {
    public final int count = 3;
}
