// The start: does the loader's and the server's part for the mod, as the game would, and prints what the mod does.
// Usage: Host <biome id> <slope x> <slope z> [config.path=value ...], then commands on standard input.
package example;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.ParseResults;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContextBuilder;
import com.obdeno.mowitchhuts.MoWitchHuts;
import com.obdeno.mowitchhuts.client.MoWitchHutsClient;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import java.util.stream.Stream;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.locale.Language;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.entity.DecoratedPotBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePiecesBuilder;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.CommandEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * Plays the loader and the server in one process, unlike the game: one mod bus with the registry
 * events posted by hand, terrain given by a height formula, structure starts sought and built only
 * in chunk 0,0, and each input line posted straight as a CommandEvent without any Brigadier parse.
 */
public final class Host {
    public static final long SEED = 20241217L;
    public static final ChunkPos CHUNK = new ChunkPos(0, 0);
    public static final ModContainer CONTAINER = new ModContainer(MoWitchHuts.MOD_ID);
    public static final StructurePieceSerializationContext SAVING = new StructurePieceSerializationContext();
    private static boolean started;

    private Host() {}

    /** The loader's part, once: the mod's two classes, the registry events on the mod bus, the lang file. */
    public static synchronized void start() throws Exception {
        if (started) {
            return;
        }
        started = true;
        IEventBus modBus = BusBuilder.builder().build();
        new MoWitchHuts(modBus, CONTAINER);
        new MoWitchHutsClient(CONTAINER);
        modBus.post(new RegisterEvent(BuiltInRegistries.STRUCTURE_TYPE));
        modBus.post(new RegisterEvent(BuiltInRegistries.STRUCTURE_PIECE));
        Language.load(MoWitchHuts.MOD_ID);
    }

    /** Each structure JSON the mod ships, by file name, decoded through its registered type's codec. */
    public static Map<String, Structure> structures() throws Exception {
        Map<String, Structure> structures = new TreeMap<>();
        Path folder = Path.of(Host.class.getResource("/data/mo_witch_huts/worldgen/structure").toURI());
        try (Stream<Path> files = Files.list(folder)) {
            for (Path file : files.toList()) {
                String id = MoWitchHuts.MOD_ID + ":" + file.getFileName().toString().replace(".json", "");
                structures.put(id, Structure.DIRECT_CODEC.decode(JsonParser.parseString(Files.readString(file))));
            }
        }
        return structures;
    }

    /** Sets a server config value as the server would read it from its file. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void setConfig(String path, String text) {
        ModConfigSpec.ConfigValue value = CONTAINER.getConfigs().get(ModConfig.Type.SERVER).getValues().get(path);
        // A server reads typed values from its TOML file; here any value whose default is not an
        // enum gets Boolean.valueOf(text), so text other than true reads as false, and enum text
        // is upper-cased for Enum.valueOf, which throws on an unknown name.
        value.set(value.defaultValue instanceof Enum<?> preset ? Enum.valueOf(preset.getDeclaringClass(), text.toUpperCase()) : Boolean.valueOf(text));
    }

    /** One biome everywhere; ground up to 64 plus the slopes, in blocks of rise per 16 blocks along x and z. */
    public static ChunkGenerator generator(String biome, int slopeX, int slopeZ) {
        Holder<Biome> holder = new Holder<>(ResourceKey.create(Registries.BIOME, biome));
        return new ChunkGenerator((x, y, z, sampler) -> holder, (x, z) -> 64 + Math.floorDiv(x * slopeX, 16) + Math.floorDiv(z * slopeZ, 16));
    }

    /** Asks the structure for a start at the chunk, as the server does. */
    public static Optional<Structure.GenerationStub> start(Structure structure, ChunkGenerator generator, ServerLevel level, long seed) {
        return structure.findValidGenerationPoint(new Structure.GenerationContext(generator, new RandomState(), seed, CHUNK, level, structure.biomes()::contains));
    }

    /** Makes the start's pieces and builds them into the level within the chunk. */
    public static List<StructurePiece> build(Structure.GenerationStub stub, ChunkGenerator generator, ServerLevel level) {
        StructurePiecesBuilder builder = new StructurePiecesBuilder();
        stub.generator().accept(builder);
        // Only chunk 0,0 is built: the game places a start in every chunk its box reaches, each
        // time with that chunk's box, so blocks of a piece outside this 16 by 16 column are never
        // set here.
        BoundingBox chunkBox = new BoundingBox(CHUNK.getMinBlockX(), ServerLevel.MIN_Y, CHUNK.getMinBlockZ(), CHUNK.getMinBlockX() + 15, ServerLevel.MAX_Y, CHUNK.getMinBlockZ() + 15);
        // One random seeded with SEED serves every piece, where the game seeds a decoration random
        // per chunk.
        RandomSource random = RandomSource.create(SEED);
        // The structure manager argument is null here; the game passes its StructureManager.
        builder.pieces.forEach(piece -> piece.postProcess(level, null, generator, random, chunkBox, CHUNK, stub.position()));
        return builder.pieces;
    }

    /** Loads a saved piece through the piece type registered under its id. */
    public static StructurePiece load(CompoundTag tag) {
        return BuiltInRegistries.STRUCTURE_PIECE.get(tag.getString("id")).load(SAVING, tag);
    }

    public static void main(String[] args) throws Exception {
        start();
        for (int i = 3; i < args.length; i++) {
            setConfig(args[i].substring(0, args[i].indexOf('=')), args[i].substring(args[i].indexOf('=') + 1));
        }
        System.out.println("Structure types: " + BuiltInRegistries.STRUCTURE_TYPE.keySet());
        System.out.println("Piece types: " + BuiltInRegistries.STRUCTURE_PIECE.keySet());
        Map<String, Structure> structures = structures();
        structures.forEach((id, structure) -> {
            JsonObject json = Structure.DIRECT_CODEC.encode(structure).getAsJsonObject();
            System.out.println("Decoded " + id + ": type " + json.get("type").getAsString() + ", preset " + json.get("generation_preset").getAsString());
        });

        ChunkGenerator generator = generator(args[0], Integer.parseInt(args[1]), Integer.parseInt(args[2]));
        List<StructurePiece> built = new ArrayList<>();
        for (Map.Entry<String, Structure> entry : structures.entrySet()) {
            ServerLevel level = new ServerLevel(generator);
            Optional<Structure.GenerationStub> stub = start(entry.getValue(), generator, level, SEED);
            if (stub.isEmpty()) {
                System.out.println("No start for " + entry.getKey());
                continue;
            }
            for (StructurePiece piece : build(stub.get(), generator, level)) {
                System.out.println("Start for " + entry.getKey() + ", orientation " + piece.getOrientation() + ", box " + piece.getBoundingBox());
                printLayers(level, piece.getBoundingBox());
                level.entities.forEach(mob -> System.out.println("Spawned " + mob));
                level.blockEntities.forEach((pos, entity) -> {
                    if (entity instanceof DecoratedPotBlockEntity pot) {
                        System.out.println("Pot at " + pos + ": " + pot.getDecorations());
                    }
                });
                built.add(piece);
            }
        }
        for (StructurePiece piece : built) {
            CompoundTag tag = piece.createTag(SAVING);
            System.out.println("Saved " + tag + "; loaded back with box " + load(tag).getBoundingBox());
        }

        IConfigScreenFactory factory = CONTAINER.getCustomExtension(IConfigScreenFactory.class).orElseThrow();
        System.out.print("Config screen of " + CONTAINER.getModId() + ":\n" + factory.createScreen(CONTAINER, null).render());

        CommandSourceStack source = new CommandSourceStack(message -> System.out.println("  failure: " + message));
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            CommandEvent event = NeoForge.EVENT_BUS.post(new CommandEvent(new ParseResults<>(new CommandContextBuilder<>(source), new StringReader(line))));
            System.out.println(line + " -> " + (event.isCanceled() ? "cancelled" : "passed"));
        }
    }

    /** Top-down layers from the lowest to the highest, one character a block, then the legend. */
    private static void printLayers(ServerLevel level, BoundingBox box) {
        Map<String, Character> legend = new LinkedHashMap<>();
        String door = "";
        for (int y = box.minY(); y <= box.maxY(); y++) {
            System.out.println("  y=" + y);
            for (int z = box.minZ(); z <= box.maxZ(); z++) {
                StringBuilder row = new StringBuilder("    ");
                for (int x = box.minX(); x <= box.maxX(); x++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    BlockState state = level.getBlockState(pos);
                    if (state.getValue(DoorBlock.HALF) == DoubleBlockHalf.LOWER) {
                        door = "  door at " + pos + " facing " + state.getValue(DoorBlock.FACING);
                    }
                    row.append(state.isAir() ? '.' : legend.computeIfAbsent(state.toString(), key -> (char) ('A' + legend.size())));
                }
                System.out.println(row);
            }
        }
        legend.forEach((state, symbol) -> System.out.println("  " + symbol + " = " + state));
        System.out.println(door);
    }
}
