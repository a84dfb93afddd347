// Stand-in for the Minecraft client: only its resource manager, which reads the classpath's assets.
package net.minecraft.client;

import java.util.Optional;

import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    private final ResourceManager resourceManager = location -> Optional.ofNullable(
            Minecraft.class.getClassLoader().getResource("assets/" + location.getNamespace() + "/" + location.getPath())
    ).map(Resource::new);

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public ResourceManager getResourceManager() {
        return resourceManager;
    }
}
