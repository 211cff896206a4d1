package g0;

/**
 * Renderer stand-in: LazyItemScope.
 */
public class c_2 {
}
