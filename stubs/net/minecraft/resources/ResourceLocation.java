// Stand-in for Minecraft's ResourceLocation, which no registry here serves: a "namespace:path" id.
package net.minecraft.resources;

public final class ResourceLocation {
    private final String namespace;
    private final String path;

    private ResourceLocation(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    public static ResourceLocation fromNamespaceAndPath(String namespace, String path) {
        ResourceLocation location = create(namespace, path);
        if (location == null) {
            // Minecraft throws its own ResourceLocationException for an invalid location, while
            // this stub throws IllegalArgumentException, so a handler written for one will not
            // catch the other.
            throw new IllegalArgumentException("Invalid resource location " + namespace + ":" + path);
        }
        return location;
    }

    /**
     * Without a ':' the namespace is "minecraft"; null where either part holds a character it may not.
     */
    public static ResourceLocation tryParse(String text) {
        int colon = text.indexOf(':');
        return colon < 0 ? create("minecraft", text) : create(text.substring(0, colon), text.substring(colon + 1));
    }

    private static ResourceLocation create(String namespace, String path) {
        return namespace.matches("[a-z0-9_.-]+") && path.matches("[a-z0-9_./-]+") ? new ResourceLocation(namespace, path) : null;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getPath() {
        return path;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ResourceLocation location && location.namespace.equals(namespace) && location.path.equals(path);
    }

    @Override
    public int hashCode() {
        return 31 * namespace.hashCode() + path.hashCode();
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
