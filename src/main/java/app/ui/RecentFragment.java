package app.ui;

/** The recently played tab: FavoritesFragment on the recents list, with their menu. */
public class RecentFragment extends FavoritesFragment {
    public RecentFragment() {
        mode = 1;
    }
}
