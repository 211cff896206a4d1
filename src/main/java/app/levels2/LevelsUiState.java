/*
 * An immutable snapshot of the levels screen, holding the level list, the highest unlocked level
 * number, the completed set, a map of best times and a loading flag. Updates go through the static
 * copy, which takes each field from either the source or the arguments according to a bit mask.
 * equals and hashCode use the same five fields, so snapshots built from equal parts compare and
 * hash alike.
 */
package app.levels2;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * UI state for the levels screen.
 */
public final class LevelsUiState {
    public final List levels;
    public final int highestUnlocked;
    public final Set completed;
    public final Map bestTimes;
    public final boolean isLoading;

    public LevelsUiState(List levels, int highestUnlocked, Set completed, Map bestTimes, boolean isLoading) {
        hd.h_2.f(levels, "levels");
        hd.h_2.f(completed, "completed");
        hd.h_2.f(bestTimes, "bestTimes");

        this.levels = levels;
        this.highestUnlocked = highestUnlocked;
        this.completed = completed;
        this.bestTimes = bestTimes;
        this.isLoading = isLoading;
    }

    // Each set bit in mask takes that field from source instead of the argument.
    public static LevelsUiState copy(LevelsUiState source, List levels, int highestUnlocked, Set completed, Map bestTimes, int mask) {
        // Bits 1, 2, 4 and 8 map to levels, highestUnlocked, completed and bestTimes, in that
        // order. For mask 29 only bit 2 is clear, so the result keeps the source's list, set, map
        // and flag and takes highestUnlocked from the argument.
        List newLevels = (mask & 1) != 0 ? source.levels : levels;
        int newHighestUnlocked = (mask & 2) != 0 ? source.highestUnlocked : highestUnlocked;
        Set newCompleted = (mask & 4) != 0 ? source.completed : completed;
        Map newBestTimes = (mask & 8) != 0 ? source.bestTimes : bestTimes;
        // isLoading has no argument of its own. When bit 16 is clear the copy always has isLoading
        // false, so a mask of 15 clears loading and keeps every other field.
        boolean newIsLoading = (mask & 16) != 0 ? source.isLoading : false;
        source.getClass();

        // The chosen values, not the raw arguments, go to hd.h_2.f. A null argument whose bit is
        // set is therefore never passed there.
        hd.h_2.f(newLevels, "levels");
        hd.h_2.f(newCompleted, "completed");
        hd.h_2.f(newBestTimes, "bestTimes");

        return new LevelsUiState(newLevels, newHighestUnlocked, newCompleted, newBestTimes, newIsLoading);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LevelsUiState)) return false;
        LevelsUiState otherState = (LevelsUiState) other;
        if (!hd.h_2.a(this.levels, otherState.levels)) return false;
        if (this.highestUnlocked != otherState.highestUnlocked) return false;
        if (!hd.h_2.a(this.completed, otherState.completed)) return false;
        if (!hd.h_2.a(this.bestTimes, otherState.bestTimes)) return false;
        if (this.isLoading != otherState.isLoading) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Fields are folded in declaration order with a multiplier of 31. The flag adds 1231 for
        // true and 1237 for false, the same values Boolean.hashCode uses.
        int num = (this.levels.hashCode() * 31 + this.highestUnlocked) * 31;
        int num2 = (this.completed.hashCode() + num) * 31;
        return (this.bestTimes.hashCode() + num2) * 31
                + (this.isLoading ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("LevelsUiState(levels=");
        sb.append(this.levels);
        sb.append(", highestUnlocked=");
        sb.append(this.highestUnlocked);
        sb.append(", completed=");
        sb.append(this.completed);
        sb.append(", bestTimes=");
        sb.append(this.bestTimes);
        sb.append(", isLoading=");
        sb.append(this.isLoading);
        sb.append(")");
        return sb.toString();
    }
}
