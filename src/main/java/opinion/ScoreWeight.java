/*
 * Immutable pair of an integer score and a double weight.
 */
package opinion;

public final class ScoreWeight {
    public final int score;
    public final double weight;

    public ScoreWeight(int i, double d) {
        score = i;
        weight = d;
    }
}
