/*
 * Sets up the mod. Static deferred registers declare the crafting station block, its item, its
 * block entity type and its menu type, three animal spawner items, and a creative tab that lists
 * those four items. The constructor attaches each register to the mod event bus so the entries are
 * created at registration time. Several suppliers call get() on earlier entries, so the block must
 * exist before its item and entity type. Common setup queues NetworkHandler.register, and a
 * client-only subscriber links the menu type to CraftingStationScreen.
 */
package com.dornelix.ile_ultime_par_niglostudio;

import com.mojang.logging.LogUtils;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.slf4j.Logger;

@Mod(Ile_ultime_par_niglostudio.MODID)
public class Ile_ultime_par_niglostudio
{
    public static final String MODID = "ile_ultime_par_niglostudio";
    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Every register is keyed to MODID, so each entry's id is MODID plus its registered name.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, MODID);
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, MODID);
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, MODID);
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(ForgeRegistries.MENU_TYPES, MODID);
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(Registries.f_279569_, MODID);

    /**
     * Properties start from Blocks.f_50091_ through m_60926_ and then take a map colour.
     */
    public static final RegistryObject<Block> CRAFTING_STATION = BLOCKS.register("crafting_station", () -> new CraftingStationBlock(
            BlockBehaviour.Properties.m_60926_(Blocks.f_50091_).m_284180_(MapColor.f_283825_)
    ));
    /**
     * The item and the block share the name crafting_station; they sit in separate registries, so
     * the names do not clash.
     */
    public static final RegistryObject<Item> CRAFTING_STATION_ITEM = ITEMS.register("crafting_station", () -> new BlockItem(CRAFTING_STATION.get(), new Item.Properties()));

    /**
     * All three spawners are the same AnimalSpawnerItem class, each given a different entity type.
     */
    public static final RegistryObject<Item> COW_SPAWNER = ITEMS.register("cow_spawner", () -> new AnimalSpawnerItem(new Item.Properties(), EntityType.f_20557_));
    public static final RegistryObject<Item> SHEEP_SPAWNER = ITEMS.register("sheep_spawner", () -> new AnimalSpawnerItem(new Item.Properties(), EntityType.f_20520_));
    public static final RegistryObject<Item> PIG_SPAWNER = ITEMS.register("pig_spawner", () -> new AnimalSpawnerItem(new Item.Properties(), EntityType.f_20510_));

    /**
     * The icon and the contents call get() inside lambdas, so the items are only fetched when the
     * tab is built.
     */
    public static final RegistryObject<CreativeModeTab> DORNELIX_TAB = CREATIVE_MODE_TABS.register("dornelix_tab", () -> CreativeModeTab.builder()
            .m_257737_(() -> new ItemStack(CRAFTING_STATION_ITEM.get()))
            .m_257941_(Component.m_237115_("itemGroup.ile_ultime_par_niglostudio"))
            .m_257501_((parameters, output) -> {
                output.m_246326_(CRAFTING_STATION_ITEM.get());
                output.m_246326_(COW_SPAWNER.get());
                output.m_246326_(SHEEP_SPAWNER.get());
                output.m_246326_(PIG_SPAWNER.get());
            })
            .m_257652_());

    /**
     * The type is valid for CRAFTING_STATION only. CraftingStationBlockEntity::new matches the
     * entity's (BlockPos, BlockState) constructor.
     */
    public static final RegistryObject<BlockEntityType<CraftingStationBlockEntity>> CRAFTING_STATION_BE = BLOCK_ENTITIES.register("crafting_station", () ->
            BlockEntityType.Builder.m_155273_(CraftingStationBlockEntity::new, CRAFTING_STATION.get()).m_58966_(null));

    /**
     * IForgeMenuType.create takes the FriendlyByteBuf constructor, which lets the client rebuild
     * the menu from the position CraftingStationBlock sends.
     */
    public static final RegistryObject<MenuType<CraftingStationMenu>> CRAFTING_STATION_MENU = MENUS.register("crafting_station", () ->
            IForgeMenuType.create(CraftingStationMenu::new));

    public Ile_ultime_par_niglostudio()
    {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        modEventBus.addListener(this::commonSetup);

        // All five registers must be attached here, before the registry events fire. A register
        // left out keeps its RegistryObjects empty, and get() on them would then fail.
        BLOCKS.register(modEventBus);
        ITEMS.register(modEventBus);
        BLOCK_ENTITIES.register(modEventBus);
        MENUS.register(modEventBus);
        CREATIVE_MODE_TABS.register(modEventBus);

        // Also registers this instance on the game event bus, which scans it for @SubscribeEvent
        // methods.
        MinecraftForge.EVENT_BUS.register(this);
    }

    private void commonSetup(final FMLCommonSetupEvent event)
    {
        // enqueueWork defers NetworkHandler.register to run after the parallel setup phase.
        event.enqueueWork(NetworkHandler::register);
    }

    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents
    {
        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event)
        {
            // Runs only on the client, because the subscriber is limited to Dist.CLIENT, and pairs
            // the menu type with the screen constructor.
            MenuScreens.m_96206_(Ile_ultime_par_niglostudio.CRAFTING_STATION_MENU.get(), CraftingStationScreen::new);
        }
    }
}
