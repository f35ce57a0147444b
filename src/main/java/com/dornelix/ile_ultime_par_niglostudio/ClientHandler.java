/*
 * Client-side handlers for the mod's overlays and block HUD. At the end of each tick, key bindings
 * toggle the spawn overlay, the chunk borders, the chunk map and a gamma and tint mode, and
 * vein-miner key changes are forwarded to the server. Every tenth tick the server is asked about
 * the targeted block, and the replies land in NetworkHandler.jadeItems and jadeProgress, which
 * renderJadeHUD draws each frame. Level rendering draws camera-relative line overlays, and a
 * middle click over a container slot becomes a sort or transfer request.
 */
package com.dornelix.ile_ultime_par_niglostudio;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.lang.reflect.Field;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import org.joml.Matrix4f;

@Mod.EventBusSubscriber(modid = "ile_ultime_par_niglostudio", value = Dist.CLIENT)
public class ClientHandler {
    /**
     * Toggled by key bindings in onClientTick and read by onRenderLevel each frame.
     */
    public static boolean showSpawnOverlay = false; 
    public static boolean showChunkBorders = false; 
    /**
     * The last vein-miner key state that was sent, so a packet goes out only when the key state
     * changes.
     */
    private static boolean lastVeinMinerPressed = false;
    private static boolean isSoftLightingActive = false;
    /**
     * Counts client ticks; at 10 it resets and a block query goes out, which is twice a second at
     * 20 ticks per second.
     */
    private static int requestTimer = 0;
    /**
     * The position last queried; onRenderGui compares it with the current target to drop a reply
     * that belongs to another block.
     */
    private static BlockPos lastJadePos = null;
    /**
     * A reflective handle to MultiPlayerGameMode's progress float, looked up on first use and then
     * reused.
     */
    private static Field destroyProgressField = null;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // The event fires in both phases; filtering to END runs this work once per tick.
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null || mc.f_91074_ == null) return;
        
        while (KeyBindings.SHOW_SPAWN_OVERLAY.m_90859_()) showSpawnOverlay = !showSpawnOverlay;
        while (KeyBindings.SHOW_CHUNK_BORDERS.m_90859_()) showChunkBorders = !showChunkBorders;
        while (KeyBindings.OPEN_CHUNK_MAP.m_90859_()) mc.m_91152_(new ChunkMapScreen());
        while (KeyBindings.TOGGLE_SOFT_SHADER.m_90859_()) {
            isSoftLightingActive = !isSoftLightingActive;
            // Applies the brightest gamma the option accepts, 1.0, while active and its default, 0.5,
            // otherwise; these are absolute values, so a setting changed by hand is overwritten on
            // the next toggle. Turning it off also clears the tint that onRenderLevel sets.
            if (isSoftLightingActive) mc.f_91066_.m_231927_().m_231514_(1.0);
            else {
                mc.f_91066_.m_231927_().m_231514_(0.5);
                RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
            }
        }

        boolean isPressed = KeyBindings.VEIN_MINER_KEY.m_90857_();
        // Edge-triggered: pressing sends true once and releasing sends false once, and the server
        // keeps the state between packets.
        if (isPressed != lastVeinMinerPressed) {
            NetworkHandler.INSTANCE.sendToServer(new NetworkHandler.VeinMinerPacket(isPressed));
            lastVeinMinerPressed = isPressed;
        }
        requestTimer++;
        if (requestTimer >= 10) {
            requestTimer = 0;
            HitResult hit = mc.f_91077_;
            // While a block is targeted its position is queried and remembered; otherwise the
            // cached reply is cleared and progress is set to -1, which renderJadeHUD treats as no
            // bar.
            if (hit instanceof BlockHitResult blockHit && blockHit.m_6662_() == HitResult.Type.BLOCK) {
                BlockPos pos = blockHit.m_82425_();
                NetworkHandler.INSTANCE.sendToServer(new NetworkHandler.JadeRequestPacket(pos));
                lastJadePos = pos;
            } else {
                NetworkHandler.jadeItems.clear();
                NetworkHandler.jadeProgress = -1.0f;
                lastJadePos = null;
            }
        }
    }

    @SubscribeEvent
    public static void onItemTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        // The value shown is max minus damage; for example, max 250 with damage 50 shows 200 / 250
        // in §a, since 0.8 > 0.7.
        if (stack.m_41763_()) {
            int max = stack.m_41776_();
            int current = max - stack.m_41773_();
            String color = getDurabilityColor(current, max);
            event.getToolTip().add(Component.m_237113_("§7Durabilité: " + color + current + " §8/ " + max));
        }
    }

    @SubscribeEvent
    public static void onRenderGui(RenderGuiEvent.Post event) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91066_.f_92062_ || mc.f_91073_ == null || mc.f_91074_ == null) return;
        
        HitResult hit = mc.f_91077_;
        if (hit instanceof BlockHitResult blockHit && blockHit.m_6662_() == HitResult.Type.BLOCK) {
            BlockPos pos = blockHit.m_82425_();
            // lastJadePos changes only on the next query tick, so after the target moves this
            // clearing repeats every frame until then, and the HUD shows no items or server
            // progress in the meantime.
            if (lastJadePos != null && !lastJadePos.equals(pos)) {
                NetworkHandler.jadeItems.clear();
                NetworkHandler.jadeProgress = -1.0f;
            }
            BlockState state = mc.f_91073_.m_8055_(pos);
            renderJadeHUD(event.getGuiGraphics(), state.m_60734_());
        }
    }

    private static void renderJadeHUD(GuiGraphics gui, Block block) {
        Minecraft mc = Minecraft.m_91087_();
        int screenWidth = mc.m_91268_().m_85445_();
        String blockName = block.m_49954_().getString();
        String modName = getModName(block);
        // Both come from the latest server reply; a progress below 0 means no bar.
        List<ItemStack> items = NetworkHandler.jadeItems;
        float progress = NetworkHandler.jadeProgress;
        
        // Progression de destruction du joueur, lue par réflexion
        float destroyProgress = 0f;
        // If the first name fails to resolve or read, the second name is tried; if both fail,
        // destroyProgress stays 0 and the server value is used.
        if (mc.f_91072_ != null) {
            try {
                if (destroyProgressField == null) {
                    destroyProgressField = MultiPlayerGameMode.class.getDeclaredField("f_105202_");
                    destroyProgressField.setAccessible(true);
                }
                destroyProgress = destroyProgressField.getFloat(mc.f_91072_);
            } catch (Exception e) {
                // Repli sur le nom non obfusqué
                try {
                    destroyProgressField = MultiPlayerGameMode.class.getDeclaredField("destroyProgress");
                    destroyProgressField.setAccessible(true);
                    destroyProgress = destroyProgressField.getFloat(mc.f_91072_);
                } catch (Exception ignored) {}
            }
        }
        // A positive local breaking progress overrides the server value and switches the bar from
        // orange to cyan.
        if (destroyProgress > 0f) progress = destroyProgress;

        ItemStack mainHand = mc.f_91074_ != null ? mc.f_91074_.m_21205_() : ItemStack.f_41583_;
        String durabilityText = null;
        if (!mainHand.m_41619_() && mainHand.m_41763_()) {
            int max = mainHand.m_41776_();
            int durVal = max - mainHand.m_41773_();
            durabilityText = "Durabilité: " + getDurabilityColor(durVal, max) + durVal + " §r/ " + max;
        }

        int nameWidth = mc.f_91062_.m_92895_(blockName);
        int modWidth = mc.f_91062_.m_92895_(modName);
        int durWidth = durabilityText != null ? mc.f_91062_.m_92895_(durabilityText) : 0;
        // Width is the widest text plus 50, widened to fit up to 8 item cells of 20 pixels; texts
        // of 60 and 40 with 3 items give max(110, 70) = 110.
        int boxWidth = Math.max(Math.max(nameWidth, modWidth), durWidth) + 50;
        if (!items.isEmpty()) boxWidth = Math.max(boxWidth, Math.min(items.size(), 8) * 20 + 10);
        // The base 35 covers the icon, name and mod line, and each optional row adds its height;
        // durability, items and a bar give 35 + 12 + 22 + 10 = 79.
        int boxHeight = 35; 
        if (durabilityText != null) boxHeight += 12;
        if (!items.isEmpty()) boxHeight += 22;
        if (progress >= 0) boxHeight += 10; // Barre de progression

        int x = (screenWidth - boxWidth) / 2; int y = 5;
        gui.m_280509_(x, y, x + boxWidth, y + boxHeight, 0xCC000000);
        gui.m_280637_(x, y, boxWidth, boxHeight, 0xFF444444);
        gui.m_280203_(block.m_5456_().m_7968_(), x + 5, y + 8);
        gui.m_280488_(mc.f_91062_, blockName, x + 30, y + 5, 0xFFFFFF);
        gui.m_280488_(mc.f_91062_, "§9§o" + modName, x + 30, y + 16, 0x5555FF);
        
        int currentY = y + 28;
        if (durabilityText != null) {
            gui.m_280488_(mc.f_91062_, durabilityText, x + 30, currentY - 2, 0xFFFFFF);
            currentY += 12;
        }

        if (!items.isEmpty()) {
            // Every item is drawn in a single row 20 pixels apart, while the width above counts at
            // most 8 of them.
            for (int i = 0; i < items.size(); i++) {
                gui.m_280203_(items.get(i), x + 8 + (i * 20), currentY);
                gui.m_280370_(mc.f_91062_, items.get(i), x + 8 + (i * 20), currentY);
            }
        }

        if (progress >= 0) {
            // The bar sits 8 pixels above the box bottom and fills (boxWidth - 10) times progress;
            // a width of 110 and a progress of 0.5 give 50 pixels.
            int barY = y + boxHeight - 8;
            gui.m_280509_(x + 5, barY, x + boxWidth - 5, barY + 4, 0xFF222222);
            int barColor = destroyProgress > 0 ? 0xFF00FFFF : 0xFFFFAA00;
            gui.m_280509_(x + 5, barY, x + 5 + (int)((boxWidth - 10) * progress), barY + 4, barColor);
        }
    }

    /**
     * A ratio above 0.7 gives green, above 0.3 yellow, and anything else red, so exactly 0.7 is
     * yellow and exactly 0.3 is red.
     */
    private static String getDurabilityColor(int current, int max) {
        float ratio = (float) current / max;
        if (ratio > 0.7f) return "§a";
        if (ratio > 0.3f) return "§e";
        return "§c";
    }

    /**
     * Builds a display label from the block's registry namespace by capitalizing its first letter,
     * so create becomes Create; an unregistered block or the minecraft namespace shows Minecraft.
     */
    private static String getModName(Block block) {
        ResourceLocation rl = ForgeRegistries.BLOCKS.getKey(block);
        if (rl == null) return "Minecraft";
        String namespace = rl.m_135827_();
        if (namespace.equals("minecraft")) return "Minecraft";
        return namespace.substring(0, 1).toUpperCase() + namespace.substring(1);
    }

    @SubscribeEvent
    public static void onRenderLevel(RenderLevelStageEvent event) {
        if (event.getStage() == RenderLevelStageEvent.Stage.AFTER_SKY && isSoftLightingActive) {
            // The tint is set at this stage while active, and reset when it is turned off.
            RenderSystem.setShaderColor(1.05f, 1.05f, 0.95f, 1.0f);
        }
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_PARTICLES) return;
        if (showSpawnOverlay) renderSpawnOverlay(event);
        if (showChunkBorders) renderChunkBorders(event);
    }

    /**
     * Checks 33 × 33 columns at 7 heights around the player's block, 7623 positions per frame, and
     * marks those that pass m_60795_ with a block below passing m_60804_ and block light 0. Each
     * mark is red when sky light is 7 or less and yellow above 7.
     */
    private static void renderSpawnOverlay(RenderLevelStageEvent event) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.f_91073_ == null) return;
        Vec3 cam = event.getCamera().m_90583_();
        PoseStack poseStack = event.getPoseStack();
        BlockPos pPos = mc.f_91074_.m_20183_();
        RenderSystem.setShader(GameRenderer::m_172811_);
        RenderSystem.enableBlend(); RenderSystem.enableDepthTest();
        Tesselator tesselator = Tesselator.m_85913_();
        BufferBuilder buffer = tesselator.m_85915_();
        // In DEBUG_LINES mode every two vertices form one line, so the helpers emit vertices in
        // pairs, and m_85914_ submits the batch once the loops finish.
        buffer.m_166779_(VertexFormat.Mode.DEBUG_LINES, DefaultVertexFormat.f_85815_);
        Matrix4f matrix = poseStack.m_85850_().m_252922_();
        for(int x = -16; x <= 16; x++) {
            for(int z = -16; z <= 16; z++) {
                BlockPos pos = pPos.m_7918_(x, 0, z);
                for(int y = -3; y <= 3; y++) {
                    BlockPos check = pos.m_6630_(y);
                    if (mc.f_91073_.m_8055_(check).m_60795_() && mc.f_91073_.m_8055_(check.m_7495_()).m_60804_(mc.f_91073_, check.m_7495_())) {
                        int bLight = mc.f_91073_.m_45517_(LightLayer.BLOCK, check);
                        int sLight = mc.f_91073_.m_45517_(LightLayer.SKY, check);
                        if (bLight == 0) {
                            float r = 1.0f, g = sLight > 7 ? 1.0f : 0.0f, b = 0.0f;
                            // Positions are offset by the camera so they match the pose matrix,
                            // and the 0.02 lift keeps the cross just above the floor.
                            drawCross(buffer, matrix, check.m_123341_() - cam.f_82479_, check.m_123342_() + 0.02 - cam.f_82480_, check.m_123343_() - cam.f_82481_, r, g, b);
                        }
                    }
                }
            }
        }
        tesselator.m_85914_();
    }

    /**
     * Outlines the player's chunk and its eight neighbours; with a player chunk x of 5, chunks 4
     * to 6 are drawn, starting at block x 64, 80 and 96.
     */
    private static void renderChunkBorders(RenderLevelStageEvent event) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return;
        Vec3 cam = event.getCamera().m_90583_();
        PoseStack poseStack = event.getPoseStack();
        RenderSystem.setShader(GameRenderer::m_172811_);
        RenderSystem.enableBlend(); RenderSystem.enableDepthTest();
        Tesselator tesselator = Tesselator.m_85913_();
        BufferBuilder buffer = tesselator.m_85915_();
        buffer.m_166779_(VertexFormat.Mode.DEBUG_LINES, DefaultVertexFormat.f_85815_);
        Matrix4f matrix = poseStack.m_85850_().m_252922_();
        int pCX = mc.f_91074_.m_146902_().f_45578_; int pCZ = mc.f_91074_.m_146902_().f_45579_;
        for (int cx = pCX - 1; cx <= pCX + 1; cx++)
            for (int cz = pCZ - 1; cz <= pCZ + 1; cz++)
                drawChunkBox(buffer, matrix, cx * 16, cz * 16, cam);
        tesselator.m_85914_();
    }

    /**
     * Each box has four vertical edges from y 0 to 256 and a square ring every 16 blocks, 17 rings
     * in all; sides shared by neighbouring boxes are drawn by both.
     */
    private static void drawChunkBox(BufferBuilder buffer, Matrix4f matrix, int startX, int startZ, Vec3 cam) {
        float x1 = (float)(startX - cam.f_82479_), x2 = x1 + 16, z1 = (float)(startZ - cam.f_82481_), z2 = z1 + 16;
        float yMin = (float)(0 - cam.f_82480_), yMax = (float)(256 - cam.f_82480_);
        float r = 1f, g = 0.9f, b = 0.0f, a = 1.0f;
        addSimpleLn(buffer, matrix, x1, yMin, z1, x1, yMax, z1, r, g, b, a);
        addSimpleLn(buffer, matrix, x2, yMin, z1, x2, yMax, z1, r, g, b, a);
        addSimpleLn(buffer, matrix, x1, yMin, z2, x1, yMax, z2, r, g, b, a);
        addSimpleLn(buffer, matrix, x2, yMin, z2, x2, yMax, z2, r, g, b, a);
        for (int h = 0; h <= 256; h += 16) {
            float y = (float)(h - cam.f_82480_);
            addSimpleLn(buffer, matrix, x1, y, z1, x2, y, z1, r, g, b, a);
            addSimpleLn(buffer, matrix, x2, y, z1, x2, y, z2, r, g, b, a);
            addSimpleLn(buffer, matrix, x2, y, z2, x1, y, z2, r, g, b, a);
            addSimpleLn(buffer, matrix, x1, y, z2, x1, y, z1, r, g, b, a);
        }
    }

    private static void addSimpleLn(BufferBuilder b, Matrix4f m, float x1, float y1, float z1, float x2, float y2, float z2, float r, float g, float bl, float a) {
        b.m_252986_(m, x1, y1, z1).m_85950_(r, g, bl, a).m_5752_();
        b.m_252986_(m, x2, y2, z2).m_85950_(r, g, bl, a).m_5752_();
    }

    /**
     * Draws the two diagonals of the 1 by 1 square at this corner: the first pair runs corner to
     * corner, and the second crosses it.
     */
    private static void drawCross(BufferBuilder b, Matrix4f m, double x, double y, double z, float r, float g, float bl) {
        float xf = (float)x, yf = (float)y, zf = (float)z;
        b.m_252986_(m, xf, yf, zf).m_85950_(r, g, bl, 1.0f).m_5752_();
        b.m_252986_(m, xf + 1, yf, zf + 1).m_85950_(r, g, bl, 1.0f).m_5752_();
        b.m_252986_(m, xf + 1, yf, zf).m_85950_(r, g, bl, 1.0f).m_5752_();
        b.m_252986_(m, xf, yf, zf + 1).m_85950_(r, g, bl, 1.0f).m_5752_();
    }

    @SubscribeEvent
    public static void onMouseClick(ScreenEvent.MouseButtonPressed.Pre event) {
        // A shift click sends TransferAllPacket, flagged true when the slot is not in the player's
        // inventory; a plain click sends SortInventoryPacket for the side that was clicked.
        if (event.getButton() == 2 && event.getScreen() instanceof AbstractContainerScreen<?> screen) {
            Slot slot = screen.getSlotUnderMouse();
            // With no slot under the cursor the event is left uncanceled, so the screen handles
            // the click normally.
            if (slot == null) return;
            boolean isShift = Screen.m_96638_();
            boolean isPlayerInv = Minecraft.m_91087_().f_91074_ != null && slot.f_40218_ == Minecraft.m_91087_().f_91074_.m_150109_();
            if (isShift) NetworkHandler.INSTANCE.sendToServer(new NetworkHandler.TransferAllPacket(!isPlayerInv));
            else NetworkHandler.INSTANCE.sendToServer(new NetworkHandler.SortInventoryPacket(isPlayerInv));
            // Canceling stops the screen from also handling the middle click.
            event.setCanceled(true);
        }
    }
}
