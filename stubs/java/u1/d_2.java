package u1;

import java.util.ArrayList;
import java.util.List;

/**
 * Renderer stand-in: ImageVector.Builder (name, autoMirror); a adds a path, b builds.
 */
public class d_2 {
    private final ProviderHolder vector;

    public d_2(String name, boolean autoMirror) {
        vector = new ProviderHolder(name);
    }

    public static void a(d_2 builder, List nodes, Object fill) {
        builder.vector.paths.add(new ArrayList<Object>(nodes));
    }

    public final ProviderHolder b() {
        return vector;
    }
}
