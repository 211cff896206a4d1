package app.myradio.background;

/**
 * String helpers: the five-part concatenation that builds the calls into the web pages, and a
 * StringBuilder started with a text, a number and a text.
 */
public final class MessageBuilder {

    public static String build(String a, String b, String c, String d, String e) {
        return a + b + c + d + e;
    }

    public static StringBuilder start(String a, int b, String c) {
        return new StringBuilder(a).append(b).append(c);
    }
}
