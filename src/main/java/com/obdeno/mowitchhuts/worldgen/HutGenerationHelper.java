/*
 * Decides whether a hut structure may start in a chunk. It first checks that the configured
 * spawn-frequency preset matches this structure's preset. It then checks the biome found at the
 * chunk's surface centre against the structure's biome set and the per-biome config toggles. Only
 * after all of these pass does it call the supplied stub factory.
 */
package com.obdeno.mowitchhuts.worldgen;

import com.obdeno.mowitchhuts.MoWitchHutsConfig;

import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.QuartPos;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.Structure;

final class HutGenerationHelper {
    private HutGenerationHelper() {
    }

    /**
     * Returns empty as soon as one check fails. Each structure variant carries its own preset, so
     * only variants of the active preset can place at all. The stubFactory is called last, and
     * only when every check has passed.
     */
    static Optional<Structure.GenerationStub> findValidGenerationPoint(Structure.GenerationContext context,
                                                                       Supplier<Optional<Structure.GenerationStub>> stubFactory,
                                                                       GenerationPreset targetPreset,
                                                                       HutBiomeGroup biomeGroup) {
        if (MoWitchHutsConfig.SERVER.spawnFrequency.get() != targetPreset) {
            return Optional.empty();
        }

        Holder<Biome> biome = getBiomeAtChunkCenter(context);
        // validBiome tests the structure's own biome set; isBiomeEnabled then applies the user's
        // config on top of it.
        if (!context.validBiome().test(biome) || !isBiomeEnabled(biome, biomeGroup)) {
            return Optional.empty();
        }

        return stubFactory.get();
    }

    /**
     * Samples at the surface of the chunk's middle column, where the start stands, so a cave biome
     * deep below is not taken for the surface one. Quart coordinates are block coordinates
     * divided by 4, e.g. block 8 becomes quart 2.
     */
    private static Holder<Biome> getBiomeAtChunkCenter(Structure.GenerationContext context) {
        BlockPos column = context.chunkPos().getMiddleBlockPosition(0);
        // WORLD_SURFACE_WG is the heightmap available during world generation, so the surface
        // height can be read before the chunk has been built.
        int surfaceY = context.chunkGenerator().getFirstOccupiedHeight(
                column.getX(), column.getZ(), Heightmap.Types.WORLD_SURFACE_WG, context.heightAccessor(), context.randomState());
        BlockPos midPoint = context.chunkPos().getMiddleBlockPosition(surfaceY);
        return context.chunkGenerator().getBiomeSource().getNoiseBiome(
                QuartPos.fromBlock(midPoint.getX()),
                QuartPos.fromBlock(midPoint.getY()),
                QuartPos.fromBlock(midPoint.getZ()),
                context.randomState().sampler()
        );
    }

    /**
     * For SWAMP, a mangrove swamp follows the mangroveSwamp toggle, a plain swamp follows the
     * swamp toggle, and any other biome in the group is allowed. For FOREST, a dark forest is
     * refused even when the forest toggle is on, and DARK_FOREST has its own toggle.
     */
    private static boolean isBiomeEnabled(Holder<Biome> biome, HutBiomeGroup biomeGroup) {
        return switch (biomeGroup) {
            case SWAMP -> biome.is(Biomes.MANGROVE_SWAMP)
                    ? MoWitchHutsConfig.SERVER.mangroveSwamp.get()
                    : !biome.is(Biomes.SWAMP) || MoWitchHutsConfig.SERVER.swamp.get();
            case TAIGA -> MoWitchHutsConfig.SERVER.taiga.get();
            case JUNGLE -> MoWitchHutsConfig.SERVER.jungle.get();
            case SAVANNA -> MoWitchHutsConfig.SERVER.savanna.get();
            case FOREST -> !biome.is(Biomes.DARK_FOREST) && MoWitchHutsConfig.SERVER.forest.get();
            case DARK_FOREST -> MoWitchHutsConfig.SERVER.darkForest.get();
        };
    }
}
