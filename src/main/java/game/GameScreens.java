/*
 * Composes one level's game. It gets the level's view model, collects its state, and remembers tap
 * and restart callbacks bound to that view model. Then, inside one column, it draws the top bar,
 * the timer from the state's ticks, and either the won panel or the board.
 */
package game;

import android.content.Context;

import androidx.compose.foundation.layout.c_2;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.tone.GameState;
import app.tone.GameViewModel;
import app.ui.AppLog;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import h1.ModifierCompanion;

import model.ToneKind;

import puzzle.Level;

/**
 * The game screen: the top bar, the timer, then the board while the level is played, or the won
 * panel once the board is empty.
 */
public final class GameScreens {
    public static final void GameScreen(int levelId, gd.a_2 onBackToLevels, gd.c_2 onOpenLevel, v0.o_2 composer, int changed) {
        GameViewModel viewModel = AppLog.gameViewModel(levelId, composer);
        // The state's current value seeds the collection, so the first composition already has
        // real state, and every later value recomposes the screen.
        v0.StateHolder holder = composer.collectAsState(viewModel.getState(), viewModel.getState().getValue());
        GameState state = (GameState) holder.getValue();
        Level level = viewModel.getLevel();
        // The taps and the restart button act on this view model, so they are made once for it.
        composer.startReplaceGroup(-818232451);
        boolean changedViewModel = composer.changed(viewModel);
        Object onSelect = composer.rememberedValue();
        // The lambda is rebuilt only when the view model changed or the slot holds v0.l.a, so taps
        // never reach a view model that is no longer shown.
        if (changedViewModel || onSelect == v0.l.a) {
            onSelect = (gd.c_2) id -> {
                viewModel.select((String) id);
                return tc.p_2.a;
            };
            composer.updateRememberedValue(onSelect);
        }
        // Remembered values come back by position, so this read must stay after onSelect's.
        Object onRestart = composer.rememberedValue();
        if (changedViewModel || onRestart == v0.l.a) {
            onRestart = (gd.a_2) () -> {
                viewModel.restart();
                return tc.p_2.a;
            };
            composer.updateRememberedValue(onRestart);
        }
        composer.endReplaceGroup(false);
        Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.LocalContext);
        f0.m_2.open(f0.m_2.COLUMN, c_2.b, composer);
        // With no level found, the bar shows the no-levels text instead of a level name.
        String title = level != null ? level.name : context.getString(R.string.puzzle_no_levels);
        AppLog.stringAction(title, onBackToLevels, (gd.a_2) onRestart, composer, 0);
        AppLog.layoutAction(state.getTicks(), ModifierCompanion.INSTANCE, composer, 0);
        // If the kind is not NONE and the level is null, nothing is drawn below the timer.
        if (state.getKind() == ToneKind.NONE) {
            composer.startReplaceGroup(-818190562);
            AppLog.levelAction(levelId, onBackToLevels, onOpenLevel, composer, 0);
            composer.endReplaceGroup(false);
        } else if (level != null) {
            composer.startReplaceGroup(-818185247);
            // The selection is passed as the sliding bug only while busy. The same flag, negated
            // below, turns taps off until the slide ends.
            String movingId = state.getBusy() ? state.getSelection() : null;
            AppLog.levelCard(level.columns, level.rows, state.getQueue(), movingId, state.getMoveTarget(), GameViewModel.SLIDE_MS,
                    state.getBumpId(), state.getBlockerId(), state.getBumpTarget(), GameViewModel.BUMP_MS, state.getBumps(),
                    !state.getBusy(), (gd.c_2) onSelect, ModifierCompanion.INSTANCE, composer, 0);
            composer.endReplaceGroup(false);
        }
        composer.p(true);
    }
}
