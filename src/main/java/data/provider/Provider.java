/*
 * Declares a value source that returns an Object from get() with no arguments.
 */
package data.provider;

import functional.ZeroArgFunction;

public interface Provider extends ProviderBase, ZeroArgFunction {
    Object get();
}
