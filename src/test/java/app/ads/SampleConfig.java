package app.ads;

import android.content.Context;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The sample config of the stand-in content server, for the tests. use() gives the app a config as
 * its stored copy and as the server's fresh answer, and applies it as the start does. The settings
 * that a test changes are put back by the test host (TestMyApplication) before the next test.
 */
public final class SampleConfig {
    private SampleConfig() {
    }

    /** The sample config of the stand-in content server. */
    public static String sample() {
        try {
            return new String(Files.readAllBytes(Paths.get("stubs/server/data/maestro.xml")), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The sample config with these settings (name, value, ...) added after its own. */
    public static String sampleWith(String... settings) {
        StringBuilder extra = new StringBuilder();
        for (int i = 0; i < settings.length; i += 2) {
            extra.append("<setting name=\"").append(settings[i]).append("\" value=\"").append(settings[i + 1]).append("\"/>\n");
        }
        return sample().replace("</maestro>", extra + "</maestro>");
    }

    /** The config applied last and the server's answer are both this one; the start reads it. */
    public static void use(Context context, String xml) {
        context.getSharedPreferences(RemoteConfigLoader.PREFS, Context.MODE_PRIVATE).edit()
                .putString(RemoteConfigLoader.KEY_XML, xml).putBoolean("ya_leido", true).commit();
        RemoteConfigLoader.cachedXml = xml;
        RemoteConfigLoader.cachedXmlTime = System.currentTimeMillis();
        RemoteConfigLoader.loadPreferences(context);
    }
}
