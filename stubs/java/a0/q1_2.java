package a0;

import java.util.List;

/**
 * Renderer stand-in: an item-key lambda: the key of the item at an index, by key of items.
 */
public final class q1_2 implements gd.c_2 {
    private final gd.c_2 key;
    private final List items;

    public q1_2(int kind, gd.c_2 key, List items) {
        this.key = key;
        this.items = items;
    }

    @Override
    public Object invoke(Object index) {
        return key.invoke(items.get((Integer) index));
    }
}
