/*
 * Blocks locate commands for this mod's structures whose frequency preset is not the active one.
 * It tells the player what to do instead. The command text is normalised first, and the preset is
 * read from the structure id's suffix. The command is cancelled only when that preset differs from
 * the configured one.
 */
package com.obdeno.mowitchhuts.worldgen;

import com.obdeno.mowitchhuts.MoWitchHutsConfig;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.event.CommandEvent;

public final class LocateCommandGuard {
    private static final String LOCATE_PREFIX = "locate structure mo_witch_huts:";

    private LocateCommandGuard() {
    }

    /**
     * Worked example: "/locate structure mo_witch_huts:jungle_swamp_hut_rarer ~" loses its slash
     * and is lowercased, leaving the remainder "jungle_swamp_hut_rarer ~". Its first word maps to
     * RARER, so the command is refused unless RARER is the active preset. Other commands return at
     * the prefix check without any change.
     */
    public static void onCommand(CommandEvent event) {
        String input = event.getParseResults().getReader().getString().trim();
        if (input.startsWith("/")) {
            input = input.substring(1);
        }

        String normalized = input.toLowerCase();
        if (!normalized.startsWith(LOCATE_PREFIX)) {
            return;
        }

        String remainder = normalized.substring(LOCATE_PREFIX.length());
        // Splitting on the first run of whitespace keeps only the id, so any arguments after it do
        // not affect the suffix check.
        String requestedId = remainder.split("\\s+", 2)[0];
        GenerationPreset requestedPreset = presetFromStructureId(requestedId);
        if (requestedPreset == MoWitchHutsConfig.SERVER.spawnFrequency.get()) {
            return;
        }

        CommandSourceStack source = event.getParseResults().getContext().getSource();
        source.sendFailure(Component.literal("That Mo' Witch Huts structure preset is not enabled. Change Witch Hut Frequency or locate the active preset instead."));
        event.setCanceled(true);
    }

    /**
     * The suffixes do not overlap, so at most one branch matches; an id with none of them, such as
     * "jungle_swamp_hut", maps to DEFAULT.
     */
    private static GenerationPreset presetFromStructureId(String structureId) {
        if (structureId.endsWith("_common")) {
            return GenerationPreset.COMMON;
        }
        if (structureId.endsWith("_less_rare")) {
            return GenerationPreset.LESS_RARE;
        }
        if (structureId.endsWith("_rarer")) {
            return GenerationPreset.RARER;
        }
        return GenerationPreset.DEFAULT;
    }
}
