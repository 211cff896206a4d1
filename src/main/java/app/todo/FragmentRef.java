package app.todo;

public final class FragmentRef {
	public final TodoFragment fragment;

    public FragmentRef(TodoFragment f) {
        this.fragment = f;
    }
}
