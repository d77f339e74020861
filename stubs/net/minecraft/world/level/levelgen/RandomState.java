// Stand-in for the game's RandomState; the climate sampler is the state itself, as the biome source needs no noise.
package net.minecraft.world.level.levelgen;

public final class RandomState {
    public RandomState sampler() {
        return this;
    }
}
