/*
 * Turns artwork search responses into an artwork URL for MainActivity. With kind 0 the payload is
 * a parsed JSONObject, and each entry in results gives an artworkUrl100 resized to 300x300. Any
 * other kind takes a raw JSON string and uses artworkUrl30, resized to 350x350, only when
 * resultCount is "1". The URL is stored in AppSettings.pendingShare before refreshArtwork and
 * refreshMetadata are called. showAdIfReady is also handled here and continues the activity's
 * consent flow.
 */
package app.listeners;

import android.util.Log;

import app.ads.AppSettings;

import callbacks.ResponseListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import belnolix.com.myradio.MainActivity;

public final class MetadataCallback implements ResponseListener {
    public final MainActivity activity;
    public final int kind;

    public MetadataCallback(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    public void onResult(Object obj) {
        int index;
        switch (this.kind) {
            case 0:
                JSONObject response = (JSONObject) obj;
                MainActivity mainActivity = this.activity;
                try {
                    JSONArray jSONArray = response.getJSONArray("results");
                    if (jSONArray.length() != 0) {
                        // Each result overwrites pendingShare and triggers a refresh, so the last
                        // result's URL is the one left stored. For example, with two results the
                        // refresh runs twice and the second URL remains.
                        for (index = 0; index < jSONArray.length(); index = index + 1) {
                            // Replacing the 100x100bb text selects the 300x300bb variant. A URL
                            // without that text is used unchanged.
                            AppSettings.pendingShare = jSONArray.getJSONObject(index).getString("artworkUrl100").replace("100x100bb", "300x300bb");
                            mainActivity.refreshArtwork();
                            mainActivity.refreshMetadata();
                        }
                        return;
                    }
                    // Empty results and a JSON error both still refresh the screen, with
                    // pendingShare keeping its previous value.
                    mainActivity.refreshArtwork();
                    mainActivity.refreshMetadata();
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    mainActivity.refreshArtwork();
                    mainActivity.refreshMetadata();
                    return;
                }
            default:
                String str = (String) obj;
                Log.e("RESULT METADATA_IMAGE", "" + str);
                try {
                    JSONObject jSONObject = new JSONObject(str);
                    String string = jSONObject.getString("resultCount");
                    Log.e("RESULT COUNT", "" + string);
                    // resultCount is compared as the string "1", so zero or several matches leave
                    // pendingShare unchanged and skip the refresh. As an example, a URL ending in
                    // 30x30bb.jpg becomes 350x350bb.jpg.
                    if (string.equalsIgnoreCase("1")) {
                        String string2 = jSONObject.getJSONArray("results").getJSONObject(0).getString("artworkUrl30");
                        Log.e("RESULT artworkUrl30", "" + string2);
                        String strReplace = string2.replace("30x30", "350x350");
                        Log.e("RESULT artworkUrl30", "" + strReplace);
                        AppSettings.pendingShare = strReplace;
                        this.activity.refreshArtwork();
                        this.activity.refreshMetadata();
                    }
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
        }
    }

    @Override
    public void showAdIfReady() {
        MainActivity mainActivity = this.activity;
        // Called when the consent information is up to date; onConsentReady runs only when a
        // consent form is available.
        if (mainActivity.consentState.isConsentFormAvailable()) {
            mainActivity.onConsentReady();
        }
    }
}
