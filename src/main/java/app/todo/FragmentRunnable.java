package app.todo;

public final class FragmentRunnable implements Runnable {
	public final int taskMode;
	public final TodoFragment fragment;

    public FragmentRunnable(TodoFragment fragment, int mode) {
        this.taskMode = mode; this.fragment = fragment;
    }

    @Override
    public void run() {
        // Every mode calls pushState. Only mode 0 first checks isAdded, so the other modes run
        // even when the fragment is detached.
        switch(taskMode){
            case 0: if (this.fragment.isAdded()) this.fragment.pushState(); break;
            case 1: this.fragment.pushState(); break;
            case 2: this.fragment.pushState(); break;
            case 3: this.fragment.pushState(); break;
            case 4: this.fragment.pushState(); break;
            default: this.fragment.pushState(); break;
        }
    }
}
