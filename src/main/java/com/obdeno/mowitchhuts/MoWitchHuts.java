/*
 * Mod entry point that sets up world generation at load. It registers the mod's structure types
 * and piece types on the mod event bus, registers the server config spec, and attaches the
 * locate-command guard as a listener.
 */
package com.obdeno.mowitchhuts;

import com.mojang.logging.LogUtils;
import com.obdeno.mowitchhuts.worldgen.LocateCommandGuard;
import com.obdeno.mowitchhuts.worldgen.ModStructurePieceTypes;
import com.obdeno.mowitchhuts.worldgen.ModStructureTypes;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;

import org.slf4j.Logger;

@Mod(MoWitchHuts.MOD_ID)
public final class MoWitchHuts {
	public static final String MOD_ID = "mo_witch_huts";

	private static final Logger LOGGER = LogUtils.getLogger();

	public MoWitchHuts(IEventBus modEventBus, ModContainer modContainer) {
		ModStructureTypes.register(modEventBus);
		ModStructurePieceTypes.register(modEventBus);
		modContainer.registerConfig(ModConfig.Type.SERVER, MoWitchHutsConfig.SERVER_SPEC);
		// Added to the global game bus rather than the mod bus, so the guard receives command
		// events during play.
		NeoForge.EVENT_BUS.addListener(LocateCommandGuard::onCommand);
		LOGGER.info("Mo' Witch Huts loaded.");
	}
}
