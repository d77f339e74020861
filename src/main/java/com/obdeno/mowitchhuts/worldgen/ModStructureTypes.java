/*
 * Registers the six hut structure types under the mo_witch_huts namespace, so that datapack
 * structure files can name them and each Structure class can report its own type. All entries
 * share one DeferredRegister, and that register only takes effect once register attaches it to the
 * mod event bus.
 */
package com.obdeno.mowitchhuts.worldgen;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModStructureTypes {
    private static final DeferredRegister<StructureType<?>> STRUCTURE_TYPES =
        DeferredRegister.create(Registries.STRUCTURE_TYPE, "mo_witch_huts");

    /**
     * The outer lambda delays creation until the registry event. The inner lambda is the
     * StructureType itself, whose single method hands back the structure's codec. The resulting id
     * is mo_witch_huts:standard_swamp_hut, and the other five entries follow the same pattern.
     */
    public static final DeferredHolder<StructureType<?>, StructureType<StandardSwampHutStructure>> STANDARD_SWAMP_HUT =
        STRUCTURE_TYPES.register("standard_swamp_hut", () -> () -> StandardSwampHutStructure.CODEC);
    public static final DeferredHolder<StructureType<?>, StructureType<TaigaSwampHutStructure>> TAIGA_SWAMP_HUT =
        STRUCTURE_TYPES.register("taiga_swamp_hut", () -> () -> TaigaSwampHutStructure.CODEC);
    public static final DeferredHolder<StructureType<?>, StructureType<JungleSwampHutStructure>> JUNGLE_SWAMP_HUT =
        STRUCTURE_TYPES.register("jungle_swamp_hut", () -> () -> JungleSwampHutStructure.CODEC);
    public static final DeferredHolder<StructureType<?>, StructureType<SavannaSwampHutStructure>> SAVANNA_SWAMP_HUT =
        STRUCTURE_TYPES.register("savanna_swamp_hut", () -> () -> SavannaSwampHutStructure.CODEC);
    public static final DeferredHolder<StructureType<?>, StructureType<DarkOakSwampHutStructure>> DARK_OAK_SWAMP_HUT =
        STRUCTURE_TYPES.register("dark_oak_swamp_hut", () -> () -> DarkOakSwampHutStructure.CODEC);
    public static final DeferredHolder<StructureType<?>, StructureType<ForestSwampHutStructure>> FOREST_SWAMP_HUT =
        STRUCTURE_TYPES.register("forest_swamp_hut", () -> () -> ForestSwampHutStructure.CODEC);

    private ModStructureTypes() {}

    public static void register(IEventBus modEventBus) {
        // This must run during mod construction, before the registry event fires. Calling get on
        // any holder above before registration has happened fails.
        STRUCTURE_TYPES.register(modEventBus);
    }
}
