/*
 * Registers five payloads under version "1" and routes each to its handler. Three serverbound ones
 * reach a LinkedMouseBlockEntity, and two clientbound ones update controller animation and
 * StasisView. Each serverbound handler first requires the sender to be a ServerPlayer. Input and
 * release then find the controller by the position in the packet, while menu actions go through
 * the player's open LinkedMouseMenu instead. Every payload is a record whose StreamCodec reads
 * fields in the same order it writes them.
 */
package net.evrilio.network;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.evrilio.TractorBeams;
import net.evrilio.controller.ControllerRows;
import net.evrilio.controller.LinkedMouseBlockEntity;
import net.evrilio.controller.LinkedMouseMenu;
import net.evrilio.stasis.StasisView;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * All custom payloads: serverbound controller input, release and menu actions
 * (page flips, key rebinds, modifier changes), and clientbound animation echo
 * and stasis sync.
 */
public final class ModNetwork {

    private ModNetwork() {}

    public static void register(RegisterPayloadHandlersEvent event) {
        // Peers compare this version string when negotiating these payloads, so all five share it.
        PayloadRegistrar reg = event.registrar("1");
        reg.playToServer(ControllerInput.TYPE, ControllerInput.CODEC, ModNetwork::handleInput);
        reg.playToServer(ControllerStop.TYPE, ControllerStop.CODEC, ModNetwork::handleStop);
        reg.playToServer(MenuAction.TYPE, MenuAction.CODEC, ModNetwork::handleMenuAction);
        reg.playToClient(ControllerAnim.TYPE, ControllerAnim.CODEC, ModNetwork::handleAnim);
        // Handled inline: both decoded maps go straight to StasisView.set.
        reg.playToClient(StasisSync.TYPE, StasisSync.CODEC, (payload, ctx) -> StasisView.set(payload.expiry(), payload.creatures()));
    }

    /** Null if the position isn't loaded or holds no controller. */
    private static LinkedMouseBlockEntity controllerAt(ServerPlayer player, BlockPos pos) {
        // Loaded check comes first, so a position in an unloaded area yields null without reading
        // a block entity there.
        if (!player.level().isLoaded(pos))
            return null;
        // Any other block entity at the position, or none, also yields null.
        return player.level().getBlockEntity(pos) instanceof LinkedMouseBlockEntity mouse ? mouse : null;
    }

    private static void handleInput(ControllerInput pkt, IPayloadContext ctx) {
        // Payloads whose context has no server-side player are ignored.
        if (!(ctx.player() instanceof ServerPlayer player))
            return;
        LinkedMouseBlockEntity mouse = controllerAt(player, pkt.pos());
        // Input naming a position without a controller is dropped silently.
        if (mouse != null)
            mouse.applyInput(player, pkt.rows(), pkt.strengths());
    }

    /** Client-initiated release; only honoured for the player currently using that controller. */
    private static void handleStop(ControllerStop pkt, IPayloadContext ctx) {
        if (!(ctx.player() instanceof ServerPlayer player))
            return;
        LinkedMouseBlockEntity mouse = controllerAt(player, pkt.pos());
        // Unless isUsedBy(player) holds for the sender, the packet does nothing.
        if (mouse != null && mouse.isUsedBy(player))
            mouse.stopUsing();
    }

    /** Animation echo on the client; applied only where the position is loaded. */
    private static void handleAnim(ControllerAnim pkt, IPayloadContext ctx) {
        Player player = ctx.player();
        // A null client player and an unloaded position both drop the echo.
        if (player != null && player.level().isLoaded(pkt.pos()))
            if (player.level().getBlockEntity(pkt.pos()) instanceof LinkedMouseBlockEntity mouse)
                mouse.setAnim(pkt.bits(), pkt.stickX(), pkt.stickY());
    }

    private static void handleMenuAction(MenuAction pkt, IPayloadContext ctx) {
        if (!(ctx.player() instanceof ServerPlayer player))
            return;
        // Acts on the menu the player has open rather than on a position from the packet, so
        // actions only reach that menu's controller.
        if (!(player.containerMenu instanceof LinkedMouseMenu menu) || menu.contentHolder == null)
            return;
        LinkedMouseBlockEntity mouse = menu.contentHolder;
        // SET_PAGE changes only the menu, while SET_KEY and SET_MODIFIER write to the block entity
        // with a and b as received; any other action value matches no case and does nothing.
        switch (pkt.action()) {
            case MenuAction.SET_PAGE -> menu.setPage(pkt.a());
            case MenuAction.SET_KEY -> mouse.setKeyCode(pkt.a(), pkt.b());
            case MenuAction.SET_MODIFIER -> mouse.setModifierButton(pkt.a());
        }
    }

    /** Serverbound controller input: the rows driven and their strengths. */
    public record ControllerInput(BlockPos pos, int[] rows, int[] strengths) implements CustomPacketPayload {

        public static final Type<ControllerInput> TYPE = new Type<>(TractorBeams.id("controller_input"));

        /**
         * Position first, then two varint-length-prefixed arrays; on decode each array is limited
         * to ControllerRows.ROWS entries, and reading fails if the sender wrote more.
         */
        public static final StreamCodec<FriendlyByteBuf, ControllerInput> CODEC = StreamCodec.of(
            (buf, pkt) -> {
                buf.writeBlockPos(pkt.pos);
                buf.writeVarIntArray(pkt.rows);
                buf.writeVarIntArray(pkt.strengths);
            },
            buf -> new ControllerInput(buf.readBlockPos(), buf.readVarIntArray(ControllerRows.ROWS), buf.readVarIntArray(ControllerRows.ROWS))
        );

        @Override
        public Type<? extends CustomPacketPayload> type() {
            return TYPE;
        }
    }

    /** Serverbound release of the controller at {@code pos}. */
    public record ControllerStop(BlockPos pos) implements CustomPacketPayload {

        public static final Type<ControllerStop> TYPE = new Type<>(TractorBeams.id("controller_stop"));

        /**
         * Only the position goes on the wire.
         */
        public static final StreamCodec<FriendlyByteBuf, ControllerStop> CODEC = StreamCodec.of(
            (buf, pkt) -> buf.writeBlockPos(pkt.pos),
            buf -> new ControllerStop(buf.readBlockPos())
        );

        @Override
        public Type<? extends CustomPacketPayload> type() {
            return TYPE;
        }
    }

    /** Animation echo: pressed-button bits plus stick deflection. */
    public record ControllerAnim(BlockPos pos, long bits, byte stickX, byte stickY) implements CustomPacketPayload {

        public static final Type<ControllerAnim> TYPE = new Type<>(TractorBeams.id("controller_anim"));

        /**
         * Each stick value is one signed byte, so deflection ranges from -128 to 127; bits is a
         * varlong, so small masks take few bytes.
         */
        public static final StreamCodec<FriendlyByteBuf, ControllerAnim> CODEC = StreamCodec.of(
            (buf, pkt) -> {
                buf.writeBlockPos(pkt.pos);
                buf.writeVarLong(pkt.bits);
                buf.writeByte(pkt.stickX);
                buf.writeByte(pkt.stickY);
            },
            buf -> new ControllerAnim(buf.readBlockPos(), buf.readVarLong(), buf.readByte(), buf.readByte())
        );

        @Override
        public Type<? extends CustomPacketPayload> type() {
            return TYPE;
        }
    }

    /** The whole stasis state: expiry times keyed by UUID, and by entity id for creatures. */
    public record StasisSync(Map<UUID, Long> expiry, Map<Integer, Long> creatures) implements CustomPacketPayload {

        public static final Type<StasisSync> TYPE = new Type<>(TractorBeams.id("stasis_sync"));

        /**
         * Each map is written as a varint count followed by that many key and value pairs. The
         * decoder reads them back in the same order into new HashMaps, so the sender's iteration
         * order is not kept.
         */
        public static final StreamCodec<FriendlyByteBuf, StasisSync> CODEC = StreamCodec.of(
            (buf, pkt) -> {
                buf.writeVarInt(pkt.expiry.size());
                pkt.expiry.forEach((id, time) -> {
                    buf.writeUUID(id);
                    buf.writeVarLong(time);
                });
                buf.writeVarInt(pkt.creatures.size());
                pkt.creatures.forEach((id, time) -> {
                    buf.writeVarInt(id);
                    buf.writeVarLong(time);
                });
            },
            buf -> {
                // Count of UUID entries; with zero the loop is skipped and an empty map is passed
                // on.
                int subLevels = buf.readVarInt();
                Map<UUID, Long> expiry = new HashMap<>();
                for (int i = 0; i < subLevels; i++)
                    expiry.put(buf.readUUID(), buf.readVarLong());
                // Creature keys travel as varint entity ids rather than UUIDs.
                int count = buf.readVarInt();
                Map<Integer, Long> creatures = new HashMap<>();
                for (int i = 0; i < count; i++)
                    creatures.put(buf.readVarInt(), buf.readVarLong());
                return new StasisSync(expiry, creatures);
            }
        );

        @Override
        public Type<? extends CustomPacketPayload> type() {
            return TYPE;
        }
    }

    /** Menu actions: page flips, key rebinds, modifier changes. */
    public record MenuAction(int action, int a, int b) implements CustomPacketPayload {

        /**
         * Wire values for action; a is the argument to setPage or setModifierButton, or the first
         * of setKeyCode's two, and b is used only by SET_KEY.
         */
        public static final int SET_PAGE = 0, SET_KEY = 1, SET_MODIFIER = 2;

        public static final Type<MenuAction> TYPE = new Type<>(TractorBeams.id("menu_action"));

        /**
         * Three varints in field order; a negative value still encodes, but takes five bytes.
         */
        public static final StreamCodec<FriendlyByteBuf, MenuAction> CODEC = StreamCodec.of(
            (buf, pkt) -> {
                buf.writeVarInt(pkt.action);
                buf.writeVarInt(pkt.a);
                buf.writeVarInt(pkt.b);
            },
            buf -> new MenuAction(buf.readVarInt(), buf.readVarInt(), buf.readVarInt())
        );

        @Override
        public Type<? extends CustomPacketPayload> type() {
            return TYPE;
        }
    }

}
