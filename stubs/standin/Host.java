// Host stand-in: the host's part in one place. It loads the mod as Forge would, runs the integrated server with its
// player, fires the game's events for the actions a player makes, and is the start (main) that a person drives.
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundSetSubtitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.ShapelessRecipe;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public final class Host {
    private static String modId;

    private Host() {
    }

    /**
     * Loads the mod once per JVM, as Forge does on a client: reads mods.toml, constructs the @Mod class, registers the
     * @Mod.EventBusSubscriber classes on their buses, fires the registry events, then common and client setup.
     */
    public static synchronized String load() throws Exception {
        if (modId != null) return modId;
        ClassLoader loader = Host.class.getClassLoader();
        URL toml = loader.getResource("META-INF/mods.toml");
        Matcher id = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(read(toml.openStream()));
        if (!id.find()) throw new IllegalStateException("mods.toml names no modId");
        modId = id.group(1);
        Items.AIR.m_5456_(); // registers the game's blocks and items before the mod's
        List<Class<?>> classes = new ArrayList<>();
        Path root = Path.of(toml.toURI()).getParent().getParent();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, loader));
            }
        }
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        for (Class<?> type : classes) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId)) type.getConstructor().newInstance();
        }
        for (Class<?> type : classes) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && subscriber.modid().equals(modId) && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
            }
        }
        for (IForgeRegistry<?> registry : ForgeRegistries.LOADING_ORDER) modBus.post(new RegisterEvent(registry));
        FMLCommonSetupEvent commonSetup = new FMLCommonSetupEvent();
        modBus.post(commonSetup);
        commonSetup.work.forEach(Runnable::run);
        modBus.post(new FMLClientSetupEvent());
        modBus.post(new RegisterKeyMappingsEvent(Minecraft.m_91087_().f_91066_));
        InputStream lang = loader.getResourceAsStream("assets/" + modId + "/lang/en_us.json");
        Matcher entry = Pattern.compile("\"((?:[^\"\\\\]|\\\\.)*)\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(lang == null ? "" : read(lang));
        while (entry.find()) Component.LANGUAGE.put(entry.group(1), entry.group(2));
        return modId;
    }

    /** Starts a new integrated server with its three levels and the game's oak planks recipe, and hands it its commands. */
    public static MinecraftServer startServer() throws Exception {
        load();
        MinecraftServer server = new MinecraftServer();
        server.m_129894_().recipes.add(new ShapelessRecipe(new ItemStack(Blocks.f_50705_, 4), Blocks.f_49999_.m_5456_()));
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.commands));
        return server;
    }

    /** A player joins at the world spawn and becomes the client's player. */
    public static ServerPlayer login(MinecraftServer server) {
        ServerPlayer player = atWorldSpawn(server);
        Minecraft.m_91087_().f_91073_ = player.m_9236_();
        Minecraft.m_91087_().f_91074_ = player;
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        server.runAllTasks();
        return player;
    }

    /** The player respawns in the overworld as a new entity made from the old one. */
    public static ServerPlayer respawn(ServerPlayer old) {
        ServerPlayer player = atWorldSpawn(old.m_20194_());
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, old));
        Minecraft.m_91087_().f_91074_ = player;
        return player;
    }

    private static ServerPlayer atWorldSpawn(MinecraftServer server) {
        ServerLevel level = server.overworld();
        ServerPlayer player = new ServerPlayer(level);
        player.setPos(level.spawnPos.m_123341_() + 0.5, level.spawnPos.m_123342_(), level.spawnPos.m_123343_() + 0.5);
        return player;
    }

    /** Runs a typed line as the player's command; an error is sent to the player as the game does. */
    public static void command(ServerPlayer player, String line) {
        try {
            player.m_20194_().commands.execute(line, new CommandSourceStack(player));
        } catch (CommandSyntaxException e) {
            player.m_213846_(Component.m_237113_("§c" + e.getMessage()));
        }
        player.m_20194_().runAllTasks();
    }

    /** The player's tick, before and after. */
    public static void tick(ServerPlayer player) {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        player.m_20194_().runAllTasks();
    }

    /** The player breaks a block: BreakEvent first, then the block is removed unless a handler cancelled it. */
    public static void breakBlock(ServerPlayer player, BlockPos pos) {
        Level level = player.m_9236_();
        if (!MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos, level.m_8055_(pos), player))) {
            level.m_46953_(pos, true, player);
        }
        player.m_20194_().runAllTasks();
    }

    /** Lava meets water at pos and makes the given block; handlers may change what is placed. */
    public static BlockState fluidPlace(Level level, BlockPos pos, BlockState made) {
        BlockEvent.FluidPlaceBlockEvent event = new BlockEvent.FluidPlaceBlockEvent(level, pos, made);
        if (!MinecraftForge.EVENT_BUS.post(event)) level.m_46597_(pos, event.getNewState());
        return level.m_8055_(pos);
    }

    /** The client's tick, before and after; the client sees the level its player is in. */
    public static void clientTick() {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ != null) mc.f_91073_ = mc.f_91074_.m_9236_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        if (mc.f_91074_ != null) mc.f_91074_.m_20194_().runAllTasks();
    }

    /** One frame: the level's stages from the player's eyes, the HUD, then the open screen, drawn into one GuiGraphics. */
    public static GuiGraphics renderFrame(int mouseX, int mouseY) {
        Minecraft mc = Minecraft.m_91087_();
        Camera camera = new Camera(new Vec3(mc.f_91074_.getX(), mc.f_91074_.getY() + 1.62, mc.f_91074_.getZ()));
        for (RenderLevelStageEvent.Stage stage : RenderLevelStageEvent.Stage.values()) {
            MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(stage, new PoseStack(), camera));
        }
        GuiGraphics graphics = new GuiGraphics();
        MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Post(graphics));
        if (mc.f_91080_ != null) mc.f_91080_.m_88315_(graphics, mouseX, mouseY, 0.0f);
        return graphics;
    }

    /** A mouse click on the open screen: ScreenEvent first, then the screen unless a handler cancelled it. */
    public static void click(double mouseX, double mouseY, int button) {
        Minecraft mc = Minecraft.m_91087_();
        if (!MinecraftForge.EVENT_BUS.post(new ScreenEvent.MouseButtonPressed.Pre(mc.f_91080_, mouseX, mouseY, button))) {
            mc.f_91080_.m_6375_(mouseX, mouseY, button);
        }
        mc.f_91074_.m_20194_().runAllTasks();
    }

    /** The start: loads the mod, starts the server, logs one player in, then runs each line of input as its command. */
    public static void main(String[] args) throws Exception {
        ServerPlayer player = login(startServer());
        System.out.println("[Host] " + modId + " loaded, player logged in. Type one command a line; end the input to stop.");
        printReceived(player);
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = input.readLine()) != null; ) {
            if (line.isBlank()) continue;
            System.out.println("> " + line);
            command(player, line.trim());
            printReceived(player);
        }
    }

    private static void printReceived(ServerPlayer player) {
        for (Packet packet : player.f_8906_.sent) {
            if (packet instanceof ClientboundSetTitleTextPacket title) System.out.println("[Title] " + plain(title.text()));
            if (packet instanceof ClientboundSetSubtitleTextPacket subtitle) System.out.println("[Subtitle] " + plain(subtitle.text()));
        }
        player.messages.forEach(message -> System.out.println("[Chat] " + plain(message)));
        player.f_8906_.sent.clear();
        player.messages.clear();
    }

    private static String plain(Component text) {
        return text.getString().replaceAll("§.", "");
    }

    private static String read(InputStream in) throws IOException {
        try (in) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
