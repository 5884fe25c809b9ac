package unnamed;
/** Where an enter/exit transition stands. */
public enum TransitionPhase {
    PRE_ENTER, VISIBLE, POST_EXIT
}
