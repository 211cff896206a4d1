// Left out of the build: the library cases of the merged app.video.DispatchRunnable (kind 1 Compose content-capture diffing, 2 a MaterialButton step, 3 the DynamicAnimation frame loop, 4 CarouselLayoutManager's relayout (posted only by LayoutSizeListener's carousel branch, itself left out), 8 the EmojiCompat font load, 10 an r0 callback, 15 a j6 executor hand-off), renamed copies of Compose UI, androidx.collection, Material, DynamicAnimation, EmojiCompat and core internals; no job of the app constructs these kinds.
import app.myradio.background.i0_2;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.SystemClock;
import android.os.Trace;
import android.view.Choreographer;
import android.view.autofill.AutofillId;
import androidx.collection.j0_2;
import androidx.collection.s_2;
import b6.v_2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.carousel.CarouselLayoutManager;

import g2.r_2;
import g2.t1;
import g2.u1_2;

import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import l2.p_2;

            /**
             * When manager.g() returns true, this case walks every entry of manager.f(), compares
             * each entry's text property with the entry stored under the same key in manager.G,
             * and passes new or changed text to manager.v. It then refills manager.G from
             * manager.f(), and sets manager.H and manager.I. When g() returns false, nothing is
             * read or changed, so manager.G keeps its old contents.
             */
            case 1:
                {
                    j1.c_2 manager = (j1.c_2) this.target;
                    boolean enabled = manager.g();
                    s_2 previousNodes = manager.G;
                    r_2 composeView = manager.t;
                    if (enabled) {
                        composeView.r(true);
                        manager.j(composeView.getSemanticsOwner().a(), manager.H);
                        manager.i(composeView.getSemanticsOwner().a(), manager.H);
                        // keys and metadata are parallel views of the same table: each long in
                        // metadata holds one byte per slot for eight slots, and a slot's key sits
                        // in keys at the same position.
                        s_2 currentNodes = manager.f();
                        int[] keys = currentNodes.b;
                        long[] metadata = currentNodes.a;
                        // lastGroup is the index of the last long that is scanned. For example, a
                        // metadata array of length 3 gives lastGroup 1, so groups 0 and 1 are
                        // visited; an array of length 1 gives -1, and the scan is skipped
                        // entirely.
                        int lastGroup = metadata.length - 2;
                        if (lastGroup >= 0) {
                            int group = 0;
                            while (true) {
                                long slots = metadata[group];
                                // Visit only the occupied slots of this metadata group.
                                if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                                    // For an earlier group, group - lastGroup is negative, its
                                    // complement is non-negative, and the shift gives 0, so all 8
                                    // slots are visited. For the last group the difference is 0,
                                    // ~0 is -1, and -1 >>> 31 is 1, so only 7 slots are visited.
                                    int slotCount = 8 - (~(group - lastGroup) >>> 31);
                                    for (int slot = 0; slot < slotCount; slot++) {
                                        // Only the low byte of slots is tested: a value under 128
                                        // (top bit clear) marks a slot whose key is read. Shifting
                                        // slots right by 8 at the end of each iteration brings the
                                        // next slot's byte down.
                                        if ((slots & 0xffL) < 128L) {
                                            // The slot's position in keys is group * 8 + slot; for
                                            // example, group 2, slot 5 reads keys[21].
                                            int key = keys[(group << 3) + slot];
                                            t1 previous = (t1) previousNodes.e(key);
                                            u1_2 entry = (u1_2) currentNodes.e(key);
                                            l2.m_2 node;
                                            if (entry != null) {
                                                node = entry.a;
                                            } else {
                                                node = null;
                                            }
                                            // A key found while scanning currentNodes but yielding
                                            // no node reports "no value for specified key" and
                                            // ends this run with an exception. The rest of the
                                            // pass and the update of manager.G and manager.H are
                                            // then skipped.
                                            if (node == null) {
                                                a.a_2.e0("no value for specified key");
                                                throw null;
                                            }
                                            int id = node.g;
                                            l2.i_2 config = node.d;
                                            LinkedHashMap properties = config.t;
                                            // With no stored entry for this key, the text property
                                            // is sent without any comparison, because there is
                                            // nothing earlier to compare it with.
                                            if (previous == null) {
                                                for (Map.Entry property : (Iterable<Map.Entry>) config) {
                                                    Object propertyKey = property.getKey();
                                                    l2.s_2 textKey = p_2.t;
                                                    if (hd.h_2.a(propertyKey, textKey)) {
                                                        Object value = properties.get(textKey);
                                                        if (value == null) {
                                                            value = null;
                                                        }
                                                        List list = (List) value;
                                                        // When the property has no list, String.valueOf
                                                        // receives a null Object, so the text sent is the
                                                        // four-character string "null".
                                                        String text = String.valueOf(list != null
                                                                ? (n2.c_2) uc.m_2.P0(list) : null);
                                                        // The text is only passed on from API level 29, and
                                                        // only while manager.v is set. Otherwise nothing is
                                                        // sent for this node, but the scan continues.
                                                        if (Build.VERSION.SDK_INT >= 29) {
                                                            i2.e_2 session = manager.v;
                                                            if (session != null) {
                                                                AutofillId autofillId = session.a(id);
                                                                // A null id from session.a stops the whole run with
                                                                // an exception. Nodes not yet visited get no update,
                                                                // and the stored entries are not refreshed.
                                                                if (autofillId == null) {
                                                                    a.a_2.e0("Invalid content capture ID");
                                                                    throw null;
                                                                }
                                                                session.c(autofillId, text);
                                                            }
                                                        }
                                                    }
                                                }
                                            } else {
                                                // With a stored entry present, each text property is
                                                // taken from both the stored entry (previous.a.t)
                                                // and the current one (config.t), so that the two
                                                // can be compared.
                                                for (Map.Entry property : (Iterable<Map.Entry>) config) {
                                                    l2.s_2 propertyKey = (l2.s_2) property.getKey();
                                                    l2.s_2 textKey = p_2.t;
                                                    if (hd.h_2.a(propertyKey, textKey)) {
                                                        Object previousValue = previous.a.t.get(textKey);
                                                        if (previousValue == null) {
                                                            previousValue = null;
                                                        }
                                                        List previousList = (List) previousValue;
                                                        n2.c_2 previousText = previousList != null
                                                                ? (n2.c_2) uc.m_2.P0(previousList) : null;
                                                        Object currentValue = properties.get(textKey);
                                                        if (currentValue == null) {
                                                            currentValue = null;
                                                        }
                                                        List currentList = (List) currentValue;
                                                        n2.c_2 currentText;
                                                        if (currentList != null) {
                                                            currentText = (n2.c_2) uc.m_2.P0(currentList);
                                                        } else {
                                                            currentText = null;
                                                        }
                                                        // The current text is sent only when hd.h_2.a
                                                        // returns false for the pair, so an entry whose text
                                                        // is unchanged produces no call to the session.
                                                        if (!hd.h_2.a(previousText, currentText)) {
                                                            String text = String.valueOf(currentText);
                                                            if (Build.VERSION.SDK_INT >= 29) {
                                                                i2.e_2 session = manager.v;
                                                                if (session != null) {
                                                                    AutofillId autofillId = session.a(id);
                                                                    if (autofillId == null) {
                                                                        a.a_2.e0("Invalid content capture ID");
                                                                        throw null;
                                                                    }
                                                                    session.c(autofillId, text);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        slots >>= 8;
                                    }
                                    // Only the last group has 7 slots, so a count other than 8
                                    // means the final group was just scanned. The early break here
                                    // and the group == lastGroup test below both end the loop at
                                    // that same group.
                                    if (slotCount != 8) {
                                        break;
                                    }
                                }
                                if (group == lastGroup) {
                                    break;
                                }
                                group++;
                            }
                        }
                        // This second pass has to come after the first one, because the comparison
                        // above reads the entries that previousNodes held before this point. Here
                        // every key now in manager.f() is written back with a new t1 built from
                        // its node.
                        previousNodes.a();
                        s_2 updatedNodes = manager.f();
                        int[] updatedKeys = updatedNodes.b;
                        Object[] updatedValues = updatedNodes.c;
                        long[] updatedMetadata = updatedNodes.a;
                        int lastIndex = updatedMetadata.length - 2;
                        if (lastIndex >= 0) {
                            int group = 0;
                            while (true) {
                                long slots = updatedMetadata[group];
                                if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                                    int slotCount = 8 - (~(group - lastIndex) >>> 31);
                                    for (int slot = 0; slot < slotCount; slot++) {
                                        if ((slots & 0xffL) < 128L) {
                                            // Keys and values share the slot index: the index, for
                                            // example 21 for group 2 and slot 5, selects both
                                            // updatedKeys[21] and updatedValues[21].
                                            int index = (group << 3) + slot;
                                            int key = updatedKeys[index];
                                            l2.m_2 node = ((u1_2) updatedValues[index]).a;
                                            s_2 nodes = manager.f();
                                            previousNodes.h(key, new t1(node, nodes));
                                        }
                                        slots >>= 8;
                                    }
                                    if (slotCount != 8) {
                                        break;
                                    }
                                }
                                if (group == lastIndex) {
                                    break;
                                }
                                group++;
                            }
                        }
                        // manager.H is replaced with a t1 built from the current root and
                        // manager.f(), and manager.I is reset to false. This happens only on the
                        // enabled path, after both passes have completed without an exception.
                        l2.m_2 root = composeView.getSemanticsOwner().a();
                        s_2 rootNodes = manager.f();
                        manager.H = new t1(root, rootNodes);
                        manager.I = false;
                    }
                    break;
                }
            case 2:
                MaterialButton.a((MaterialButton) this.target);
                break;
            /**
             * This case runs one frame for every entry in handler.b. Each entry is stepped
             * forward, its value is reported through c, and finished entries are dropped. A new
             * frame callback is posted while any entry is left, so the loop continues frame by
             * frame until the list is empty.
             */
            case 3:
                {
                    k4.d_2 handler = (k4.d_2) ((k4.d_2) this.target).c.u;
                    long frameTime = SystemClock.uptimeMillis();
                    ArrayList callbacks = handler.b;
                    long currentTime = SystemClock.uptimeMillis();
                    // The loop goes by index and re-reads size() on every pass. Entries that
                    // finish are set to null in their slot rather than removed, which keeps the
                    // index of each later entry unchanged during this loop.
                    for (int index = 0; index < callbacks.size(); index++) {
                        k4.g_2 animation = (k4.g_2) callbacks.get(index);
                        if (animation != null) {
                            j0_2 delayedStartTimes = handler.a;
                            Long startTime = (Long) delayedStartTimes.get(animation);
                            // An entry with a start time in handler.a is skipped on every frame
                            // until that time is strictly earlier than now. After that, its delay
                            // entry is removed and the entry is stepped from this frame onward.
                            if (startTime != null) {
                                if (startTime >= currentTime) {
                                    continue;
                                }
                                delayedStartTimes.remove(animation);
                            }
                            long lastFrameTime = animation.f;
                            // An f of 0 marks an entry's first frame. The frame time is recorded
                            // and the current value is reported without any step, because no
                            // earlier time exists to measure elapsed time from.
                            if (lastFrameTime == 0L) {
                                animation.f = frameTime;
                                animation.c(animation.b);
                            } else {
                                animation.f = frameTime;
                                float durationScale = k4.g_2.b().g;
                                // The elapsed time is divided by k4.g_2.b().g. For example, 16 ms
                                // with a divisor of 0.5 gives a step of 32 ms. A divisor of 0 uses
                                // 2147483647 ms instead, which avoids the division.
                                long deltaTime = durationScale == 0.0F
                                        ? 2147483647L : (long) ((frameTime - lastFrameTime) / durationScale);
                                int finished;
                                // When l is set, the entry jumps straight to j.i, first taking any
                                // pending value in k, with velocity a set to zero. It counts as
                                // finished on this frame with no step.
                                if (animation.l) {
                                    float pendingPosition = animation.k;
                                    if (pendingPosition != Float.MAX_VALUE) {
                                        animation.j.i = pendingPosition;
                                        animation.k = Float.MAX_VALUE;
                                    }
                                    animation.b = (float) animation.j.i;
                                    animation.a = 0.0F;
                                    animation.l = false;
                                    finished = 1;
                                } else {
                                    // A pending value in k is applied halfway through the step:
                                    // the first half uses the old j.i, then k is moved into j.i,
                                    // and the second half uses the new one. For example, a 16 ms
                                    // step becomes two 8 ms steps. Float.MAX_VALUE in k means that
                                    // nothing is pending.
                                    if (animation.k != Float.MAX_VALUE) {
                                        k4.h_2 spring = animation.j;
                                        double value = animation.b;
                                        float velocity = animation.a;
                                        long halfDelta = deltaTime / 2L;
                                        k4.f_2 state = spring.a(value, velocity, halfDelta);
                                        k4.h_2 nextSpring = animation.j;
                                        nextSpring.i = animation.k;
                                        animation.k = Float.MAX_VALUE;
                                        k4.f_2 nextState = nextSpring.a(state.a, state.b, halfDelta);
                                        animation.b = nextState.a;
                                        animation.a = nextState.b;
                                    } else {
                                        k4.f_2 state = animation.j.a(animation.b, animation.a, deltaTime);
                                        animation.b = state.a;
                                        animation.a = state.b;
                                    }
                                    // The value is held inside the finite float range
                                    // [-3.4028235E38, Float.MAX_VALUE] before the end test.
                                    float clampedValue = animation.b = Math.min(
                                            animation.b = Math.max(animation.b, -3.4028235E38F), Float.MAX_VALUE);
                                    float currentVelocity = animation.a;
                                    k4.h_2 force = animation.j;
                                    // The entry finishes only when both |a| < j.e and |b - j.i| <
                                    // j.d hold; it is then set exactly to j.i with zero velocity.
                                    // Because the test is written with !( < ), a NaN value or
                                    // velocity makes it fail, so the entry keeps running.
                                    if (!(Math.abs(currentVelocity) < force.e)
                                            || !(Math.abs(clampedValue - (float) force.i) < force.d)) {
                                        finished = 0;
                                    } else {
                                        animation.b = (float) animation.j.i;
                                        animation.a = 0.0F;
                                        finished = 1;
                                    }
                                }
                                // The value is clamped again before c receives it. This covers the
                                // snap to j.i that happens on finishing, which skips the earlier
                                // clamp.
                                animation.c(animation.b = Math.max(
                                        animation.b = Math.min(animation.b, Float.MAX_VALUE), -3.4028235E38F));
                                // For a finished entry, e is cleared, its delay entry is removed,
                                // and its callback slot is set to null with the compaction flag f
                                // raised. f on the entry is reset to 0, so a later restart is
                                // treated as a first frame again.
                                if (finished != 0) {
                                    ArrayList endListeners = animation.h;
                                    animation.e = false;
                                    k4.d_2 animationHandler = k4.g_2.b();
                                    animationHandler.a.remove(animation);
                                    ArrayList handlerCallbacks = animationHandler.b;
                                    int position = handlerCallbacks.indexOf(animation);
                                    if (position >= 0) {
                                        handlerCallbacks.set(position, null);
                                        animationHandler.f = true;
                                    }
                                    animation.f = 0L;
                                    for (int i = 0; i < endListeners.size(); i++) {
                                        if (endListeners.get(i) != null) {
                                            throw i0.n_2.l(i, endListeners);
                                        }
                                    }
                                    // Null end listeners are removed from the end toward the
                                    // front, so each removal does not shift the indices that are
                                    // still to be checked.
                                    for (int i = endListeners.size() - 1; i >= 0; i--) {
                                        if (endListeners.get(i) == null) {
                                            endListeners.remove(i);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The nulls left by finished entries are compacted here in a single pass after
                    // the loop, rather than during it. When no entries remain and the API level is
                    // 33 or higher, handler.h.a() is called. The flag is then cleared.
                    if (handler.f) {
                        for (int index = callbacks.size() - 1; index >= 0; index--) {
                            if (callbacks.get(index) == null) {
                                callbacks.remove(index);
                            }
                        }
                        if (callbacks.size() == 0 && Build.VERSION.SDK_INT >= 33) {
                            handler.h.a();
                        }
                        handler.f = false;
                    }
                    // The next frame is requested only while entries remain. Once the list is
                    // empty, nothing is posted and the loop stops until a new frame callback is
                    // posted.
                    if (callbacks.size() > 0) {
                        j6.e_2 scheduler = handler.e;
                        DispatchRunnable frameRunnable = handler.d;
                        ((Choreographer) scheduler.t).postFrameCallback(new g5.f_2(frameRunnable));
                    }
                    break;
                }
            case 4:
                ((CarouselLayoutManager) this.target).q0();
                break;
            case 8:
                {
                    // This case builds a result from loader.d() and passes it to the callback
                    // loader.h: T on success or S on failure. Both outcomes end with loader.b().
                    // Trace sections are opened and closed in matching pairs on every path.
                    l4.r_2 loader = (l4.r_2) this.target;
                    Object lock;
                    lock = loader.d;
                    // If loader.h is already null under loader.d's lock, nothing is fetched and
                    // loader.b() is not called.
                    synchronized (lock) {
                        if (loader.h == null) {
                            return;
                        }
                    }
                    Throwable failure;
                    failed: {
                        Throwable traceFailure;
                        traced: {
                            u3.i_2 fontInfo;
                            Context context;
                            u3.i_2[] fonts;
                            try {
                                fontInfo = loader.d();
                                int resultCode = fontInfo.e;
                                // A result code of 2 only enters and leaves the lock before the
                                // check below. Since 2 is not 0, it still fails with the same
                                // exception as any other nonzero code.
                                if (resultCode == 2) {
                                    Object pendingLock;
                                    pendingLock = loader.d;
                                    synchronized (pendingLock) {}
                                }
                                // Any nonzero code fails with its number in the message; for
                                // example, code 1 gives "fetchFonts result is not OK. (1)". This
                                // failure happens before any trace section is open, so it goes
                                // straight to the failed exit.
                                if (resultCode != 0) {
                                    String message = "fetchFonts result is not OK. (" + resultCode + ")";
                                    throw new RuntimeException(message);
                                }
                                try {
                                    int traceLevel = t3.i_2.a;
                                    // Two sections are opened here, so a failure from this point
                                    // on leaves through the traced exit. That exit closes one
                                    // section; the catch around the typeface call closes the
                                    // other.
                                    Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                                    context = loader.a;
                                    fonts = new u3.i_2[]{fontInfo};
                                    android.support.v4.media.session.a_2 typefaceCompat = p3.e_2.a;
                                    Trace.beginSection(android.support.v4.media.session.a_2.g0("TypefaceCompat.createFromFontInfo"));
                                } catch (Throwable e) {
                                    traceFailure = e;
                                    break traced;
                                }
                            } catch (Throwable e) {
                                failure = e;
                                break failed;
                            }
                            Typeface typeface;
                            try {
                                // If creating the typeface fails, this catch closes the inner
                                // section and rethrows. The traced exit then closes the outer one,
                                // so both sections opened above are closed.
                                typeface = p3.e_2.a.l(context, fonts, 0);
                            } catch (Throwable e) {
                                try {
                                    Trace.endSection();
                                    throw e;
                                } catch (Throwable endError) {
                                    traceFailure = endError;
                                    break traced;
                                }
                            }
                            j6.n_2 metadataRepo;
                            try {
                                Trace.endSection();
                                // The endSection at the start of this block closes the inner
                                // section after a successful typeface call. The value in buffer
                                // comes from v_2.N using loader.a and fontInfo.a.
                                MappedByteBuffer buffer = v_2.N(loader.a, fontInfo.a);
                                // A null buffer or a null typeface both fail with "Unable to open
                                // file.". The outer section is still open at that point, and the
                                // traced exit closes it.
                                if (buffer == null || typeface == null) {
                                    throw new RuntimeException("Unable to open file.");
                                }
                                try {
                                    Trace.beginSection("EmojiCompat.MetadataRepo.create");
                                    m4.b_2 metadataList = i0_2.O(buffer);
                                    metadataRepo = new j6.n_2(typeface, metadataList);
                                } catch (Throwable e) {
                                    int traceLevel = t3.i_2.a;
                                    Trace.endSection();
                                    throw e;
                                }
                                Trace.endSection();
                            } catch (Throwable e) {
                                traceFailure = e;
                                break traced;
                            }
                            try {
                                // This endSection closes the outer buildTypeface section. The
                                // callback is read again under the same lock that guards the null
                                // check at the start, so it is only called if it is set at this
                                // moment.
                                Trace.endSection();
                                synchronized (loader.d) {
                                    ra.b_2 callback = loader.h;
                                    if (callback != null) {
                                        callback.T(metadataRepo);
                                    }
                                }
                                loader.b();
                                return;
                            } catch (Throwable e) {
                                failure = e;
                                break failed;
                            }
                        }
                        // Every path into this block still has one trace section open. It is
                        // closed here, and the error is rethrown and caught at once, so that it
                        // becomes the value of failure.
                        try {
                            int traceLevel = t3.i_2.a;
                            Trace.endSection();
                            throw traceFailure;
                        } catch (Throwable e) {
                            failure = e;
                        }
                    }
                    // Every failure path reaches this point, and the error goes to S on whichever
                    // callback is set under the lock at this moment. loader.b() follows, exactly
                    // as it does after the success path.
                    synchronized (loader.d) {
                        ra.b_2 callback = loader.h;
                        if (callback != null) {
                            callback.S(failure);
                        }
                    }
                    loader.b();
                    break;
                }
            case 10:
                r0.n_2.a((r0.n_2) this.target);
                break;
            /**
             * The target is wrapped in a y6.e_2 built with argument 0 and passed to owner.x
             * through its i method. No other work is done in this case.
             */
            case 15:
                {
                    j6.i_2 owner = (j6.i_2) this.target;
                    a7.c_2 executor = (a7.c_2) owner.x;
                    y6.e_2 task = new y6.e_2(owner, 0);
                    ((z6.g_2) executor).i(task);
                    break;
                }
