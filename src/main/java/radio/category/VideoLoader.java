package radio.category;

/**
 * Told by CategoryRepository.update after the stations and the category tables were replaced, on
 * the updating thread while the repository lock is held.
 */
public interface VideoLoader {
    void onDataChanged();
}
