// Left out of the build: GenericLambdas' library roles (kotlinx.coroutines' CoroutineContext fold/plus and ThreadContextElement counting, trivial identity lambdas) and kind 5, the glass bottom bar, whose composable (widgets.BottomBars) is absent and which nothing constructs; no job of the app reaches them.
package app.main;

import app.coroutines2.ThreadLocalElement;
import composable.ComposableLambdaImpl;
import contexts.ContextElement;
import contexts.ContextSet;
import threading.ThreadState;
import widgets.BottomBars;

    /**
     * Always selects kind 5, the branch that draws the glass bottom bar, whatever int is passed
     * in.
     */
    public GenericLambdas(int i) {
        this.kind = 5;
        ComposableLambdaImpl appRootContent = ComposableSingletons.appRootContent;
    }


            /**
             * Kind 2 hands back its Boolean argument unchanged; the cast throws ClassCastException
             * for any other type.
             */
            case 2:
                {
                    Boolean bool = (Boolean) obj;
                    return bool;
                }
            /**
             * Kinds 3 and 4 share one body: the element in obj2 is added to the context set in
             * obj, and the combined set is returned.
             */
            case 3:
            case 4:
                return ((ContextSet) obj).plus((ContextElement) obj2);
            case 5:
                {
                    ComposableLambdaImpl appRootContent = ComposableSingletons.appRootContent;
                    Composer composer3 = (Composer) obj;
                    // The bar is drawn with the composer passed in as obj and a key built by
                    // encodeKey(7).
                    BottomBars.GlassBottomBar(ComposerHelpers.encodeKey(7), composer3);
                    return unit;
                }
            case 6:
                {
                    // Kind 6 adds one to an Integer accumulator, so 4 becomes 5; a null argument
                    // fails on unboxing.
                    int intValue = (Integer) obj;
                    return intValue + 1;
                }
            /**
             * Kind 7 is a fold step over context elements: only ThreadLocalElement entries change
             * the accumulator, and any other element passes obj through untouched.
             */
            case 7:
                {
                    ContextElement element = (ContextElement) obj2;
                    if (element instanceof ThreadLocalElement) {
                        if (obj instanceof Integer) {
                            count = (Integer) obj;
                            result = count;
                        }
                        int iIntValue;
                        if (result != null) {
                            iIntValue = count;
                        } else {
                            iIntValue = 1;
                        }
                        // Trace: an incoming Integer 0 makes the element itself the result; an
                        // incoming Integer 2 becomes 3.
                        if (iIntValue == 0) {
                            obj = element;
                        } else {
                            obj = iIntValue + 1;
                        }
                    }
                    return obj;
                }
            /**
             * Kind 8 keeps the first ThreadLocalElement the fold meets: once found is non-null, it
             * is returned for every later element.
             */
            case 8:
                {
                    ThreadLocalElement found = (ThreadLocalElement) obj;
                    ContextElement element = (ContextElement) obj2;
                    if (found != null) {
                        result = found;
                    } else if (element instanceof ThreadLocalElement) {
                        result = (ThreadLocalElement) element;
                    }
                    return result;
                }
            /**
             * Any other kind returns its ThreadState argument as it is.
             */
            default:
                {
                    ThreadState state = (ThreadState) obj;
                    return state;
                }
