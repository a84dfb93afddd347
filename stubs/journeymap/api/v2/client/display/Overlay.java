// Stand-in for what JourneyMap's map overlays share: owner, dimension, group, texts and order.
package journeymap.api.v2.client.display;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public abstract class Overlay {
    private final String modId;
    private final ResourceKey<Level> dimension;
    private String overlayGroupName;
    private String title;
    private String label;
    private int displayOrder;

    protected Overlay(String modId, ResourceKey<Level> dimension) {
        this.modId = modId;
        this.dimension = dimension;
    }

    public String getModId() {
        return modId;
    }

    public ResourceKey<Level> getDimension() {
        return dimension;
    }

    public String getOverlayGroupName() {
        return overlayGroupName;
    }

    public void setOverlayGroupName(String overlayGroupName) {
        this.overlayGroupName = overlayGroupName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }
}
