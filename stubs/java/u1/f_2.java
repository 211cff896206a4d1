package u1;

import java.util.ArrayList;
import java.util.List;

/**
 * Renderer stand-in: ImageVector: its name and its paths (each a list of path nodes).
 */
public class f_2 {
    public final String name;
    public final List<List<Object>> paths = new ArrayList<>();

    public f_2(String name) {
        this.name = name;
    }
}
