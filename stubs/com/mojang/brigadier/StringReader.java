// Stand-in for Brigadier's StringReader: the whole typed string.
package com.mojang.brigadier;

public record StringReader(String getString) {}
