// Stand-in for JourneyMap itself: keeps, in order, the objects a plugin shows, and lists them.
package journeymap;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import journeymap.api.v2.client.IClientAPI;
import journeymap.api.v2.client.display.Overlay;

public final class JourneyMapStandIn implements IClientAPI {
    private final Set<Overlay> shown = new LinkedHashSet<>();

    @Override
    public synchronized void show(Overlay overlay) {
        shown.add(overlay);
    }

    @Override
    public synchronized void remove(Overlay overlay) {
        shown.remove(overlay);
    }

    public synchronized List<Overlay> shown() {
        return new ArrayList<>(shown);
    }
}
