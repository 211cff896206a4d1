package androidx.lifecycle.viewmodel.compose;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Renderer stand-in: viewModel() and LocalViewModelStoreOwner (which the NavHost provides: the
 * back-stack entry). The view model comes from the owner's real ViewModelStore, made once by the
 * initializer.
 */
public final class ViewModelKt {
    public static final v0.c2 LocalViewModelStoreOwner = new v0.c2(composer -> {
        throw new IllegalStateException("No ViewModelStoreOwner was provided");
    });

    public static ViewModel viewModel(Class<? extends ViewModel> type, String key, gd.c_2 initializer, v0.o_2 composer) {
        ViewModelStoreOwner owner = (ViewModelStoreOwner) composer.consume(LocalViewModelStoreOwner);
        ViewModelProvider.Factory factory = new ViewModelProvider.Factory() {
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(Class<T> modelClass) {
                return (T) initializer.invoke(null);
            }
        };
        return new ViewModelProvider(owner.getViewModelStore(), factory).get(key, type);
    }
}
