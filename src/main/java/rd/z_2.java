/*
 * Picks the b0_2 held in a once, at class load. It uses y_2.C unless the system property
 * kotlinx.coroutines.main.delay parses as true. In that case it uses wd.m_2.a, or y_2.C if that is
 * null.
 */
package rd;

public abstract class z_2 {
    public static final b0_2 a;

    static {
        b0_2 delay;
        String str = null;
        int unusedValue = wd.s_2.a;
        try {
            str = System.getProperty("kotlinx.coroutines.main.delay");
        } catch (SecurityException unused) {
        }
        // The main dispatcher is used only when the property is explicitly set to true
        if (str == null || !Boolean.parseBoolean(str)) {
            delay = y_2.C;
        } else {
            yd.e_2 unusedDispatcher = f0_2.a;
            sd.c_2 mainDispatcher = wd.m_2.a;
            delay = mainDispatcher;
            sd.c_2 unusedNested = mainDispatcher.y;
            if (delay == null) {
                delay = y_2.C;
            }
        }
        a = delay;
    }
}
