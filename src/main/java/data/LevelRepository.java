package data;

import android.content.Context;

import app.ads.util.ViewAndAdUtils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import puzzle.Level;

/**
 * The puzzle's levels, read once from the asset puzzle/levels.json (an array of levels in the
 * format ViewAndAdUtils.parseLevel reads), in their order there.
 */
public class LevelRepository {
    public static final String ASSET = "puzzle/levels.json";
    private static List<Level> cache;

    public final Context context;

    public LevelRepository(Context context) {
        this.context = context;
    }

    public List<Level> getLevels() {
        synchronized (LevelRepository.class) {
            if (cache == null) {
                cache = Collections.unmodifiableList(read());
            }
            return cache;
        }
    }

    /** The level with this id, or null. */
    public Level getLevel(int id) {
        for (Level level : getLevels()) {
            if (level.id == id) {
                return level;
            }
        }
        return null;
    }

    /** The id of the level after this one, or null when it is the last (or unknown). */
    public Integer nextLevelId(int id) {
        List<Level> levels = getLevels();
        for (int i = 0; i + 1 < levels.size(); i++) {
            if (levels.get(i).id == id) {
                return levels.get(i + 1).id;
            }
        }
        return null;
    }

    private List<Level> read() {
        try (InputStream in = context.getAssets().open(ASSET)) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            JSONArray array = new JSONArray(out.toString(StandardCharsets.UTF_8.name()));
            List<Level> levels = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                levels.add(ViewAndAdUtils.parseLevel(array.getJSONObject(i)));
            }
            return levels;
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Cannot read " + ASSET, e);
        }
    }
}
