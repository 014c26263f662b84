/*
 * Builds both endpoint URLs from the same API base when constructed; the attribution URL goes up
 * to the superclass and the startup URL stays here.
 */
package attribution;

import network.RetrofitClient;

/**
 * The app's attribution client: the startup event goes to {@link #url} and the first run's
 * attribution request to {@link #attributionUrl}, both under the API base URL setting.
 */
public final class AttributionClient extends AttributionManager {
    /** Where the startup event goes. */
    public final String url;
    /** This client, as the check hands it on. */
    public final AttributionManager manager = this;

    public AttributionClient() {
        super(RetrofitClient.baseUrl() + "attribution");
        this.url = RetrofitClient.baseUrl() + "report/startup";
    }
}
