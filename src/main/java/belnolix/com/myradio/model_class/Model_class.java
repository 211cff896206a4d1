package belnolix.com.myradio.model_class;

/**
 * One radio station of the config's {@code <station name image link category/>} elements. Two
 * stations are equal when their name and stream URL are, so the favourites and recents find a
 * station again after the config is read anew.
 */
public class Model_class {
    private final String station_name;
    private final String station_url;
    private final String station_image;
    private String category = "";

    public Model_class(String station_name, String station_url, String station_image) {
        this.station_name = station_name == null ? "" : station_name;
        this.station_url = station_url == null ? "" : station_url;
        this.station_image = station_image == null ? "" : station_image;
    }

    public String getStation_name() {
        return station_name;
    }

    public String getStation_url() {
        return station_url;
    }

    public String getStation_image() {
        return station_image;
    }

    /** Never null: a station without a category has "". */
    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category == null ? "" : category.trim();
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Model_class)) return false;
        Model_class station = (Model_class) other;
        return station_name.equals(station.station_name) && station_url.equals(station.station_url);
    }

    @Override
    public int hashCode() {
        return station_name.hashCode() * 31 + station_url.hashCode();
    }

    @Override
    public String toString() {
        return station_name;
    }
}
