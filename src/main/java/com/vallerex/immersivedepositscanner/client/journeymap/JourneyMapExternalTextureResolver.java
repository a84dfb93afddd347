/*
 * Finds a texture for a deposit's subject from user mappings of the form subject=texture, and
 * accepts a texture only once it is found as a loaded resource. resolve(deposit) reads the
 * mappings from client config and checks textures against the client resource manager, while the
 * three-argument resolve takes both as arguments. Each mapping is parsed, matched against the
 * subject id from JourneyMapSubjectVisuals, and verified in list order. Malformed entries, missing
 * textures and verification errors are logged through remember, which uses three size-capped
 * concurrent sets so each problem is logged at most once.
 */
package com.vallerex.immersivedepositscanner.client.journeymap;

import com.vallerex.immersivedepositscanner.ImmersiveDepositScanner;
import com.vallerex.immersivedepositscanner.config.ClientConfig;
import com.vallerex.immersivedepositscanner.data.TrackedDeposit;

import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

final class JourneyMapExternalTextureResolver {
    /**
     * Upper bound on each logged-key set; once a set holds this many keys, new problems of that
     * kind are no longer logged.
     */
    private static final int MAX_LOGGED_ENTRIES = 128;

    private static final Set<String> LOGGED_MALFORMED_MAPPINGS = ConcurrentHashMap.newKeySet();
    private static final Set<String> LOGGED_MISSING_TEXTURES = ConcurrentHashMap.newKeySet();
    /**
     * Shared by both verification logs; keys from logVerificationUnavailableOnce carry an
     * "unavailable:" prefix so they stay apart from subject=texture keys.
     */
    private static final Set<String> LOGGED_VERIFICATION_FAILURES = ConcurrentHashMap.newKeySet();

    private JourneyMapExternalTextureResolver() {
    }

    static Optional<ResourceLocation> resolve(TrackedDeposit deposit) {
        return resolve(deposit, getConfiguredMappings(), JourneyMapExternalTextureResolver::resourceExists);
    }

    /**
     * An IllegalStateException from the config read is treated as an empty mapping list, so
     * resolve finds nothing.
     */
    private static List<? extends String> getConfiguredMappings() {
        try {
            return ClientConfig.EXTERNAL_SUBJECT_TEXTURE_MAPPINGS.get();
        } catch (IllegalStateException exception) {
            ImmersiveDepositScanner.LOGGER.debug("Unable to read JourneyMap external subject texture mappings; using fallback", exception);
            return List.of();
        }
    }

    static Optional<ResourceLocation> resolve(
            TrackedDeposit deposit,
            List<? extends String> mappings,
            ResourceVerifier verifier
    ) {
        // Any null input or an empty list yields empty without consulting the verifier.
        if (deposit == null || mappings == null || mappings.isEmpty() || verifier == null) {
            return Optional.empty();
        }

        ResourceLocation subject = JourneyMapSubjectVisuals.subjectId(deposit);

        // Mappings are tried in order; the first whose subject matches and whose texture verifies
        // wins, so a later line for the same subject acts as a fallback when an earlier texture is
        // missing or its check throws.
        for (String mapping : mappings) {
            Optional<TextureMapping> parsed = parseMapping(mapping);
            if (parsed.isEmpty() || !parsed.get().subject().equals(subject)) {
                continue;
            }

            ResourceLocation texture = parsed.get().texture();

            try {
                if (verifier.exists(texture)) {
                    return Optional.of(texture);
                }

                logMissingTextureOnce(subject, texture);
            } catch (Exception exception) {
                logVerificationFailureOnce(subject, texture, exception);
            }
        }

        return Optional.empty();
    }

    private static Optional<TextureMapping> parseMapping(String rawMapping) {
        if (rawMapping == null) {
            logMalformedMappingOnce("<null>");
            return Optional.empty();
        }

        String mapping = rawMapping.trim();
        int separator = mapping.indexOf('=');
        // Requires exactly one '=' that is neither first nor last: "a=b" passes, while "=b"
        // (separator 0), "a=" (separator at length - 1) and "a==b" (second '=' found) are
        // rejected.
        if (mapping.isEmpty() || separator <= 0 || separator >= mapping.length() - 1 || mapping.indexOf('=', separator + 1) >= 0) {
            logMalformedMappingOnce(rawMapping);
            return Optional.empty();
        }

        // Each side is trimmed again so "ns:ore = ns:tex.png" parses; tryParse yields null for
        // text that is not a valid resource location, and that case is logged as malformed.
        ResourceLocation subject = ResourceLocation.tryParse(mapping.substring(0, separator).trim());
        ResourceLocation texture = ResourceLocation.tryParse(mapping.substring(separator + 1).trim());
        if (subject == null || texture == null) {
            logMalformedMappingOnce(rawMapping);
            return Optional.empty();
        }

        return Optional.of(new TextureMapping(subject, texture));
    }

    /**
     * Default verifier; returns false with a once-only debug log when the client or its resource
     * manager is not available, and catches any exception from the lookup so one bad entry cannot
     * abort resolution.
     */
    private static boolean resourceExists(ResourceLocation texture) {
        try {
            Minecraft minecraft = Minecraft.getInstance();
            if (minecraft == null) {
                logVerificationUnavailableOnce(texture, "Minecraft client is not initialized");
                return false;
            }

            ResourceManager resourceManager = minecraft.getResourceManager();
            if (resourceManager == null) {
                logVerificationUnavailableOnce(texture, "Minecraft resource manager is not initialized");
                return false;
            }

            return resourceManager.getResource(texture).isPresent();
        } catch (Exception exception) {
            // No subject is known here, so the key becomes "null=texture"; because this method
            // never throws, the catch in resolve is not reached for this verifier.
            logVerificationFailureOnce(null, texture, exception);
            return false;
        }
    }

    private static void logMalformedMappingOnce(String mapping) {
        if (remember(LOGGED_MALFORMED_MAPPINGS, mapping)) {
            ImmersiveDepositScanner.LOGGER.warn(
                    "Ignoring malformed JourneyMap external subject texture mapping '{}'; expected subject_resource_id=texture_resource_location",
                    mapping
            );
        }
    }

    private static void logMissingTextureOnce(ResourceLocation subject, ResourceLocation texture) {
        String key = subject + "=" + texture;
        if (remember(LOGGED_MISSING_TEXTURES, key)) {
            ImmersiveDepositScanner.LOGGER.debug(
                    "JourneyMap external subject texture {} for {} is missing; using generic marker fallback",
                    texture,
                    subject
            );
        }
    }

    private static void logVerificationUnavailableOnce(ResourceLocation texture, String reason) {
        String key = "unavailable:" + texture + ":" + reason;
        if (remember(LOGGED_VERIFICATION_FAILURES, key)) {
            ImmersiveDepositScanner.LOGGER.debug(
                    "JourneyMap external subject texture {} cannot be verified because {}; using generic marker fallback",
                    texture,
                    reason
            );
        }
    }

    private static void logVerificationFailureOnce(ResourceLocation subject, ResourceLocation texture, Exception exception) {
        String key = subject + "=" + texture;
        if (remember(LOGGED_VERIFICATION_FAILURES, key)) {
            ImmersiveDepositScanner.LOGGER.warn(
                    "Unable to verify JourneyMap external subject texture {} for {}; using generic marker fallback",
                    texture,
                    subject == null ? "<unknown>" : subject,
                    exception
            );
        }
    }

    /**
     * Returns true only for the caller that first adds a key: add on the concurrent set returns
     * false for a racing duplicate, and a full set stops further logging of that kind.
     */
    private static boolean remember(Set<String> logged, String key) {
        String normalized = key == null ? "<null>" : key;
        if (logged.contains(normalized) || logged.size() >= MAX_LOGGED_ENTRIES) {
            return false;
        }

        return logged.add(normalized);
    }

    /**
     * Existence check for one texture; resolve(deposit) supplies resourceExists, the
     * three-argument resolve accepts any implementation, and exceptions it throws are caught and
     * logged there.
     */
    @FunctionalInterface
    interface ResourceVerifier {
        boolean exists(ResourceLocation texture);
    }

    private record TextureMapping(ResourceLocation subject, ResourceLocation texture) {
    }
}
