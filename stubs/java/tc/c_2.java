package tc;

/**
 * Stand-in for kotlin.Function under its renamed name (the marker of every function type).
 */
public interface c_2 extends kotlin.Function {
}
