package unnamed;
import java.util.Collections;
import java.util.Set;
/** The shared empty set. */
public interface EmptySetHolder {
    Set INSTANCE = Collections.emptySet();
}
