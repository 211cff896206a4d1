/*
 * Runs one of four background jobs chosen by an integer kind, with the matching UI or service
 * object passed in as target. doInBackground and onPostExecute switch on the same kind. Kinds 0, 2
 * and 3 fetch the remote config text off the main thread for MainActivity, HomeFragment or
 * SearchFragment, then apply it on the main thread. Any other kind builds a MediaItem for the
 * current station and hands it to the Services object. A failed fetch reaches the UI step as the
 * string "NotConnected".
 */
package app.listeners;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import androidx.media3.common.MediaItem;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import app.radio.ui.SearchStationAdapter;
import app.ads.AppSettings;
import app.ads.ContentStore;
import app.ads.RemoteConfigLoader;
import app.video.TaskRunnable;
import app.ui.HomeFragment;
import app.ui.SearchFragment;

import java.io.StringReader;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import belnolix.com.myradio.MainActivity;
import belnolix.com.myradio.model_class.Model_class;
import belnolix.com.myradio.services.Services;

public final class RadioAsyncTask extends AsyncTask<Object, Object, Object> {
    public final int kind;
    public final Object target;

    /**
     * A null result from fetchMaestro becomes the "NotConnected" sentinel, so onPostExecute always
     * gets a non-null string; fetchForHome and fetchForSearch do the same.
     */
    protected String fetchForActivity(String... strArr) {
        String fetchMaestro = RemoteConfigLoader.fetchMaestro((MainActivity) this.target);
        return fetchMaestro != null ? fetchMaestro : "NotConnected";
    }

    protected void showActivityResult(String str) {
        MainActivity activity = (MainActivity) this.target;
        super.onPostExecute(str);
        // This method only ever sets the flag to true; a failed fetch leaves whatever value the
        // activity already had.
        if (!str.equals("NotConnected")) {
            activity.serverReachable = true;
        }
        if (str.equals("NotConnected")) {
            activity.showStatus(activity.getString(R.string.noserver));
            Toast.makeText(activity, R.string.noserver, Toast.LENGTH_SHORT).show();
            return;
        }
        activity.applyConfig(str);
    }

    /**
     * Runs on the worker thread for the default kind. Any exception while building the item yields
     * null, which playItem then skips.
     */
    protected MediaItem loadStationItem(Void... voidArr) {
        try {
            Log.d("Dariel", "station: " + Services.currentStation);
            Uri.parse(Services.currentStation);
            return Services.createMediaItem(Services.currentStation);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    protected String fetchForHome(String... strArr) {
        String fetchMaestro = RemoteConfigLoader.fetchMaestro(((HomeFragment) this.target).activity);
        return fetchMaestro != null ? fetchMaestro : "NotConnected";
    }

    protected void showHomeResult(String str) {
        HomeFragment homeFragment = (HomeFragment) this.target;
        super.onPostExecute(str);
        if (str.equals("NotConnected")) {
            homeFragment.swipeRefresh.setRefreshing(false);
            Toast.makeText(homeFragment.activity, R.string.noserver, Toast.LENGTH_SHORT).show();
            return;
        }
        // This is the list shared with the home adapter. It is replaced only when the parsed
        // config reports isDirty, so an unchanged config keeps the old stations on screen.
        ArrayList arrayList = homeFragment.cache;
        homeFragment.swipeRefresh.setRefreshing(true);
        Context context = homeFragment.activity;
        Context applicationContext = context != null ? context.getApplicationContext() : homeFragment.requireContext().getApplicationContext();
        ContentStore parseMaestroXml = RemoteConfigLoader.parseMaestroXml(applicationContext, str);
        if (parseMaestroXml.isDirty) {
            RemoteConfigLoader.applyParsedConfig(parseMaestroXml);
            arrayList.clear();
            arrayList.addAll(parseMaestroXml.stations);
            homeFragment.mainList.setAdapter(new SearchStationAdapter(homeFragment.activity, arrayList));
            // The content reload runs only when the host activity is a MainActivity; with any
            // other host the isLoaded flag has no effect.
            if (parseMaestroXml.isLoaded) {
                androidx.fragment.app.FragmentActivity host = homeFragment.activity;
                if (host instanceof MainActivity) {
                    ((MainActivity) host).reloadContent();
                }
            }
            // The preload is requested only when the config turns it on, notifications are enabled
            // and no interstitial is already held, so repeated refreshes do not start a second
            // load.
            if (parseMaestroXml.isLoading && AppSettings.showNotifications && HomeFragment.interstitialAd == null) {
                Log.d("parsexml", "Intersticial reactivado por XML: disparando preload en vivo.");
                HomeFragment.loadInterstitialAd(applicationContext);
            }
        }
        // Reached on both the dirty and the unchanged path, so the spinner switched on above is
        // cleared after every successful fetch.
        homeFragment.swipeRefresh.setRefreshing(false);
    }

    protected String fetchForSearch(String... strArr) {
        String fetchMaestro = RemoteConfigLoader.fetchMaestro(((SearchFragment) this.target).activity);
        return fetchMaestro != null ? fetchMaestro : "NotConnected";
    }

    protected void showSearchResult(String str) {
        SearchFragment searchFragment = (SearchFragment) this.target;
        super.onPostExecute(str);
        if (str.equals("NotConnected")) {
            Toast.makeText(searchFragment.activity, R.string.noserver, Toast.LENGTH_SHORT).show();
            return;
        }
        // The list is emptied before parsing, so a parse error leaves only the stations read
        // before it.
        ArrayList arrayList = searchFragment.items;
        arrayList.clear();
        try {
            XmlPullParserFactory newInstance = XmlPullParserFactory.newInstance();
            newInstance.setNamespaceAware(true);
            XmlPullParser newPullParser = newInstance.newPullParser();
            newPullParser.setInput(new StringReader(str));
            // Event 1 is XmlPullParser.END_DOCUMENT and 2 is START_TAG. The name, image and link
            // attributes are read from every start tag before the tag name is checked.
            for (int eventType = newPullParser.getEventType(); eventType != 1; eventType = newPullParser.next()) {
                if (eventType == 2) {
                    String name = newPullParser.getName();
                    String attributeValue2 = newPullParser.getAttributeValue(null, "name");
                    String attributeValue3 = newPullParser.getAttributeValue(null, "image");
                    String attributeValue4 = newPullParser.getAttributeValue(null, "link");
                    if (name.equalsIgnoreCase("station")) {
                        // Model_class takes name, link and image in that order. A new adapter is
                        // built and stored as the filter after each station, so with three station
                        // elements the list's adapter is replaced three times and the last one
                        // holds all three.
                        arrayList.add(new Model_class(attributeValue2, attributeValue4, attributeValue3));
                        Log.d("parsexml", "size" + arrayList.size());
                        SearchStationAdapter searchStationAdapter = new SearchStationAdapter(searchFragment.activity, arrayList);
                        searchFragment.filter = searchStationAdapter;
                        searchFragment.resultsList.setAdapter(searchStationAdapter);
                    }
                }
            }
        } catch (Exception e) {
            Log.d("parsexml", "Error in ParseXML()", e);
        }
    }

    /**
     * Runs on the main thread, and a null item from loadStationItem is skipped. A TaskRunnable of
     * kind 29 carrying this task and the item is posted to the service handler. An exception while
     * creating or posting it shows the station-unavailable toast instead.
     */
    protected void playItem(MediaItem mediaItem2) {
        Services services = (Services) this.target;
        if (mediaItem2 != null) {
            try {
                services.handler.post(new TaskRunnable(29, this, mediaItem2));
            } catch (Exception exception) {
                exception.printStackTrace();
                Toast.makeText(services, R.string.station_unavailable, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        // Kinds 0, 2 and 3 expect a String result, and every other kind, including 1, expects a
        // MediaItem, matching the branches in doInBackground.
        switch (this.kind) {
            case 0:
                showActivityResult((String) obj);
                return;
            case 2:
                showHomeResult((String) obj);
                return;
            case 3:
                showSearchResult((String) obj);
                return;
            default:
                playItem((MediaItem) obj);
                return;
        }
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        switch (this.kind) {
            case 0:
                return fetchForActivity((String[]) objArr);
            case 2:
                return fetchForHome((String[]) objArr);
            case 3:
                return fetchForSearch((String[]) objArr);
            default:
                return loadStationItem((Void[]) objArr);
        }
    }

    /**
     * The kind chosen here fixes both the background branch and the post-execute branch. The
     * target must be the type that branch casts to: MainActivity, HomeFragment, SearchFragment or
     * Services.
     */
    public RadioAsyncTask(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
