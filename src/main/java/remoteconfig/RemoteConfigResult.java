package remoteconfig;

import app.ads.ContentStore;

/**
 * Outcome of one download of the remote config: loaded is true when the XML came and parsed, and
 * store then holds what it says.
 */
public final class RemoteConfigResult {
    public final boolean loaded;
    public final ContentStore store;

    public RemoteConfigResult(boolean loaded, ContentStore store) {
        this.loaded = loaded;
        this.store = store;
    }
}
