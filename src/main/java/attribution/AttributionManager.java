/*
 * Holds the one URL that TrackingTask reads. The package-private constructor allows subclasses
 * only inside this package.
 */
package attribution;

/**
 * The attribution client under the name the check hands on (DispatchRunnable's default case): every
 * AttributionManager is an {@link AttributionClient}, so the client's fields are read through it.
 */
public abstract class AttributionManager {
    /** Where the first run asks for the install's attribution. */
    public final String attributionUrl;

    AttributionManager(String attributionUrl) {
        this.attributionUrl = attributionUrl;
    }
}
