package d1;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

/**
 * Renderer stand-in: ComposableLambdaImpl (key, block, tracked). Called with the composer and the
 * changed flags last, after up to two arguments; it runs block in its own restart group, whose
 * restart lambda calls block again with the same arguments.
 */
public class b_2 implements gd.e_2, gd.f_2, gd.g_2 {
    public final int key;
    public Object block;
    public final boolean tracked;

    public b_2(int key, Object block, boolean tracked) {
        this.key = key;
        this.block = block;
        this.tracked = tracked;
    }

    @Override
    public final Object l(Object composer, Object changed) {
        return run(new Object[]{composer, changed});
    }

    @Override
    public final Object d(Object p1, Object composer, Object changed) {
        return run(new Object[]{p1, composer, changed});
    }

    @Override
    public final Object k(Object p1, Object p2, Object composer, Object changed) {
        return run(new Object[]{p1, p2, composer, changed});
    }

    private Object run(Object[] args) {
        v0.o_2 composer = ((v0.o_2) args[args.length - 2]).startRestartGroup(key);
        Object result;
        if (args.length == 2) {
            result = ((Function2) block).invoke(args[0], args[1]);
        } else if (args.length == 3) {
            result = ((Function3) block).invoke(args[0], args[1], args[2]);
        } else {
            result = ((Function4) block).invoke(args[0], args[1], args[2], args[3]);
        }
        composer.endRestartGroup().updateScope((c, changed) -> {
            Object[] again = args.clone();
            again[again.length - 2] = c;
            return run(again);
        });
        return result;
    }
}
