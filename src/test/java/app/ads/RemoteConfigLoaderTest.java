/*
 * Checks the remote config loader under Robolectric. parseMaestroXml turns the XML into a
 * ContentStore of stations and settings, applyParsedConfig writes those settings into AppSettings'
 * static fields, loadPreferences restores them from the stored copy, and fetchMaestro downloads
 * the XML with a time-limited cache and a pause after a failure. The tests set the static fields
 * of AppSettings and RemoteConfigLoader directly, so each one first sets the values it relies on.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import belnolix.com.myradio.ContentServer;
import belnolix.com.myradio.model_class.Model_class;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The remote config: its parsing into stations and settings, the stored copy, the cache. */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigLoaderTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void sampleConfigFillsStationsAndSettingsAndComesBackAtTheNextStart() {
        // sampleWith appends an unknown setting and gridColumnsPhone=3 before the closing tag; the
        // unknown name must not stop the rest from parsing.
        String xml = SampleConfig.sampleWith("noSuchSetting", "x", "gridColumnsPhone", "3");
        ContentStore store = RemoteConfigLoader.parseMaestroXml(app, xml);
        // On this parse both flags are set; the last assertion shows isLoaded turns false when the
        // same XML comes again after it was applied.
        assertTrue(store.isDirty);
        assertTrue(store.isLoaded);
        assertEquals(3, store.stations.size());
        Model_class first = (Model_class) store.stations.get(0);
        assertEquals("Test Tone 440", first.getStation_name());
        assertEquals("http://localhost:8765/media/station1.wav", first.getStation_url());
        assertEquals("http://localhost:8765/media/station1.png", first.getStation_image());
        assertEquals("Tones", first.getCategory());

        // applyParsedConfig copies the parsed settings into AppSettings' static fields, which the
        // next assertions read.
        RemoteConfigLoader.applyParsedConfig(store);
        assertEquals(3, AppSettings.gridColumnsPhone);
        assertTrue(AppSettings.newsEnabled);
        assertEquals("http://localhost:8765/news.json", AppSettings.newsExtra);
        assertEquals("http://localhost:8765/web/index.html", AppSettings.siteUrls[0]);
        assertTrue(AppSettings.tabOrder.startsWith("home,categories,"));

        // The next start: the stored copy fills the settings before any download.
        AppSettings.newsExtra = "";
        // Both fields get other values so that loadPreferences is seen to put back the ones from
        // the stored copy.
        AppSettings.gridColumnsPhone = 4;
        RemoteConfigLoader.loadPreferences(app);
        assertEquals("http://localhost:8765/news.json", AppSettings.newsExtra);
        assertEquals(3, AppSettings.gridColumnsPhone);
        assertFalse("the same config again is no change", RemoteConfigLoader.parseMaestroXml(app, xml).isLoaded);
    }

    @Test
    public void eachValueIsWrittenAsItsFieldTypeAndBadOnesAreSkipped() {
        // Known starting values, since the static fields keep whatever an earlier test left in
        // them.
        AppSettings.gridRows = 2;
        AppSettings.showNotifications = false;
        // Saved so the test can show that the XML leaves these two values unchanged.
        String url = AppSettings.ITUNES_SEARCH_URL;
        String web3 = AppSettings.siteUrls[2];
        // Worked case: 'many' is no int, so gridRows stays 2; 'FALSE' still reads as false; ' a |
        // b' splits on the bar with spaces trimmed and fills only the first two site URLs;
        // 'false|true' fills the first two section flags; ITUNES_SEARCH_URL is not taken from the
        // XML.
        ContentStore store = RemoteConfigLoader.parseMaestroXml(app, "<maestro><ralvitor url='u'/>"
                + "<setting name='gridRows' value='many'/><setting name='showLabels' value='FALSE'/>"
                + "<setting name='siteUrls' value=' a | b'/><setting name='sectionEnabled' value='false|true'/>"
                + "<setting name='ITUNES_SEARCH_URL' value='x'/><setting name='showNotifications' value='true'/></maestro>");
        // isLoading is set here because showNotifications goes from false to true.
        assertTrue("showNotifications turned back on", store.isLoading);
        RemoteConfigLoader.applyParsedConfig(store);

        assertEquals(2, AppSettings.gridRows);
        assertFalse(AppSettings.showLabels);
        assertEquals("a", AppSettings.siteUrls[0]);
        assertEquals("b", AppSettings.siteUrls[1]);
        assertEquals(web3, AppSettings.siteUrls[2]);
        assertFalse(AppSettings.sectionEnabled[0]);
        assertTrue(AppSettings.sectionEnabled[1]);
        assertEquals(url, AppSettings.ITUNES_SEARCH_URL);
        assertTrue(AppSettings.showNotifications);

        // A truncated document and null input both give a store with isDirty false instead of an
        // exception.
        ContentStore broken = RemoteConfigLoader.parseMaestroXml(app, "<maestro><setting name='x'");
        assertFalse(broken.isDirty);
        assertFalse(RemoteConfigLoader.parseMaestroXml(app, null).isDirty);
    }

    @Test
    public void aFetchedConfigIsReusedForItsTimeAndAFailureIsNotRetriedAtOnce() throws Exception {
        // The cache and the failure time are cleared so that the first fetch really downloads from
        // the content server.
        ContentServer.start();
        RemoteConfigLoader.cachedXml = null;
        RemoteConfigLoader.lastFailureTime = 0;
        AppSettings.configUrl = ContentServer.BASE + "maestro.xml";
        String xml = RemoteConfigLoader.fetchMaestro(app);
        assertEquals(SampleConfig.sample(), xml);

        // Nothing listens at this address, so a returned XML proves it came from the cache.
        AppSettings.configUrl = "http://localhost:1/maestro.xml";
        assertEquals("fresh cache, no download", xml, RemoteConfigLoader.fetchMaestro(app));

        // Aging the cache by CACHE_MS + 1 makes it stale, so the fetch goes to the dead address,
        // fails, returns null and records lastFailureTime.
        RemoteConfigLoader.cachedXmlTime -= RemoteConfigLoader.CACHE_MS + 1;
        assertNull(RemoteConfigLoader.fetchMaestro(app));
        AppSettings.configUrl = ContentServer.BASE + "maestro.xml";
        // Even with the good address back, a fetch within RETRY_MS of the failure returns null
        // without trying.
        assertNull("no new try within RETRY_MS", RemoteConfigLoader.fetchMaestro(app));
        // Moving the failure time back past RETRY_MS lets the next fetch download again.
        RemoteConfigLoader.lastFailureTime -= RemoteConfigLoader.RETRY_MS + 1;
        assertEquals(xml, RemoteConfigLoader.fetchMaestro(app));
    }
}
