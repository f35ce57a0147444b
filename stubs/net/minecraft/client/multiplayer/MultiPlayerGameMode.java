// Host stand-in (Minecraft): the client's game mode, with the progress of the block being broken.
package net.minecraft.client.multiplayer;

public class MultiPlayerGameMode {
    private float destroyProgress;
}
