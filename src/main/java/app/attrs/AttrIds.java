/*
 * Keeps twelve consecutive integer attribute ids in one array; final fixes the reference, not the
 * elements.
 */
package app.attrs;

/** Android attribute identifiers. */
public abstract class AttrIds {

    public static final int[] ATTR_IDS = {
        2130970111,
        2130970112,
        2130970113,
        2130970114,
        2130970115,
        2130970116,
        2130970117,
        2130970118,
        2130970119,
        2130970120,
        2130970121,
        2130970122
    };
}
