/*
 * Declares a final BaseBehavior subclass with no members of its own.
 */
package app.coordinator;

import app.behavior.BaseBehavior;

public final class FooterBehavior extends BaseBehavior {
}
