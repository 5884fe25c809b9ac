/*
 * Abstract holder that exposes a VideoState through a paired getter and setter.
 */
package unnamed;

public abstract class AbstractStateHolder implements StateSource {
    public abstract VideoState getState();

    public abstract void setState(VideoState videoState);
}
