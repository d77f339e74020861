// Stand-in for the game's Structure: decoded from datapack JSON by its type's codec, it gives a start at a chunk.
// Of the JSON's vanilla fields only "biomes" is read.
package net.minecraft.world.level.levelgen.structure;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePiecesBuilder;

public abstract class Structure {
    /** Reads "type", then the rest through that registered type's codec; writes the type back first. */
    public static final Codec<Structure> DIRECT_CODEC = new Codec<>() {
        @Override
        public Structure decode(JsonElement json) {
            String id = json.getAsJsonObject().get("type").getAsString();
            StructureType<?> type = BuiltInRegistries.STRUCTURE_TYPE.get(id);
            if (type == null) {
                // The game's dispatch codec reports an unknown type as an error result instead of
                // throwing.
                throw new IllegalArgumentException("Unknown structure type: " + id);
            }
            return type.codec().decode(json.getAsJsonObject());
        }

        @Override
        @SuppressWarnings("unchecked")
        public JsonElement encode(Structure structure) {
            JsonObject json = new JsonObject();
            json.addProperty("type", BuiltInRegistries.STRUCTURE_TYPE.getKey(structure.type()));
            return ((MapCodec<Structure>) structure.type().codec()).encode(structure, json);
        }
    };

    protected final StructureSettings settings;

    protected Structure(StructureSettings settings) {
        this.settings = settings;
    }

    public List<Holder<Biome>> biomes() {
        return settings.biomes();
    }

    protected static <S extends Structure> RecordCodecBuilder<S, StructureSettings> settingsCodec(RecordCodecBuilder.Instance<S> instance) {
        return StructureSettings.CODEC.forGetter(structure -> structure.settings);
    }

    protected abstract Optional<GenerationStub> findGenerationPoint(GenerationContext context);

    public Optional<GenerationStub> findValidGenerationPoint(GenerationContext context) {
        // No biome check here; the game keeps the point only when its biome passes the context's
        // validBiome.
        return findGenerationPoint(context);
    }

    public abstract StructureType<?> type();

    /** The start stands at the chunk's middle column, on the generator's surface there. */
    protected static Optional<GenerationStub> onTopOfChunkCenter(GenerationContext context, Heightmap.Types type, Consumer<StructurePiecesBuilder> generator) {
        BlockPos middle = context.chunkPos().getMiddleBlockPosition(0);
        int y = context.chunkGenerator().getFirstOccupiedHeight(middle.getX(), middle.getZ(), type, context.heightAccessor(), context.randomState());
        return Optional.of(new GenerationStub(new BlockPos(middle.getX(), y, middle.getZ()), generator));
    }

    /** "biomes" holds one biome id or a list of them. */
    public record StructureSettings(List<Holder<Biome>> biomes) {
        static final MapCodec<StructureSettings> CODEC = new MapCodec<>() {
            @Override
            public StructureSettings decode(JsonObject json) {
                JsonElement field = json.get("biomes");
                List<Holder<Biome>> biomes = new ArrayList<>();
                // A "#" tag reference becomes a plain biome key here, where the game resolves it
                // to the tag's biomes.
                for (JsonElement id : field.isJsonArray() ? field.getAsJsonArray() : List.of(field)) {
                    biomes.add(new Holder<>(ResourceKey.create(Registries.BIOME, id.getAsString())));
                }
                return new StructureSettings(biomes);
            }

            @Override
            public JsonObject encode(StructureSettings settings, JsonObject json) {
                JsonArray biomes = new JsonArray();
                settings.biomes().forEach(biome -> biomes.add(biome.key().location()));
                json.add("biomes", biomes);
                return json;
            }
        };
    }

    /** The random is seeded from the world seed and the chunk. */
    public record GenerationContext(ChunkGenerator chunkGenerator, RandomState randomState, RandomSource random, ChunkPos chunkPos,
                                    LevelHeightAccessor heightAccessor, Predicate<Holder<Biome>> validBiome) {
        public GenerationContext(ChunkGenerator chunkGenerator, RandomState randomState, long seed, ChunkPos chunkPos,
                                 LevelHeightAccessor heightAccessor, Predicate<Holder<Biome>> validBiome) {
            // The game instead seeds via setLargeFeatureSeed, whose chunk multipliers are drawn
            // from the seed, so its random differs from this one.
            this(chunkGenerator, randomState, RandomSource.create(seed ^ chunkPos.x() * 341873128712L ^ chunkPos.z() * 132897987541L),
                    chunkPos, heightAccessor, validBiome);
        }
    }

    public record GenerationStub(BlockPos position, Consumer<StructurePiecesBuilder> generator) {}
}
