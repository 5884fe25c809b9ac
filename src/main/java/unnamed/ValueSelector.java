/*
 * Per-phase value function for an enter/exit transition, chosen by kind, that treats the stored
 * packed long as a size. Kind 0 returns that size for phase ordinals 0 to 2. Kind 1 returns a zero
 * offset for those phases. Other kinds return the enter slide offset for phase 0, zero for phase 1
 * and the exit slide offset for phase 2.
 */
package unnamed;

import androidx.compose.animation.EnterExitState;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ValueSelector extends Lambda implements Function1 {

    public final int kind;
    public final TransitionNode owner;
    public final long value;

    public ValueSelector(TransitionNode node, long j, int i) {
        super(1);
        this.kind = i;
        this.owner = node;
        this.value = j;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        long j = this.value;
        TransitionNode node = this.owner;
        switch (i) {
            case 0:
                int ordinal = ((EnterExitState) obj).ordinal();
                // Phase ordinals 0 to 2 all give the same size. Any other ordinal throws
                // NoWhenBranchMatchedException.
                if (ordinal == 0 || ordinal == 1 || ordinal == 2) {
                    return new PackedSize(j);
                }
                throw new NoWhenBranchMatchedException();
            case 1:
                EnterExitState phase = (EnterExitState) obj;
                // When both alignments are set and differ, phases 0 to 2 still give a zero offset
                // and any other ordinal throws; in every other case zero is returned without
                // checking the phase.
                if ((node.currentAlignment != null) && node.getAlignment() != null && !Intrinsics.areEqual(node.currentAlignment, node.getAlignment())) {
                    int ordinal2 = phase.ordinal();
                    if (ordinal2 == 0 || ordinal2 == 1 || ordinal2 == 2) {
                        return new PackedOffset(0L);
                    }
                    throw new NoWhenBranchMatchedException();
                }
                return new PackedOffset(0L);
            default:
                EnterExitState phase2 = (EnterExitState) obj;
                SlideSpec enterSlide = node.enterTransition.data.slide;
                // Each slide's offset function is called with the stored size; a missing slide
                // contributes an offset of 0.
                long j2 = enterSlide != null ? ((PackedOffset) enterSlide.offsetFunction.invoke(new PackedSize(j))).packedValue : 0L;
                SlideSpec exitSlide = node.exitTransition.data.slide;
                long j3 = exitSlide != null ? ((PackedOffset) exitSlide.offsetFunction.invoke(new PackedSize(j))).packedValue : 0L;
                int ordinal3 = phase2.ordinal();
                long offset = 0L;
                // Phase 1 keeps the initial zero. If the enter slide yields offset E and the exit
                // slide X, phases 0, 1 and 2 give E, 0 and X.
                if (ordinal3 == 0) {
                    offset = j2;
                } else if (ordinal3 == 2) {
                    offset = j3;
                } else if (ordinal3 != 1) {
                    throw new NoWhenBranchMatchedException();
                }
                return new PackedOffset(offset);
        }
    }
}
