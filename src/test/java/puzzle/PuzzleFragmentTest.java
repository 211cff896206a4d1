/*
 * Robolectric tests of the puzzle tab, a Compose screen read through a Node tree from
 * view.getRoot(). open() first clears the progress DataStore, which outlives a single test, then
 * applies the given edits in order before opening the tab. The helpers click nodes, tap board
 * cells on a 320 px canvas, and idle the main looper for 500 ms after each action so the UI can
 * settle. Progress is read back through PuzzleFlows by blocking on the first value of each flow.
 * The last test calls ViewAndAdUtils directly to check how a level JSON is parsed and which arrow
 * blocks which.
 */
package puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.compose.ui.platform.ComposeView;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.PreferencesKt;

import app.ads.util.ViewAndAdUtils;
import app.levels.LevelProgressWriter;
import app.levels.PreferenceKeys;
import app.levels.PuzzleFlows;
import app.util.TabScreen;
import belnolix.com.myradio.MainScreen;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import levels.PuzzleDataStoreKt;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import results.BlockingResult;

import v0.Node;

/** The puzzle tab, played through the renderer stand-in, and its move rule and level format. */
@RunWith(RobolectricTestRunner.class)
public class PuzzleFragmentTest {

    /**
     * Root view of the opened tab; find, click and tap all search from it.
     */
    private ComposeView view;

    /** The puzzle tab, with the progress store as the given writes leave it. */
    @SuppressWarnings("unchecked")
    private void open(Function2<?, ?, ?>... writes) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The store outlives a test: each one starts from an empty one.
        edit(context, (prefs, c) -> {
            ((MutablePreferences) prefs).clear();
            return Unit.INSTANCE;
        });
        for (Function2<?, ?, ?> write : writes) edit(context, write);
        view = (ComposeView) TabScreen.find(TabScreen.open("puzzle"), PuzzleFragment.class).getView();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void edit(Context context, Function2 write) throws InterruptedException {
        // Blocks the test thread until the edit is committed, so the tab reads the state just
        // written.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> PreferencesKt.edit(PuzzleDataStoreKt.getPuzzleDataStore(context), write, c));
    }

    private static <T> T stored(Flow<T> flow) throws InterruptedException {
        // Takes only the first value the flow emits, the current stored one, and then returns.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> FlowKt.first(flow, c));
    }

    /** Waits until the win of this level is stored (its best time is written last). */
    private static void waitForBestTime(PuzzleFlows flows, int levelId) throws InterruptedException {
        // The lambda can't throw a checked exception, so an interruption is rethrown as
        // AssertionError.
        MainScreen.waitFor(() -> {
            try {
                return stored(flows.getBestTimesFlow()).containsKey(levelId);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
    }

    private Node find(String kind, String text) {
        return view.getRoot().find(kind, text);
    }

    private void click(String kind, String text) {
        find(kind, text).click();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Taps the cell (x, y) of a board of size by size cells, on a 320 px canvas. */
    private void tap(int size, int x, int y) {
        // For example, on a 3-cell board each cell is 320 / 3 ≈ 106.7 px, so cell (2, 1) is tapped
        // at its centre, (266.7, 160).
        float cell = 320f / size;
        find("canvas", null).tap((x + 0.5f) * cell, (y + 0.5f) * cell);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private int bugsShown() {
        int images = 0;
        // Each bug is drawn as one image operation on the canvas, so counting draws whose text
        // starts with "image" counts the bugs on the board.
        for (Object op : find("canvas", null).draws) if (op.toString().startsWith("image")) images++;
        return images;
    }

    @Test
    public void aLevelIsOpenedFromTheGridAndAnEmptyBoardWinsIt() throws Exception {
        open();
        assertNotNull(find("button", "Settings"));
        assertNotNull(find("button", "History"));
        click("button", "Play");
        assertEquals("Select a level", find("topbar", null).texts().get(1));
        // Only level 1 is unlocked on an empty store.
        assertTrue(find("button", "1").enabled);
        assertFalse(find("button", "2").enabled);

        click("button", "1");
        assertEquals("Level 1", find("topbar", null).texts().get(1));
        assertEquals(2, bugsShown());
        // b, on the left, faces a: it bumps and stays. a's way out is free: it leaves.
        tap(3, 0, 1);
        assertEquals(2, bugsShown());
        tap(3, 2, 1);
        assertEquals(1, bugsShown());
        tap(3, 0, 1);
        assertNotNull(find("text", "Level 1 completed"));

        PuzzleFlows flows = new PuzzleFlows(RuntimeEnvironment.getApplication());
        waitForBestTime(flows, 1);
        // Winning level 1 raises the stored progress to 2, and the best time is stored last, which
        // is why waitForBestTime is awaited before reading.
        assertEquals(2, (int) stored(flows.getProgressFlow()));
        assertEquals(Collections.singleton(1), stored(flows.getCompletedFlow()));
        assertEquals(1, (int) stored(flows.getLastLevelFlow()));

        click("button", "Back to levels");
        assertTrue(find("button", "2").enabled);
        assertTrue(find("button", "1").texts().contains("Completed"));
        // Level 3 stays locked until level 2 has been won.
        assertFalse(find("button", "3").enabled);

        // Levels 2 and 3 are won in turn; the last one unlocks nothing past itself.
        click("button", "2");
        tap(4, 1, 0);
        tap(4, 3, 3);
        tap(4, 0, 2);
        click("button", "Next level");
        tap(5, 3, 4);
        tap(5, 2, 2);
        tap(5, 2, 0);
        tap(5, 0, 3);
        assertNotNull(find("text", "Level 3 completed"));
        // Level 3 is the last level, so its win screen offers no next level.
        assertNull(find("button", "Next level"));
        waitForBestTime(flows, 3);
        assertEquals(3, (int) stored(flows.getProgressFlow()));
    }

    @Test
    public void homeContinuesHistoryShowsTheBestTimesSettingsTheSound() throws Exception {
        Function2<Object, Object, Object> playedLast = (prefs, c) -> {
            ((MutablePreferences) prefs).set(PreferenceKeys.INSTANCE.getLEVEL_KEY(), 2);
            return Unit.INSTANCE;
        };
        open(new LevelProgressWriter(1, 1, 0, 2), new LevelProgressWriter(1, 75, 1), new LevelProgressWriter(1, 90, 1), playedLast);
        PuzzleFlows flows = new PuzzleFlows(RuntimeEnvironment.getApplication());

        click("button", "History");
        // The best of the two stored times for level 1 (75 and 90 seconds) is shown as 1:15.
        assertEquals(Arrays.asList("Highest level reached: 2", "Level 1", "1:15", "Level 2", "Level 3", "Locked"),
                find("list", null).texts());
        click("button", "Back");

        click("button", "Settings");
        assertTrue(find("switch", null).checked);
        click("switch", null);
        // The switch updates asynchronously, so the test waits before reading the stored sound
        // setting.
        MainScreen.waitFor(() -> !find("switch", null).checked);
        assertFalse(stored(flows.getSoundFlow()));
        click("button", "Back");

        // The home button offers the level stored under LEVEL_KEY by playedLast.
        click("button", "Continue level 2");
        assertEquals("Level 2", find("topbar", null).texts().get(1));
    }

    @Test
    public void moveRuleAndLevelFormat() throws Exception {
        // org.json accepts the unquoted keys and single-quoted strings used here.
        Level level = ViewAndAdUtils.parseLevel(new JSONObject("{id:7,rows:4,columns:3,arrows:["
                + "{id:'a',x:1,y:1,direction:'UP',body:[{x:1,y:2},{x:1,y:3}]},"
                + "{id:'b',x:0,y:2,direction:'RIGHT'},"
                + "{id:'c',x:2,y:0,direction:'DOWN'},"
                + "{id:'d',x:2,y:3,direction:'LEFT'}]}"));
        assertEquals(7, level.id);
        // The name is built from the id, not read from the JSON.
        assertEquals("Nivel 7", level.name);
        // The body lists the JSON body cells first and the head cell (1,1) last.
        assertEquals(Arrays.asList(new Cell(1, 2), new Cell(1, 3), new Cell(1, 1)), level.arrows.get(0).body());

        // a leaves upwards; b and d face a's body; c comes down two cells onto d.
        String[] blockers = {null, "a", "d", "a"};
        // Steps is how far an arrow moves before stopping: a counts 1 and leaves upwards, b and d
        // count 0 because they face a's body, and c moves 2 before reaching d.
        int[] steps = {1, 0, 2, 0};
        for (int i = 0; i < 4; i++) {
            // The last two arguments are the board's rows and columns, 4 and 3.
            BlockingResult ahead = ViewAndAdUtils.findBlockingArrow(level.arrows.get(i), level.arrows, 4, 3);
            assertEquals(blockers[i], ahead.blockerId);
            assertEquals(steps[i], (int) ahead.steps);
        }
    }
}
