// Host stand-in (Forge): a channel whose messages are encoded to bytes, decoded again and handled on the other side.
package net.minecraftforge.network.simple;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class SimpleChannel {
    private record Message<M>(int index, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                              BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
    }

    private final ResourceLocation name;
    private final Map<Class<?>, Message<?>> messages = new LinkedHashMap<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                                    BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        messages.put(type, new Message<>(index, encoder, decoder, handler));
    }

    public int registeredMessages() {
        return messages.size();
    }

    /** From the client's player to the server. */
    public <M> void sendToServer(M message) {
        deliver(message, (ServerPlayer) Minecraft.m_91087_().f_91074_);
    }

    /** Back to the client that sent the message being handled. */
    public <M> void reply(M message, NetworkEvent.Context context) {
        // The context is ignored and the handler sees a null sender, whereas Forge sends the reply
        // back over the context's connection.
        deliver(message, null);
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, ServerPlayer sender) {
        Message<M> kind = (Message<M>) messages.get(message.getClass());
        if (kind == null) throw new IllegalArgumentException("Message " + message.getClass().getName() + " is not registered on " + name);
        // Unlike Forge, nothing crosses a network: the message is encoded, decoded and handled at
        // once on the calling thread.
        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
        kind.encoder().accept(message, buffer);
        M received = kind.decoder().apply(buffer);
        NetworkEvent.Context context = new NetworkEvent.Context(sender);
        kind.handler().accept(received, () -> context);
    }
}
