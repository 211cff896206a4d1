/*
 * Exercises the station lists on the started main screen against the sample feed, whose stations
 * the tests see as Test Tone 440, 554 and 659. The helpers read the laid-out rows, drive a row's
 * popup menu and read FavoritesManager storage, so each test checks both the screen and what was
 * persisted. Favourites and recents are separate stores, and a tab alive beside another must show
 * that other tab's changes. The last test calls the store directly, without a screen.
 */
package app.ui;

import static belnolix.com.myradio.MainScreen.idle;
import static belnolix.com.myradio.MainScreen.tab;
import static belnolix.com.myradio.MainScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import app.ads.AppSettings;
import belnolix.com.myradio.MainActivity;
import belnolix.com.myradio.MainScreen;
import belnolix.com.myradio.model_class.Model_class;
import categories.CategoriesFragment;
import store.FavoritesManager;

/** The station lists: search, the station menus, the favourites and recently played tabs. */
@RunWith(RobolectricTestRunner.class)
public class StationListsTest {

    /**
     * Forces a layout first, then collects the title of each attached child, so the result covers
     * only the rows the RecyclerView has laid out, in screen order.
     */
    static List<String> titles(RecyclerView list) {
        MainScreen.layout(list);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        return titles;
    }

    static RecyclerView list(FavoritesFragment tab) {
        return tab.getView().findViewById(R.id.stations_list);
    }

    /** Opens the menu of that row and picks the item. */
    static void menu(RecyclerView list, int position, int item) {
        // The row at that position must be bound, because findViewHolderForAdapterPosition returns
        // null otherwise.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.menu).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Runs the menu item as if it were tapped, then idles so the handler's toasts and list
        // refreshes land before the caller asserts.
        popup.getMenu().performIdentifierAction(item, 0);
        idle();
    }

    /**
     * Reads the persisted stations in stored order, independently of any list on screen.
     */
    static List<String> stored(FavoritesManager store) {
        List<String> names = new ArrayList<>();
        for (Model_class station : store.getStations()) names.add(station.getStation_name());
        return names;
    }

    @Test
    public void searchFiltersTheStationsByNameIgnoringCase() throws Exception {
        MainActivity activity = MainScreen.start();
        activity.findViewById(R.id.search_icon).performClick();
        idle();
        SearchFragment search = (SearchFragment) activity.getSupportFragmentManager().findFragmentByTag("search");
        // Waits until search has its filter and all three stations before typing.
        waitFor(() -> search.filter != null && search.items.size() == 3);

        // The mixed-case "tONE 55" matches only "Test Tone 554", so matching ignores case and
        // accepts part of a name.
        search.searchEdit.setText("tONE 55");
        waitFor(() -> search.filter.getItemCount() == 1);
        assertEquals(List.of("Test Tone 554"), titles(search.resultsList));

        // Clearing the query brings back all three.
        search.searchEdit.setText("");
        waitFor(() -> search.filter.getItemCount() == 3);
    }

    @Test
    public void aHomeCardMenuAddsAFavouriteThatTheFavouritesTabListsAndItsMenuRemoves() throws Exception {
        MainActivity activity = MainScreen.start();
        HomeFragment home = tab(activity, "home");
        waitFor(() -> home.mainList.getChildCount() == 3);

        // The same add_fav item toggles: from a home card it adds, and from a favourite's row it
        // removes.
        menu(home.mainList, 0, R.id.add_fav);
        assertEquals("Added to favorites", ShadowToast.getTextOfLatestToast());
        FavoritesFragment favorites = tab(activity, "favorites");
        assertEquals(List.of("Test Tone 440"), titles(list(favorites)));

        menu(list(favorites), 0, R.id.add_fav);
        assertEquals("Removed from favorites", ShadowToast.getTextOfLatestToast());
        assertTrue(FavoritesManager.favorites(activity).getStations().isEmpty());
        assertEquals(List.of(), titles(list(favorites)));
        // With the store empty, the favourites tab shows its empty view.
        assertEquals(View.VISIBLE, favorites.emptyView.getVisibility());
    }

    @Test
    public void theRecentTabListsPlayedStationsNewestFirstAndItsMenuFavoursOrDropsThem() throws Exception {
        MainActivity activity = MainScreen.start();
        HomeFragment home = tab(activity, "home");
        waitFor(() -> home.mainList.getChildCount() == 3);
        // Plays rows 0 and 2 (440, then 659); the recent tab lists the later one first.
        home.mainList.findViewHolderForAdapterPosition(0).itemView.performClick();
        home.mainList.findViewHolderForAdapterPosition(2).itemView.performClick();
        idle();

        RecentFragment recent = tab(activity, "recent");
        RecyclerView list = list(recent);
        assertEquals(List.of("Test Tone 659", "Test Tone 440"), titles(list));

        // The favourites tab, alive next to this one, shows what this one's menu adds.
        menu(list, 1, R.id.add_fav);
        FavoritesFragment favorites = tab(activity, "favorites");
        assertEquals(List.of("Test Tone 440"), titles(list(favorites)));

        // Taken out of the favourites there, it stays among the recent ones.
        tab(activity, "recent");
        // Back on the recent tab, the toggle removes 440 from the favourites, but the recent list
        // keeps both rows.
        menu(list, 1, R.id.add_fav);
        assertTrue(FavoritesManager.favorites(activity).getStations().isEmpty());
        assertEquals(List.of("Test Tone 659", "Test Tone 440"), titles(list));
        // rem_rec on row 0 drops 659 both from the list and from the recents store.
        menu(list, 0, R.id.rem_rec);
        assertEquals(List.of("Test Tone 440"), titles(list));
        assertEquals(List.of("Test Tone 440"), stored(FavoritesManager.recents(activity)));
    }

    @Test
    public void theCategoriesTabOpensACategorysStationsWhoseRowsPlayAndShare() throws Exception {
        MainActivity activity = MainScreen.start();
        CategoriesFragment categories = tab(activity, "categories");
        waitFor(() -> categories.isLoaded);
        RecyclerView list = categories.list;
        // Lays out the category list and taps its first category, which swaps the list's adapter
        // for that category's stations, titled "Tones".
        MainScreen.layout(list).findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        assertEquals("Tones", categories.titleView.getText().toString());
        assertEquals(List.of("Test Tone 440", "Test Tone 554"), titles(list));

        // The popup item with id 2 starts a share; MainScreen.shared returns that intent, whose
        // text begins with the station name and a newline.
        menu(list, 1, 2);
        Intent share = MainScreen.shared(activity);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Test Tone 554\nListen to My Radio"));
        // Tapping the row plays it: installReferrer then holds the row's stream URL on the local
        // content server, and the main title shows the station.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        assertEquals("http://localhost:8765/media/station2.wav", AppSettings.installReferrer);
        assertEquals("Test Tone 554", activity.titleView.getText().toString());

        // Back restores the very same category adapter instance, not a rebuilt one.
        categories.getView().findViewById(R.id.stations_back).performClick();
        idle();
        assertSame(categories.categoryAdapter, list.getAdapter());
    }

    @Test
    public void theStoreKeepsEachStationOnceNewestFirstAcrossReads() {
        Context context = RuntimeEnvironment.getApplication();
        Model_class one = new Model_class("One", "http://a/1", "i1");
        Model_class two = new Model_class("Two", "http://a/2", "i2");
        FavoritesManager favorites = FavoritesManager.favorites(context);
        favorites.add(one);
        favorites.add(two);
        // Same name and URL but a different image: the list still reads Two, One, so this add
        // neither duplicates One nor moves it to the front.
        favorites.add(new Model_class("One", "http://a/1", "other image"));

        // A fresh favorites() call reads from storage; recents is a separate list and stays empty.
        assertEquals(List.of("Two", "One"), stored(FavoritesManager.favorites(context)));
        assertTrue(FavoritesManager.recents(context).getStations().isEmpty());
        FavoritesManager.favorites(context).remove(two);
        assertEquals(List.of("One"), stored(FavoritesManager.favorites(context)));

        // commit writes synchronously, so the next read sees the corrupt JSON; the store then
        // yields an empty list instead of throwing.
        context.getSharedPreferences("station_lists", Context.MODE_PRIVATE).edit().putString("favorites", "[{broken").commit();
        assertTrue(FavoritesManager.favorites(context).getStations().isEmpty());
    }
}
