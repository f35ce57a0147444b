/*
 * Declares five client key mappings that share one category string and registers them when
 * RegisterKeyMappingsEvent fires. The mappings are public static final fields, so other client
 * code can read their state once registered, and each default key is given as a KEYSYM code.
 */
package com.dornelix.ile_ultime_par_niglostudio;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Registered on the mod event bus, where the key registration event is fired, on the client only:
 * key mappings do not exist on a dedicated server.
 */
@Mod.EventBusSubscriber(modid = "ile_ultime_par_niglostudio", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class KeyBindings {
    /**
     * Passed as the category of every mapping below, which puts all five in one category.
     */
    public static final String KEY_CATEGORY_SKYBLOCK = "key.category.ile_ultime_par_niglostudio";

    // F7
    public static final KeyMapping SHOW_SPAWN_OVERLAY = new KeyMapping(
            "key.ile_ultime_par_niglostudio.show_spawn_overlay",
            InputConstants.Type.KEYSYM,
            296,
            KEY_CATEGORY_SKYBLOCK
    );

    // F9
    public static final KeyMapping SHOW_CHUNK_BORDERS = new KeyMapping(
            "key.ile_ultime_par_niglostudio.show_chunk_borders",
            InputConstants.Type.KEYSYM,
            298,
            KEY_CATEGORY_SKYBLOCK
    );

    // Grave accent
    public static final KeyMapping VEIN_MINER_KEY = new KeyMapping(
            "key.ile_ultime_par_niglostudio.vein_miner",
            InputConstants.Type.KEYSYM,
            96,
            KEY_CATEGORY_SKYBLOCK
    );

    // M
    public static final KeyMapping OPEN_CHUNK_MAP = new KeyMapping(
            "key.ile_ultime_par_niglostudio.open_chunk_map",
            InputConstants.Type.KEYSYM,
            77,
            KEY_CATEGORY_SKYBLOCK
    );

    // F4
    public static final KeyMapping TOGGLE_SOFT_SHADER = new KeyMapping(
            "key.ile_ultime_par_niglostudio.toggle_soft_shader",
            InputConstants.Type.KEYSYM,
            293,
            KEY_CATEGORY_SKYBLOCK
    );

    /**
     * Each mapping has to be passed to event.register here; a KeyMapping field left out of this
     * list is never registered with the game.
     */
    @SubscribeEvent
    public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(SHOW_SPAWN_OVERLAY);
        event.register(SHOW_CHUNK_BORDERS);
        event.register(VEIN_MINER_KEY);
        event.register(OPEN_CHUNK_MAP);
        event.register(TOGGLE_SOFT_SHADER);
    }
}
