/*
 * Joins ContextHolder and Resolvable into one type that has no members of its own.
 */
package app.sync;

import app.coroutines2.ContextHolder;

public interface Resumable extends ContextHolder, Resolvable {
}
