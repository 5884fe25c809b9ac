package unnamed;
/** The state a screen is shown with; MainActivity's content reads its own state from the activity. */
public interface ScreenState {
}
