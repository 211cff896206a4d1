package belnolix.com.myradio;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AppSettings;
import app.ads.RemoteConfigLoader;
import app.ads.SampleConfig;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URL;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * For the tests of the sections: the main screen as the launcher opens it, with the sample config
 * (stubs/server/data/maestro.xml) as its stored copy, showing the one section of the given key;
 * feeds that a test builds, served on this machine; taps on list rows.
 */
public final class OpenTab {

    private static HttpServer feeds;

    private OpenTab() {
    }

    /**
     * The sample config with tabOrder set to key and the given settings (name, value, ...) added is
     * both the stored copy and the config that the app downloads, so the section stays as it is.
     */
    public static MainActivity open(String key, String... settings) throws Exception {
        ContentServer.start();
        Application app = RuntimeEnvironment.getApplication();
        String xml = SampleConfig.sampleWith(settings)
                .replaceFirst("name=\"tabOrder\" value=\"[^\"]*\"", "name=\"tabOrder\" value=\"" + key + "\"");
        app.getSharedPreferences("remote_config", 0).edit().putString("xml", xml).commit();
        RemoteConfigLoader.cachedXml = null;
        RemoteConfigLoader.loadPreferences(app);
        AppSettings.configUrl = feed(xml);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The shown fragment of that type (the section's, or one opened over it). */
    public static <T extends Fragment> T find(MainActivity activity, Class<T> type) {
        return find(activity.getSupportFragmentManager(), type);
    }

    public static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        return null;
    }

    /** The newest activity started of that class since the last call, or null. */
    public static Intent started(Class<?> type) {
        return started(type.getName());
    }

    /** The newest intent started, of that activity class or that action, since the last call, or null. */
    public static Intent started(String classOrAction) {
        Intent found = null;
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            // Newest first.
            if (found == null && (classOrAction.equals(next.getAction())
                    || next.getComponent() != null && next.getComponent().getClassName().equals(classOrAction))) found = next;
        }
        return found;
    }

    /** Serves body over HTTP on this machine, as a feed the test builds; gives its URL. */
    public static String feed(String body) throws IOException {
        return feed("/feed" + System.nanoTime(), body);
    }

    /** The same at that path (from /) of the test's server. */
    public static synchronized String feed(String path, String body) throws IOException {
        if (feeds == null) {
            feeds = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            feeds.start();
        }
        byte[] bytes = body.getBytes(UTF_8);
        feeds.createContext(path, exchange -> {
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        return "http://127.0.0.1:" + feeds.getAddress().getPort() + path;
    }

    /** The text at url (for what the content server keeps: GET admin/posted.json). */
    public static String download(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), UTF_8);
        }
    }

    /** Taps the row at position, with the list laid out on a phone's screen. */
    public static void tap(RecyclerView list, int position) {
        MainScreen.layout(list).findViewHolderForAdapterPosition(position).itemView.performClick();
    }
}
