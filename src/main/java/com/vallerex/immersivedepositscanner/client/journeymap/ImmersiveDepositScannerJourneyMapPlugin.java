/*
 * Registers with JourneyMap through its plugin annotation, reports the mod id, and on
 * initialization hands the client API to JourneyMapDepositManager, which drives the deposit
 * markers.
 */
package com.vallerex.immersivedepositscanner.client.journeymap;

import journeymap.api.v2.client.IClientAPI;
import journeymap.api.v2.client.IClientPlugin;
import journeymap.api.v2.client.JourneyMapPlugin;

@JourneyMapPlugin(apiVersion = "2.0.0")
public final class ImmersiveDepositScannerJourneyMapPlugin implements IClientPlugin {
    @Override
    public String getModId() {
        return "immersive_deposit_scanner";
    }

    @Override
    public void initialize(IClientAPI api) {
        JourneyMapDepositManager.initialize(api);
    }
}
