/*
 * Runs the worldgen side of the mod through the host's stub level and generator. It checks which
 * structures start for a given biome, preset and toggle, which way the door is turned, and what
 * the built hut holds at fixed local spots. It also covers entrance clearing, one-time mob spawns
 * across chunk passes and reloads, the bonus-witch roll, and round-trips of saved pieces.
 * Structures are decoded once per class, and config changes made in a test are reset after it by
 * HostedModTest.
 */
package com.obdeno.mowitchhuts.worldgen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obdeno.mowitchhuts.HostedModTest;
import example.Host;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.function.IntBinaryOperator;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.LanternBlock;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.entity.DecoratedPotBlockEntity;
import net.minecraft.world.level.block.entity.PotDecorations;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructurePiece;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class HutGenerationTest extends HostedModTest {
    /**
     * The whole of chunk 0,0 at full height, so a hut placed at 0,0 is built and populated in a
     * single postProcess call.
     */
    private static final BoundingBox CHUNK_BOX = new BoundingBox(0, ServerLevel.MIN_Y, 0, 15, ServerLevel.MAX_Y, 15);
    private static Map<String, Structure> structures;

    @BeforeAll
    static void decodeStructures() throws Exception {
        structures = Host.structures();
    }

    /**
     * Every biome query returns the same biome, while surface heights come from the given function
     * of x and z.
     */
    private static ChunkGenerator generator(String biome, IntBinaryOperator surface) {
        Holder<Biome> holder = new Holder<>(ResourceKey.create(Registries.BIOME, biome));
        return new ChunkGenerator((x, y, z, sampler) -> holder, surface);
    }

    /**
     * Tries every shipped structure at the host seed and keeps the ids that produce a generation
     * stub, so the result names exactly the structures that start there.
     */
    private static List<String> startsIn(String biome) {
        ChunkGenerator generator = Host.generator(biome, 0, 0);
        List<String> ids = new ArrayList<>();
        structures.forEach((id, structure) -> Host.start(structure, generator, new ServerLevel(generator), Host.SEED).ifPresent(stub -> ids.add(id)));
        return ids;
    }

    /** Builds the hut of that structure at chunk 0,0 as the example does. */
    private static StructurePiece build(String id, ChunkGenerator generator, ServerLevel level) {
        // orElseThrow fails the test if the structure does not start, and the first built piece is
        // taken as the hut.
        Structure.GenerationStub stub = Host.start(structures.get("mo_witch_huts:" + id), generator, level, Host.SEED).orElseThrow();
        return Host.build(stub, generator, level).get(0);
    }

    private static BlockState blockAt(ServerLevel level, StructurePiece piece, int x, int y, int z) throws Exception {
        // getWorldPos is protected in StructurePiece, so reflection is used to map local hut
        // coordinates through the piece's box and orientation.
        Method worldPos = StructurePiece.class.getDeclaredMethod("getWorldPos", int.class, int.class, int.class);
        worldPos.setAccessible(true);
        return level.getBlockState((BlockPos) worldPos.invoke(piece, x, y, z));
    }

    /**
     * Every nextFloat returns the same roll, so the bonus-witch chance can be forced; other draws
     * still come from the base source built with seed 0.
     */
    private static RandomSource rolling(float roll) {
        return new RandomSource(0) {
            @Override
            public float nextFloat() {
                return roll;
            }
        };
    }

    @Test
    void onlyTheActivePresetStartsInItsBiomeGroup() {
        // Under the default preset only unsuffixed ids start, and both swamp biomes start the
        // standard hut.
        assertEquals(List.of("mo_witch_huts:standard_swamp_hut"), startsIn("minecraft:swamp"));
        assertEquals(List.of("mo_witch_huts:standard_swamp_hut"), startsIn("minecraft:mangrove_swamp"));
        assertEquals(List.of("mo_witch_huts:taiga_swamp_hut"), startsIn("minecraft:old_growth_pine_taiga"));
        assertEquals(List.of("mo_witch_huts:jungle_swamp_hut"), startsIn("minecraft:bamboo_jungle"));
        assertEquals(List.of("mo_witch_huts:savanna_swamp_hut"), startsIn("minecraft:windswept_savanna"));
        assertEquals(List.of("mo_witch_huts:forest_swamp_hut"), startsIn("minecraft:flower_forest"));
        assertEquals(List.of("mo_witch_huts:dark_oak_swamp_hut"), startsIn("minecraft:dark_forest"));
        // Plains belongs to no hut group, so nothing starts.
        assertEquals(List.of(), startsIn("minecraft:plains"));
        Host.setConfig("generation.spawnFrequency", "less_rare");
        // Once the preset changes, only the less_rare member of the jungle group starts.
        assertEquals(List.of("mo_witch_huts:jungle_swamp_hut_less_rare"), startsIn("minecraft:jungle"));
        // Lush caves below a jungle surface at 64 (quart 16): the surface biome decides.
        Holder<Biome> lushCaves = new Holder<>(ResourceKey.create(Registries.BIOME, "minecraft:lush_caves"));
        Holder<Biome> jungle = new Holder<>(ResourceKey.create(Registries.BIOME, "minecraft:jungle"));
        ChunkGenerator caves = new ChunkGenerator((x, y, z, sampler) -> y < 16 ? lushCaves : jungle, (x, z) -> 64);
        assertTrue(Host.start(structures.get("mo_witch_huts:jungle_swamp_hut_less_rare"), caves, new ServerLevel(caves), Host.SEED).isPresent());
    }

    @Test
    void eachBiomeToggleTurnsOffItsOwnBiomesAlone() {
        // Each row gives a toggle key, a biome it covers, and a biome from another group that must
        // still start while that toggle is off.
        String[][] toggles = {
                {"swamp", "minecraft:swamp", "minecraft:mangrove_swamp"},
                {"mangrove_swamp", "minecraft:mangrove_swamp", "minecraft:swamp"},
                {"taiga", "minecraft:snowy_taiga", "minecraft:swamp"},
                {"jungle", "minecraft:sparse_jungle", "minecraft:savanna"},
                {"savanna", "minecraft:savanna_plateau", "minecraft:jungle"},
                {"forest", "minecraft:birch_forest", "minecraft:dark_forest"},
                {"dark_forest", "minecraft:dark_forest", "minecraft:old_growth_birch_forest"}};
        for (String[] toggle : toggles) {
            Host.setConfig("biomes." + toggle[0], "false");
            assertEquals(List.of(), startsIn(toggle[1]), toggle[0]);
            assertEquals(1, startsIn(toggle[2]).size(), toggle[0]);
            // The toggle is turned back on inside the loop, so each row sees only its own toggle
            // disabled.
            Host.setConfig("biomes." + toggle[0], "true");
        }
    }

    @Test
    void doorFacesTheSideWhoseGroundRisesLeast() {
        // One block up on three sides, five blocks down to the north: a rise costs 11 a block, a drop 1.
        ChunkGenerator generator = generator("minecraft:swamp", (x, z) -> 64 + (z < 0 ? -5 : z > 8 || x < 0 || x > 6 ? 1 : 0));
        // North costs 5 (five one-block drops) and the other three sides cost 11 each (one rise),
        // so north is the cheapest side.
        StructurePiece piece = build("standard_swamp_hut", generator, new ServerLevel(generator));
        // Orientation SOUTH puts the door facing north, toward the cheapest side, since the door
        // faces opposite the orientation as the build test checks.
        assertEquals(Direction.SOUTH, piece.getOrientation());
    }

    @Test
    void tiedSidesAreRolledEvenly() {
        ChunkGenerator flat = Host.generator("minecraft:swamp", 0, 0);
        Map<Direction, Integer> counts = new EnumMap<>(Direction.class);
        // On flat ground all four sides tie, so over 800 seeds each direction should come up about
        // 200 times.
        for (long seed = 0; seed < 800; seed++) {
            Structure.GenerationContext context = new Structure.GenerationContext(flat, new RandomState(), seed, Host.CHUNK, null, biome -> true);
            counts.merge(SwampHutPlacementHelper.findBestDoorDirection(context, 0, 0), 1, Integer::sum);
        }
        assertEquals(4, counts.size());
        // The bounds 150 and 250 leave 50 either way around the expected 200.
        counts.values().forEach(count -> assertTrue(count > 150 && count < 250, counts::toString));
    }

    @Test
    void eachHutIsBuiltTurnedWithItsDoorOnStiltsWithItsMobs() throws Exception {
        // Each row gives the hut id, its biome, the wall wood, the post and fence wood, and for
        // huts with a decorated pot, that pot's sherds.
        Object[][] huts = {
                {"standard_swamp_hut", "minecraft:swamp", "spruce", "oak"},
                {"taiga_swamp_hut", "minecraft:taiga", "spruce", "spruce"},
                {"jungle_swamp_hut", "minecraft:jungle", "jungle", "jungle", new PotDecorations(Items.SKULL_POTTERY_SHERD, Items.BREWER_POTTERY_SHERD, Items.DANGER_POTTERY_SHERD, Items.SKULL_POTTERY_SHERD)},
                {"savanna_swamp_hut", "minecraft:savanna", "acacia", "acacia", new PotDecorations(Items.DANGER_POTTERY_SHERD, Items.SKULL_POTTERY_SHERD, Items.BREWER_POTTERY_SHERD, Items.DANGER_POTTERY_SHERD)},
                {"dark_oak_swamp_hut", "minecraft:dark_forest", "dark_oak", "dark_oak"},
                {"forest_swamp_hut", "minecraft:forest", "oak", "oak"}};
        for (Object[] hut : huts) {
            ChunkGenerator generator = Host.generator((String) hut[1], 16, 5);
            ServerLevel level = new ServerLevel(generator);
            StructurePiece piece = build((String) hut[0], generator, level);
            String wood = "minecraft:" + hut[2];
            String post = "minecraft:" + hut[3];
            // The local spots match the postProcess layout: floor planks, a corner post, a window
            // fence and the cut window.
            assertEquals(wood + "_planks", blockAt(level, piece, 1, 1, 1).getBlock().toString());
            assertEquals(post + "_log", blockAt(level, piece, 5, 0, 7).getBlock().toString());
            assertEquals(post + "_fence", blockAt(level, piece, 2, 3, 2).getBlock().toString());
            assertTrue(blockAt(level, piece, 1, 3, 4).isAir());
            assertEquals(Blocks.POTTED_RED_MUSHROOM, blockAt(level, piece, 1, 3, 5).getBlock());
            assertEquals(Blocks.CRAFTING_TABLE, blockAt(level, piece, 3, 2, 6).getBlock());
            assertEquals(Blocks.CAULDRON, blockAt(level, piece, 4, 2, 6).getBlock());
            // A non-hanging lantern at 5,3,5 shows that it replaced the air placed there before
            // it.
            assertEquals(false, blockAt(level, piece, 5, 3, 5).getValue(LanternBlock.HANGING));
            BlockState lower = blockAt(level, piece, 4, 2, 2);
            BlockState upper = blockAt(level, piece, 4, 3, 2);
            assertEquals(wood + "_door", lower.getBlock().toString());
            assertEquals(List.of(DoubleBlockHalf.LOWER, DoubleBlockHalf.UPPER), List.of(lower.getValue(DoorBlock.HALF), upper.getValue(DoorBlock.HALF)));
            // The door is placed facing local south, so after rotation it faces away from the
            // orientation.
            assertEquals(piece.getOrientation().getOpposite(), lower.getValue(DoorBlock.FACING));
            BlockState frontRoof = blockAt(level, piece, 3, 4, 1);
            assertEquals(wood + "_stairs", frontRoof.getBlock().toString());
            // The front roof edge at z=1 uses stairs facing local north, and after rotation they
            // face the piece's orientation.
            assertEquals(piece.getOrientation(), frontRoof.getValue(StairBlock.FACING));
            assertTrue(blockAt(level, piece, 0, 4, 1).getValue(StairBlock.SHAPE) != null);
            // Walks down each of the four posts from y=-1 while the block is still a post log; the
            // first block under the stilt must be solid, so no post hangs in the air.
            for (int z = 2; z <= 7; z += 5) {
                for (int x = 1; x <= 5; x += 4) {
                    int y = -1;
                    while (blockAt(level, piece, x, y, z).getBlock().toString().equals(post + "_log")) {
                        y--;
                    }
                    assertFalse(blockAt(level, piece, x, y, z).isAir(), hut[0] + " stilt " + x + "," + z);
                }
            }
            List<String> mobs = level.entities.stream().map(mob -> mob.type.toString()).toList();
            // Mobs are expected in spawn order: witch, then cat, with a parrot only in the jungle
            // hut.
            assertEquals(hut[0].equals("jungle_swamp_hut") ? List.of("minecraft:witch", "minecraft:cat", "minecraft:parrot") : List.of("minecraft:witch", "minecraft:cat"), mobs);
            for (Mob mob : level.entities) {
                assertTrue(mob.persistent && mob.spawnType == MobSpawnType.STRUCTURE);
            }
            // Decorated pots are the only block entities counted, so huts without a pot must leave
            // the list empty.
            List<PotDecorations> pots = level.blockEntities.values().stream().map(pot -> ((DecoratedPotBlockEntity) pot).getDecorations()).toList();
            assertEquals(hut.length > 4 ? List.of(hut[4]) : List.of(), pots, (String) hut[0]);
        }
    }

    @Test
    void entranceClearanceRemovesPlantsAndLooseGroundOnly() {
        ChunkGenerator flat = Host.generator("minecraft:swamp", 0, 0);
        ServerLevel level = new ServerLevel(flat);
        // Facing south, local x and z are world x and z and local y 0 is the ground at 64.
        Object[][] blocks = {
                {2, 66, 0, Blocks.OAK_LEAVES.defaultBlockState(), true},
                {3, 66, 0, Blocks.SHORT_GRASS.defaultBlockState(), true},
                {4, 66, 0, Blocks.DIRT.defaultBlockState(), true},
                {2, 67, 0, Blocks.OAK_PLANKS.defaultBlockState(), false},
                {3, 67, 0, Blocks.DECORATED_POT.defaultBlockState(), false},
                {4, 67, 0, Blocks.OAK_LEAVES.defaultBlockState().setValue(BlockStateProperties.WATERLOGGED, true), false},
                {2, 68, 0, Blocks.POPPY.defaultBlockState(), true},
                {3, 68, 0, Blocks.OAK_SAPLING.defaultBlockState(), true},
                {3, 66, -1, Blocks.OAK_LEAVES.defaultBlockState(), false}};
        for (Object[] block : blocks) {
            level.setBlock(new BlockPos((int) block[0], (int) block[1], (int) block[2]), (BlockState) block[3], Block.UPDATE_CLIENTS);
        }
        // rolling(1) never passes the bonus roll, and the full chunk box builds and clears
        // everything in one pass.
        new DarkOakSwampHutPiece(0, 0, Direction.SOUTH).postProcess(level, null, flat, rolling(1), CHUNK_BOX, Host.CHUNK, null);
        for (Object[] block : blocks) {
            BlockState now = level.getBlockState(new BlockPos((int) block[0], (int) block[1], (int) block[2]));
            // Leaves, grass, dirt and plants above the porch are cleared. Planks, the pot,
            // waterlogged leaves and the leaves beyond the porch at z=-1 stay.
            assertEquals(block[4], now.isAir(), block[3].toString());
        }
    }

    @Test
    void mobsSpawnOnceAcrossChunksAndAfterReload() {
        ChunkGenerator flat = Host.generator("minecraft:jungle", 0, 0);
        ServerLevel level = new ServerLevel(flat);
        JungleSwampHutPiece piece = new JungleSwampHutPiece(0, 0, Direction.SOUTH);
        // The spawn spots are at z 5; this part of the chunk leaves them out.
        piece.postProcess(level, null, flat, rolling(1), new BoundingBox(0, ServerLevel.MIN_Y, 6, 15, ServerLevel.MAX_Y, 15), Host.CHUNK, null);
        // The box leaves out the spawn spots, so the flags stay false and no mob is added yet.
        assertEquals(0, level.entities.size());
        piece.postProcess(level, null, flat, rolling(1), CHUNK_BOX, Host.CHUNK, null);
        piece.postProcess(level, null, flat, rolling(1), CHUNK_BOX, Host.CHUNK, null);
        // The first full pass adds witch, cat and parrot, and the second adds none because their
        // flags are already set.
        assertEquals(3, level.entities.size());
        // The reloaded piece reads the saved flags back as true, so it spawns nothing more.
        Host.load(piece.createTag(Host.SAVING)).postProcess(level, null, flat, rolling(1), CHUNK_BOX, Host.CHUNK, null);
        assertEquals(3, level.entities.size());
    }

    @Test
    void bonusWitchRollsUnderSevenAndAHalfPercentWhenEnabled() {
        ChunkGenerator flat = Host.generator("minecraft:savanna", 0, 0);
        // With the bonus enabled (the first two rolls), 0.07 passes and 0.08 fails; 0.0 would
        // pass, but the option is off, so only one witch spawns.
        float[] rolls = {0.07f, 0.08f, 0.0f};
        long[] witches = {2, 1, 1};
        for (int i = 0; i < rolls.length; i++) {
            Host.setConfig("generation.bonusSecondWitch", String.valueOf(i < 2));
            ServerLevel level = new ServerLevel(flat);
            new SavannaSwampHutPiece(0, 0, Direction.NORTH).postProcess(level, null, flat, rolling(rolls[i]), CHUNK_BOX, Host.CHUNK, null);
            assertEquals(witches[i], level.entities.stream().filter(mob -> mob.type.toString().equals("minecraft:witch")).count(), "roll " + rolls[i]);
        }
    }

    @Test
    void savedPiecesLoadBackThroughTheirRegisteredType() {
        String[][] huts = {{"standard_swamp_hut", "minecraft:swamp"}, {"taiga_swamp_hut", "minecraft:taiga"}, {"jungle_swamp_hut", "minecraft:jungle"},
                {"savanna_swamp_hut", "minecraft:savanna"}, {"dark_oak_swamp_hut", "minecraft:dark_forest"}, {"forest_swamp_hut", "minecraft:forest"}};
        for (String[] hut : huts) {
            ChunkGenerator generator = Host.generator(hut[1], 7, 3);
            StructurePiece piece = build(hut[0], generator, new ServerLevel(generator));
            CompoundTag tag = piece.createTag(Host.SAVING);
            StructurePiece loaded = Host.load(tag);
            assertEquals(piece.getClass(), loaded.getClass());
            // Saving the loaded piece again must give the same tag text, so every field survives
            // the round trip.
            assertEquals(tag.toString(), loaded.createTag(Host.SAVING).toString());
            assertEquals(piece.getBoundingBox(), loaded.getBoundingBox());
            assertEquals(hut[0].startsWith("taiga"), tag.getBoolean("Taiga"), hut[0]);
            // Building sets both spawn flags, and the stored height is above the constructor's
            // starting Y of 64.
            assertTrue(tag.getBoolean("Witch") && tag.getBoolean("Cat") && tag.getInt("HPos") > 64, tag.toString());
        }
    }
}
