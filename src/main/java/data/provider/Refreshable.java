/*
 * Declares a source whose contents can be refreshed in place through reload().
 */
package data.provider;

import functional.UnaryFunction;

public interface Refreshable extends ProviderBase, UnaryFunction {
    void reload();
}
