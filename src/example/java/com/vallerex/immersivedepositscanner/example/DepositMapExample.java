/*
 * Runs the mod end to end without the game. It marks JourneyMap loaded, constructs the mod, checks
 * and starts the JourneyMap plugin against an in-memory map, then turns each line of standard
 * input into a cached deposit that the plugin's cache listener passes on to the map. It prints
 * what the map holds, posts a logout and reports what is left.
 */
package com.vallerex.immersivedepositscanner.example;

import com.vallerex.immersivedepositscanner.ImmersiveDepositScanner;
import com.vallerex.immersivedepositscanner.client.ClientDepositCache;
import com.vallerex.immersivedepositscanner.client.journeymap.ImmersiveDepositScannerJourneyMapPlugin;
import com.vallerex.immersivedepositscanner.data.DepositKey;
import com.vallerex.immersivedepositscanner.data.DepositSource;
import com.vallerex.immersivedepositscanner.data.TrackedDeposit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Locale;
import java.util.Optional;
import java.util.stream.Collectors;

import journeymap.JourneyMapStandIn;
import journeymap.api.v2.client.IClientPlugin;
import journeymap.api.v2.client.JourneyMapPlugin;
import journeymap.api.v2.client.display.MarkerOverlay;
import journeymap.api.v2.client.display.Overlay;
import journeymap.api.v2.client.display.PolygonOverlay;
import journeymap.api.v2.client.model.MapImage;
import journeymap.api.v2.client.model.ShapeProperties;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.common.NeoForge;

/**
 * Plays the hosts' part: starts the mod as NeoForge would and its plugin as JourneyMap would, puts
 * the deposits read from standard input into the cache as the game's network would, prints what
 * JourneyMap shows, then logs out. Input, one deposit a line:
 * source dimension chunkX chunkZ depositId resourceId-or-"-" remaining capacity
 */
public final class DepositMapExample {
    public static void main(String[] args) throws Exception {
        // This must come before the final logout: logout takes overlays off the map only when
        // JourneyMap counts as loaded, and otherwise just empties the cache.
        ModList.get().markLoaded("journeymap");
        // Takes the mod id from the class's own @Mod annotation, so the container carries the id
        // NeoForge would give it.
        Mod mod = ImmersiveDepositScanner.class.getAnnotation(Mod.class);
        // Constructing the mod registers its client config and its logout listener; the instance
        // itself is not kept.
        new ImmersiveDepositScanner(BusBuilder.builder().build(), new ModContainer(mod.value()));

        Class<?> pluginClass = ImmersiveDepositScannerJourneyMapPlugin.class;
        // Refuses to start a plugin that does not declare JourneyMap API version 2.0.0.
        if (!"2.0.0".equals(pluginClass.getAnnotation(JourneyMapPlugin.class).apiVersion())) {
            throw new IllegalStateException("No JourneyMap 2.0.0 plugin on " + pluginClass);
        }
        // The plugin is built through its public no-argument constructor and started with this
        // in-memory map, which records each object it is asked to show or remove.
        JourneyMapStandIn journeyMap = new JourneyMapStandIn();
        ((IClientPlugin) pluginClass.getConstructor().newInstance()).initialize(journeyMap);

        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        // Reads until end of input. Each line is trimmed and split on runs of whitespace, so a
        // blank line gives one empty part and is skipped below; parts after the eighth are
        // ignored.
        for (String line; (line = input.readLine()) != null; ) {
            String[] part = line.trim().split("\\s+");
            if (part.length < 8) {
                continue;
            }
            // For example, 'immersive_engineering minecraft:overworld 3 -2
            // immersive_deposit_scanner:vein minecraft:iron_ore 600 1000' caches a deposit in
            // chunk (3,-2) with 600 of 1000 left. The source is upper-cased to match the enum
            // constant and '-' means no known resource. An unknown source or a non-number throws
            // and ends the run.
            ClientDepositCache.put(new TrackedDeposit(
                    new DepositKey(
                            DepositSource.valueOf(part[0].toUpperCase(Locale.ROOT)),
                            new ResourceKey<>(ResourceLocation.tryParse(part[1])),
                            Integer.parseInt(part[2]),
                            Integer.parseInt(part[3]),
                            ResourceLocation.tryParse(part[4])
                    ),
                    part[5].equals("-") ? Optional.empty() : Optional.of(ResourceLocation.tryParse(part[5])),
                    Long.parseLong(part[6]),
                    Long.parseLong(part[7])
            ));
        }
        journeyMap.shown().forEach(overlay -> System.out.println(describe(overlay)));

        // With JourneyMap marked loaded, the logout removes the overlays and empties the cache, so
        // the next line should report zero of each.
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        System.out.println("after logout: JourneyMap shows " + journeyMap.shown().size()
                + " objects, " + ClientDepositCache.all().size() + " deposits cached");
    }

    /**
     * Formats one overlay as 'outline' or 'marker', followed by the fields both kinds share.
     */
    private static String describe(Overlay overlay) {
        String common = " mod=" + overlay.getModId() + " dimension=" + overlay.getDimension().location()
                + " group=" + overlay.getOverlayGroupName() + " title='" + overlay.getTitle()
                + "' label='" + overlay.getLabel() + "' order=" + overlay.getDisplayOrder();
        if (overlay instanceof PolygonOverlay polygon) {
            ShapeProperties shape = polygon.getShapeProperties();
            // Colors print as six hex digits, so 0xFF0000 becomes #FF0000; opacities print with
            // two decimals.
            return "outline" + common + " points="
                    + Arrays.stream(polygon.getOuterArea().points()).map(DepositMapExample::point).collect(Collectors.joining(" "))
                    + String.format(" stroke=#%06X fill=#%06X strokeOpacity=%.2f fillOpacity=%.2f width=%.1f",
                    shape.getStrokeColor(), shape.getFillColor(), shape.getStrokeOpacity(), shape.getFillOpacity(), shape.getStrokeWidth());
        }
        // Any overlay that is not a polygon is taken to be a marker, so another overlay kind would
        // fail this cast.
        MarkerOverlay marker = (MarkerOverlay) overlay;
        MapImage icon = marker.getIcon();
        return "marker" + common + " position=" + point(marker.getPoint()) + " icon=" + icon.getLocation()
                + " size=" + icon.getWidth() + "x" + icon.getHeight() + " anchor=" + icon.getAnchorX() + "," + icon.getAnchorY();
    }

    private static String point(BlockPos pos) {
        return "(" + pos.x() + "," + pos.y() + "," + pos.z() + ")";
    }
}
