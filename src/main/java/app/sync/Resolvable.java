/*
 * Declares two resume attempts on a value, one of which also takes a ResumeCallback; both return
 * an Object result.
 */
package app.sync;

import coroutine.ResumeCallback;

public interface Resolvable {
    Object tryResumeWith(Object value, ResumeCallback seg);

    Object tryResume(Object value);
}
