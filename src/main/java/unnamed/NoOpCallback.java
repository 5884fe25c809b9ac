package unnamed;

/**
 * Declares no members, so it has only Callback's own behaviour.
 */
public final class NoOpCallback implements Callback {
}
