/*
 * Holds a lock object, a fixed pool of four threads built with the d_2 factory, and a volatile
 * Handler slot that a_2 fills lazily under that lock. N builds a Handler for a given looper.
 */
package s;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import b4.j_2;

import gb.d_2;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import p8.f_2;

public final class b_2 extends f_2 {
    public final ExecutorService f;

    public final Object e;
    public volatile android.os.Handler g;

    public b_2() {
        Object object = new Object();
        this.e = object;
        this.f = Executors.newFixedThreadPool(4, new d_2());
    }

    // Async handler; below API 28 through the hidden constructor, else a plain handler.
    public static android.os.Handler N(Looper looper) {
        // From API 28 the handler comes from j_2.a. On older releases the three-argument Handler
        // constructor is reached by reflection and given a null callback and true.
        if (Build.VERSION.SDK_INT >= 28) {
            return j_2.a(looper);
        }
        try {
            Handler handler = Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, Boolean.TYPE)
                    .newInstance(looper, null, Boolean.TRUE);
            return handler;
        } catch (IllegalAccessException | InstantiationException | NoSuchMethodException ex) {
            return new Handler(looper);
        } catch (InvocationTargetException ex2) {
            return new Handler(looper);
        }
    }
}
