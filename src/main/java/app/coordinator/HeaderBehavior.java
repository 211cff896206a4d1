/*
 * Declares a final BaseBehavior subclass that adds no fields or methods.
 */
package app.coordinator;

import app.behavior.BaseBehavior;

public final class HeaderBehavior extends BaseBehavior {
}
