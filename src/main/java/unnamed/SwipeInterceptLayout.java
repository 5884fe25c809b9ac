/*
 * Pull-to-refresh layout that takes over a touch gesture only once it is clearly a downward pull
 * and the content is at its top. Each down event records the start point and time and clears the
 * decision. Later move events settle the decision once: a horizontal gesture is left to the
 * children, while a vertical drag is intercepted only when every condition holds. A settled
 * decision lasts until the next down.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SwipeInterceptLayout extends SwipeRefreshLayout {
    public final long dragDelayMillis;
    public float downX;
    public float downY;
    public boolean gestureDecided;
    public final float ratioThreshold;
    public boolean shouldIntercept;
    public final int touchSlop;
    public final int verticalSlop;
    public long downTime;

    public SwipeInterceptLayout(Context context) {
        super(context);
        context.getClass();
        // To be intercepted, a drag must move more than twice as far down as it moves sideways.
        this.ratioThreshold = 2.0f;
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Vertical movement must exceed three touch slops, a stricter bound than the one used for
        // horizontal movement.
        this.verticalSlop = this.touchSlop * 3;
        // A vertical decision waits until more than 200 ms have passed since the down; before that
        // the gesture stays undecided.
        this.dragDelayMillis = 200L;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout, android.view.ViewGroup
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        motionEvent.getClass();
        boolean intercept = false;
        if (isEnabled()) {
            int actionMasked = motionEvent.getActionMasked();
            // A down starts a new gesture with nothing decided.
            if (actionMasked != MotionEvent.ACTION_DOWN) {
                if (actionMasked == MotionEvent.ACTION_MOVE && !this.gestureDecided) {
                    float dx = Math.abs(motionEvent.getX() - this.downX);
                    float dy = Math.abs(motionEvent.getY() - this.downY);
                    long elapsedRealtime = SystemClock.elapsedRealtime() - this.downTime;
                    // Horizontal is checked first. With a touch slop of 8, a move of dx 10 and dy
                    // 4 settles the gesture as horizontal and never intercepted.
                    if (dx > this.touchSlop && dx > dy) {
                        this.gestureDecided = true;
                        this.shouldIntercept = false;
                    } else if (dy > this.verticalSlop && elapsedRealtime > this.dragDelayMillis) {
                        this.gestureDecided = true;
                        // Example with a touch slop of 8, so a vertical bound of 24: a downward
                        // move of dx 5 and dy 30, more than 200 ms after the down, passes both
                        // tests (30 > 24 and 30 > 2 × 5), so the child's scroll position decides.
                        if (motionEvent.getY() > this.downY && dy > this.ratioThreshold * dx) {
                            View childAt = getChildAt(0);
                            // A WebView child counts as at the top when its scrollY is 0; any
                            // other child is tested with canChildScrollUp.
                            if (childAt instanceof WebView ? ((WebView) childAt).getScrollY() == 0 : !canChildScrollUp()) {
                                intercept = true;
                            }
                        }
                        // An upward or too-diagonal drag is settled here as not intercepted and
                        // stays that way until the next down.
                        this.shouldIntercept = intercept;
                    }
                }
            } else {
                this.downX = motionEvent.getX();
                this.downY = motionEvent.getY();
                this.gestureDecided = false;
                this.shouldIntercept = false;
                this.downTime = SystemClock.elapsedRealtime();
                // The base class still sees the down event, but its result is ignored and this
                // method returns false for the down.
                super.onInterceptTouchEvent(motionEvent);
            }
            if (this.gestureDecided && this.shouldIntercept) {
                return true;
            }
        }
        return false;
    }
}
