// Stand-in for Minecraft's Resource: a found resource, here its URL.
package net.minecraft.server.packs.resources;

import java.net.URL;

public record Resource(URL url) {
}
