package ud;

public final class x0_2 implements j_2 {
    public final Throwable t;

    public x0_2(Throwable t) {
        this.t = t;
    }

    @Override
    public final Object j(Object value, xc.d_2 completion) {
        // Every call rethrows the same stored throwable, checked or not, and never returns
        // normally.
        throw sneakyThrow(this.t);
    }

    // Rethrows the throwable without declaring it as a checked exception
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
