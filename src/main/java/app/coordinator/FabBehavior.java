/*
 * Declares a final BaseBehavior subclass that adds no members of its own.
 */
package app.coordinator;

import app.behavior.BaseBehavior;

public final class FabBehavior extends BaseBehavior {
}
