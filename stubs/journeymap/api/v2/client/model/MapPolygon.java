// Stand-in for JourneyMap's MapPolygon: the corners of a shape, in order.
package journeymap.api.v2.client.model;

import net.minecraft.core.BlockPos;

public record MapPolygon(BlockPos... points) {
}
