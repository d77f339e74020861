/*
 * Spawn spacing presets, selectable in the config and through generation_preset in structure data.
 * The codec reads and writes each constant by its lowercase serialized name. The same name builds
 * the config screen translation key, for example RARER gives
 * "mowitchhuts.configuration.spawnFrequency.rarer".
 */
package com.obdeno.mowitchhuts.worldgen;

import com.mojang.serialization.Codec;

import net.minecraft.network.chat.Component;
import net.minecraft.util.StringRepresentable;
import net.neoforged.neoforge.common.TranslatableEnum;

public enum GenerationPreset implements StringRepresentable, TranslatableEnum {
	DEFAULT("default"),
	RARER("rarer"),
	LESS_RARE("less_rare"),
	COMMON("common");

	public static final Codec<GenerationPreset> CODEC = StringRepresentable.fromEnum(GenerationPreset::values);

	private final String name;

	GenerationPreset(String name) {
		this.name = name;
	}

	@Override
	public String getSerializedName() {
		return this.name;
	}

	@Override
	public Component getTranslatedName() {
		return Component.translatable("mowitchhuts.configuration.spawnFrequency." + this.name);
	}
}
