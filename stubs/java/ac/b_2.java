package ac;

import java.util.ArrayList;
import java.util.List;

/**
 * Renderer stand-in: the interval list of a lazy list or grid. b adds count items made by one
 * interval (g0.f_2); compose composes every item, each as an "item" node in a group keyed by its
 * key.
 */
public final class b_2 {
    private final List<Integer> counts = new ArrayList<>();
    private final List<g0.f_2> intervals = new ArrayList<>();

    public void b(int count, Object interval) {
        counts.add(count);
        intervals.add((g0.f_2) interval);
    }

    public void compose(Object itemScope, v0.o_2 composer) {
        int index = 0;
        for (int i = 0; i < intervals.size(); i++) {
            g0.f_2 interval = intervals.get(i);
            for (int item = 0; item < counts.get(i); item++, index++) {
                Object key = interval.key != null ? interval.key.invoke(item) : index;
                composer.startMovableGroup(key);
                composer.startNode(new v0.Node("item"));
                interval.item.k(itemScope, item, composer, 0);
                composer.endNode();
                composer.endMovableGroup();
            }
        }
    }
}
