/*
 * Composes the puzzle's home, history and settings screens and the bug logo by driving the
 * composer directly. Each screen opens a restart group, reads state from flows or the levels view
 * model, emits its children and closes the group. It then gives the returned scope a lambda that
 * re-invokes it with the same arguments when it must recompose. The helpers at the end store
 * objects in replace groups, so the bug bitmap and the progress flows are built once per context
 * rather than on every recomposition.
 */
package app.core;

import android.content.Context;
import android.graphics.BitmapFactory;

import androidx.compose.foundation.layout.c_2;
import androidx.compose.material3.ScaffoldKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;

import app.levels.PuzzleFlows;
import app.levels2.LevelScaffoldContent;
import app.levels2.LevelSelectActions;
import app.levels2.LevelsViewModel;
import app.levels2.PuzzleButtonSlots;
import app.main.ArrowCanvasLambda;
import app.main.GenericLambdas;
import app.tone.ValueCallbackAction;
import app.ui.compose.k0_2;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import functional.UnaryFunction;
import functional.ZeroArgFunction;

import puzzle.compose.PuzzleButtonLambdas;
import puzzle.compose.PuzzleGridLambda;
import puzzle.compose.PuzzleLevelLambda;

/**
 * The puzzle's screens, hand-compiled against the composer as the files beside them: home,
 * history, settings and the bug logo; with the navigation controller's remember.
 */
public final class ResultKt {
    /**
     * Remembers what init makes while the composition lasts (rememberSaveable: no instance state
     * is saved).
     */
    public static Object rememberSaveableState(Object[] inputs, ZeroArgFunction init, v0.o_2 composer, int changed, int mask) {
        // The fixed key keeps this remembered slot at the same place in the slot table across
        // recompositions.
        composer.startReplaceGroup(-1185373212);
        Object value = composer.rememberedValue();
        // v0.l.a marks a slot that holds nothing yet, so init runs only on the first composition
        // and later calls return the stored object; inputs, changed and mask are not read, so new
        // inputs do not re-run init.
        if (value == v0.l.a) {
            value = init.get();
            composer.updateRememberedValue(value);
        }
        composer.endReplaceGroup(false);
        return value;
    }

    /**
     * Home: the logo, then Play (or Continue level N, with Play beside it once a level was
     * played), Settings and History.
     */
    public static final void HomeScreen(ZeroArgFunction onLevels, ZeroArgFunction onSettings, ZeroArgFunction onHistory, UnaryFunction onLevelPicked, v0.o_2 $composer, int $changed) {
        // This group must be closed by endRestartGroup below; its scope then gets a
        // PuzzleGridLambda with the same four callbacks and $changed, so this screen can recompose
        // on its own.
        v0.o_2 composer = $composer.startRestartGroup(-1717439640);
        PuzzleFlows flows = puzzleFlows(composer);
        // The level played last, null until one was played.
        v0.StateHolder lastLevel = composer.collectAsState(flows.getLastLevelFlow(), null);
        f0.m_2.open(f0.m_2.COLUMN, c_2.b, composer);
        LadybugImage(0, composer);
        // Reading the state's value here is what makes the screen recompose when the last-level
        // flow emits.
        Integer level = (Integer) lastLevel.getValue();
        // Each branch has its own replace group key, so switching between Play and Continue
        // replaces the group instead of updating the old buttons. For example, once level 3 was
        // played, level is 3: the filled button calls onLevelPicked with 3, and Play falls back to
        // an outlined button.
        if (level != null) {
            composer.startReplaceGroup(1541735520);
            d1.b_2 continueLabel = d1.g_2.b(-1036546187, new PuzzleLevelLambda(level, 0), composer);
            k0_2.b(new ValueCallbackAction(onLevelPicked, level), null, true, null, null, continueLabel, composer, 0, 0);
            k0_2.OutlinedButton(onLevels, null, PuzzleButtonLambdas.outlinedPlayButton, composer, 0);
            composer.endReplaceGroup(false);
        } else {
            composer.startReplaceGroup(1541750341);
            k0_2.b(onLevels, null, true, null, null, PuzzleButtonLambdas.filledPlayButton, composer, 0, 0);
            composer.endReplaceGroup(false);
        }
        k0_2.OutlinedButton(onSettings, null, PuzzleButtonLambdas.outlinedSettingsButton, composer, 0);
        k0_2.TextButton(onHistory, null, PuzzleButtonLambdas.textHistoryButton, composer, 0);
        // Closes the column opened above; it has to come before endRestartGroup so the groups stay
        // nested.
        composer.p(true);
        v0.RecomposeScope scope = composer.endRestartGroup();
        scope.updateScope(new PuzzleGridLambda(onLevels, onSettings, onHistory, onLevelPicked, $changed));
    }

    /**
     * History: every level by number, with its best time, under the highest level reached.
     */
    public static final void BackScreen(gd.a_2 onBack, v0.o_2 $composer, int $changed) {
        v0.o_2 composer = $composer.startRestartGroup(1325839714);
        LevelsViewModel viewModel = levelsViewModel(composer);
        // Starting from the flow's current value means the first frame already shows the saved
        // levels instead of an empty state.
        v0.StateHolder state = composer.collectAsState(viewModel.uiStateFlow, viewModel.uiStateFlow.getValue());
        // The tag 1 picks the back-button top bar out of PuzzleButtonSlots' shared code.
        d1.b_2 topBar = d1.g_2.b(-1493207541, new PuzzleButtonSlots(onBack, 1), composer);
        d1.b_2 content = d1.g_2.b(1838497378, new LevelScaffoldContent(state, viewModel), composer);
        ScaffoldKt.Scaffold(null, topBar, content, composer, 0);
        v0.RecomposeScope scope = composer.endRestartGroup();
        scope.updateScope(new LevelSelectActions(onBack, $changed, 0));
    }

    /**
     * Settings: the sound switch.
     */
    public static final void ScreenWithTopBar(gd.a_2 onBack, v0.o_2 $composer, int $changed) {
        v0.o_2 composer = $composer.startRestartGroup(-302174470);
        PuzzleFlows flows = puzzleFlows(composer);
        // The switch shows sound as on until the flow emits its first value.
        v0.StateHolder sound = composer.collectAsState(flows.getSoundFlow(), Boolean.TRUE);
        d1.b_2 topBar = d1.g_2.b(1120651375, new PuzzleButtonSlots(onBack, 5), composer);
        // Runs as the scaffold's content; the row takes the scaffold's padding so it is not drawn
        // under the top bar.
        gd.f_2 settings = (padding, c, changed) -> {
            v0.o_2 content = (v0.o_2) c;
            f0.m_2.open(f0.m_2.ROW, androidx.compose.foundation.layout.a_2.b(c_2.b, (f0.f0_2) padding), content);
            s0.d1_2.b(AppUtils.getStringResource(R.string.puzzle_sound, content), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, content, 0, 131070);
            gd.c_2 onSoundChange = enabled -> {
                // The switch only writes through the flows; its new position appears when
                // getSoundFlow emits the stored value back into sound.
                flows.setSoundEnabled(content.scope, (Boolean) enabled);
                return tc.p_2.a;
            };
            androidx.compose.material3.a_2.a((Boolean) sound.getValue(), onSoundChange, null, true, null, content, 0);
            // Closes the row opened at the start of this lambda.
            content.p(true);
            return tc.p_2.a;
        };
        ScaffoldKt.Scaffold(null, topBar, d1.g_2.b(-1580043612, settings, composer), composer, 0);
        v0.RecomposeScope scope = composer.endRestartGroup();
        scope.updateScope(new LevelSelectActions(onBack, $changed, 1));
    }

    /**
     * The logo: four bugs around the middle, one facing each way.
     */
    public static final void LadybugImage(int $changed, v0.o_2 $composer) {
        v0.o_2 composer = $composer.startRestartGroup(-1306862398);
        o1.h_2 bug = bugImage(composer);
        // The canvas is 260 by 260; ArrowCanvasLambda with tag 1 draws the four bugs from the
        // remembered bitmap.
        b6.v_2.a(c_2.g(260, 260), new ArrowCanvasLambda(bug, 1), composer, 0);
        v0.RecomposeScope scope = composer.endRestartGroup();
        scope.updateScope(new GenericLambdas($changed, 1));
    }

    /** The bug's image, remembered per context. */
    public static o1.h_2 bugImage(v0.o_2 composer) {
        Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.LocalContext);
        composer.startReplaceGroup(-1764108331);
        // When LocalContext differs from the one seen last, the bitmap is decoded again from that
        // context's resources; otherwise the remembered one is reused.
        boolean changed = composer.changed(context);
        Object image = composer.rememberedValue();
        if (changed || image == v0.l.a) {
            image = new o1.h_2(BitmapFactory.decodeResource(context.getResources(), R.drawable.puzzle_bug));
            composer.updateRememberedValue(image);
        }
        composer.endReplaceGroup(false);
        return (o1.h_2) image;
    }

    /** The progress flows, remembered per context. */
    public static PuzzleFlows puzzleFlows(v0.o_2 composer) {
        Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.LocalContext);
        composer.startReplaceGroup(1402335766);
        boolean changed = composer.changed(context);
        Object flows = composer.rememberedValue();
        if (changed || flows == v0.l.a) {
            // The application context is stored so the remembered flows do not reference the
            // screen's own context.
            flows = new PuzzleFlows(context.getApplicationContext());
            composer.updateRememberedValue(flows);
        }
        composer.endReplaceGroup(false);
        return (PuzzleFlows) flows;
    }

    /** The levels screen's view model, kept by the back-stack entry. */
    public static LevelsViewModel levelsViewModel(v0.o_2 composer) {
        Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.LocalContext);
        // The key "levels" asks the store for one shared instance under that name;
        // ArrowCanvasLambda with tag 0 is the factory that receives the context.
        return (LevelsViewModel) ViewModelKt.viewModel(LevelsViewModel.class, "levels", new ArrowCanvasLambda(context, 0), composer);
    }
}
