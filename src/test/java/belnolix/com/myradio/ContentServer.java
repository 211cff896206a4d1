package belnolix.com.myradio;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The stand-in content server (stubs/server/server.py) for the tests and the start that read the
 * config and the feeds: started once on port 8765, the port the app's settings name, unless one
 * already answers there; it stops with the JVM.
 */
public final class ContentServer {
    public static final String BASE = "http://localhost:8765/";
    private static Process process;

    private ContentServer() {
    }

    public static synchronized void start() throws IOException, InterruptedException {
        if (answers()) return;
        process = new ProcessBuilder("python3", new File("stubs/server/server.py").getAbsolutePath(), "8765")
                .redirectErrorStream(true).redirectOutput(new File("target/content-server.log")).start();
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        for (int i = 0; i < 100 && !answers(); i++) Thread.sleep(100);
        if (!answers()) throw new IllegalStateException("the content server did not start: target/content-server.log");
    }

    private static boolean answers() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(BASE + "maestro.xml").openConnection();
            connection.setConnectTimeout(500);
            return connection.getResponseCode() == 200;
        } catch (IOException notYet) {
            return false;
        }
    }
}
