package storage;

import android.content.Context;

import data.LevelRepository;

/**
 * The level repository as the game creates it (kind 1: the puzzle's levels).
 */
public final class ContextStore extends LevelRepository {
    public ContextStore(Context context, int kind) {
        super(context);
    }
}
