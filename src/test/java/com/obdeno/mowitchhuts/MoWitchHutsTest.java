/*
 * Starts the mod through the shared host and checks what it registers, its server config and
 * config screen, and the shipped structure and structure-set data. It also covers the guard that
 * cancels a locate command naming an inactive preset. Each test posts raw command strings through
 * cancelled(), which records any message sent to the command source in failures. Config changes
 * made inside a test are undone by HostedModTest after each test.
 */
package com.obdeno.mowitchhuts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.ParseResults;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContextBuilder;
import com.obdeno.mowitchhuts.worldgen.GenerationPreset;
import com.obdeno.mowitchhuts.worldgen.ModStructureTypes;
import example.Host;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.locale.Language;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.CommandEvent;

import org.junit.jupiter.api.Test;

class MoWitchHutsTest extends HostedModTest {
    /**
     * The order here is the order expected in both registries, so adding a hut means adding its id
     * in registration order.
     */
    private static final List<String> HUTS = List.of("standard_swamp_hut", "taiga_swamp_hut", "jungle_swamp_hut", "savanna_swamp_hut", "dark_oak_swamp_hut", "forest_swamp_hut");
    /**
     * The one message the locate guard is expected to send back when it cancels a command.
     */
    private static final String REFUSAL = "That Mo' Witch Huts structure preset is not enabled. Change Witch Hut Frequency or locate the active preset instead.";

    /**
     * JUnit makes a new instance for each test by default, so this list starts empty in every
     * test.
     */
    private final List<String> failures = new ArrayList<>();

    /**
     * Wraps the raw text in a CommandEvent whose source sends its messages to failures, posts the
     * event on the NeoForge bus and reports whether a listener cancelled it.
     */
    private boolean cancelled(String command) {
        CommandSourceStack source = new CommandSourceStack(failures::add);
        return NeoForge.EVENT_BUS.post(new CommandEvent(new ParseResults<>(new CommandContextBuilder<>(source), new StringReader(command)))).isCanceled();
    }

    @Test
    void modStartRegistersTypesConfigAndLocateGuard() {
        // The six structure types must be the only keys, in HUTS order, all in the mo_witch_huts
        // namespace.
        assertEquals(HUTS.stream().map(id -> "mo_witch_huts:" + id).toList(), List.copyOf(BuiltInRegistries.STRUCTURE_TYPE.keySet()));
        // Taiga is left out because the taiga hut reuses the standard piece with its Taiga flag
        // set, so there are five piece types.
        assertEquals(HUTS.stream().filter(id -> !id.startsWith("taiga")).map(id -> "mo_witch_huts:" + id).toList(), List.copyOf(BuiltInRegistries.STRUCTURE_PIECE.keySet()));
        assertSame(BuiltInRegistries.STRUCTURE_TYPE.get("mo_witch_huts:jungle_swamp_hut"), ModStructureTypes.JUNGLE_SWAMP_HUT.get());
        assertSame(MoWitchHutsConfig.SERVER_SPEC, Host.CONTAINER.getConfigs().get(ModConfig.Type.SERVER));
        // With the default frequency in force, the common preset is inactive, so locating one of
        // its huts is refused.
        assertTrue(cancelled("/locate structure mo_witch_huts:taiga_swamp_hut_common"));
    }

    @Test
    void modsListOpensTheConfigScreenWithLabelsAndThePresetName() {
        // Neither change lasts past this test, because HostedModTest resets every value to its
        // default afterwards.
        Host.setConfig("generation.spawnFrequency", "less_rare");
        Host.setConfig("biomes.jungle", "false");
        IConfigScreenFactory factory = Host.CONTAINER.getCustomExtension(IConfigScreenFactory.class).orElseThrow();
        // Values appear in spec order, each with its translated label, and the frequency shows its
        // preset's display name instead of the config value.
        assertEquals("""
                Witch Hut Frequency = Less Rare
                Bonus Second Witch = true
                Swamp Huts = true
                Mangrove Swamp Huts = true
                Taiga Huts = true
                Jungle Huts = false
                Savanna Huts = true
                Forest Huts = true
                Dark Forest Huts = true
                """, factory.createScreen(Host.CONTAINER, null).render());
    }

    @Test
    void serverConfigHasNineWorldRestartValuesWithTranslatedKeys() {
        // Key order is part of the contract, since the config screen lists values in this order.
        assertEquals(List.of("generation.spawnFrequency", "generation.bonusSecondWitch", "biomes.swamp", "biomes.mangrove_swamp", "biomes.taiga",
                "biomes.jungle", "biomes.savanna", "biomes.forest", "biomes.dark_forest"), List.copyOf(MoWitchHutsConfig.SERVER_SPEC.getValues().keySet()));
        MoWitchHutsConfig.SERVER_SPEC.getValues().values().forEach(value -> {
            assertTrue(value.worldRestart, value.path);
            // Language.getOrDefault hands back the key itself when no translation exists, so a
            // result that still starts with the mod prefix means the entry is missing from the
            // language file.
            assertFalse(Language.getOrDefault(value.translationKey).startsWith("mowitchhuts."), value.translationKey);
            // Only the frequency defaults to a preset; all eight other values default to true.
            assertEquals(value.path.endsWith("spawnFrequency") ? GenerationPreset.DEFAULT : Boolean.TRUE, value.defaultValue);
        });
        // Each preset needs a translated name, since the config screen shows that name.
        Stream.of(GenerationPreset.values()).forEach(preset -> assertFalse(preset.getTranslatedName().getString().startsWith("mowitchhuts."), preset.name()));
    }

    @Test
    void everyShippedStructureDecodesThroughItsTypeWithThePresetOfItsName() throws Exception {
        Map<String, Structure> structures = Host.structures();
        // Six huts times four presets (default, rarer, less_rare, common) gives 24 structures.
        assertEquals(24, structures.size());
        structures.forEach((id, structure) -> {
            JsonObject json = Structure.DIRECT_CODEC.encode(structure).getAsJsonObject();
            // For "mo_witch_huts:taiga_swamp_hut_less_rare" the text after the last "_hut" is
            // "_less_rare", so the type must be "mo_witch_huts:taiga_swamp_hut" and the preset
            // "less_rare"; an empty suffix means the default preset.
            String suffix = id.substring(id.lastIndexOf("_hut") + 4);
            assertEquals(id.substring(0, id.lastIndexOf("_hut") + 4), json.get("type").getAsString());
            assertEquals(suffix.isEmpty() ? "default" : suffix.substring(1), json.get("generation_preset").getAsString(), id);
        });
        // One structure set for each preset, each listing the six huts with that preset's suffix
        // in HUTS order.
        for (String suffix : List.of("", "_rarer", "_less_rare", "_common")) {
            JsonObject set = JsonParser.parseReader(new InputStreamReader(getClass().getResourceAsStream("/data/mo_witch_huts/worldgen/structure_set/witch_huts" + suffix + ".json"))).getAsJsonObject();
            List<String> members = new ArrayList<>();
            set.getAsJsonArray("structures").forEach(entry -> members.add(entry.getAsJsonObject().get("structure").getAsString()));
            assertEquals(HUTS.stream().map(id -> "mo_witch_huts:" + id + suffix).toList(), members);
            assertEquals("minecraft:random_spread", set.getAsJsonObject("placement").get("type").getAsString());
            // Vanilla's swamp huts spread at 32/8 with salt 14357620: a set on that grid would put its huts in the same chunks.
            assertNotEquals(List.of(32, 8, 14357620), Stream.of("spacing", "separation", "salt").map(key -> set.getAsJsonObject("placement").get(key).getAsInt()).toList(), suffix);
        }
    }

    @Test
    void anUnknownPresetNameFailsToDecode() {
        // "often" is not the name of any preset.
        JsonElement json = JsonParser.parseString("{\"type\": \"mo_witch_huts:savanna_swamp_hut\", \"biomes\": \"minecraft:savanna\", \"generation_preset\": \"often\"}");
        // A bad preset name must make decoding throw rather than quietly fall back to a preset.
        assertThrows(IllegalArgumentException.class, () -> Structure.DIRECT_CODEC.decode(json));
    }

    @Test
    void locatingAnInactivePresetIsCancelledAndTheTyperIsTold() {
        // Under the default preset the rarer hut is inactive, so the command is cancelled and
        // exactly one refusal is sent.
        assertTrue(cancelled("/locate structure mo_witch_huts:jungle_swamp_hut_rarer"));
        assertEquals(List.of(REFUSAL), failures);
        // The active preset passes, and the failure count stays at one, so nothing more is sent.
        assertFalse(cancelled("/locate structure mo_witch_huts:jungle_swamp_hut"));
        assertEquals(1, failures.size());
    }

    @Test
    void locateGuardReadsSlashCaseSuffixNamespaceAndCommand() {
        // From here on the rarer preset is the active one.
        Host.setConfig("generation.spawnFrequency", "rarer");
        // Case is ignored in the slash, command, subcommand, namespace, hut name and suffix.
        assertTrue(cancelled("/LOCATE Structure MO_WITCH_HUTS:Taiga_Swamp_Hut_COMMON"));
        // The slash is optional and extra arguments after the id do not stop the check, so the
        // active rarer hut is let through.
        assertFalse(cancelled("locate structure mo_witch_huts:taiga_swamp_hut_rarer 5"));
        // Leading spaces are skipped, and a bare id means the default preset, which is now
        // inactive.
        assertTrue(cancelled("  /locate structure mo_witch_huts:taiga_swamp_hut"));
        assertTrue(cancelled("locate structure mo_witch_huts:savanna_swamp_hut_less_rare"));
        assertTrue(cancelled("locate structure mo_witch_huts:forest_swamp_hut_common"));
        // Ids outside the mod's namespace are never touched.
        assertFalse(cancelled("locate structure minecraft:swamp_hut"));
        // Only the structure subcommand is guarded, and the check only applies when locate is the
        // command itself.
        assertFalse(cancelled("locate biome mo_witch_huts:taiga_swamp_hut"));
        assertFalse(cancelled("say locate structure mo_witch_huts:taiga_swamp_hut"));
    }
}
