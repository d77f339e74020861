// Stand-in for Brigadier's ParseResults: the typed command and the context holding its source.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContextBuilder;

public record ParseResults<S>(CommandContextBuilder<S> getContext, StringReader getReader) {}
