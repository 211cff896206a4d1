/*
 * Maps a fixed integer index to a section label and an on/off state, both read from static
 * AppSettings values. getLabel and isEnabled each switch on the same index, with explicit cases 0
 * through 28 and a default branch that catches any other value, negative ones included. Most
 * labels come from AppHelpers.pickLocalizedString, given two AppSettings title fields and a string
 * resource id; five come straight from resources. Most enabled states are one boolean field, one
 * of them negated, while eleven branches, counting default, also need a string that
 * AppHelpers.isNotBlank accepts. Nothing is cached, so each call reflects the settings at that
 * moment.
 */
package opinion;

import android.content.Context;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import app.ads.AppSettings;
import app.util.AppHelpers;

public final class CategoryLabelProvider implements LabelProvider {

    /**
     * Selects the branch in both getLabel and isEnabled; it is final, so one instance always
     * answers for the same section.
     */
    public final int index;

    /**
     * Accepts any int without checks; values outside 0..28 are not rejected but land in the
     * default branches.
     */
    public CategoryLabelProvider(int index) {
        this.index = index;
    }

    /**
     * Returns the label for index; ctx serves resource lookups and is handed on to
     * pickLocalizedString.
     */
    @Override
    public final String getLabel(Context ctx) {
        switch (index) {
            // Each pickLocalizedString branch passes the section's two AppSettings title fields,
            // the Context and a string resource id, and returns that call's result unchanged.
            case 0: {
                // videos
                return AppHelpers.pickLocalizedString(
                        AppSettings.videoCategoriesTitleEs,
                        AppSettings.videoCategoriesTitle,
                        ctx,
                        R.string.video_gallery_default);
            }

            // Passes the same resource id, image_categories_default, as case 27.
            case 1: {
                // imageCategories
                return AppHelpers.pickLocalizedString(
                        AppSettings.videoListTitleEs,
                        AppSettings.videoListTitle,
                        ctx,
                        R.string.image_categories_default);
            }

            case 2: {
                // asciiArt
                return AppHelpers.pickLocalizedString(
                        AppSettings.asciiArtTitleEs,
                        AppSettings.asciiArtTitle,
                        ctx,
                        R.string.ascii_default);
            }

            case 3: {
                // wheel
                return AppHelpers.pickLocalizedString(
                        AppSettings.wheelTitleEs,
                        AppSettings.wheelTitle,
                        ctx,
                        R.string.ruleta_default);
            }

            case 4: {
                // random
                return AppHelpers.pickLocalizedString(
                        AppSettings.randomTitleEs,
                        AppSettings.randomTitle,
                        ctx,
                        R.string.aleatorio_default);
            }

            case 5: {
                // bottle
                return AppHelpers.pickLocalizedString(
                        AppSettings.bottleTitleEs,
                        AppSettings.bottleTitle,
                        ctx,
                        R.string.botella_default);
            }

            // Case 6 passes the memoryTitleEs and memoryTitle pair together with resource
            // sopa_default.
            case 6: {
                return AppHelpers.pickLocalizedString(
                        AppSettings.memoryTitleEs,
                        AppSettings.memoryTitle,
                        ctx,
                        R.string.sopa_default);
            }

            // The first title argument here is pianoTitleAlt rather than an Es-suffixed field;
            // argument order matches the other cases.
            case 7: {
                // piano
                return AppHelpers.pickLocalizedString(
                        AppSettings.pianoTitleAlt,
                        AppSettings.pianoTitle,
                        ctx,
                        R.string.piano_default);
            }

            case 8: {
                // theremin
                return AppHelpers.pickLocalizedString(
                        AppSettings.theereminTitleEs,
                        AppSettings.theereminTitle,
                        ctx,
                        R.string.theremin_default);
            }

            case 9: {
                // harp
                return AppHelpers.pickLocalizedString(
                        AppSettings.harpTitleEs,
                        AppSettings.harpTitle,
                        ctx,
                        R.string.harp_default);
            }

            // Index 10 reads no AppSettings field and always returns the home resource string, so
            // settings cannot change this label.
            case 10: {
                // home
                return ctx.getString(R.string.home);
            }

            case 11: {
                // frequencies
                return AppHelpers.pickLocalizedString(
                        AppSettings.frequenciesTitleEs,
                        AppSettings.frequenciesTitle,
                        ctx,
                        R.string.freq_default);
            }

            // Case 12 passes the ladybugs title pair with resource puzzle_default.
            case 12: {
                return AppHelpers.pickLocalizedString(
                        AppSettings.ladybugsTitleEs,
                        AppSettings.ladybugsTitle,
                        ctx,
                        R.string.puzzle_default);
            }

            case 13: {
                // quotes
                return AppHelpers.pickLocalizedString(
                        AppSettings.quotesTitleEs,
                        AppSettings.quotesTitle,
                        ctx,
                        R.string.citas_default);
            }

            case 14: {
                // todo
                return AppHelpers.pickLocalizedString(
                        AppSettings.todoTitleEs,
                        AppSettings.todoTitle,
                        ctx,
                        R.string.todo_default);
            }

            case 15: {
                // music
                return AppHelpers.pickLocalizedString(
                        AppSettings.musicTitleEs,
                        AppSettings.musicTitle,
                        ctx,
                        R.string.music432_default);
            }

            case 16: {
                // goal
                return AppHelpers.pickLocalizedString(
                        AppSettings.goalTitleEs,
                        AppSettings.goalTitle,
                        ctx,
                        R.string.mimeta_default);
            }

            // As in case 7, the first title argument is an Alt field, testTitleAlt.
            case 17: {
                // test
                return AppHelpers.pickLocalizedString(
                        AppSettings.testTitleAlt,
                        AppSettings.testTitle,
                        ctx,
                        R.string.test_default);
            }

            // Case 18 passes the stories title pair with resource micro_default.
            case 18: {
                return AppHelpers.pickLocalizedString(
                        AppSettings.storiesTitleEs,
                        AppSettings.storiesTitle,
                        ctx,
                        R.string.micro_default);
            }

            // Cases 19 through 22 each return a plain resource string from ctx.getString, with no
            // AppSettings lookup.
            case 19: {
                // audios
                return ctx.getString(R.string.audios);
            }

            case 20: {
                // favorites
                return ctx.getString(R.string.favorite);
            }

            case 21: {
                // categories
                return ctx.getString(R.string.categories);
            }

            case 22: {
                // history
                return ctx.getString(R.string.recently_played);
            }

            case 23: {
                // audioOfDay
                return AppHelpers.pickLocalizedString(
                        AppSettings.audioOfDayTitleEs,
                        AppSettings.audioOfDayTitle,
                        ctx,
                        R.string.ralvitor_default);
            }

            case 24: {
                // imageOfDay
                return AppHelpers.pickLocalizedString(
                        AppSettings.imageOfDayTitleEs,
                        AppSettings.imageOfDayTitle,
                        ctx,
                        R.string.image_of_day_default);
            }

            // Case 25 passes the same resource id as case 24, image_of_day_default, but its own
            // gallery title pair.
            case 25: {
                return AppHelpers.pickLocalizedString(
                        AppSettings.galleryTitleEs,
                        AppSettings.galleryTitle,
                        ctx,
                        R.string.image_of_day_default);
            }

            case 26: {
                // images
                return AppHelpers.pickLocalizedString(
                        AppSettings.photosTitleEs,
                        AppSettings.photosTitle,
                        ctx,
                        R.string.image_home_default);
            }

            // Case 27 passes image_categories_default, the resource also used by case 1, with the
            // audio categories title pair.
            case 27: {
                return AppHelpers.pickLocalizedString(
                        AppSettings.audioCategoriesTitleEs,
                        AppSettings.audioCategoriesTitle,
                        ctx,
                        R.string.image_categories_default);
            }

            case 28: {
                // videoOfDay
                return AppHelpers.pickLocalizedString(
                        AppSettings.videoOfDayTitleEs,
                        AppSettings.videoOfDayTitle,
                        ctx,
                        R.string.video_of_day_default);
            }

            // Any index not in 0..28, for example 29 or -1, lands here and passes videosTitleAlt
            // and videosTitle with video_gallery_default, the same resource as case 0.
            default:
                return AppHelpers.pickLocalizedString(
                        AppSettings.videosTitleAlt,
                        AppSettings.videosTitle,
                        ctx,
                        R.string.video_gallery_default);
        }
    }

    /**
     * Reports whether the section for index is on, reading AppSettings afresh on every call.
     */
    @Override
    public final boolean isEnabled() {
        // Branches joined with && need both a true flag and a non-blank string; when the flag is
        // false, && short-circuits and AppHelpers.isNotBlank is not called.
        switch (index) {
            // Example: with videosEnabled true but videoOfDayLabel blank, index 0 is disabled;
            // giving the label any non-blank text enables it.
            case 0: return AppSettings.videosEnabled
                    && AppHelpers.isNotBlank(AppSettings.videoOfDayLabel);

            // Case 1 checks the same string, videoOfDayLabel, as case 0 and the default branch.
            case 1: return AppSettings.videoCategoriesEnabled
                    && AppHelpers.isNotBlank(AppSettings.videoOfDayLabel);

            case 2: return AppSettings.videoListEnabled;

            case 3: return AppSettings.asciiArtEnabled;

            case 4: return AppSettings.wheelEnabled;

            case 5: return AppSettings.wheelSoundEnabled;

            case 6: return AppSettings.bottleEnabled;

            case 7: return AppSettings.memoryEnabled;

            case 8: return AppSettings.pianoEnabled;

            case 9: return AppSettings.theereminEnabled;

            case 10: return AppSettings.animationsEnabled;

            case 11: return AppSettings.harpEnabled;

            case 12: return AppSettings.ladybugsEnabled;

            case 13: return AppSettings.newsEnabled
                    && AppHelpers.isNotBlank(AppSettings.quotesExtra);

            case 14: return AppSettings.suggestionsEnabled;

            // The one negated flag: index 15 is enabled while musicHidden is false.
            case 15: return !AppSettings.musicHidden;

            case 16: return AppSettings.todoEnabled;

            case 17: return AppSettings.goalEnabled
                    && AppHelpers.isNotBlank(AppSettings.goalExtra);

            case 18: return AppSettings.testEnabled
                    && AppHelpers.isNotBlank(AppSettings.testExtra);

            case 19: return AppSettings.keepScreenOn;

            case 20: return AppSettings.soundEnabled;

            case 21: return AppSettings.vibrateEnabled;

            case 22: return AppSettings.darkMode;

            case 23: return AppSettings.logEnabled;

            case 24: return AppSettings.audioOfDayEnabled
                    && AppHelpers.isNotBlank(AppSettings.audioOfDayExtra);

            // Cases 25, 26 and 27 all require imageOfDayExtra to be non-blank, so clearing that
            // one string disables all three even when their own flags are true.
            case 25: return AppSettings.imageOfDayEnabled
                    && AppHelpers.isNotBlank(AppSettings.imageOfDayExtra);

            case 26: return AppSettings.galleryEnabled
                    && AppHelpers.isNotBlank(AppSettings.imageOfDayExtra);

            case 27: return AppSettings.allAudiosEnabled
                    && AppHelpers.isNotBlank(AppSettings.imageOfDayExtra);

            // Case 28 is the only branch that checks videoExtra.
            case 28: return AppSettings.audioCategoriesEnabled
                    && AppHelpers.isNotBlank(AppSettings.videoExtra);

            // Indices outside 0..28 fall here, as in getLabel; they are enabled only when
            // videoOfDayEnabled is true and videoOfDayLabel is not blank.
            default: return AppSettings.videoOfDayEnabled
                    && AppHelpers.isNotBlank(AppSettings.videoOfDayLabel);
        }
    }
}
