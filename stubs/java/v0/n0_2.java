package v0;

/**
 * Renderer stand-in: the type of Composer.Empty, the marker of a slot that holds nothing yet.
 */
public class n0_2 {
}
