/*
 * Declares a final BaseBehavior subclass that defines no members itself.
 */
package app.coordinator;

import app.behavior.BaseBehavior;

public final class ScrollBehavior extends BaseBehavior {
}
