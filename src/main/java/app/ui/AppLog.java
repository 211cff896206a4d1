/*
 * Draws the game screen's parts straight on the composer. Each of the five drawing functions opens
 * a restart group under its own key, emits its children and, as the group ends, gives the scope a
 * lambda with its arguments so it can be redrawn alone. levelAction reads the level's view model
 * and hands its buttons to flagsAction; levelCard keeps three animations in remembered slots,
 * driven by effects keyed on the leaving bug and on the bump count.
 */
package app.ui;

import android.content.Context;

import androidx.compose.animation.core.Animatable;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;

import app.core.AppUtils;
import app.core.ResultKt;
import app.main.ServiceInitializer;
import app.tone.FadeToneCoroutine;
import app.tone.FlagsActionLambda;
import app.tone.GameViewModel;
import app.tone.LayoutActionLambda;
import app.tone.LevelActionLambda;
import app.tone.LevelCardLambda;
import app.tone.PulseToneCoroutine;
import app.tone.PuzzleBoxLambda;
import app.tone.PuzzleButtons;
import app.tone.StringActionLambda;
import app.tone.ValueCallbackAction;
import app.ui.compose.k0_2;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import java.util.List;

/**
 * The game screen's parts, hand-compiled against the composer as the files beside them: the top
 * bar, the timer, the board, the won panel and its buttons.
 */
public final class AppLog {
    /**
     * The top bar: back, the level's name, restart.
     */
    public static final void stringAction(String title, gd.a_2 onBack, gd.a_2 onRestart, v0.o_2 $composer, int $changed) {
        v0.o_2 composer = $composer.startRestartGroup(-1841330213);
        // The title and the back button are built as composable lambdas with their own keys, while
        // the restart action is a plain lambda; all three go to the single bar call below.
        d1.b_2 titleText = d1.g_2.b(1417623011, (gd.e_2) (c, changed) -> {
            s0.d1_2.b(title, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, (v0.o_2) c, 0, 131070);
            return tc.p_2.a;
        }, composer);
        d1.b_2 backButton = d1.g_2.b(-1196442155, (gd.e_2) (c, changed) -> {
            k0_2.c(onBack, null, false, null, PuzzleButtons.back, (v0.o_2) c, 196608);
            return tc.p_2.a;
        }, composer);
        gd.f_2 actions = (scope, c, changed) -> {
            k0_2.c(onRestart, null, false, null, PuzzleButtons.restart, (v0.o_2) c, 196608);
            return tc.p_2.a;
        };
        s0.g_2.b(titleText, null, backButton, actions, 0.0f, null, null, composer, 390);
        v0.RecomposeScope scope = composer.endRestartGroup();
        scope.updateScope(new StringActionLambda(title, onBack, onRestart, $changed));
    }

    /**
     * The time played, m:ss.
     */
    public static final void layoutAction(int seconds, h1.l modifier, v0.o_2 $composer, int $changed) {
        v0.o_2 composer = $composer.startRestartGroup(664119377);
        // The text is redone only when this function runs again with a new seconds value.
        s0.d1_2.b(AppUtils.formatTime(seconds), modifier, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131070);
        v0.RecomposeScope scope = composer.endRestartGroup();
        scope.updateScope(new LayoutActionLambda(seconds, modifier, $changed));
    }

    /**
     * The won panel: "level N completed", then back to the levels, retry and (when there is one)
     * the next level.
     */
    public static final void levelAction(int levelId, gd.a_2 onBackToLevels, gd.c_2 onOpenLevel, v0.o_2 $composer, int $changed) {
        v0.o_2 composer = $composer.startRestartGroup(-260386121);
        // The view model is used only for the next level: a non-null selectedValue turns on the
        // next button, and the view model is also handed, with onOpenLevel, to the next action.
        GameViewModel viewModel = gameViewModel(levelId, composer);
        Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.LocalContext);
        s0.d1_2.b(context.getString(R.string.puzzle_level_completed, levelId), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131070);
        // won is passed as true, so on this panel the next button depends only on hasNext; retry
        // is built from onOpenLevel with this same levelId.
        flagsAction(true, viewModel.selectedValue() != null, onBackToLevels, new ValueCallbackAction(onOpenLevel, levelId), new ValueCallbackAction(viewModel, onOpenLevel), composer, 0);
        v0.RecomposeScope scope = composer.endRestartGroup();
        scope.updateScope(new LevelActionLambda(levelId, onBackToLevels, onOpenLevel, $changed));
    }

    /**
     * The buttons of a played level: back to the levels, retry, and next level once won (when there
     * is a next one).
     */
    public static final void flagsAction(boolean won, boolean hasNext, gd.a_2 onBackToLevels, gd.a_2 onRetry, gd.a_2 onNext, v0.o_2 $composer, int $changed) {
        v0.o_2 composer = $composer.startRestartGroup(1288146395);
        f0.m_2.open(f0.m_2.ROW, null, composer);
        k0_2.c(onBackToLevels, null, false, null, PuzzleButtons.backToLevels, composer, 196608);
        k0_2.c(onRetry, null, false, null, PuzzleButtons.retry, composer, 196608);
        // The next button sits in its own replace group, so it can appear or vanish when won or
        // hasNext change without shifting the slots of the two buttons before it.
        if (won && hasNext) {
            composer.startReplaceGroup(1288170841);
            k0_2.c(onNext, null, false, null, PuzzleButtons.nextLevel, composer, 196608);
            composer.endReplaceGroup(false);
        }
        composer.p(true);
        v0.RecomposeScope scope = composer.endRestartGroup();
        scope.updateScope(new FlagsActionLambda(won, hasNext, onBackToLevels, onRetry, onNext, $changed));
    }

    /**
     * The board: the grid and its bugs. movingId slides moveTarget cells out in moveDuration ms;
     * at each new bump (bumps), bumpId moves bumpTarget cells ahead and back while blockerId is
     * highlighted, in bumpDuration ms. Taps select bugs (onSelect, with the bug's id) while
     * enabled.
     */
    public static final void levelCard(int columns, int rows, List arrows, String movingId, float moveTarget, long moveDuration,
            String bumpId, String blockerId, float bumpTarget, long bumpDuration, int bumps, boolean enabled, gd.c_2 onSelect,
            h1.l modifier, v0.o_2 $composer, int $changed) {
        v0.o_2 composer = $composer.startRestartGroup(-1462093305);
        // The three remembered slots are read in a fixed order (slide, bump, highlight) inside one
        // group; on the first composition each is filled with a new Animatable at 0, and later
        // compositions get the same instances back in that order.
        composer.startReplaceGroup(-1462089143);
        Object slide = composer.rememberedValue();
        if (slide == v0.l.a) {
            slide = new Animatable(0.0f);
            composer.updateRememberedValue(slide);
        }
        Object bump = composer.rememberedValue();
        if (bump == v0.l.a) {
            bump = new Animatable(0.0f);
            composer.updateRememberedValue(bump);
        }
        Object highlight = composer.rememberedValue();
        if (highlight == v0.l.a) {
            highlight = new Animatable(0.0f);
            composer.updateRememberedValue(highlight);
        }
        composer.endReplaceGroup(false);
        // Keyed on movingId, the slide restarts whenever another bug starts leaving; a new
        // moveTarget alone does not restart it.
        composer.launchedEffect(new Object[]{movingId}, new FadeToneCoroutine(movingId, (Animatable) slide, moveTarget, moveDuration));
        // Both bump effects are keyed on the bump counter rather than on bumpId, so a second bump
        // of the same bug into the same blocker still replays; for example bumps going from 2 to 3
        // restarts the push toward bumpTarget and the highlight toward 1.
        composer.launchedEffect(new Object[]{bumps}, new PulseToneCoroutine(bumps, (Animatable) bump, bumpDuration, bumpTarget));
        composer.launchedEffect(new Object[]{bumps}, new PulseToneCoroutine(bumps, (Animatable) highlight, bumpDuration, 1.0f));
        o1.h_2 painter = ResultKt.bugImage(composer);
        long gridColor = graphics.ColorPalette.color(0xFFD0D0D0L);
        long highlightColor = graphics.ColorPalette.color(0xFFD32F2FL);
        // The board is given the Animatables themselves, not a snapshot of their values.
        PuzzleBoxLambda board = new PuzzleBoxLambda(columns, rows, arrows, enabled, onSelect, gridColor, movingId, (a0.d_2) slide,
                bumpId, (a0.d_2) bump, blockerId, (a0.d_2) highlight, highlightColor, painter);
        f0.m_2.BoxWithConstraints(modifier, board, composer);
        v0.RecomposeScope scope = composer.endRestartGroup();
        scope.updateScope(new LevelCardLambda(columns, rows, arrows, movingId, moveTarget, moveDuration, bumpId, blockerId, bumpTarget,
                bumpDuration, bumps, enabled, onSelect, modifier, $changed));
    }

    /** The game's view model for a level, kept by the back-stack entry. */
    public static GameViewModel gameViewModel(int levelId, v0.o_2 composer) {
        // The factory is used only when nothing is stored under the key "game" yet; otherwise the
        // stored view model is returned and this levelId is not applied.
        Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.LocalContext);
        return (GameViewModel) ViewModelKt.viewModel(GameViewModel.class, "game", new ServiceInitializer(context, levelId), composer);
    }
}
