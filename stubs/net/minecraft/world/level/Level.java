// Stand-in for Minecraft's Level: here only the type of a dimension's ResourceKey.
package net.minecraft.world.level;

public class Level {
}
