package androidx.fragment.app;

/**
 * Stand-in for the renamed copy of AndroidX's Fragment that first-commit fragments extend
 * (AsciiFragment, PodcastFragment, VideoOfDayFragment): the real Fragment under that name.
 */
public class d0 extends Fragment {
}
