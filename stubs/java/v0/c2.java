package v0;

/**
 * Renderer stand-in: a CompositionLocal. Its value is what an enclosing provider set, else the
 * default that the factory makes from the composer.
 */
public class c2 {
    final gd.c_2 defaultFactory;

    public c2(gd.c_2 defaultFactory) {
        this.defaultFactory = defaultFactory;
    }
}
