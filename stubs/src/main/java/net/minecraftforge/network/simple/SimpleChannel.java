// Stand-in for Forge's SimpleChannel, looping back in one JVM: sending a message encodes it into a buffer with its
// id, decodes it from there and runs its handler for the other side.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private final ResourceLocation name;
    private final Map<Class<?>, Integer> ids = new HashMap<>();
    private final Map<Integer, Message<?>> messages = new HashMap<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    private record Message<M>(BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                              BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
    }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id) {
        return new MessageBuilder<>(type, id);
    }

    /**
     * The target is ignored, and the handler runs before send returns; Forge delivers only to the
     * target's connections, later, on the receiving side.
     */
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        deliver(message);
    }

    public <M> void sendToServer(M message) {
        deliver(message);
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message) {
        Integer id = ids.get(message.getClass());
        if (id == null) {
            throw new IllegalArgumentException("Unregistered message " + message.getClass() + " on " + name);
        }
        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
        buffer.writeInt(id);
        ((Message<M>) messages.get(id)).encoder().accept(message, buffer);
        Message<Object> received = (Message<Object>) messages.get(buffer.readInt());
        NetworkEvent.Context context = new NetworkEvent.Context();
        received.handler().accept(received.decoder().apply(buffer), () -> context);
    }

    public class MessageBuilder<M> {
        private final Class<M> type;
        private final int id;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> handler;

        private MessageBuilder(Class<M> type, int id) {
            this.type = type;
            this.id = id;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) {
            this.encoder = encoder;
            return this;
        }

        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) {
            this.decoder = decoder;
            return this;
        }

        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
            this.handler = handler;
            return this;
        }

        public void add() {
            ids.put(type, id);
            messages.put(id, new Message<>(encoder, decoder, handler));
        }
    }
}
