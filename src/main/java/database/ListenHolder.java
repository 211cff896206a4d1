package database;

import com.google.android.gms.internal.ads.y1_2;

import api.ListenError;
import core.WriteFilter;
import logging.LogWriter;
import nodes.EmptyNode;
import nodes.MergeResult;
import query.QueryHandle;
import query.QuerySpec;
import support.TaggedHandler;
import app.coroutine.DeferredTask;
import app.core.WriteQueue;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is responsible for managing the listener state for a specific Listen() call
 */
public final class ListenHolder {
    public final static TaggedHandler DEFAULT_LIMIT = new TaggedHandler(6);

    /**
     * The repository that this hold references
     */
    public Object repo;

    /**
     * The query spec for this listener
     */
    public Object query;

    /**
     * Tag found for the query, or the pending writes
     */
    public Object viewCache;

    /**
     * viewCache starts as the tag the repo holds for this spec. The stored value may be null.
     */
    public ListenHolder(
            DeferredTask repo,
            QueryHandle spec
    ) {
        // Setup the simple values
        this.repo = repo;
        this.query = spec;

        // Look up the tag for the query
        this.viewCache =
                repo.lookupTag(spec.spec);
    }

    /**
     * Writes apply in list order, so a later write overrides an earlier one at the same place. For
     * example, with cache at /a, an overwrite at /a/b lands at b. An overwrite at / contributes
     * only its child at a, placed at the root.
     */
    public static CompositeWrite collectWrites(
            ArrayList<UserWrite> currentWrites,
            WriteFilter filter,
            Path cache
    ) {
        // Calculate the view by merging all of the changes into the node at path
        CompositeWrite view = CompositeWrite.EMPTY;

        // Collect the writes and add in any Sets or additive writes
        for (UserWrite write : currentWrites) {
            // Writes the filter rejects never reach the view.
            if (filter.accepts(write)) {
                Path writePath = write.path;

                if (write.isOverwrite()) {
                    if (cache.contains(writePath)) {
                        view = view.withWrite(Path.relative(cache, writePath), write.overwrite());
                    } else if (writePath.contains(cache)) {
                        Path relativePath = Path.relative(writePath, cache);
                        view = view.withWrite(Path.ROOT, write.overwrite().childAt(relativePath));
                    }
                } else {
                    if (cache.contains(writePath)) {
                        view = view.withMerge(Path.relative(cache, writePath), write.merge());
                    } else if (writePath.contains(cache)) {
                        Path relativePath = Path.relative(writePath, cache);
                        // The merge sits exactly at the cache path, so all of it applies at the
                        // root.
                        if (relativePath.isEmpty()) {
                            view = view.withMerge(Path.ROOT, write.merge());
                        } else {
                            // Try to find a fragment of the update to apply
                            MergeResult updateNode = write.merge().completeNodeAt(relativePath);
                            if (updateNode != null) {
                                view = view.withWrite(Path.ROOT, updateNode);
                            }
                        }
                    }
                }
            }
        }

        // Return
        return view;
    }

    /**
     * Computes the new cache after merging the writes into the old
     * cache and applying the filter
     *
     * @param cache     The current cache
     * @param path      The cache path
     * @param writes    The writes
     * @param writesOnly Is the cache complete
     * @return The new node
     */
    public MergeResult computeCache(
            Path path,
            MergeResult cache,
            List writes,
            boolean writesOnly
    ) {
        // With no writes and writesOnly false, a complete node in the stored composite wins.
        // Otherwise its child writes are layered over the cache.
        if (writes.isEmpty() && !writesOnly) {
            // Check if the writes already contained the change
            MergeResult updatedNode = ((CompositeWrite) this.query).completeNodeAt(path);
            if (updatedNode != null) {
                return updatedNode;
            } else {
                // Compute the update
                CompositeWrite updateSnap = ((CompositeWrite) this.query).childWrite(path);
                // An empty child write falls through and the cache is returned unchanged.
                if (!updateSnap.entries.isEmpty()) {
                    // Without a cache, only a complete root node can build a value. Partial writes
                    // alone give null.
                    if (cache != null || updateSnap.completeNodeAt(Path.ROOT) != null) {
                        return  updateSnap.applyTo(cache != null ? cache : EmptyNode.INSTANCE);
                    } else {
                        // Nothing was cached at all we can give up
                        return null;
                    }
                }
            }
        } else  {
            // Updates are pending so compute it eagerly
            CompositeWrite writeUpdate = ((CompositeWrite) this.query).childWrite(path);
            // writesOnly forces the eager path even when the child write has no entries.
            if (writesOnly || !writeUpdate.entries.isEmpty()) {
                if (writesOnly || cache != null || writeUpdate.completeNodeAt(Path.ROOT) != null) {
                    WriteQueue filter = new WriteQueue();
                    filter.items = writes;
                    filter.path = path;

                    // Writes are collected from viewCache against the given path, then applied
                    // over the cache, or over an empty node when there is none.
                    return ListenHolder.collectWrites((ArrayList<UserWrite>) this.viewCache, filter, path).applyTo(cache != null ? cache : EmptyNode.INSTANCE);
                } else {
                    // Nothing was cached at all we can give up
                    return null;
                }
            }
        }

        // Raw data; just use it
        return cache;
    }

    /**
     * A null status means the listen succeeded. A tagged query is handed to the runner by tag, any
     * other by path.
     */
    public List listen(ListenError status) {
        QueryHandle spec = (QueryHandle) this.query;
        DeferredTask repo = (DeferredTask) this.repo;
        y1_2 queue = (y1_2) repo.runner;

        // Did we encounter an error
        if (status == null) {
            QuerySpec spec1 = spec.spec;
            ListenTag tag = (ListenTag) this.viewCache;

            if (tag != null) {
                return (List) queue.a(new RepoCallable(repo, tag, 2));
            }
            Path path = spec1.path;
            return (List) queue.a(new RepoCallable(repo, path, 1));
        } else {
            // Log out a nice little msg saying that we had a failure
            ((LogWriter) repo.logger).warn("Listen at " + spec.spec.path + " failed: " + status.toString());

            // Inform the repo
            return repo.onListenError(spec.spec, null, status);
        }
    }

    /**
     * Leaves repo, query and viewCache null until they are assigned.
     */
    public ListenHolder() {}
}
