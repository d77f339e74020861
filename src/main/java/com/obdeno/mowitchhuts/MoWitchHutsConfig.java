/*
 * Builds the server config spec once, in a static initializer, producing both the typed value
 * holder and the spec that is registered with the mod container. Entries fall into a "generation"
 * section (spacing preset and bonus-witch toggle) and a "biomes" section of per-biome enable
 * flags. Every entry is marked as needing a world restart.
 */
package com.obdeno.mowitchhuts;

import com.obdeno.mowitchhuts.worldgen.GenerationPreset;

import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.common.ModConfigSpec.BooleanValue;
import net.neoforged.neoforge.common.ModConfigSpec.EnumValue;

import org.apache.commons.lang3.tuple.Pair;

public final class MoWitchHutsConfig {
	public static final Server SERVER;
	public static final ModConfigSpec SERVER_SPEC;

	static {
		// configure runs the Server constructor against a fresh builder and returns the populated
		// holder paired with the built spec, so SERVER and SERVER_SPEC always describe the same
		// entries.
		Pair<Server, ModConfigSpec> pair = new ModConfigSpec.Builder().configure(Server::new);
		SERVER = pair.getLeft();
		SERVER_SPEC = pair.getRight();
	}

	private MoWitchHutsConfig() {}

	public static final class Server {
		public final EnumValue<GenerationPreset> spawnFrequency;
		public final BooleanValue bonusSecondWitch;

		public final BooleanValue swamp;
		public final BooleanValue mangroveSwamp;
		public final BooleanValue taiga;
		public final BooleanValue jungle;
		public final BooleanValue savanna;
		public final BooleanValue forest;
		public final BooleanValue darkForest;

		private Server(ModConfigSpec.Builder builder) {
			// push nests the following keys under a section name until the matching pop. Without
			// the pop before the next push, the biome flags would end up nested inside
			// "generation".
			builder.push("generation");
			this.spawnFrequency = builder
					.comment("Controls how far apart witch huts can generate from each other. Default uses vanilla witch hut spacing, with extra presets for more or fewer huts.")
					.translation("mowitchhuts.configuration.spawnFrequency").worldRestart()
					.defineEnum("spawnFrequency", GenerationPreset.DEFAULT);
			this.bonusSecondWitch = builder
					.comment("Adds a small chance for newly generated witch huts to spawn a second witch.")
					.translation("mowitchhuts.configuration.bonusSecondWitch").worldRestart().define("bonusSecondWitch", true);
			builder.pop();

			builder.push("biomes");
			this.swamp = biomeToggle(builder, "swamp", "Vanilla Swamp", "mowitchhuts.configuration.biomes.swamp");
			this.mangroveSwamp = biomeToggle(builder, "mangrove_swamp", "Mangrove Swamp", "mowitchhuts.configuration.biomes.mangroveSwamp");
			this.taiga = biomeToggle(builder, "taiga", "Taiga biomes", "mowitchhuts.configuration.biomes.taiga");
			this.jungle = biomeToggle(builder, "jungle", "Jungle biomes", "mowitchhuts.configuration.biomes.jungle");
			this.savanna = biomeToggle(builder, "savanna", "Savanna biomes", "mowitchhuts.configuration.biomes.savanna");
			this.forest = biomeToggle(builder, "forest", "non-dark forest biomes", "mowitchhuts.configuration.biomes.forest");
			this.darkForest = biomeToggle(builder, "dark_forest", "Dark Forest", "mowitchhuts.configuration.biomes.darkForest");
			builder.pop();
		}

		/**
		 * Shared definition for biome flags. The comment reads "Allow witch huts to generate in
		 * <label>." and the default is true, so each biome is enabled unless it is turned off.
		 */
		private static BooleanValue biomeToggle(ModConfigSpec.Builder builder, String path, String label, String translationKey) {
			return builder.comment("Allow witch huts to generate in " + label + ".").translation(translationKey).worldRestart().define(path, true);
		}
	}
}
