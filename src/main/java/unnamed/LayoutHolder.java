/*
 * Layouts are reached through the holder, and each hands positions to its PositionTarget.
 */
package unnamed;
/** Holds a layout whose target takes positions. */
public interface LayoutHolder {
    Layout getLayout();
    /** A layout and the target its position goes to. */
    interface Layout {
        PositionTarget getTarget();
    }
}
