package app.levels2;

import java.util.Comparator;
import model.LevelEntry;

/**
 * Orders LevelEntry objects by number alone. Any other element type throws ClassCastException.
 */
public final class LevelNumberComparator implements Comparator {

    @Override
    public final int compare(Object p0, Object p1) {
        return wc.a_2.b(((LevelEntry) p0).number, ((LevelEntry) p1).number);
    }

}
