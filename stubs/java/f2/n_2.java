package f2;

/**
 * Renderer stand-in: a node factory (the stand-in's nodes are made by the composer's startNode).
 */
public final class n_2 {
}
