/*
 * Four constants whose ordinals 0 to 3 follow the declaration order.
 */
package rd;

public enum w_2 {
    DEFAULT,
    LAZY,
    ATOMIC,
    UNDISPATCHED;

    w_2() {
    }
}
