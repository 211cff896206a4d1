package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.util.TypedValue;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;

import app.listeners.SectionPagerAdapter;
import app.theme.ExternalLinkWebViewClient;
import app.todo.TodoTask;

import opinion.CategoryLabelProvider;
import opinion.FallbackLabelProvider;
import opinion.LabelProvider;
import opinion.OpinionItem;


import com.google.android.gms.internal.ads.o_2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import a.IconCache;

import androidx.compose.material3.ScaffoldKt;

import app.core.AppUtils;
import app.core.ResultKt;
import app.coroutine.PathBuilder;
import app.levels2.LevelCardContent;
import app.levels2.LevelItemOverlay;
import app.levels2.LevelsContent;
import app.levels2.LevelsViewModel;
import app.levels2.PuzzleButtonSlots;
import app.main.GenericLambdas;
import app.ui.compose.CardDefaults;
import app.ui.compose.k0_2;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import kotlin.math.MathKt;

import o1.ColorUtils;
import o1.SolidBrush;

import puzzle.Level;

import u1.ImageVectorBuilder;

/**
 * Helpers of the app, merged in one class. The puzzle's part: the level grid screen, its cards, the
 * lock, and rounding.
 */
public final class AppHelpers {
    /**
     * The level grid: a card per level, under the level-select bar.
     */
    public static final void PuzzleScreen(gd.a_2 onBack, gd.c_2 onLevelSelected, v0.o_2 $composer, int $changed) {
        v0.o_2 composer = $composer.startRestartGroup(-1064733906);
        LevelsViewModel viewModel = ResultKt.levelsViewModel(composer);
        v0.StateHolder state = composer.collectAsState(viewModel.uiStateFlow, viewModel.uiStateFlow.getValue());
        d1.b_2 topBar = d1.g_2.b(-1949372745, new PuzzleButtonSlots(onBack, 3), composer);
        d1.b_2 content = d1.g_2.b(-1262183616, new LevelsContent(state, viewModel, onLevelSelected), composer);
        ScaffoldKt.Scaffold(null, topBar, content, composer, 0);
        v0.RecomposeScope scope = composer.endRestartGroup();
        scope.updateScope(new LevelCardContent(onBack, onLevelSelected, $changed));
    }

    /**
     * A level's card: its number, and the lock while it is locked (then the card does nothing) or
     * "completed" once won.
     */
    public static final void LevelCard(Level level, boolean unlocked, boolean completed, gd.a_2 onClick, v0.o_2 $composer, int $changed) {
        v0.o_2 composer = $composer.startRestartGroup(1934562791);
        gd.f_2 content = (scope, c, changed) -> {
            v0.o_2 card = (v0.o_2) c;
            s0.d1_2.b(String.valueOf(level.id), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, card, 0, 131070);
            if (!unlocked) {
                LockScreenPlaceholder(0, card);
            } else if (completed) {
                s0.d1_2.b(AppUtils.getStringResource(R.string.puzzle_completed, card), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, card, 0, 131070);
            }
            return tc.p_2.a;
        };
        k0_2.Card(onClick, null, unlocked, content, composer, 0);
        v0.RecomposeScope scope = composer.endRestartGroup();
        scope.updateScope(new LevelItemOverlay(level, unlocked, completed, onClick, $changed));
    }

    /**
     * The lock of a locked level (a plain shape).
     */
    public static final void LockScreenPlaceholder(int $changed, v0.o_2 $composer) {
        v0.o_2 composer = $composer.startRestartGroup(-1219433384);
        u1.ProviderHolder lock = IconCache.lockIcon;
        if (lock == null) {
            ImageVectorBuilder builder = new ImageVectorBuilder("Lock", false);
            PathBuilder path = new PathBuilder(2);
            path.moveTo(6.0f, 10.0f);
            path.lineTo(18.0f, 10.0f);
            path.lineTo(18.0f, 21.0f);
            path.lineTo(6.0f, 21.0f);
            path.close();
            ImageVectorBuilder.addPath(builder, path.nodes, new SolidBrush(ColorUtils.BLACK));
            lock = builder.build();
            IconCache.lockIcon = lock;
        }
        CardDefaults.Icon(lock, AppUtils.getStringResource(R.string.puzzle_locked, composer), null, 0L, composer, 0, 12);
        v0.RecomposeScope scope = composer.endRestartGroup();
        scope.updateScope(new GenericLambdas($changed, 0));
    }

    public static int roundToInt(float value) {
        return MathKt.roundToInt(value);
    }

    // ===== Web pages and the to-do list =========================================

    /**
     * Hands the app's theme to a page: its colours as CSS variables on the root element (--bg,
     * --surface, --fg, --muted, --accent, --on-accent, --divider) and the class "dark" in night
     * mode. The WebView's own background takes --bg, so no white shows while a page loads.
     */
    public static void applyWebTheme(WebView webView, Context context) {
        if (webView == null || context == null) return;
        int[] attrs = {R.attr.mdBg, R.attr.mdSurfaceVariant, R.attr.mdTextPrimary, R.attr.mdTextSecondary,
                R.attr.mdAccent, R.attr.mdOnAccent, R.attr.mdDivider};
        String[] names = {"--bg", "--surface", "--fg", "--muted", "--accent", "--on-accent", "--divider"};
        StringBuilder js = new StringBuilder("(function(){var s=document.documentElement.style;");
        TypedValue value = new TypedValue();
        for (int i = 0; i < attrs.length; i++) {
            if (!context.getTheme().resolveAttribute(attrs[i], value, true)) continue;
            int color = value.resourceId != 0 ? ContextCompat.getColor(context, value.resourceId) : value.data;
            if (i == 0) webView.setBackgroundColor(color);
            js.append(String.format(Locale.US, "s.setProperty('%s','#%06X');", names[i], color & 0xFFFFFF));
        }
        boolean night = (context.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        js.append("document.documentElement.classList.toggle('dark',").append(night).append(");})()");
        webView.evaluateJavascript(js.toString(), null);
    }

    /** Local pages stay in the WebView, other links open outside; the theme follows each load. */
    public static void setupWebViewClient(WebView webView) {
        webView.setWebViewClient(new ExternalLinkWebViewClient());
    }

    /** Local date key, for example "2025-03-09". */
    public static String formatDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(millis));
    }

    /** Every to-do task, kept as a JSON array in todo_prefs under "tareas". */
    public static ArrayList<TodoTask> loadTasks(Context context) {
        ArrayList<TodoTask> tasks = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(todoPrefs(context).getString("tareas", "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                tasks.add(new TodoTask(o.getString("id"), o.optString("text", ""), o.optBoolean("completed"),
                        o.optLong("createdAt"), o.optLong("updatedAt"), o.optInt("quadrant", 1),
                        o.optLong("reminderAt"), o.optString("repeat", ""), o.optString("repeatDays", ""),
                        o.optInt("orden", -1)));
            }
        } catch (JSONException ignored) {
        }
        return tasks;
    }

    public static void saveTasks(Context context, List<TodoTask> tasks) {
        JSONArray array = new JSONArray();
        try {
            for (TodoTask t : tasks) {
                JSONObject o = new JSONObject();
                o.put("id", t.taskId);
                o.put("text", t.text);
                o.put("completed", t.completed);
                o.put("createdAt", t.createdAt);
                o.put("updatedAt", t.updatedAt);
                o.put("quadrant", t.quadrant);
                o.put("reminderAt", t.reminderAt);
                o.put("repeat", t.repeat);
                o.put("repeatDays", t.repeatDays);
                o.put("orden", t.order);
                array.put(o);
            }
        } catch (JSONException ignored) {
        }
        todoPrefs(context).edit().putString("tareas", array.toString()).apply();
    }

    /** The list as shown today: open tasks, and those completed today. */
    public static ArrayList<TodoTask> loadTodayTasks(Context context) {
        String today = formatDate(System.currentTimeMillis());
        ArrayList<TodoTask> tasks = new ArrayList<>();
        for (TodoTask t : loadTasks(context)) {
            if (!t.completed || today.equals(formatDate(t.updatedAt))) tasks.add(t);
        }
        return tasks;
    }

    /**
     * The occurrence after from of a repeating task: "diaria" a day later, "mensual" a month later,
     * "semanal" on the next of its days (repeatDays: Calendar's day numbers, 1 Sunday to 7
     * Saturday, comma-separated) or a week later without days. 0 when it does not repeat.
     */
    public static long nextOccurrence(TodoTask task, long from) {
        if (!task.isRepeating()) return 0L;
        Calendar when = Calendar.getInstance();
        when.setTimeInMillis(from);
        String mode = task.repeat.trim().toLowerCase(Locale.US);
        String days = "," + task.repeatDays.replace(" ", "") + ",";
        if ("diaria".equals(mode)) {
            when.add(Calendar.DAY_OF_MONTH, 1);
        } else if ("mensual".equals(mode)) {
            when.add(Calendar.MONTH, 1);
        } else if ("semanal".equals(mode) && days.equals(",,")) {
            when.add(Calendar.DAY_OF_MONTH, 7);
        } else if ("semanal".equals(mode)) {
            for (int i = 0; i < 7; i++) {
                when.add(Calendar.DAY_OF_MONTH, 1);
                if (days.contains("," + when.get(Calendar.DAY_OF_WEEK) + ",")) break;
            }
        } else {
            return 0L;
        }
        return when.getTimeInMillis();
    }

    /**
     * Points (every completion, repeats included through the repetidas_<date> counters), days in a
     * row with a completion (today may still be empty), and completions today.
     */
    public static o_2 computeStreakStats(Context context) {
        Map<String, Integer> perDay = new HashMap<>();
        for (TodoTask t : loadTasks(context)) {
            if (t.completed && t.updatedAt > 0) perDay.merge(formatDate(t.updatedAt), 1, Integer::sum);
        }
        for (Map.Entry<String, ?> e : todoPrefs(context).getAll().entrySet()) {
            if (e.getKey().startsWith("repetidas_") && e.getValue() instanceof Integer) {
                perDay.merge(e.getKey().substring(10), (Integer) e.getValue(), Integer::sum);
            }
        }
        int points = 0;
        for (int n : perDay.values()) points += n;
        Calendar day = Calendar.getInstance();
        int today = perDay.getOrDefault(formatDate(day.getTimeInMillis()), 0);
        if (today == 0) day.add(Calendar.DAY_OF_MONTH, -1);
        int streak = 0;
        while (perDay.getOrDefault(formatDate(day.getTimeInMillis()), 0) > 0) {
            streak++;
            day.add(Calendar.DAY_OF_MONTH, -1);
        }
        return new o_2(points, streak, today);
    }

    public static SharedPreferences todoPrefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("todo_prefs", Context.MODE_PRIVATE);
    }

    /**
     * The sections that the opinion page rates, in order: the shown entries of
     * CategoryLabelProvider 0 to 28, then the shown web sections 1 to 10. The key names an item's
     * votes in the database ("section_3", "web_1"), so it stays when a title changes.
     */
    public static ArrayList<OpinionItem> buildGameList(Context context) {
        ArrayList<OpinionItem> items = new ArrayList<>();
        for (int i = 0; i < 39; i++) {
            LabelProvider entry = i < 29 ? new CategoryLabelProvider(i) : new FallbackLabelProvider(i - 28);
            if (entry.isEnabled()) {
                items.add(new OpinionItem(i < 29 ? "section_" + i : "web_" + (i - 28), entry.getLabel(context)));
            }
        }
        return items;
    }

    /** The text for the device's language (es or def), or the string fallback when both are blank. */
    public static String pickLocalizedString(String es, String def, Context context, int fallback) {
        return SectionPagerAdapter.localizedString(es, def, context, fallback);
    }

    public static boolean isNotBlank(String text) {
        return SectionPagerAdapter.isNotBlank(text);
    }
}
