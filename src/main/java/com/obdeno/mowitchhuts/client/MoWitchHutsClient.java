/*
 * Client-only entry point that registers NeoForge's generic configuration screen as this mod's
 * config screen factory, so the entries in MoWitchHutsConfig can be edited in-game.
 */
package com.obdeno.mowitchhuts.client;

import com.obdeno.mowitchhuts.MoWitchHuts;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

@Mod(value = MoWitchHuts.MOD_ID, dist = Dist.CLIENT)
public final class MoWitchHutsClient {
	public MoWitchHutsClient(ModContainer modContainer) {
		modContainer.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
	}
}
