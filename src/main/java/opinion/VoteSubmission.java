/*
 * Completion listener for the multi-path vote write; it keeps the context, the accepted votes and
 * the result callback for the work that runs once the write ends.
 */
package opinion;

import android.content.Context;

import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;

import java.util.LinkedHashMap;

import app.dispatch.MultiTaskRunnable;
import app.license.version.ResultCallback;

public final class VoteSubmission implements DatabaseReference.CompletionListener {
    public final Context context;
    public final ResultCallback callback;
    public final LinkedHashMap votes;

    public VoteSubmission(Context ctx, LinkedHashMap votes, ResultCallback callback) {
        this.context = ctx;
        this.votes = votes;
        this.callback = callback;
    }

    /** The write's outcome goes to MultiTaskRunnable 19 (error null when the votes were stored). */
    @Override
    public void onComplete(DatabaseError error, DatabaseReference ref) {
        // run is called in place, not posted, so MultiTaskRunnable works on the thread that
        // delivers the completion and reads context, votes and callback from this object.
        new MultiTaskRunnable(this, error, ref).run();
    }
}
