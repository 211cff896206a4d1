/*
 * Callback carrying the adapter position of a tapped grid item.
 */
package app.gallery;

public interface OnItemClickListener {
    void onItemClick(int position);

}
