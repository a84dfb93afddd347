// Stand-in for JourneyMap's client plugin interface: JourneyMap calls initialize with its API.
package journeymap.api.v2.client;

public interface IClientPlugin {
    String getModId();

    void initialize(IClientAPI api);
}
