package daily;

import java.util.ArrayList;
import java.util.List;

/**
 * The images of the day kept in the process, read when no image feed is set or the feed fails.
 * Readers take copies under the class lock.
 */
public abstract class DailyImageCache {

    public static final ArrayList<DayImageItem> images = new ArrayList<>();

    public static synchronized List<DayImageItem> getImages() {
        return new ArrayList<>(images);
    }
}
