// Stand-in for JourneyMap's MapImage: a texture drawn at a size, around an anchor point.
package journeymap.api.v2.client.model;

import net.minecraft.resources.ResourceLocation;

public class MapImage {
    private final ResourceLocation location;
    private final int width;
    private final int height;
    private double anchorX;
    private double anchorY;

    public MapImage(ResourceLocation location, int width, int height) {
        this.location = location;
        this.width = width;
        this.height = height;
    }

    public MapImage centerAnchors() {
        anchorX = width / 2.0;
        anchorY = height / 2.0;
        return this;
    }

    public ResourceLocation getLocation() {
        return location;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public double getAnchorX() {
        return anchorX;
    }

    public double getAnchorY() {
        return anchorY;
    }
}
