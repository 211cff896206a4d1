/*
 * Key and display title; the bridge checks vote keys against these keys.
 */
package opinion;

public final class OpinionItem {
    public final String key;
    public final String title;

    public OpinionItem(String key, String title) {
        this.key = key;
        this.title = title;
    }
}
