/*
 * Biome categories that a hut structure names when asking HutGenerationHelper to validate
 * placement.
 */
package com.obdeno.mowitchhuts.worldgen;

enum HutBiomeGroup {
	SWAMP,
	TAIGA,
	JUNGLE,
	SAVANNA,
	FOREST,
	DARK_FOREST
}
