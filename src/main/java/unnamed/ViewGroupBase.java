package unnamed;

import android.content.Context;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** The pull-to-refresh layout that SwipeInterceptLayout builds on: the real SwipeRefreshLayout. */
public class ViewGroupBase extends SwipeRefreshLayout {
    public ViewGroupBase(Context context) {
        super(context);
    }
}
