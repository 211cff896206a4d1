package g0;

/**
 * Renderer stand-in: LazyItemScope under another name (see c_2); the scope lists pass.
 */
public final class LazyItemScope extends c_2 {
}
