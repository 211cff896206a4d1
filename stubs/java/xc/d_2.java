package xc;

/**
 * Stand-in for kotlin.coroutines.Continuation under a renamed name.
 */
public interface d_2 extends kotlin.coroutines.Continuation {
}
