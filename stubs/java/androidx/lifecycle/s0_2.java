package androidx.lifecycle;

import java.io.Closeable;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.SupervisorKt;

/**
 * Stand-in for lifecycle-viewmodel-ktx's viewModelScope (not served): h is a scope on the main
 * thread, kept in the view model's tags and cancelled when the view model is cleared.
 */
public final class s0_2 {
    private static final String KEY = "androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY";

    public static CoroutineScope h(ViewModel viewModel) {
        CoroutineScope scope = viewModel.getTag(KEY);
        if (scope != null) {
            return scope;
        }
        return viewModel.setTagIfAbsent(KEY, new ClosingScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain().getImmediate())));
    }

    private static final class ClosingScope implements CoroutineScope, Closeable {
        private final CoroutineContext context;

        ClosingScope(CoroutineContext context) {
            this.context = context;
        }

        @Override
        public CoroutineContext getCoroutineContext() {
            return context;
        }

        @Override
        public void close() {
            JobKt.cancel(context, null);
        }
    }
}
