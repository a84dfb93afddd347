// Stand-in for JourneyMap's client API: shows objects on the map and removes them.
package journeymap.api.v2.client;

import journeymap.api.v2.client.display.Overlay;

public interface IClientAPI {
    void show(Overlay overlay);

    void remove(Overlay overlay);
}
