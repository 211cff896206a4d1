/*
 * Drives the app's start under Robolectric as a launcher would, then records what the last screen
 * shows. start() brings up the content server and builds the first activity from an explicit
 * intent. It then builds each activity that the previous one started, and advances the main looper
 * after each, until it reaches the target class, makes five hops, or nothing more is started. The
 * reached activity's decor view is drawn into a PNG, and dump() walks its tree into an indented
 * text file, using idName() for readable ids.
 */
package belnolix.com.myradio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not a test: the app's start under Robolectric, as a launcher would make it. It starts the
 * launcher activity (SplashActivity), follows each activity that it starts up to MainActivity
 * (-Dstart.until names another), and writes what that one shows to target/start/screen.png and its
 * view tree to target/start/views.txt. Run it with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        // The activities read the config and feeds over HTTP, so the server must answer before the
        // first one is built.
        ContentServer.start();
        Intent next = new Intent().setClassName(RuntimeEnvironment.getApplication(),
                System.getProperty("start.activity", "belnolix.com.myradio.SplashActivity"));
        String until = System.getProperty("start.until", "belnolix.com.myradio.MainActivity");
        Activity activity = null;
        // The loop stops when no activity was started, after five hops, or once the current
        // activity's class equals the target. Example: hop 0 builds SplashActivity and picks up
        // its MainActivity intent, and hop 1 builds MainActivity, which ends the loop. A chain
        // that never reaches the target leaves whatever hop 4 built.
        for (int hop = 0; next != null && hop < 5 && (activity == null || !activity.getClass().getName().equals(until)); hop++) {
            // This relies on each followed intent naming an explicit component; asSubclass throws
            // ClassCastException for a class that is not an Activity.
            Class<? extends Activity> type =
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() runs create, start, resume and makes the window visible, so the decor view
            // is attached and laid out before drawing.
            activity = Robolectric.buildActivity(type, next).setup().get();
            // Splash timers run out, content loads: let the main looper run 20 s ahead.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
            // Takes the next intent the application started and removes it from Robolectric's
            // queue; null ends the loop.
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        View root = activity.getWindow().getDecorView();
        File out = new File("target/start");
        out.mkdirs();
        // createBitmap throws for a zero width or height, so this needs the decor view to have
        // been laid out by setup().
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream(new File(out, "screen.png"))) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        try (PrintWriter views = new PrintWriter(new File(out, "views.txt"), "UTF-8")) {
            // The first line names the activity actually reached, which shows when the chain
            // stopped short of the target.
            views.println(activity.getClass().getName());
            dump(root, "", views);
        }
    }

    /**
     * Writes one line per view, indented two spaces per depth, in the form: class, #id, quoted
     * text, " gone" or " invisible", then [left,top widthxheight] relative to the parent, e.g. `
     * TextView #title "My Radio" [32,16 200x48]`. Children of a GONE group are skipped, but an
     * INVISIBLE group is still walked.
     */
    private static void dump(View view, String indent, PrintWriter out) {
        String id = view.getId() == View.NO_ID ? "" : " #" + idName(view);
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        String shown = view.getVisibility() == View.VISIBLE ? "" : view.getVisibility() == View.GONE ? " gone" : " invisible";
        out.println(indent + view.getClass().getSimpleName() + id + text + shown
                + " [" + view.getLeft() + "," + view.getTop() + " " + view.getWidth() + "x" + view.getHeight() + "]");
        if (view instanceof ViewGroup && view.getVisibility() != View.GONE) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) dump(group.getChildAt(i), indent + "  ", out);
        }
    }

    /**
     * Ids created at runtime have no resource entry, so getResourceEntryName throws
     * Resources.NotFoundException and the decimal id is written instead.
     */
    private static String idName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException unnamed) {
            return Integer.toString(view.getId());
        }
    }
}
