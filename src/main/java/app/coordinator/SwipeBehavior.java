package app.coordinator;

import app.behavior.BaseBehavior;

/**
 * Declares a final BaseBehavior subclass that adds no members of its own.
 */
public final class SwipeBehavior extends BaseBehavior {
}
