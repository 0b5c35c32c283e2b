package app;

/**
 * A transition between two scenes.
 */
public class Transition {
}
