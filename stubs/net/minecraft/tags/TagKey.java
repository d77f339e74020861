// Stand-in for the game's TagKey: names a tag; blocks list the tags they are in.
package net.minecraft.tags;

public record TagKey<T>(String location) {}
