// Left out of the build: the library kind of the merged ActionTask (kind 2 and its constructor: a Media3 cache/download request runner), renamed copies of Media3 and Play services internals (rh, LoadRequest, CacheConfig, TaskRunner, CacheStore, RetryCounter, androidx.media3.common.l); no job of the app constructs it.
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import app.adapter.CallbackAdapter;
import cache.CacheConfig;
import cache.CacheException;
import com.google.android.gms.internal.ads.rh;
import request.LoadRequest;
import retry.RetryCounter;
import storage.CacheStore;
import storage.TaskRunner;

import j$.util.Objects;


    public ActionTask(rh owner, LoadRequest data, int position, Runnable finish) {
        this.kind = 2;
        this.owner = owner;
        this.data = data;
        this.position = position;
        this.finish = finish;
    }
            default: {
                rh owner = (rh) this.owner;
                LoadRequest data = (LoadRequest) this.data;
                int position = this.position;
                Runnable finish = (Runnable) this.finish;
                CacheConfig cacheManager = (CacheConfig) owner.f;
                try {
                    TaskRunner executor = (TaskRunner) cacheManager;
                    CacheStore store = (CacheStore) owner.c;
                    Objects.requireNonNull(store);
                    executor.i(new CallbackAdapter(store, 28));
                    // With an active connection the request is handled now; otherwise it is handed
                    // to the executor.
                    NetworkInfo networkInfo = ((ConnectivityManager) ((Context) owner.g).getSystemService("connectivity")).getActiveNetworkInfo();
                    if (networkInfo != null && networkInfo.isConnected()) {
                        owner.a(data, position);
                    } else {
                        executor.i(new androidx.media3.common.l(owner, data, position, 2));
                    }
                } catch (CacheException e) {
                    ((RetryCounter) owner.d).k(data, position + 1, false);
                } finally {
                    // finish runs once whether the request ran online, was queued, or hit a
                    // CacheException, which reports position + 1.
                    finish.run();
                }
                break;
            }
