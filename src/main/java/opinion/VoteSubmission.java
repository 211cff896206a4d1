package opinion;

import android.content.Context;

import java.util.LinkedHashMap;

import app.license.version.ResultCallback;

/**
 * Carries the accepted votes and the result callback along with the write completion.
 */
public final class VoteSubmission {
    public final Context context;
    public final ResultCallback callback;
    public final LinkedHashMap votes;

    public VoteSubmission(Context ctx, LinkedHashMap votes, ResultCallback callback) {
        this.context = ctx;
        this.votes = votes;
        this.callback = callback;
    }
}
