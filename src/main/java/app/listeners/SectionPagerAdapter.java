/*
 * Builds the ordered list of pages for a FragmentPagerAdapter and supplies the fragment, title and
 * icon for each page from the static values in AppSettings. The constructor reads a
 * comma-separated key list from AppSettings.tabOrder and keeps each known, enabled section once,
 * in listed order. If that yields nothing, it falls back to a fixed default order. It then appends
 * MIMETA when goalEnabled, guarantees at least one page, and removes restored pager fragments
 * whose tag suffix matches no current section. After construction the sections list drives
 * getCount, getItemId, getItem, getPageTitle and getIconRes by position, and getKeys and
 * indexOfKey convert between string keys and positions.
 */
package app.listeners;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.internal.ads.dh;
import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import belnolix.com.myradio.MainActivity;
import app.ads.AppSettings;
import app.ui.HomeFragment;
import categories.CategoriesFragment;
import app.ralvitor.RalviTorFragment;
import app.audio.AudioHomeFragment;
import app.audio.AudioCategoriesFragment;
import app.audio.AllAudioFragment;
import app.audio.AudiosFragment;
import dailyimage.DailyImageFragment;
import app.gallery.GalleryFragment;
import app.gallery.ImageHomeFragment;
import app.gallery.ImageCategoriesFragment;
import app.video.VideoOfDayFragment;
import app.video.VideoGalleryFragment;
import app.video.VideoHomeFragment;
import app.video.VideoCategoriesFragment;
import web.bridge.AsciiFragment;
import roulette.RouletteFragment;
import app.aleatorio.AleatorioFragment;
import bottle.BottleFragment;
import app.wordsearch.SopaFragment;
import app.piano.PianoFragment;
import theremin.ThereminFragment;
import app.harp.HarpFragment;
import radio.fragment.RadioFragment;
import app.tuner.Tuner432Fragment;
import puzzle.PuzzleFragment;
import podcast.ui.PodcastFragment;
import hydration.WaterFragment;
import app.sleep.SleepFragment;
import app.news.NewsFragment;
import citas.CitasFragment;
import opinion.OpinionFragment;
import app.todo.TodoFragment;
import app.share.MimetaFragment;
import app.quiz.TestFragment;
import app.alrotro.AlroTroFragment;
import app.ui.FavoritesFragment;
import app.ui.RecentFragment;

/**
 * Adapter que organiza las pestañas en un orden específico y asigna íconos
 * y títulos personalizados.  Filtra las secciones según las flags guardadas
 * en {@link AppSettings}.
 */
public final class SectionPagerAdapter extends FragmentPagerAdapter {

    /**
     * The same FragmentManager handed to the superclass. The constructor uses it to find and
     * remove stale restored fragments before any page is created.
     */
    public final FragmentManager fragmentManager;
    /**
     * Held weakly so the adapter does not keep the activity alive. Once the reference is cleared,
     * getPageTitle returns null and getTitles turns each of those nulls into "".
     */
    public final WeakReference<MainActivity> activityRef;
    /**
     * Maps a position to the tag of the fragment last returned by instantiateItem for that position.
     */
    public final HashMap<Integer, String> fragmentTags;
    /**
     * Page list in tab order, where position i shows sections.get(i). In the shown code only the
     * constructor fills it, and each of its paths adds a section at most once, so the list holds
     * no duplicates. getItemId, getItem, getPageTitle, getIconRes and indexOfKey all index into
     * it, so a position outside 0..size-1 throws IndexOutOfBoundsException.
     */
    public final ArrayList<ContentSection> sections = new ArrayList<ContentSection>();

    /**
     * The order of steps matters. The list is built from tabOrder or the fallback, then MIMETA is
     * appended and the list is padded to one page, and only then is fragment cleanup run, because
     * the suffixes kept depend on the final list.
     */
    public SectionPagerAdapter(MainActivity activity, FragmentManager fm) {

        super(fm);

        this.fragmentManager = fm;

        this.activityRef = new WeakReference<MainActivity>(activity);
        this.fragmentTags = new HashMap<Integer, String>();


        // A configured order such as "home, web2,gallery" splits into "home", " web2" and
        // "gallery". Each piece is trimmed and then matched without regard to case, giving
        // [RECORD, WEB2, GALLERY] if all three pass their checks.
        String pending = AppSettings.tabOrder;

        // A null or whitespace-only order is treated as empty, which skips the loop and leads to
        // the fallback list below.
        String order = pending == null ? "" : pending.trim();

        if (!order.isEmpty()) {

            // An empty piece, as in "home,,web2", becomes "" after trimming and matches no key.
            // String.split also drops trailing empty pieces, so "home," yields only "home".
            for (String key : order.split(",")) {

                ContentSection section = sectionFromKey(key.trim());

                // Unknown keys are ignored rather than failing the whole order.
                if (section == null) continue;

                boolean allowed = true;

                // Sections with no case below, such as RECORD, CATEGORY, RALVITOR, AUDIOS,
                // FAVORITES and RECENT, keep allowed = true. Listing their key is enough to show
                // them, whatever their enabled flag says.
                switch (section) {

                    case AUDIOHOME:
                        allowed = AppSettings.audioHomeEnabled;
                        break;

                    case AUDIOCATEGORIES:
                        allowed = AppSettings.audioCategoriesEnabled;
                        break;

                    case AUDIOALL:
                        allowed = AppSettings.allAudiosEnabled;
                        break;

                    case DAILYIMAGE:
                        // The image of the day needs its flag and also either a non-blank
                        // imageOfDayExtra or a positive imageOfDayItemCount. With the flag on, a
                        // blank extra and a count of 0, the tab is dropped.
                        allowed = AppSettings.imageOfDayEnabled && (isNotBlank(AppSettings.imageOfDayExtra) || AppSettings.imageOfDayItemCount > 0);
                        break;

                    case GALLERY:
                        // GALLERY, IMAGEHOME and IMAGECATEGORIES each have their own flag but
                        // share one content check: a non-blank imageOfDayExtra or a positive
                        // galleryItemCount.
                        allowed = AppSettings.galleryEnabled && (isNotBlank(AppSettings.imageOfDayExtra) || AppSettings.galleryItemCount > 0);
                        break;

                    case IMAGEHOME:
                        allowed = AppSettings.photosEnabled && (isNotBlank(AppSettings.imageOfDayExtra) || AppSettings.galleryItemCount > 0);
                        break;

                    case IMAGECATEGORIES:
                        allowed = AppSettings.videoListEnabled && (isNotBlank(AppSettings.imageOfDayExtra) || AppSettings.galleryItemCount > 0);
                        break;

                    case VIDEOOFDAY:
                        // The video of the day needs its flag plus a non-blank videoExtra or a
                        // positive videoOfDayCount.
                        allowed = AppSettings.videoOfDayEnabled && (isNotBlank(AppSettings.videoExtra) || AppSettings.videoOfDayCount > 0);
                        break;

                    case VIDEOGALLERY:
                        // VIDEOGALLERY, VIDEOHOME and VIDEOCATEGORIES share one content check: a
                        // non-blank videoOfDayLabel or a positive videoGalleryItemCount.
                        allowed = AppSettings.videosEnabled && (isNotBlank(AppSettings.videoOfDayLabel) || AppSettings.videoGalleryItemCount > 0);
                        break;

                    case VIDEOHOME:
                        allowed = AppSettings.videoHomeEnabled && (isNotBlank(AppSettings.videoOfDayLabel) || AppSettings.videoGalleryItemCount > 0);
                        break;

                    case VIDEOCATEGORIES:
                        allowed = AppSettings.videoCategoriesEnabled && (isNotBlank(AppSettings.videoOfDayLabel) || AppSettings.videoGalleryItemCount > 0);
                        break;

                    case ASCIIART:
                        allowed = AppSettings.asciiArtEnabled;
                        break;

                    case RULETA:
                        allowed = AppSettings.wheelEnabled;
                        break;

                    case ALEATORIO:
                        allowed = AppSettings.aleatorioEnabled;
                        break;

                    case BOTELLA:
                        allowed = AppSettings.bottleEnabled;
                        break;

                    case SOPA:
                        allowed = AppSettings.memoryEnabled;
                        break;

                    case PIANO:
                        allowed = AppSettings.pianoEnabled;
                        break;

                    case THEREMIN:
                        allowed = AppSettings.theereminEnabled;
                        break;

                    case HARP:
                        allowed = AppSettings.harpEnabled;
                        break;

                    case FREQ:
                        allowed = AppSettings.freqEnabled;
                        break;

                    case MUSICA432:
                        allowed = AppSettings.musica432Enabled;
                        break;

                    case PUZZLE:
                        allowed = AppSettings.ladybugsEnabled;
                        break;

                    case PODCAST:
                        allowed = AppSettings.podcastEnabled;
                        break;

                    case AGUA:
                        allowed = AppSettings.waterEnabled;
                        break;

                    case SUENO:
                        allowed = AppSettings.sleepEnabled;
                        break;

                    case NOTICIAS:
                        // News is shown only when its flag is set and newsExtra holds a non-blank
                        // value, so an enabled news tab with no value is silently left out.
                        allowed = AppSettings.newsEnabled && isNotBlank(AppSettings.newsExtra);
                        break;

                    case CITAS:
                        allowed = AppSettings.quotesEnabled && isNotBlank(AppSettings.quotesExtra);
                        break;

                    case OPINION:
                        allowed = AppSettings.opinionEnabled;
                        break;

                    case TODO:
                        allowed = AppSettings.todoEnabled;
                        break;

                    case MIMETA:
                        allowed = AppSettings.goalEnabled;
                        break;

                    case TEST:
                        // TEST depends on goalExtra, and MICRO on testExtra, besides their own
                        // flags.
                        allowed = AppSettings.testEnabled && isNotBlank(AppSettings.goalExtra);
                        break;

                    case MICRO:
                        allowed = AppSettings.microEnabled && isNotBlank(AppSettings.testExtra);
                        break;

                    case WEB1:
                    case WEB2:
                    case WEB3:
                    case WEB4:
                    case WEB5:
                    case WEB6:
                    case WEB7:
                    case WEB8:
                    case WEB9:
                    case WEB10:
                        // Every web slot is governed only by its URL. For WEB3, webIndex returns 3
                        // and siteUrls[2] must be non-blank; no enabled flag is consulted.
                        allowed = isNotBlank(AppSettings.siteUrls[webIndex(section) - 1]);
                        break;

                    default:
                        break;

                }

                // The first occurrence of a key fixes its position, and later repeats are skipped.
                // For example, "home,gallery,home" gives [RECORD, GALLERY].
                if (allowed && !sections.contains(section)) {

                    sections.add(section);

                }
            }
        }


        // Reached when tabOrder is empty or every listed key was unknown or rejected. Sections are
        // then added in this fixed order whenever their flag, and for some their non-blank extra,
        // allows.
        if (sections.isEmpty()) {

            if (AppSettings.homeEnabled) sections.add(ContentSection.RECORD);
            if (AppSettings.categoriesEnabled) sections.add(ContentSection.CATEGORY);
            if (AppSettings.audioOfDayEnabled) sections.add(ContentSection.RALVITOR);
            if (AppSettings.audioHomeEnabled) sections.add(ContentSection.AUDIOHOME);
            if (AppSettings.audioCategoriesEnabled) sections.add(ContentSection.AUDIOCATEGORIES);
            if (AppSettings.allAudiosEnabled) sections.add(ContentSection.AUDIOALL);
            // Unlike the tab-order checks above, the fallback path tests only the flag and the
            // non-blank extra, so item counts play no part here. For example, imageOfDayEnabled
            // with a blank extra and a positive count still leaves DAILYIMAGE out.
            if (AppSettings.imageOfDayEnabled && isNotBlank(AppSettings.imageOfDayExtra)) sections.add(ContentSection.DAILYIMAGE);
            if (AppSettings.galleryEnabled && isNotBlank(AppSettings.imageOfDayExtra)) sections.add(ContentSection.GALLERY);
            if (AppSettings.photosEnabled && isNotBlank(AppSettings.imageOfDayExtra)) sections.add(ContentSection.IMAGEHOME);
            if (AppSettings.videoListEnabled && isNotBlank(AppSettings.imageOfDayExtra)) sections.add(ContentSection.IMAGECATEGORIES);
            if (AppSettings.videoOfDayEnabled && isNotBlank(AppSettings.videoExtra)) sections.add(ContentSection.VIDEOOFDAY);
            if (AppSettings.videosEnabled && isNotBlank(AppSettings.videoOfDayLabel)) sections.add(ContentSection.VIDEOGALLERY);
            if (AppSettings.videoHomeEnabled && isNotBlank(AppSettings.videoOfDayLabel)) sections.add(ContentSection.VIDEOHOME);
            if (AppSettings.videoCategoriesEnabled && isNotBlank(AppSettings.videoOfDayLabel)) sections.add(ContentSection.VIDEOCATEGORIES);
            if (AppSettings.asciiArtEnabled) sections.add(ContentSection.ASCIIART);
            if (AppSettings.wheelEnabled) sections.add(ContentSection.RULETA);
            if (AppSettings.aleatorioEnabled) sections.add(ContentSection.ALEATORIO);
            if (AppSettings.bottleEnabled) {

                sections.add(ContentSection.BOTELLA);

            }
            if (AppSettings.memoryEnabled) sections.add(ContentSection.SOPA);
            if (AppSettings.pianoEnabled) sections.add(ContentSection.PIANO);
            if (AppSettings.theereminEnabled) sections.add(ContentSection.THEREMIN);
            if (AppSettings.harpEnabled) sections.add(ContentSection.HARP);
            if (AppSettings.freqEnabled) sections.add(ContentSection.FREQ);
            if (AppSettings.musica432Enabled) sections.add(ContentSection.MUSICA432);
            if (AppSettings.ladybugsEnabled) sections.add(ContentSection.PUZZLE);
            if (AppSettings.podcastEnabled) sections.add(ContentSection.PODCAST);
            if (AppSettings.waterEnabled) sections.add(ContentSection.AGUA);
            if (AppSettings.sleepEnabled) sections.add(ContentSection.SUENO);
            if (AppSettings.newsEnabled && isNotBlank(AppSettings.newsExtra)) sections.add(ContentSection.NOTICIAS);
            if (AppSettings.quotesEnabled && isNotBlank(AppSettings.quotesExtra)) sections.add(ContentSection.CITAS);
            if (AppSettings.opinionEnabled) sections.add(ContentSection.OPINION);
            if (AppSettings.todoEnabled) sections.add(ContentSection.TODO);
            if (AppSettings.goalEnabled) sections.add(ContentSection.MIMETA);
            if (AppSettings.testEnabled && isNotBlank(AppSettings.goalExtra)) sections.add(ContentSection.TEST);
            if (AppSettings.microEnabled && isNotBlank(AppSettings.testExtra)) sections.add(ContentSection.MICRO);
            // AUDIOS, FAVORITES and RECENT come last in the fallback order, each behind its own
            // flag.
            if (AppSettings.audiosEnabled) sections.add(ContentSection.AUDIOS);
            if (AppSettings.favoritesEnabled) sections.add(ContentSection.FAVORITES);
            if (AppSettings.recentEnabled) sections.add(ContentSection.RECENT);

        }


        // When goalEnabled is set, MIMETA is appended at the end even if the configured order left
        // it out. If the order already placed it, it keeps that position.
        if (AppSettings.goalEnabled && !sections.contains(ContentSection.MIMETA)) {

            sections.add(ContentSection.MIMETA);

        }


        // This guarantees at least one page, so getCount() never returns 0 and position 0 always exists.
        if (sections.isEmpty()) {

            sections.add(ContentSection.RECORD);

        }


        // Quita los fragmentos restaurados cuyas secciones ya no están activas.

        HashSet<String> suffixes = new HashSet<String>();
        for (ContentSection sec : sections) {

            // Item ids are the enum ordinal plus 1000, the same value getItemId puts at the end of each
            // fragment tag, so a section at ordinal 5 keeps tags ending in ":1005". Reordering or
            // inserting ContentSection constants shifts these ids, so fragments restored under the
            // old ids no longer match and are removed below.
            suffixes.add(":" + (sec.ordinal() + 1000L));

        }

        // The transaction is created lazily, so no transaction is begun or committed when every
        // restored fragment still matches a section.
        FragmentTransaction cleanup = null;

        // These are the fragments the manager already holds, such as those restored after the
        // activity is recreated, read before this adapter creates any page.
        for (Fragment frag : (List<Fragment>) fm.getFragments()) {

            String tag = frag.getTag();

            // Only pager fragments, whose tags start with "android:switcher:", are considered. Any
            // other fragment in the manager is left alone.
            if (tag == null || !tag.startsWith("android:switcher:")) continue;

            boolean keep = false;

            // Only the ":" + id ending is compared, not the container id in the middle of the tag.
            // A tag ending ":1005" survives while the section at ordinal 5 is still listed,
            // whatever its new position.
            for (String suffix : suffixes) {

                if (tag.endsWith(suffix)) { keep = true; break; }
            }

            if (keep) continue;

            if (cleanup == null) cleanup = fm.beginTransaction();

            cleanup.remove(frag);

        }

        if (cleanup != null) {

            // Any exception here is swallowed, such as the one thrown after the state was saved. A
            // failed removal leaves the stale fragments in place, but the adapter is still built.
            try {

                // commitNow applies the removals synchronously, so the stale fragments are gone
                // before any later lookup by tag can reattach them.
                cleanup.commitNow();

            } catch (Exception e) {}

        }

    }


    /**
     * Returns false for null, "" and whitespace-only strings such as "   ", and true for anything
     * with a visible character.
     */
    public static boolean isNotBlank(String value) {

        return value != null && !value.trim().isEmpty();

    }


    /**
     * Maps an icon name to a drawable after trimming and lower-casing with Locale.US, so " Heart "
     * gives ic_ico_heart. Null and unrecognised names fall back to ic_ico_globe, so the result is
     * always a drawable id.
     */
    public static int iconResource(String value) {

        if (value == null) return R.drawable.ic_ico_globe;

        switch (value.trim().toLowerCase(Locale.US)) {

            case "home": return R.drawable.ic_ico_home;

            case "globe": return R.drawable.ic_ico_globe;

            case "grid": return R.drawable.ic_ico_grid;

            case "star": return R.drawable.ic_ico_star;

            case "mic": return R.drawable.ic_ico_mic;

            case "headphones": return R.drawable.ic_ico_headphones;

            case "video": return R.drawable.ic_ico_video;

            case "photo": return R.drawable.ic_ico_photo;

            case "question": return R.drawable.ic_ico_question;

            case "search": return R.drawable.ic_ico_search;

            case "heart": return R.drawable.ic_ico_heart;

            case "news": return R.drawable.ic_ico_news;

            case "calendar": return R.drawable.ic_ico_calendar;

            case "chat": return R.drawable.ic_ico_chat;

            case "book": return R.drawable.ic_ico_book;

            case "bookmark": return R.drawable.ic_ico_bookmark;

            case "bell": return R.drawable.ic_ico_bell;

            case "shop": return R.drawable.ic_ico_shop;

            case "trophy": return R.drawable.ic_ico_trophy;

            case "sparkles": return R.drawable.ic_ico_sparkles;

            case "info": return R.drawable.ic_ico_info;

            case "waveform": return R.drawable.ic_ico_waveform;

            case "leaf": return R.drawable.ic_ico_leaf;

            case "sun": return R.drawable.ic_ico_sun;

            case "gota": return R.drawable.ic_ico_gota;

            case "text": return R.drawable.ic_ico_text;

            case "music": return R.drawable.ic_ico_music;

            case "bottle": return R.drawable.ic_ico_bottle;

            case "shuffle": return R.drawable.ic_ico_shuffle;

            case "cards": return R.drawable.ic_ico_cards;

            case "flashcard": return R.drawable.ic_ico_flashcard;

            case "wheel": return R.drawable.ic_ico_wheel;

            case "target": return R.drawable.ic_ico_target;

            case "memory": return R.drawable.ic_ico_memory;

            case "piano": return R.drawable.ic_ico_piano;

            case "theremin": return R.drawable.ic_ico_theremin;

            case "harp": return R.drawable.ic_ico_harp;

            case "radio": return R.drawable.ic_ico_radio;

            case "freq": return R.drawable.ic_ico_freq;

            case "puzzle": return R.drawable.ic_ico_puzzle;

            case "luna": return R.drawable.ic_ico_luna;

            case "settings": return R.drawable.ic_ico_settings;

            case "map": return R.drawable.ic_ico_map;

            case "wordsearch": return R.drawable.ic_ico_wordsearch;

            case "clock": return R.drawable.ic_ico_clock;

            case "gift": return R.drawable.ic_ico_gift;

            case "checklist": return R.drawable.ic_ico_checklist;

            case "micro": return R.drawable.ic_ico_micro;

            case "citas": return R.drawable.ic_ico_citas;

            default: return R.drawable.ic_ico_globe;

        }

    }


    /**
     * Gives the canonical key for a section, and sectionFromKey maps every key returned here back
     * to the same constant. Where sectionFromKey accepts an alias, this returns the first
     * spelling, so DAILYIMAGE gives "imageofday", not "dailyimage". A null section throws
     * NullPointerException at the switch, and any constant not listed yields null.
     */
    public static String sectionKey(ContentSection section) {

        switch (section) {

            case RECORD: return "home";

            case CATEGORY: return "categories";

            case RALVITOR: return "ralvitor";

            case AUDIOHOME: return "audiohome";

            case AUDIOCATEGORIES: return "audiocategories";

            case AUDIOALL: return "audioall";

            case DAILYIMAGE: return "imageofday";

            case GALLERY: return "gallery";

            case IMAGEHOME: return "imagehome";

            case IMAGECATEGORIES: return "imagecategories";

            case VIDEOOFDAY: return "videoofday";

            case VIDEOGALLERY: return "videogallery";

            case VIDEOHOME: return "videohome";

            case VIDEOCATEGORIES: return "videocategories";

            case ASCIIART: return "asciiart";

            case RULETA: return "ruleta";

            case ALEATORIO: return "aleatorio";

            case BOTELLA: return "botella";

            case SOPA: return "memoria";

            case PIANO: return "piano";

            case THEREMIN: return "theremin";

            case HARP: return "harp";

            case FREQ: return "frecuencias";

            case MUSICA432: return "musica432";

            case PUZZLE: return "puzzle";

            case PODCAST: return "podcast";

            case AGUA: return "agua";

            case SUENO: return "sueno";

            case NOTICIAS: return "noticias";

            case CITAS: return "citas";

            case OPINION: return "opinion";

            case TODO: return "todo";

            case MIMETA: return "mimeta";

            case TEST: return "test";

            case MICRO: return "microhistorias";

            case AUDIOS: return "audios";

            case FAVORITES: return "favorites";

            case RECENT: return "recent";

            case WEB1:
            case WEB2:
            case WEB3:
            case WEB4:
            case WEB5:
            case WEB6:
            case WEB7:
            case WEB8:
            case WEB9:
            // Web slots build their key from the slot number, so WEB7 gives "web7".
            case WEB10: return "web" + webIndex(section);

        }

        return null;

    }


    /**
     * Lower-cases with Locale.US so matching does not depend on the device's locale rules. The
     * value is not trimmed here: the constructor trims before calling, but a direct call with "
     * home" returns null. Two aliases map to the same constants: "dailyimage" to DAILYIMAGE and
     * "sopadeletras" to SOPA.
     */
    public static ContentSection sectionFromKey(String value) {

        if (value == null) return null;

        switch (value.toLowerCase(Locale.US)) {

            case "home": return ContentSection.RECORD;

            case "categories": return ContentSection.CATEGORY;

            case "ralvitor": return ContentSection.RALVITOR;

            case "audiohome": return ContentSection.AUDIOHOME;

            case "audiocategories": return ContentSection.AUDIOCATEGORIES;

            case "audioall": return ContentSection.AUDIOALL;

            case "imageofday":
            case "dailyimage": return ContentSection.DAILYIMAGE;

            case "gallery": return ContentSection.GALLERY;

            case "imagehome": return ContentSection.IMAGEHOME;

            case "imagecategories": return ContentSection.IMAGECATEGORIES;

            case "videoofday": return ContentSection.VIDEOOFDAY;

            case "videogallery": return ContentSection.VIDEOGALLERY;

            case "videohome": return ContentSection.VIDEOHOME;

            case "videocategories": return ContentSection.VIDEOCATEGORIES;

            case "asciiart": return ContentSection.ASCIIART;

            case "ruleta": return ContentSection.RULETA;

            case "aleatorio": return ContentSection.ALEATORIO;

            case "botella": return ContentSection.BOTELLA;

            case "memoria":
            case "sopadeletras": return ContentSection.SOPA;

            case "piano": return ContentSection.PIANO;

            case "theremin": return ContentSection.THEREMIN;

            case "harp": return ContentSection.HARP;

            case "frecuencias": return ContentSection.FREQ;

            case "musica432": return ContentSection.MUSICA432;

            case "puzzle": return ContentSection.PUZZLE;

            case "podcast": return ContentSection.PODCAST;

            case "agua": return ContentSection.AGUA;

            case "sueno": return ContentSection.SUENO;

            case "noticias": return ContentSection.NOTICIAS;

            case "citas": return ContentSection.CITAS;

            case "opinion": return ContentSection.OPINION;

            case "todo": return ContentSection.TODO;

            case "mimeta": return ContentSection.MIMETA;

            case "test": return ContentSection.TEST;

            case "microhistorias": return ContentSection.MICRO;

            case "audios": return ContentSection.AUDIOS;

            case "favorites": return ContentSection.FAVORITES;

            case "recent": return ContentSection.RECENT;

            case "web1": return ContentSection.WEB1;

            case "web2": return ContentSection.WEB2;

            case "web3": return ContentSection.WEB3;

            case "web4": return ContentSection.WEB4;

            case "web5": return ContentSection.WEB5;

            case "web6": return ContentSection.WEB6;

            case "web7": return ContentSection.WEB7;

            case "web8": return ContentSection.WEB8;

            case "web9": return ContentSection.WEB9;

            case "web10": return ContentSection.WEB10;

        }

        return null;

    }


    /**
     * When dh.x("es") is true, es is tried first and reference second; otherwise the order is
     * reversed. A value counts only if it is non-blank after trimming, but it is returned
     * untrimmed. For example, with es "  " and reference "Audio", the result is "Audio" either
     * way. When both are blank, the string resource fallbackRes is returned.
     */
    public static String localizedString(String es, String reference, Context context, int fallbackRes) {

        boolean spanish = dh.x("es");

        String preferred = spanish ? es : reference;

        String secondary = spanish ? reference : es;

        if (preferred != null && !preferred.trim().isEmpty()) return preferred;

        if (secondary != null && !secondary.trim().isEmpty()) return secondary;

        return context.getResources().getString(fallbackRes);

    }


    /**
     * WEB2 to WEB10 map to 2 to 10, and every other constant, WEB1 included, maps to 1. Callers
     * therefore pass only web sections and use the result minus one as an array index.
     */
    public static int webIndex(ContentSection section) {

        switch (section) {

            case WEB2: return 2;

            case WEB3: return 3;

            case WEB4: return 4;

            case WEB5: return 5;

            case WEB6: return 6;

            case WEB7: return 7;

            case WEB8: return 8;

            case WEB9: return 9;

            case WEB10: return 10;

            default: return 1;

        }

    }


    /**
     * Never 0, because the constructor adds RECORD when every other rule leaves the list empty.
     */
    @Override
    public final int getCount() {

        return sections.size();

    }


    /**
     * Returns null when the activity has been released, and also for any constant without a case.
     * Most cases read a pair of configured titles through localizedString, and each falls back to
     * a string resource when both are blank.
     */
    @Override
    public final CharSequence getPageTitle(int position) {

        ContentSection section = sections.get(position);

        Context context = activityRef.get();

        if (context == null) return null;

        switch (section) {

            case RECORD:
                return context.getResources().getString(R.string.home);

            case CATEGORY:
                return context.getResources().getString(R.string.categories);

            // Same preference rule as localizedString, written out inline, with ralvitor_default
            // as the last resort.
            case RALVITOR: {

                boolean spanish = dh.x("es");

                String preferred = spanish ? AppSettings.audioOfDayTitleEs : AppSettings.audioOfDayTitle;

                String secondary = spanish ? AppSettings.audioOfDayTitle : AppSettings.audioOfDayTitleEs;

                if (preferred != null && !preferred.trim().isEmpty()) return preferred;

                if (secondary != null && !secondary.trim().isEmpty()) return secondary;

                return context.getResources().getString(R.string.ralvitor_default);

            }

            case AUDIOHOME:
                return localizedString(AppSettings.audioHomeTitleEs, AppSettings.audioHomeTitle, context, R.string.audio_home_default);

            case AUDIOCATEGORIES:
                return localizedString(AppSettings.audioCategoriesTitleEs, AppSettings.audioCategoriesTitle, context, R.string.audio_categories_default);

            case AUDIOALL:
                return localizedString(AppSettings.allAudiosTitleEs, AppSettings.allAudiosTitle, context, R.string.audio_all_default);

            case DAILYIMAGE: {

                boolean spanish = dh.x("es");

                String preferred = spanish ? AppSettings.imageOfDayTitleEs : AppSettings.imageOfDayTitle;

                String secondary = spanish ? AppSettings.imageOfDayTitle : AppSettings.imageOfDayTitleEs;

                if (preferred != null && !preferred.trim().isEmpty()) return preferred;

                if (secondary != null && !secondary.trim().isEmpty()) return secondary;

                return context.getResources().getString(R.string.image_of_day_default);

            }

            case GALLERY: {

                boolean spanish = dh.x("es");

                String preferred = spanish ? AppSettings.galleryTitleEs : AppSettings.galleryTitle;

                String secondary = spanish ? AppSettings.galleryTitle : AppSettings.galleryTitleEs;

                if (preferred != null && !preferred.trim().isEmpty()) return preferred;

                if (secondary != null && !secondary.trim().isEmpty()) return secondary;

                return context.getResources().getString(R.string.gallery_default);

            }

            case IMAGEHOME:
                return localizedString(AppSettings.photosTitleEs, AppSettings.photosTitle, context, R.string.image_home_default);

            case IMAGECATEGORIES:
                return localizedString(AppSettings.videoListTitleEs, AppSettings.videoListTitle, context, R.string.image_categories_default);

            case VIDEOOFDAY:
                return localizedString(AppSettings.videoOfDayTitleEs, AppSettings.videoOfDayTitle, context, R.string.video_of_day_default);

            // Here the first argument, the one preferred when dh.x("es") is true, is
            // videosTitleAlt rather than an Es field. The same pattern is used for piano, podcast
            // and test.
            case VIDEOGALLERY:
                return localizedString(AppSettings.videosTitleAlt, AppSettings.videosTitle, context, R.string.video_gallery_default);

            case VIDEOHOME:
                return localizedString(AppSettings.videoHomeTitleEs, AppSettings.videoHomeTitle, context, R.string.video_gallery_default);

            case VIDEOCATEGORIES:
                return localizedString(AppSettings.videoCategoriesTitleEs, AppSettings.videoCategoriesTitle, context, R.string.image_categories_default);

            case ASCIIART:
                return localizedString(AppSettings.asciiArtTitleEs, AppSettings.asciiArtTitle, context, R.string.ascii_default);

            case RULETA:
                return localizedString(AppSettings.wheelTitleEs, AppSettings.wheelTitle, context, R.string.ruleta_default);

            case ALEATORIO:
                return localizedString(AppSettings.randomTitleEs, AppSettings.randomTitle, context, R.string.aleatorio_default);

            case BOTELLA:
                return localizedString(AppSettings.bottleTitleEs, AppSettings.bottleTitle, context, R.string.botella_default);

            case SOPA:
                return localizedString(AppSettings.memoryTitleEs, AppSettings.memoryTitle, context, R.string.sopa_default);

            case PIANO:
                return localizedString(AppSettings.pianoTitleAlt, AppSettings.pianoTitle, context, R.string.piano_default);

            case THEREMIN:
                return localizedString(AppSettings.theereminTitleEs, AppSettings.theereminTitle, context, R.string.theremin_default);

            case HARP:
                return localizedString(AppSettings.harpTitleEs, AppSettings.harpTitle, context, R.string.harp_default);

            case FREQ:
                return localizedString(AppSettings.frequenciesTitleEs, AppSettings.frequenciesTitle, context, R.string.freq_default);

            case MUSICA432:
                return localizedString(AppSettings.musicTitleEs, AppSettings.musicTitle, context, R.string.music432_default);

            case PUZZLE:
                return localizedString(AppSettings.ladybugsTitleEs, AppSettings.ladybugsTitle, context, R.string.puzzle_default);

            case PODCAST:
                return localizedString(AppSettings.podcastTitleAlt, AppSettings.podcastTitle, context, R.string.podcast_default);

            case AGUA:
                return localizedString(AppSettings.waterTitleEs, AppSettings.waterTitle, context, R.string.agua_default);

            case SUENO:
                return localizedString(AppSettings.sleepTitleEs, AppSettings.sleepTitle, context, R.string.sueno_default);

            case NOTICIAS:
                return localizedString(AppSettings.newsTitleEs, AppSettings.newsTitle, context, R.string.noticias_default);

            case CITAS:
                return localizedString(AppSettings.quotesTitleEs, AppSettings.quotesTitle, context, R.string.citas_default);

            case OPINION:
                return localizedString(AppSettings.opinionTitleEs, AppSettings.opinionTitle, context, R.string.opinion_default);

            case TODO:
                return localizedString(AppSettings.todoTitleEs, AppSettings.todoTitle, context, R.string.todo_default);

            case MIMETA:
                return localizedString(AppSettings.goalTitleEs, AppSettings.goalTitle, context, R.string.mimeta_default);

            case TEST:
                return localizedString(AppSettings.testTitleAlt, AppSettings.testTitle, context, R.string.test_default);

            case MICRO:
                return localizedString(AppSettings.storiesTitleEs, AppSettings.storiesTitle, context, R.string.micro_default);

            case AUDIOS:
                return context.getResources().getString(R.string.audios);

            case FAVORITES:
                return context.getResources().getString(R.string.favorite);

            case RECENT:
                return context.getResources().getString(R.string.recently_played);

            case WEB1:
            case WEB2:
            case WEB3:
            case WEB4:
            case WEB5:
            case WEB6:
            case WEB7:
            case WEB8:
            case WEB9:
            case WEB10: {

                // Título configurado de la pestaña web, con respaldo en el otro idioma.

                int slot = webIndex(section);

                // webIndex yields 1 to 10, so index is 0 to 9. The guard pins any other value to 0
                // before the arrays are read.
                int index = slot - 1;

                if (index < 0 || index >= 10) index = 0;

                // The two labels for slot N are the entries at N-1 in relaxAudioTitles and
                // relaxAudioNames, tried in the same order as localizedString.
                String labelDefault = AppSettings.relaxAudioTitles[index];

                String labelEs = AppSettings.relaxAudioNames[index];

                boolean spanish = dh.x("es");

                String preferred = spanish ? labelEs : labelDefault;

                String secondary = spanish ? labelDefault : labelEs;

                if (preferred != null && !preferred.trim().isEmpty()) return preferred;

                if (secondary != null && !secondary.trim().isEmpty()) return secondary;

                // With both labels blank, the title is built from the slot number, for example
                // "Web 3" for WEB3.
                return "Web " + slot;

            }

            default:
                return null;

        }

    }


    @Override
    public final Object instantiateItem(ViewGroup container, int position) {

    	// The tag must keep the "android:switcher:" prefix and end in ":" plus the item id, as
    	// FragmentPagerAdapter writes it: "android:switcher:" + container id + ":" + getItemId. The
    	// constructor keeps only restored fragments with that prefix and suffix and removes the
    	// rest. A fragment found under the tag is attached again; otherwise getItem makes one.
    	Fragment f = (Fragment) super.instantiateItem(container, position);

    	String tag = f.getTag();

    	// Records the tag of the fragment shown at each position. A later call for the same
    	// position overwrites the entry.
    	this.fragmentTags.put(position, tag);

    	return f;

    }



    /**
     * The id depends on the section rather than the position, so ordinal 0 gives 1000 wherever
     * that section sits. After the tab order changes, the superclass still finds the existing
     * fragment for a moved section by its tag.
     */
    @Override
    public final long getItemId(int position) {

    	// Identificador estable de la sección usado en la etiqueta del fragmento.
    	return sections.get(position).ordinal() + 1000L;

    }


    /**
     * The superclass calls this only when no fragment with the computed tag exists in the manager,
     * so it must always return a new instance.
     */
    @Override
    public final Fragment getItem(int position) {

    	return this.crearFragmento(position);

    }


    /**
     * Creates a new fragment for the section at pageNum. A constant with no case below leaves the
     * result null.
     */
    private Fragment crearFragmento(int pageNum) {

    	Fragment fragment = null;

    	ContentSection section = this.sections.get(pageNum);


    	switch (section) {

            case RECORD:
                fragment = new HomeFragment();
                break;

            case CATEGORY:
                fragment = new CategoriesFragment();
                break;

    		case RALVITOR:
    			fragment = new RalviTorFragment();
    			break;

    		case AUDIOHOME:
    			fragment = new AudioHomeFragment();
    			break;

    		case AUDIOCATEGORIES:
    			fragment = new AudioCategoriesFragment();
    			break;

    		case AUDIOALL:
    			fragment = new AllAudioFragment();
    			break;

    		case DAILYIMAGE:
    			fragment = new DailyImageFragment();
    			break;

    		case GALLERY:
    			fragment = new GalleryFragment();
    			break;

    		case IMAGEHOME:
    			fragment = new ImageHomeFragment();
    			break;

    		case IMAGECATEGORIES:
    			fragment = new ImageCategoriesFragment();
                break;

    		case VIDEOOFDAY:
    			fragment = new VideoOfDayFragment();
    			break;

    		case VIDEOGALLERY:
    			fragment = new VideoGalleryFragment();
    			break;

    		case VIDEOHOME:
    			fragment = new VideoHomeFragment();
    			break;

    		case VIDEOCATEGORIES:
    			fragment = new VideoCategoriesFragment();
    			break;

	        case ASCIIART:
		        fragment = new AsciiFragment();
		        break;

	        case RULETA:
		        fragment = new RouletteFragment();
		        break;

	        case ALEATORIO:
		        fragment = new AleatorioFragment();
		        break;

	        case BOTELLA:
		        fragment = new BottleFragment();
		        break;

	        case SOPA:
		        fragment = new SopaFragment();
		        break;

	        case PIANO:
		        fragment = new PianoFragment();
		        break;

			case THEREMIN:
				fragment = new ThereminFragment();
				break;

			case HARP:
				fragment = new HarpFragment();
				break;

			case FREQ:
				fragment = new RadioFragment();
				break;

			case MUSICA432:
				fragment = new Tuner432Fragment();
				break;

			case PUZZLE:
				fragment = new PuzzleFragment();
				break;

			case PODCAST:
				fragment = new PodcastFragment();
				break;

    		case AGUA:
    			fragment = new WaterFragment();
                break;

    		case SUENO:
    			fragment = new SleepFragment();
                break;

    		case NOTICIAS:
    			fragment = new NewsFragment();
    			break;

    		case CITAS:
    			fragment = new CitasFragment();
                break;

			case OPINION:
				fragment = new OpinionFragment();
				break;

			case TODO:
				fragment = new TodoFragment();
				break;

			case MIMETA:
				fragment = new MimetaFragment();
				break;

			case TEST:
				fragment = new TestFragment();
				break;

			case MICRO:
				fragment = new AlroTroFragment();
				break;

    		case AUDIOS:
    			fragment = new AudiosFragment();
    			break;

    		case FAVORITES:
    			fragment = new FavoritesFragment();
                break;

    		case RECENT:
    			fragment = new RecentFragment();
                break;

    		case WEB1:
    		case WEB2:
    		case WEB3:
    		case WEB4:
    		case WEB5:
    		case WEB6:
    		case WEB7:
    		case WEB8:
    		case WEB9:
                // All ten web slots share one fragment class and differ only in the slot number
                // passed as an argument.
                case WEB10: {

                    // Las pestañas web reciben su número de ranura como argumento.
                    int slot = webIndex(section);
                    fragment = new WebViewFragment();
                    Bundle a = new Bundle();
                    // The slot stored under "slot" is 1 to 10, the same value used for siteUrls,
                    // webIcons and the title arrays at slot minus one.
                    a.putInt("slot", slot);
                    fragment.setArguments(a);
                    break;
                }

	    }

    	return fragment;

    }


    /**
     * Each section's icon name comes from its own AppSettings field and is resolved by
     * iconResource, so a blank or unknown name shows the globe icon.
     */
    public final int getIconRes(int position) {

    	switch (sections.get(position)) {

            case RECORD:
                return iconResource(AppSettings.homeTabId);

            case CATEGORY:
                return iconResource(AppSettings.categoriesIcon);

            case RALVITOR:
                return iconResource(AppSettings.calendarTabId);

    		case AUDIOHOME:
    			return iconResource(AppSettings.audioTabIcon);

    		case AUDIOCATEGORIES:
    			return iconResource(AppSettings.audioCategoriesIcon);

    		case AUDIOALL:
    			return iconResource(AppSettings.allAudiosIcon);

    		case DAILYIMAGE:
    			return iconResource(AppSettings.imageOfDayIcon);

    		case GALLERY:
    			return iconResource(AppSettings.galleryIcon);

    		case IMAGEHOME:
    			return iconResource(AppSettings.photosIcon);

    		case IMAGECATEGORIES:
    			return iconResource(AppSettings.videoListIcon);

    		case VIDEOOFDAY:
    			return iconResource(AppSettings.videoOfDayIcon);

    		case VIDEOGALLERY:
    			return iconResource(AppSettings.videosIcon);

    		case VIDEOHOME:
    			return iconResource(AppSettings.videoHomeIcon);

	        case VIDEOCATEGORIES:
		        return iconResource(AppSettings.videoCategoriesIcon);

	        case ASCIIART:
		        return iconResource(AppSettings.asciiArtIcon);

	        case RULETA:
		        return iconResource(AppSettings.wheelIcon);

	        case ALEATORIO:
		        return iconResource(AppSettings.randomIcon);

	        case BOTELLA:
		        return iconResource(AppSettings.bottleIcon);

	        case SOPA:
		        return iconResource(AppSettings.memoryIcon);

	        case PIANO:
		        return iconResource(AppSettings.pianoIcon);

	        case THEREMIN:
		        return iconResource(AppSettings.theereminIcon);

	        case HARP:
		        return iconResource(AppSettings.harpIcon);
			case FREQ:
			return iconResource(AppSettings.frequenciesIcon);
			case MUSICA432:
			return iconResource(AppSettings.musicIcon);
			case PUZZLE:
				return iconResource(AppSettings.ladybugsIcon);
			case PODCAST:
				return iconResource(AppSettings.podcastIcon);
			case AGUA:
				return iconResource(AppSettings.waterIcon);
			case SUENO:
				return iconResource(AppSettings.sleepIcon);
			case NOTICIAS:
				return iconResource(AppSettings.newsIcon);
			case CITAS:
				return iconResource(AppSettings.quotesIcon);
			case OPINION:
				return iconResource(AppSettings.opinionIcon);
			case TODO:
				return iconResource(AppSettings.todoIcon);
			case MIMETA:
				return iconResource(AppSettings.targetTabIcon);
			case TEST:
				return iconResource(AppSettings.questionTabIcon);
			case MICRO:
				return iconResource(AppSettings.microTabIcon);
			case AUDIOS:
				return iconResource(AppSettings.audiosIcon);
			case FAVORITES:
				return iconResource(AppSettings.bookmarkTabIcon);
			case RECENT:
			return iconResource(AppSettings.clockTabIcon);

        case WEB1: {
            // Devuelve el ícono de la pestaña web, con el índice limitado al rango válido.
            int nw1 = webIndex(sections.get(position)) - 1;
            if (nw1 < 0 || nw1 >= 10) nw1 = 0;
            return iconResource(AppSettings.webIcons[nw1]);
        }
        case WEB2: {
            int nw2 = webIndex(sections.get(position)) - 1;
            if (nw2 < 0 || nw2 >= 10) nw2 = 0;
            return iconResource(AppSettings.webIcons[nw2]);
        }
        case WEB3: {
            int nw3 = webIndex(sections.get(position)) - 1;
            if (nw3 < 0 || nw3 >= 10) nw3 = 0;
            return iconResource(AppSettings.webIcons[nw3]);
        }
        case WEB4: {
            int nw4 = webIndex(sections.get(position)) - 1;
            if (nw4 < 0 || nw4 >= 10) nw4 = 0;
            return iconResource(AppSettings.webIcons[nw4]);
        }
        case WEB5: {
            int nw5 = webIndex(sections.get(position)) - 1;
            if (nw5 < 0 || nw5 >= 10) nw5 = 0;
            return iconResource(AppSettings.webIcons[nw5]);
        }
        case WEB6: {
            int nw6 = webIndex(sections.get(position)) - 1;
            if (nw6 < 0 || nw6 >= 10) nw6 = 0;
            return iconResource(AppSettings.webIcons[nw6]);
        }
        case WEB7: {
            int nw7 = webIndex(sections.get(position)) - 1;
            if (nw7 < 0 || nw7 >= 10) nw7 = 0;
            return iconResource(AppSettings.webIcons[nw7]);
        }
        case WEB8: {
            int nw8 = webIndex(sections.get(position)) - 1;
            if (nw8 < 0 || nw8 >= 10) nw8 = 0;
            return iconResource(AppSettings.webIcons[nw8]);
        }
        case WEB9: {
            int nw9 = webIndex(sections.get(position)) - 1;
            if (nw9 < 0 || nw9 >= 10) nw9 = 0;
            return iconResource(AppSettings.webIcons[nw9]);
        }
        case WEB10: {
            int nw10 = webIndex(sections.get(position)) - 1;
            if (nw10 < 0 || nw10 >= 10) nw10 = 0;
            return iconResource(AppSettings.webIcons[nw10]);
        }
        default:
            // Any constant without a case above shows the home icon.
            return R.drawable.ic_ico_home;

	}

    }


    /**
     * Lists the canonical key of each page in tab order. Joining them with commas gives a tabOrder
     * string that the constructor maps back to the same sections, though each still has to pass
     * its checks again. A section whose sectionKey is null is skipped, so the list can be shorter
     * than getCount().
     */
    public final ArrayList<String> getKeys() {

    	ArrayList<String> keys = new ArrayList<String>();

    	for (ContentSection section : sections) {

    		String key = sectionKey(section);

    		if (key != null) keys.add(key);

    	}

    	return keys;

    }


    /**
     * Returns one title per page in tab order. Null titles become "", so the list size always
     * equals getCount().
     */
    public final ArrayList<String> getTitles() {

    	ArrayList<String> titles = new ArrayList<String>();

    	for (int i = 0; i < sections.size(); i++) {

    		// Each title goes through getPageTitle, so once the activity reference is cleared
    		// every entry becomes "".
    		CharSequence title = getPageTitle(i);

    		titles.add(title == null ? "" : title.toString());

    	}

    	return titles;

    }

    /**
     * Returns the page position for a key, matched without regard to case but not trimmed. The
     * result is -1 when the key is unknown or its section is not among the pages. For example,
     * "GALLERY" returns GALLERY's position, while " gallery" returns -1.
     */
    public final int indexOfKey(String key) {

    	ContentSection section = sectionFromKey(key);

    	return section == null ? -1 : sections.indexOf(section);

    }

}
