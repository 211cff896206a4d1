/*
 * Holds the app's configuration and runtime values as public static fields that any code can read
 * or reassign. They are grouped by feature, and a section typically has an English title, a
 * Spanish or alternate title, an icon name and an enabled flag, followed by feature texts, layout
 * numbers and session values such as the last played item. The class has no instance state.
 * ContentStore.settings is keyed by these field names, so renaming a field changes which config
 * entry it matches. The unsynchronized statics need outside synchronization for a write on one
 * thread to be reliably seen on another.
 */
package app.ads;

import java.util.ArrayList;

import belnolix.com.myradio.model_class.Model_class;

/**
 * Runtime toggles, texts and identifiers of the app.
 */
public abstract class AppSettings {

    /**
     * Feature switches such as this one have no setter, so toggling one is a direct assignment
     * that every later reader of the field sees.
     */
    public static boolean showIntro = true;

    /**
     * Mode values are free-form strings; nothing in this class limits them to a fixed set, so a
     * misspelled value is stored exactly as given.
     */
    public static String displayMode = "normal";

    public static boolean showNotifications = true;
    public static boolean showBanner = true;

    public static boolean autoPlay = true;
    public static boolean showHints = true;

    /**
     * Tab and grid numbers default to 1 and carry no range check here, so zero or negative values
     * can be assigned and have to be handled where they are read.
     */
    public static int startTab = 1;
    public static int gridColumns = 1;
    public static int gridRows = 1;
    public static boolean showLabels = true;

    public static String showOnLaunchMode = "siempre";

    public static boolean keepScreenOn = true;

    public static boolean logEnabled = false;

    /**
     * Remembered search and filter text start as empty strings rather than null, so string methods
     * can be called on them until something assigns null.
     */
    public static String lastSearch = "";

    public static String lastFilter = "";

    public static boolean animationsEnabled = true;
    public static boolean vibrateEnabled = true;
    public static boolean soundEnabled = true;

    public static boolean darkMode = true;

    /**
     * Title and body are separate fields with no shared lock, so a reader on another thread can
     * see a new title next to an old body unless the writes are synchronized.
     */
    public static String pendingTitle = "";
    public static String pendingBody = "";

    /**
     * Layout positions and the navigation style are stored as Spanish option words; like the mode
     * strings above, no check restricts them to known values.
     */
    public static String topPosition = "arriba";
    public static String bottomPosition = "abajo";
    public static String navStyle = "barra";
    public static String tabPosition = "abajo";
    /**
     * Tab identifiers and icon names are string keys, so a typo in one is not caught at compile
     * time and only shows up where the key is looked up.
     */
    public static String homeTabId = "home";
    public static String gridTabId = "grid";
    public static String calendarTabId = "calendar";
    public static String audioTabIcon = "headphones";
    public static String bookmarkTabIcon = "bookmark";
    public static String clockTabIcon = "clock";
    public static String targetTabIcon = "target";
    public static String questionTabIcon = "question";
    public static String microTabIcon = "micro";

    // ===== Audio of the Day ========================================================
    public static String audioOfDayTitle = "Audio of the Day";
    /**
     * Each feature pairs an English title with a Spanish one ending in Es; the few features that
     * use an Alt field instead hold the same text there as in the main title by default.
     */
    public static String audioOfDayTitleEs = "Audio del Día";
    public static boolean audioOfDayEnabled = false;
    public static String audioOfDayExtra = "";
    /**
     * The index defaults to 0 and, like the other int fields here, is not bounded against any list
     * size in this class.
     */
    public static int audioOfDayIndex = 0;

    // ===== Image of the Day ========================================================
    public static String imageOfDayTitle = "Image of the Day";
    public static String imageOfDayTitleEs = "Imagen del Día";
    public static String imageOfDayIcon = "photo";
    public static boolean imageOfDayEnabled = false;
    public static String imageOfDayExtra = "";
    public static int imageOfDayIndex = 0;
    // ===== Gallery =================================================================
    public static String galleryTitle = "Gallery";
    public static String galleryTitleEs = "Galería";
    public static String galleryIcon = "photo";
    public static boolean galleryEnabled = false;

    public static String photosTitle = "Photos";
    public static String photosTitleEs = "Fotos";
    public static String photosIcon = "photo";
    public static boolean photosEnabled = false;

    public static String audiosTitle = "Audios";
    public static String audiosTitleAlt = "Audios";
    public static String audiosIcon = "headphones";
    public static boolean audiosEnabled = false;
    /** The ambient audios feed (LoadListsTask). */
    public static String audiosExtra = "";

    public static String categoriesTitle = "Categories";
    public static String categoriesTitleEs = "Categorías";
    public static String categoriesIcon = "grid";
    public static boolean categoriesEnabled = false;

    public static String allAudiosTitle = "All audios";
    public static String allAudiosTitleEs = "Todos los audios";
    public static String allAudiosIcon = "headphones";
    public static boolean allAudiosEnabled = false;

    public static String audioCategoriesTitle = "Categories";
    public static String audioCategoriesTitleEs = "Categorías";
    public static String audioCategoriesIcon = "grid";
    public static boolean audioCategoriesEnabled = false;

    // ===== Video =================================================================
    public static String videoExtra = "";
    public static String videoOfDayTitle = "Video of the Day";
    public static String videoOfDayTitleEs = "Video del Día";
    public static String videoOfDayIcon = "video";
    public static String videoOfDayExtraText = "";
    public static String videoOfDaySubtitle = "";
    public static boolean videoOfDayEnabled = false;
    public static int videoOfDayIndex = 0;
    public static String videoOfDayLabel = "";
    /**
     * The count starts at 0, and an int division or modulo by 0 throws ArithmeticException in
     * Java, so any index derived from this count needs a zero check first.
     */
    public static int videoOfDayCount = 0;
    public static String videosTitle = "Videos";

    public static String videosTitleAlt = "Videos";
    public static String videosIcon = "video";
    public static String videosExtra = "";
    public static String videosSubtitle = "";
    public static boolean videosEnabled = false;

    public static String videoCategoriesTitle = "Videos";
    public static String videoCategoriesTitleEs = "Videos";
    public static String videoCategoriesIcon = "video";
    public static boolean videoCategoriesEnabled = false;

    public static String videoListTitle = "Categories";
    public static String videoListTitleEs = "Categorías";
    public static String videoListIcon = "grid";
    public static boolean videoListEnabled = false;


    // ===== ASCII Art ==================================================================
    public static String asciiArtTitle = "ASCII Art";
    public static String asciiArtTitleEs = "Arte ASCII";
    public static String asciiArtIcon = "text";
    public static boolean asciiArtEnabled = false;

    // ===== Wheel ======================================================================
    public static String wheelTitle = "Wheel";
    public static String wheelTitleEs = "Ruleta";
    public static String wheelIcon = "wheel";
    public static boolean wheelEnabled = false;

    // ===== Random ====================================================================
    public static String randomTitle = "Random";
    public static String randomTitleEs = "Aleatorio";
    public static String randomIcon = "shuffle";

    /** Wheel options joined with | (ES). */
    /** Wheel options joined with | (EN). */
    public static String wheelOptionsEs = "Es cierto|No me importa|Claro que sí|Jamás lo haría|No lo había pensado|Obvio que sí|Me late|Ni loco|Se ve interesante|Tengo muchas dudas|Claro que no|Le entro con todo";
    /**
     * Both wheel lists hold twelve entries in the same order, so index i names the same answer in
     * each language; for example, index 0 is "Es cierto" and "It's true". String.split takes a
     * regular expression, so splitting needs "\\|", because a bare "|" would split between every
     * character.
     */
    public static String wheelOptionsEn = "It's true|I don't care|Of course|I'd never do it|Hadn't thought of it|Obviously yes|I'm in|No way|Looks interesting|I have doubts|Of course not|I'm all in";
    public static String wheelExtra = "";
    public static String wheelSubtitle = "";
    public static String wheelLabel = "";
    public static String wheelNote = "";
    /**
     * Spin bounds default to 1 and 100; nothing here keeps the minimum at or below the maximum, so
     * assigning them independently can produce an empty range.
     */
    public static int wheelMinSpins = 1;
    public static int wheelMaxSpins = 100;
    public static boolean wheelSoundEnabled = false;

    // ===== Bottle ====================================================================
    public static String bottleTitle = "Spin the Bottle";
    public static String bottleTitleEs = "La Botella";
    public static String bottleIcon = "bottle";
    /**
     * Four names per language and, on the lines below, eight dares per language, each list '|'
     * separated. Entries line up by position, so dare 0 is "Da un abrazo" in Spanish and "Give a
     * hug" in English.
     */
    public static String bottleNamesEs = "Ana|Juan|Pedro|María";
    public static String bottleNamesEn = "Ana|John|Peter|Mary";
    public static String bottleDaresEs = "Da un abrazo|Cuenta un chiste|Haz una imitación|Baila 10 segundos|Di un cumplido|Haz 5 sentadillas|Canta un coro|Habla con acento por 1 minuto";
    public static String bottleDaresEn = "Give a hug|Tell a joke|Do an impression|Dance for 10 seconds|Give a compliment|Do 5 squats|Sing a chorus|Talk with an accent for 1 minute";
    public static boolean bottleEnabled = false;

    // ===== Memory ====================================================================
    public static String memoryTitle = "Memory";
    public static String memoryTitleEs = "Memoria";
    public static String memoryIcon = "memory";
    public static String memoryExtra = "";
    public static boolean memoryEnabled = false;

    // ===== Piano =====================================================================
    public static String pianoTitle = "Piano";
    public static String pianoTitleAlt = "Piano";
    public static String pianoIcon = "piano";
    public static String pianoExtra = "";
    public static boolean pianoEnabled = false;

    // ===== Laser Harp ===============================================================
    public static String harpTitle = "Laser Harp";
    public static String harpTitleEs = "Arpa Láser";
    public static String harpIcon = "harp";
    public static boolean harpEnabled = false;

    // ===== Theremin =================================================================
    public static String theereminTitle = "Theremin";
    public static String theereminTitleEs = "Theremín";
    public static String theereminIcon = "theremin";
    public static boolean theereminEnabled = false;

    // ===== Frequencies ==============================================================
    public static String frequenciesTitle = "Frequencies";
    public static String frequenciesTitleEs = "Frecuencias";
    public static String frequenciesIcon = "freq";
    public static String frequenciesExtra = "";
    public static String frequenciesSubtitle = "";
    /**
     * Frequencies starts enabled, whereas every ...Enabled flag from Audio of the Day through
     * Theremin defaults to false. musicHidden is a separate boolean that defaults to false.
     */
    public static boolean frequenciesEnabled = true;
    public static boolean musicHidden = false;
    public static String musicTitle = "432 / 528 Hz Music";
    public static String musicTitleEs = "Música 432 / 528 Hz";
    public static String musicIcon = "music";

    /**
     * ladybugsEnabled and ladybugsEnabledAlt are independent flags that both default to false;
     * setting one does not change the other.
     */
    public static boolean ladybugsEnabled = false;
    public static String ladybugsTitle = "Free Ladybugs";
    public static String ladybugsTitleEs = "Mariquitas Libres";
    public static String ladybugsIcon = "puzzle";
    public static boolean ladybugsEnabledAlt = false;

    // ===== Podcast =================================================================
    public static String podcastExtra = "";
    public static String podcastSubtitle = "";
    public static String podcastLabel = "";
    public static String podcastNote = "";
    public static String podcastHint = "";
    public static String podcastTitle = "Podcast";
    public static String podcastTitleAlt = "Podcast";
    public static String podcastIcon = "mic";
    public static String podcastBadge = "";
    public static boolean podcastEnabled = false;
    // ===== News and quotes =========================================================
    public static String newsExtra = "";
    public static String newsTitle = "News";
    public static String newsTitleEs = "Noticias";
    public static String newsIcon = "news";
    public static boolean newsEnabled = false;
    public static String quotesExtra = "";
    public static String quotesTitle = "Quotes";
    public static String quotesTitleEs = "Citas";
    public static String quotesIcon = "citas";
    public static boolean quotesEnabled = false;
    // ===== Sleep and water =========================================================
    public static String sleepTitle = "Sleep";
    public static String sleepTitleEs = "Sueño";
    public static String sleepIcon = "luna";
    /**
     * Sleep and water each have an enabled flag that defaults to true and a separate hidden flag
     * that defaults to false, so the two booleans can be set independently.
     */
    public static boolean sleepEnabled = true;
    public static boolean sleepHidden = false;
    public static String waterTitle = "Water";
    public static String waterTitleEs = "Agua";
    public static String waterIcon = "gota";
    public static boolean waterEnabled = true;
    public static boolean waterHidden = false;
    // ===== Opinion =================================================================
    public static String opinionTitle = "Your Opinion";
    public static String opinionTitleEs = "Tu Opinión";
    public static String opinionIcon = "star";
    public static String opinionExtra = "";
    public static boolean opinionEnabled = false;
    public static String opinionSubtitle = "";
    /**
     * Prompt and question texts come in English and Spanish pairs; suggestionsEnabled defaults to
     * false independently of opinionEnabled.
     */
    public static String opinionPrompt = "Any suggestions?";
    public static String opinionPromptEs = "¿Tienes sugerencias?";
    public static String opinionQuestion = "Which station in this app do you like most, or what would you like to find here?";
    public static String opinionQuestionEs = "¿Qué radio te gusta más de esta aplicación o qué te gustaría encontrar aquí?";
    public static boolean suggestionsEnabled = false;

    // ===== To-do list ==============================================================
    public static String todoTitle = "To-Do List";
    public static String todoTitleEs = "Tareas";
    public static String todoIcon = "checklist";
    public static boolean todoEnabled = true;

    // ===== Goal ====================================================================
    public static String goalTitle = "My Goal";
    public static String goalTitleEs = "Mi Meta";
    public static boolean goalEnabled = false;
    public static String goalExtra = "";

    // ===== Test ====================================================================
    public static String testTitle = "Test";
    public static String testTitleAlt = "Test";
    public static boolean testEnabled = false;
    public static String testExtra = "";

    // ===== Short stories ===========================================================
    public static String storiesTitle = "Short Stories";
    public static String storiesTitleEs = "Microhistorias";
    /** Description of the stories (ES). Placeholder: {d} = days */
    /** Description of the stories (EN). Placeholder: {d} = days */
    public static String storiesDescriptionEs = "Una historia cada {d} días. Cuando termina, empieza otra";
    /**
     * To fill the placeholder, replace every "{d}" with the day count. With 3, the English text
     * reads "One story every 3 days. When it ends, another begins". String.replace treats its
     * target literally, whereas replaceAll would reject the unescaped braces as invalid regex
     * syntax.
     */
    public static String storiesDescriptionEn = "One story every {d} days. When it ends, another begins";
    public static String storiesMode = "default";
    public static String storiesExtra = "";
    public static String storiesLayout = "carrusel";
    public static String storiesAudience = "adulto";
    /**
     * storiesEnabled, storiesHidden and storiesOptional below are three independent flags, and all
     * of them default to false.
     */
    public static boolean storiesEnabled = false;
    public static boolean storiesHidden = false;

    public static String storiesSubtitle = "";
    public static boolean storiesOptional = false;
    // Hex codepoints of emoji.
    public static String wavingHandCode = "1f44b";    // 👋
    public static String musicNoteCode = "1f3b6";    // 🎶
    public static String alarmClockCode = "23f0";    // ⏰
    public static String cameraCode = "1f4f8";    // 📸
    public static String clapperCode = "1f3ac";    // 🎬
    public static String booksCode = "1f4da";    // 📚
    public static String targetCode = "1f3af";    // 🎯
    public static String guitarCode = "1f3b8";    // 🎸
    public static String diceCode = "1f3b2";    // 🎲
    public static String starCode = "2b50";    // ⭐
    public static String globeCode = "1f30d";    // 🌍
    public static String emojiExtra = "";
    public static String emojiLabel = "";
    public static String emojiNote = "";
    public static String emojiHint = "";
    /**
     * In this block of switches only debugEnabled starts false; the rest default to true.
     */
    public static boolean adsEnabled = true;

    public static boolean interstitialsEnabled = true;
    public static boolean rateDialogEnabled = true;

    /**
     * shareEnabled here and sharingEnabled further down are two separate fields with opposite
     * defaults, true and false.
     */
    public static boolean shareEnabled = true;
    public static boolean notificationsEnabled = true;
    public static boolean reminderEnabled = true;

    public static boolean debugEnabled = false;
    public static boolean offlineEnabled = true;
    public static boolean searchEnabled = true;

    /**
     * The three relax arrays each hold ten entries. Names and titles carry the same default text,
     * and every URL is empty. Declaring them final fixes the array references, but elements can
     * still be reassigned at runtime.
     */
    public static final String[] relaxAudioNames = new String[] {
        "AudioRelax 1",  "AudioRelax 2",  "AudioRelax 3",  "AudioRelax 4",  "AudioRelax 5",
        "AudioRelax 6",  "AudioRelax 7",  "AudioRelax 8",  "AudioRelax 9",  "AudioRelax 10"
    };
    public static final String[] relaxAudioTitles = new String[] {
        "AudioRelax 1",  "AudioRelax 2",  "AudioRelax 3",  "AudioRelax 4",  "AudioRelax 5",
        "AudioRelax 6",  "AudioRelax 7",  "AudioRelax 8",  "AudioRelax 9",  "AudioRelax 10"
    };
    /**
     * All ten slots hold empty strings rather than null, so an entry that is never set reads as
     * "".
     */
    public static final String[] relaxAudioUrls = new String[] {
            "", "", "", "", "",
            "", "", "", "", ""
    };
    /**
     * Column counts for phone, tablet and wide layouts all default to 4, separately from
     * gridColumns above, which defaults to 1.
     */
    public static int gridColumnsPhone  = 4;
    public static int gridColumnsTablet = 4;
    public static int gridColumnsWide   = 4;
    public static int listSpacing = 6;

    public static int listPadding = 6;

    /**
     * minVolume and maxVolume both default to 1, so the default range contains that single value.
     */
    public static int minVolume = 1;

    public static int maxVolume = 1;

    /**
     * The value is a count of seconds, 60 by default; expressed in milliseconds that is 60 * 1000
     * = 60000.
     */
    public static int refreshSeconds = 60;

    public static int retryCount = 0;

    /**
     * The last played id, title and URL are three separate strings that start empty and are not
     * updated together as one unit, so a reader can see a mix of old and new values unless the
     * writes are synchronized.
     */
    public static String lastPlayedId = "";
    public static String lastPlayedTitle = "";
    public static String lastPlayedUrl = "";

    public static String defaultSection = "radio";
    public static String selectedStation = "";
    public static String selectedGenre = "";
    public static String selectedLanguage = "";

    public static boolean sharingEnabled = false;
    public static String pendingShare = "";

    public static String startScreen = "home";

    public static String userRegion = "";

    public static String userToken = "";

    /**
     * An int that starts at 0; incrementing it past Integer.MAX_VALUE wraps around to a negative
     * number.
     */
    public static int launchCount = 0;

    /**
     * This field has no initializer, so as a static object field it is null until assigned; check
     * for null before use.
     */
    public static Model_class currentStation;
    public static String stationName = "";
    public static String installReferrer = "";
    /**
     * The iTunes search URL ends with an empty term parameter, so a search term must be appended
     * to it, URL-encoded (for example with URLEncoder.encode), to form a query.
     */
    public static final String ITUNES_SEARCH_URL = "https://itunes.apple.com/search?media=music&limit=10&term=";

    static {
        new ArrayList<>();
    }

    /**
     * Unlike the final arrays, baseUrl is a non-final static, so the reference itself can be
     * replaced at runtime.
     */
    public static String baseUrl = "http://policy-site.example/";

    /**
     * siteUrls has ten slots, with the first four filled and the last six empty. sectionEnabled
     * also has ten entries, all true. webIcons is a ten-element array whose slots start as null
     * rather than as empty strings.
     */
    public static final String[] siteUrls = {
            "https://site-one.example/",

            "https://site-two.example/",

            "https://www.skool.com/example-group",

            "https://site-three.example/",

            "",

            "",

            "",

            "",

            "",

            ""
    };

    public static final boolean[] sectionEnabled = {
            true, true, true, true, true, true, true, true, true, true
    };

    /**
     * URL of the remote config XML; MyApplication sets it from R.string.api_url.
     */
    public static String configUrl = "";

    // ===== Tabs =====================================================================
    /**
     * Comma-separated section keys in tab order; blank means the fixed order of the enabled flags.
     */
    public static String tabOrder = "";
    /**
     * homeEnabled starts true, and every other flag in this block starts false.
     */
    public static boolean homeEnabled = true;
    public static boolean audioHomeEnabled = false;
    public static String audioHomeTitle = "";
    public static String audioHomeTitleEs = "";
    public static boolean videoHomeEnabled = false;
    public static String videoHomeTitle = "";
    public static String videoHomeTitleEs = "";
    public static String videoHomeIcon = "video";
    public static boolean aleatorioEnabled = false;
    public static boolean freqEnabled = false;
    public static boolean musica432Enabled = false;
    public static boolean microEnabled = false;
    public static boolean favoritesEnabled = false;
    public static boolean recentEnabled = false;
    /** Icon names of the ten web tabs, parallel to siteUrls. */
    public static final String[] webIcons = new String[10];
    public static int imageOfDayItemCount = 0;
    public static int galleryItemCount = 0;
    public static int videoGalleryItemCount = 0;

    // ===== Current station and sharing =============================================
    public static int currentIndex = 0;
    public static String stationImage = "";
    public static String shareMessageDefault = "";
    public static String shareMessageEs = "";

}
