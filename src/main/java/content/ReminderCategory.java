package content;

import android.content.Context;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The sections that can remind the user of new content. The key is the section's key in the tab
 * list: it names the reminder's switch and stamps, and the open_tab extra that opens the section.
 * ReminderWorker picks each category's feed by ordinal, so the order is fixed: ordinals 1 to 4, 8
 * and 9 have feeds of their own, 0 and 5 read the main config, 6 and 7 remind by alarms.
 */
public enum ReminderCategory {
    RALVITOR("ralvitor", R.string.ralvitor_default, R.string.reminder_ralvitor_desc),
    IMAGEOFDAY("imageofday", R.string.image_of_day_default, R.string.reminder_imageofday_desc),
    VIDEOOFDAY("videoofday", R.string.video_of_day_default, R.string.reminder_videoofday_desc),
    TEST("test", R.string.test_default, R.string.reminder_test_desc),
    MICRO("microhistorias", R.string.micro_default, R.string.reminder_micro_desc),
    PODCAST("podcast", R.string.podcast_default, R.string.reminder_podcast_desc),
    SUENO("sueno", R.string.sueno_default, R.string.reminder_sueno_desc),
    AGUA("agua", R.string.agua_default, R.string.reminder_agua_desc),
    NOTICIAS("noticias", R.string.noticias_default, R.string.reminder_noticias_desc),
    CITAS("citas", R.string.citas_default, R.string.reminder_citas_desc);

    public final String key;
    public final int titleRes;
    public final int descriptionRes;

    ReminderCategory(String key, int titleRes, int descriptionRes) {
        this.key = key;
        this.titleRes = titleRes;
        this.descriptionRes = descriptionRes;
    }

    public static ArrayList<ReminderCategory> all() {
        return new ArrayList<>(Arrays.asList(values()));
    }

    public String getLabel(Context context) {
        return context.getString(titleRes);
    }
}
