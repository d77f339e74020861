// Stand-in for the game's context for saving pieces; nothing the mod's pieces read.
package net.minecraft.world.level.levelgen.structure.pieces;

public record StructurePieceSerializationContext() {}
