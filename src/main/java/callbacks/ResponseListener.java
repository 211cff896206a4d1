package callbacks;

/**
 * The two answers MainActivity waits for: an artwork search (onResult, with the answer as a JSON
 * object or as text) and the consent information update (showAdIfReady, when it succeeded).
 */
public interface ResponseListener {
    void onResult(Object result);

    void showAdIfReady();
}
