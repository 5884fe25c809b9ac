/*
 * No-argument callback chosen by kind. Kind 0 maps the stored long through a PositionMapper and
 * returns the result. Any other kind pushes the long to the position target of a LayoutHolder's
 * layout and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SwitchInvokable extends Lambda implements Function0 {

    public final int kind;
    public final Object target;
    public final long value;

    public SwitchInvokable(Object obj, long j, int i) {
        super(0);
        this.kind = i;
        this.target = obj;
        this.value = j;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        long j = this.value;
        Object obj = this.target;
        switch (i) {
            case 0:
                return ((PositionMapper) obj).mapPosition(j);
            default:
                // The target is looked up when the callback runs, not when it is built.
                PositionTarget positionTarget = ((LayoutHolder) obj).getLayout().getTarget();
                positionTarget.update(j);
                return Unit.INSTANCE;
        }
    }
}
