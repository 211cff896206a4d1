/*
 * Immutable image record in which title and label default to empty and all text is trimmed.
 */
package app.gallery;

public final class ImageEntry {

    public final String title;
    public final String path;
    public final String label;
    public final boolean visible;

    public ImageEntry(String title, String path, String label, boolean visible) {
        this.title   = title   != null ? title.trim()   : "";
        // path must be non-null; a null path throws NullPointerException.
        this.path    = path.trim();
        this.label   = label   != null ? label.trim()   : "";
        this.visible = visible;
    }
}
