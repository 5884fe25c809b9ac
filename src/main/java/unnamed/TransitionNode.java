/*
 * Builds its enter and exit transitions at construction, each wrapping its SlideSpec in a Data, so
 * they never change later. alignment is fixed, while currentAlignment is mutable and starts null.
 */
package unnamed;
import androidx.compose.ui.Alignment;
/** An enter/exit transition's node: its current and target alignment and the two transitions. */
public final class TransitionNode {
    public Alignment currentAlignment;
    public final Alignment alignment;
    public final Transition enterTransition;
    public final Transition exitTransition;
    public TransitionNode(Alignment alignment, SlideSpec enterSlide, SlideSpec exitSlide) {
        this.alignment = alignment;
        this.enterTransition = new Transition(enterSlide);
        this.exitTransition = new Transition(exitSlide);
    }
    public Alignment getAlignment() {
        return alignment;
    }
    /** An enter or exit transition. */
    public static final class Transition {
        public final Data data;
        /**
         * A null slide is kept as it is, giving a transition that does not slide.
         */
        Transition(SlideSpec slide) {
            this.data = new Data(slide);
        }
    }
    /** What a transition does; slide is null when it does not slide. */
    public static final class Data {
        public final SlideSpec slide;
        Data(SlideSpec slide) {
            this.slide = slide;
        }
    }
}
