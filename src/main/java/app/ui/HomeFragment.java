/*
 * Home screen fragment showing a two-column main list, a horizontal strip of up to three
 * categories, a featured card and interstitial ad loading. onCreateView finds the views and the
 * adapter, fills the category strip through refreshFeatured and starts a RadioAsyncTask. onStart
 * registers the fragment as a CategoryRepository listener so onDataChanged can rebuild the strip
 * on the UI thread, and onStop removes it. Interstitials are kept in the static interstitialAd
 * field, which the two load callbacks share. callbackAd holds the ad whose content callback points
 * back at this fragment until onDestroyView clears it.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import adapters.CategoryAdapter;

import adrequest.AdRequestSpec;
import adrequest.RequestBuilder;

import app.adapter.CallbackAdapter;
import app.ads.AppSettings;
import app.ads.RemoteConfigLoader;
import app.listeners.RadioAsyncTask;

import com.google.android.gms.internal.ads.tm;
import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import interstitial.InterstitialBase;

import refresh.CategoryCallback;

import radio.category.CategoryRepository;
import radio.category.CategorySummary;
import radio.category.VideoLoader;

import java.util.ArrayList;

public class HomeFragment extends Fragment implements CategoryCallback, VideoLoader {

    // ---- Anuncios ----
    public static tm    interstitialAd;
    /**
     * Built on each requestInterstitial call when ads are enabled, and passed to the load request.
     */
    public AdRequestSpec              adRequest;
    /**
     * Set only when a content callback built with this fragment has been attached; onDestroyView
     * clears that callback and this field.
     */
    public tm                         callbackAd;

    public FragmentActivity activity;
    public RecyclerView               mainList;
    public SwipeRefreshLayout         swipeRefresh;
    public final ArrayList cache    = new ArrayList();

    // ── Sección "Destacados" ──
    public View                       featuredSection;
    public View                       featuredCard;

    // ── Sección "Categorías" (horizontal scroll) ──
    public View                             categoriesSection;
    public RecyclerView                     categoriesList;
    public CategoryAdapter           categoriesAdapter;

    /** Carga el interstitial global. */
    public static void loadInterstitialAd(Context context) {
        // Static variant with no fragment: with ads disabled it clears the shared ad; otherwise it
        // reuses a preloaded ad or sends a fresh request whose callback only updates
        // interstitialAd and attaches no content callback.
        if (!AppSettings.showNotifications) {
            interstitialAd = null;
            return;
        }
        String adId = context.getResources()
                .getString(R.string.interstitial_ad_unit);
        tm cached =
                        InterstitialBase.findPreloaded(context, adId);
        if (cached != null) {
            interstitialAd = cached;
            return;
        }
        RequestBuilder builder = new RequestBuilder(1);
        InterstitialBase.load(
                context, adId, new AdRequestSpec(builder),
                new InterstitialLoadCallback());
    }

    @Override
    public void onDataChanged() {
        // requireActivity would throw while the fragment is detached, so the notification is
        // dropped instead; refreshFeatured touches views, so LayoutRunnable mode 0 is handed to
        // runOnUiThread.
        if (isAdded()) {
            requireActivity().runOnUiThread(new LayoutRunnable(this,0));
        }
    }

    @Override
    public void onRefresh() {
        // The cached XML and both timestamps are reset under the RemoteConfigLoader class lock
        // before the reload starts; the reload is the same RadioAsyncTask mode 2 that onCreateView
        // runs.
        synchronized (RemoteConfigLoader.class) {
            RemoteConfigLoader.cachedXml = null;
            RemoteConfigLoader.cachedXmlTime = 0L;
            RemoteConfigLoader.lastFailureTime = 0L;
        }
        new RadioAsyncTask(this, 2)
                .execute(new String[0]);
    }

    @Override
    public void onAttach(Context context) {
        // The host must be a FragmentActivity; any other host throws ClassCastException here.
        activity = (FragmentActivity) context;
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_fragment, container, false);

        mainList     = view.findViewById(R.id.recycler_main);
        swipeRefresh = view.findViewById(R.id.swipe_refresh);

        // The main list has two columns; the category strip below uses a horizontal
        // LinearLayoutManager (orientation 0) that is not reversed.
        GridLayoutManager manager = new GridLayoutManager(activity, 2);
        mainList.setLayoutManager(manager);

        // ── Destacados ──
        featuredSection = view.findViewById(R.id.home_featured_section);
        featuredCard    = view.findViewById(R.id.destacado_card);

        // ── Categorías ──
        categoriesSection = view.findViewById(R.id.home_categories_section);
        categoriesList    = view.findViewById(R.id.home_categories);
        categoriesList.setLayoutManager(
                new LinearLayoutManager(activity, 0, false));
        categoriesAdapter = new CategoryAdapter(
                activity,
                new CallbackAdapter(this, 23),
                R.layout.item_category_h);
        categoriesList.setAdapter(categoriesAdapter);

        // refreshFeatured returns early unless categoriesSection and categoriesAdapter are set, so
        // this call must come after both are assigned above.
        refreshFeatured();

        new RadioAsyncTask(this, 2).execute(new String[0]);
        // This fragment is the refresh listener, so a swipe runs onRefresh.
        swipeRefresh.setOnRefreshListener(this);

        requestInterstitial();

        return view;
    }

    @Override
    public void onDestroyView() {
        // Removes the content callback attached by requestInterstitial or
        // InterstitialShowCallback, which was built with this fragment, and clears the reference
        // to the ad.
        if (callbackAd != null) {
            callbackAd.setContentCallback(null);
            callbackAd = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration here pairs with removal in onStop; refreshFeatured runs again so the strip
        // reflects the current categories on every start.
        CategoryRepository.addListener(this);
        refreshFeatured();
    }

    @Override
    public void onStop() {
        super.onStop();
        ArrayList entries = CategoryRepository.models;
        synchronized (CategoryRepository.class) {
            // The fragment is removed from the static listener list under the CategoryRepository
            // class lock.
            CategoryRepository.listeners.remove(this);
        }
    }

    /** Reconstruye las dos secciones de destacados. */
    public final void refreshFeatured() {
        // Returns early while onCreateView has not yet assigned the section and the adapter.
        if(categoriesSection == null){
            return;
        }
        if(categoriesAdapter == null){
            return;
        }
        // Categorías: hasta tres. Primero las nombradas en
        // AppSettings.selectedLanguage (separadas por comas), después
        // se rellena con el resto en el orden de la lista completa.
        ArrayList all = CategoryRepository.buildCategories();
        ArrayList candidates = new ArrayList();
        if(!all.isEmpty()){
            String[] preferredLangs =
                    AppSettings.selectedLanguage.split(",");
            // Example: with categories [News, Music, Sports, Talk] and selectedLanguage "sports,
            // ,news", Sports is taken, the blank entry is skipped and News is taken; the fill pass
            // then adds Music and stops at three, giving [Sports, News, Music]. A repeated
            // preference adds nothing unless another category has that name, because contains()
            // blocks the duplicate.
            for (String lang : preferredLangs) {
                // The limit is checked before each preference, so the preference pass takes at
                // most three categories.
                if(candidates.size() >= 3) {
                    break;
                }
                String trimmed = lang.trim();
                if (trimmed.isEmpty()) {
                    continue;
                }
                for (Object o : all) {
                    CategorySummary c = (CategorySummary) o;
                    if (trimmed.equalsIgnoreCase(c.category)
                            && !candidates.contains(c)) {
                        candidates.add(c);
                        break;
                    }
                }
            }
            for (Object o : all) {
                CategorySummary c = (CategorySummary) o;
                if((candidates.size() >= 3)){
                    break;
                }
                if (!candidates.contains(c)) {
                    candidates.add(c);
                }
            }
        }
        // The adapter's item list is replaced in place, and the adapter is notified once for the
        // whole change.
        CategoryAdapter adapter = categoriesAdapter;
        ArrayList items = adapter.items;
        items.clear();
        items.addAll(candidates);
        adapter.notifyDataSetChanged();
        // With no categories the section is set to GONE, so it takes no layout space.
        categoriesSection.setVisibility(candidates.isEmpty() ? View.GONE : View.VISIBLE);

        // forzar recalculado del ancho; en caso contrario se obtendría
        // width==0 antes de que el layout termine de medir
        if ((categoriesList != null)
                && (categoriesAdapter != null)) {

            // Mode 1 selects the width-sizing branch of LayoutRunnable.
            categoriesList.post(new LayoutRunnable(this,1));
        }

        if ((featuredCard  != null)
                && (featuredSection != null)) {
            boolean show = android.support.v4.media.session.a_2.N(this,featuredCard);
            featuredSection.setVisibility(
                    show ? View.VISIBLE : View.GONE);
        }
    }

    // ================================================================
    //  Anuncios
    // ================================================================

    /**
     * Crea el AdRequest y carga el interstitial, o reutiliza uno precargado.
     */
    public final void requestInterstitial() {
        // ANUNCIOS APAGADOS
        if (!AppSettings.showNotifications) {
            interstitialAd = null;
            return;
        }

        // Unlike loadInterstitialAd, this method keeps adRequest in a field, attaches a content
        // callback built with this fragment, and records the ad in both interstitialAd and
        // callbackAd.
        RequestBuilder builder =
                new RequestBuilder(1);


         adRequest = new AdRequestSpec(builder);

        String adId = getResources()
                .getString(R.string.interstitial_ad_unit);

        // Intentar HOME precargado para evitar request extra
        tm cached =
                        InterstitialBase.findPreloaded(
                                requireContext(), adId);

        // A preloaded ad skips the network request and gets the same callback setup that
        // InterstitialShowCallback applies after a fresh load.
        if (cached != null) {
            interstitialAd = cached;
            callbackAd = cached;
            cached.setContentCallback(
                    new com.google.ads.mediation.d_2(this, 2));

        } else {
            // On success InterstitialShowCallback fills both fields and attaches the callback; on
            // failure it clears only the shared field and leaves callbackAd unchanged.
            InterstitialBase.load(
                    requireContext(), adId, adRequest,
                    new InterstitialShowCallback(this));
        }
    }
}
