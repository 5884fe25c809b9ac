package unnamed;

/** Base of the state holders; adds no members. */
public abstract class BaseComponent {
}
