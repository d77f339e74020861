/*
 * Registers the five hut structure piece types in the structure-piece registry under the
 * mo_witch_huts namespace. Each piece constructor fetches its type from one of these holders, and
 * each type rebuilds a piece from saved NBT. The holders resolve only after register has attached
 * the deferred register to the mod event bus, so piece types must not be read before registration
 * has run.
 */
package com.obdeno.mowitchhuts.worldgen;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModStructurePieceTypes {
    private static final DeferredRegister<StructurePieceType> STRUCTURE_PIECE_TYPES =
            DeferredRegister.create(Registries.STRUCTURE_PIECE, "mo_witch_huts");

    public static final DeferredHolder<StructurePieceType, StructurePieceType> STANDARD_SWAMP_HUT =
            STRUCTURE_PIECE_TYPES.register(
                    "standard_swamp_hut",
                    () -> (StructurePieceType.ContextlessType)StandardSwampHutPiece::new
            );

    public static final DeferredHolder<StructurePieceType, StructurePieceType> JUNGLE_SWAMP_HUT =
            STRUCTURE_PIECE_TYPES.register(
                    "jungle_swamp_hut",
                    () -> (StructurePieceType.ContextlessType)JungleSwampHutPiece::new
            );

    public static final DeferredHolder<StructurePieceType, StructurePieceType> SAVANNA_SWAMP_HUT =
            STRUCTURE_PIECE_TYPES.register(
                    "savanna_swamp_hut",
                    () -> (StructurePieceType.ContextlessType)SavannaSwampHutPiece::new
            );

    public static final DeferredHolder<StructurePieceType, StructurePieceType> DARK_OAK_SWAMP_HUT =
            STRUCTURE_PIECE_TYPES.register(
                    "dark_oak_swamp_hut",
                    () -> (StructurePieceType.ContextlessType)DarkOakSwampHutPiece::new
            );

    public static final DeferredHolder<StructurePieceType, StructurePieceType> FOREST_SWAMP_HUT =
            STRUCTURE_PIECE_TYPES.register(
                    "forest_swamp_hut",
                    () -> (StructurePieceType.ContextlessType)ForestSwampHutPiece::new
            );

    private ModStructurePieceTypes() {
    }

    /**
     * Must be called once with the mod's event bus during mod construction, or none of the holders
     * above will ever be filled.
     */
    public static void register(IEventBus modEventBus) {
        STRUCTURE_PIECE_TYPES.register(modEventBus);
    }
}
