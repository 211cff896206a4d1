package app.myradio.background;

/**
 * String helpers: the five-part concatenation that builds the calls into the web pages.
 */
public final class MessageBuilder {

    public static String build(String a, String b, String c, String d, String e) {
        return a + b + c + d + e;
    }
}
