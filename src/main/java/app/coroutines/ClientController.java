/*
 * Drives a RequestRecord through a back gesture. onStart cancels any running record, creates a
 * fresh one (passing true) only while enabled, and sets paused. onProgress forwards each BackEvent
 * into the record's channel, onComplete closes that channel, and onCancel cancels the record. The
 * player field is the state these callbacks share, and both ending callbacks mark the record
 * inactive and clear paused.
 */
package app.coroutines;

import handlers.RequestRecord;

import back.BackCallback;
import back.BackEvent;

import functional.BinaryFunction;

import channels.EventChannel;

import scopes.ScopeHolder;

public final class ClientController extends BackCallback {
    public ScopeHolder dataSource;
    public BinaryFunction clock;
    public RequestRecord player;
    public boolean paused;

    @Override
    public final void onCancel() {
        RequestRecord requestRecord = this.player;
        if (requestRecord != null) {
            requestRecord.cancel();
        }
        RequestRecord requestRecord2 = this.player;
        if (requestRecord2 != null) {
            requestRecord2.active = false;
        }
        this.paused = false;
    }

    @Override
    public final void onComplete() {
        RequestRecord requestRecord = this.player;
        // A record already marked inactive is cancelled and dropped here, so the next check builds
        // a new record (passing false) whose channel can still be closed.
        if (requestRecord != null && !requestRecord.active) {
            requestRecord.cancel();
            this.player = null;
        }
        RequestRecord requestRecord2 = this.player;
        if (requestRecord2 == null) {
            this.player = new RequestRecord(this.dataSource, false, this.clock, this);
        }
        RequestRecord requestRecord3 = this.player;
        if (requestRecord3 != null) {
            ((EventChannel) requestRecord3.channel).close(null);
        }
        RequestRecord requestRecord4 = this.player;
        if (requestRecord4 != null) {
            requestRecord4.active = false;
        }
        this.paused = false;
    }

    @Override
    public final void onProgress(BackEvent historyEvent) {
        super.onProgress(historyEvent);
        RequestRecord requestRecord = this.player;
        if (requestRecord != null) {
            ((EventChannel) requestRecord.channel).send(historyEvent);
        }
    }

    @Override
    public final void onStart(BackEvent backEvent) {
        super.onStart(backEvent);
        RequestRecord requestRecord = this.player;
        if (requestRecord != null) {
            requestRecord.cancel();
        }
        if (enabled) {
            this.player = new RequestRecord(this.dataSource, true, this.clock, this);
        }
        this.paused = true;
    }

    public ClientController(boolean enabled) {
        super(enabled);
    }
}
