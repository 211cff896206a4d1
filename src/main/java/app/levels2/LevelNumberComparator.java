package app.levels2;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;
import puzzle.Level;

/**
 * Orders Level objects by number alone. Any other element type throws ClassCastException.
 */
public final class LevelNumberComparator implements Comparator {

    @Override
    public final int compare(Object p0, Object p1) {
        return ComparisonsKt.compareValues(((Level) p0).id, ((Level) p1).id);
    }

}
