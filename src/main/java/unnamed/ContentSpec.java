/*
 * Delay uses the spec as its effect key; Object's identity equals applies, so a new instance
 * restarts the wait.
 */
package unnamed;
/** How long Delay waits before it runs its action. */
public final class ContentSpec {
    public final long delayMillis;
    public ContentSpec(long delayMillis) {
        this.delayMillis = delayMillis;
    }
}
