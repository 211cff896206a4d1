/*
 * A final subclass of BaseTaskRunnable that declares no members.
 */
package app.dispatch;

public final class DefaultTaskRunnable extends BaseTaskRunnable {
}
