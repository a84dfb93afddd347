// Stand-in for JourneyMap's MarkerOverlay: an icon drawn at a block position.
package journeymap.api.v2.client.display;

import journeymap.api.v2.client.model.MapImage;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public class MarkerOverlay extends Overlay {
    private final BlockPos point;
    private final MapImage icon;

    public MarkerOverlay(String modId, ResourceKey<Level> dimension, BlockPos point, MapImage icon) {
        super(modId, dimension);
        this.point = point;
        this.icon = icon;
    }

    public BlockPos getPoint() {
        return point;
    }

    public MapImage getIcon() {
        return icon;
    }
}
