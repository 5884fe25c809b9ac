/*
 * Wraps an Android Path with optional point-array and bounds-rectangle fields; resetPath clears
 * the path's contents.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.RectF;

public final class PathHolder implements PathSink {
    public final Path path;
    public float[] points;
    public RectF bounds;

    public PathHolder(Path path) {
        this.path = path;
    }

    public final void resetPath() {
        this.path.reset();
    }
}
