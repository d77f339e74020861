// Stand-in for Brigadier's CommandContextBuilder: the source a command runs as.
package com.mojang.brigadier.context;

public record CommandContextBuilder<S>(S getSource) {}
