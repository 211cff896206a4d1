// Left out of the build: NavPopUpAction's kind 1, kotlinx.coroutines' CopyableThreadContextElement filter, library code that nothing constructs.
package app.main;

import app.coroutines2.CopyableElement;
import contexts.ContextElement;

            case 1:
                {
                    ContextElement element = (ContextElement) obj;
                    // Returns null for elements that are not CopyableElement.
                    return element instanceof CopyableElement ? (CopyableElement) element : null;
                }
