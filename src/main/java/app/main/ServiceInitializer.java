/*
 * A factory that builds a GameViewModel from the stored context and kind, ignoring its argument.
 * Each call creates a new store, new puzzle flows and a new haptic feedback, all on the
 * application context, so each view model gets its own instances.
 */
package app.main;

import android.content.Context;

import app.levels.PuzzleFlows;
import app.tone.GameViewModel;

import functional.UnaryFunction;

import storage.ContextStore;

public final class ServiceInitializer implements UnaryFunction {
    public final int kind;
    public final Context context;

    public ServiceInitializer(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj) {
        Context context = this.context;
        Context applicationContext = context.getApplicationContext();
        ContextStore store = new ContextStore(applicationContext, 1);
        Context applicationContext1 = context.getApplicationContext();
        PuzzleFlows puzzleFlows = new PuzzleFlows(applicationContext1);
        Context applicationContext2 = context.getApplicationContext();
        HapticFeedback hapticFeedback = new HapticFeedback(applicationContext2);
        // The kind is passed unchanged to the view model.
        int kind = this.kind;
        return new GameViewModel(kind, store, puzzleFlows, hapticFeedback);
    }
}
