/*
 * Component factory with four shared instances, each of which turns a qualified Executor from the
 * container into a dispatcher. create looks up the Executor under the qualifier picked by kind,
 * checks that it is non-null and wraps it with DispatcherFactory.fromExecutor.
 */
package executors;

import com.google.android.gms.internal.ads.n6_2;

import checks.Intrinsics;

import java.util.concurrent.Executor;

import coroutines.DispatcherFactory;

import qualifiers.BackgroundQualifier;
import qualifiers.BlockingQualifier;
import qualifiers.LiteQualifier;
import qualifiers.UiQualifier;

import components.ComponentFactory;
import components.QualifiedKey;

public final class ExecutorFactory implements ComponentFactory {
    public static final ExecutorFactory BLOCKING_EXECUTOR = new ExecutorFactory(0);
    public static final ExecutorFactory LITE_EXECUTOR = new ExecutorFactory(1);

    public static final ExecutorFactory BACKGROUND_EXECUTOR = new ExecutorFactory(2);
    public static final ExecutorFactory UI_EXECUTOR = new ExecutorFactory(3);

    /**
     * 0 is blocking, 1 is lite and 2 is background. Any other value, such as UI_EXECUTOR's 3, uses
     * the UI qualifier in create.
     */
    public final int kind;

    @Override
    public final Object create(n6_2 c) {
        switch (this.kind) {
            case 0:
                Object blocking = c.f(new QualifiedKey(BlockingQualifier.class, Executor.class));
                // The lookup result and this message go to Intrinsics.checkValueNotNull before the
                // cast, and the later branches use the same check.
                Intrinsics.checkValueNotNull(blocking, "c.get(Qualified.qualifie\u2026a, Executor::class.java))");
                return DispatcherFactory.fromExecutor((Executor) blocking);
            case 1:
                Object lite = c.f(new QualifiedKey(LiteQualifier.class, Executor.class));
                Intrinsics.checkValueNotNull(lite, "c.get(Qualified.qualifie\u2026a, Executor::class.java))");
                return DispatcherFactory.fromExecutor((Executor) lite);
            case 2:
                Object background = c.f(new QualifiedKey(BackgroundQualifier.class, Executor.class));
                Intrinsics.checkValueNotNull(background, "c.get(Qualified.qualifie\u2026a, Executor::class.java))");
                return DispatcherFactory.fromExecutor((Executor) background);
            // Kind 3 and any unexpected kind both resolve the UiQualifier executor.
            default:
                Object ui = c.f(new QualifiedKey(UiQualifier.class, Executor.class));
                Intrinsics.checkValueNotNull(ui, "c.get(Qualified.qualifie\u2026a, Executor::class.java))");
                return DispatcherFactory.fromExecutor((Executor) ui);
        }
    }

    public ExecutorFactory(int i) {
        kind = i;
    }
}
