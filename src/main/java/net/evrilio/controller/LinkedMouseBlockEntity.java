package net.evrilio.controller;

import com.simibubi.create.AllSoundEvents;
import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;

import net.createmod.catnip.data.Couple;
import net.evrilio.TractorBeamsClientHooks;
import net.evrilio.link.FrequencyBindings;
import net.evrilio.link.LinkTransmitter;
import net.evrilio.network.ModNetwork;
import net.evrilio.util.SableDistance;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.IntArrayTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.network.PacketDistributor;

import org.jetbrains.annotations.Nullable;

/**
 * Block entity of the mouse controller: holds the per-row frequency bindings, the key codes
 * of the key rows and the modifier button, and transmits the using player's input on the
 * bound frequencies through one {@link LinkTransmitter} per row.
 */
public class LinkedMouseBlockEntity extends SmartBlockEntity implements MenuProvider {

    /**
     * One binding per row, indexed the same as the transmitters and inputs.
     */
    public final FrequencyBindings bindings = new FrequencyBindings(ControllerRows.ROWS);
    /** Key code each key row listens to; -1 = none. */
    public final int[] keyCodes = new int[ControllerRows.KEY_COUNT];
    /** Mouse button acting as the modifier; -1 disables the modifier. */
    public int modifierButton = 1;
    /** Controllers currently in use. */
    private static final Set<LinkedMouseBlockEntity> IN_USE =
        Collections.newSetFromMap(new WeakHashMap<>());

    @Nullable
    private UUID user;
    /**
     * Starts far enough in the past that the first toggle after placement passes the 6-tick
     * debounce.
     */
    private long lastToggleTick = -100;
    private final LinkTransmitter[] transmitters = new LinkTransmitter[ControllerRows.ROWS];

    public LinkedMouseBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
        // Key rows start unbound; a zero code would otherwise count as a real key.
        Arrays.fill(keyCodes, -1);
        for (int i = 0; i < transmitters.length; i++)
            transmitters[i] = new LinkTransmitter(pos);
    }

    @Override
    public void addBehaviours(List<BlockEntityBehaviour> behaviours) {
    }

    /** True when the block this entity sits in is the creative variant. */
    public boolean isCreative() {
        return getBlockState().getBlock() instanceof LinkedMouseBlock b && b.creative;
    }

    @Nullable
    public UUID user() {
        return user;
    }

    /** True when {@code player} is using this controller. */
    public boolean isUsedBy(Player player) {
        return user != null && user.equals(player.getUUID());
    }

    /** True if a controller in use in {@code level} has a bound row whose frequency pair is
     *  also bound in {@code bindings}. */
    public static boolean anyUserLinkedTo(Level level, FrequencyBindings bindings) {
        for (LinkedMouseBlockEntity e : IN_USE) {
            // Entries from other levels, released holds, or removed entities are skipped; the weak
            // set may still hold them until collected.
            if (e.level != level || e.user == null || e.isRemoved())
                continue;
            for (int row = 0; row < e.bindings.rows(); row++) {
                if (!e.bindings.isBound(row))
                    continue;
                Couple<?> freq = e.bindings.key(row);
                // Compares every bound row of a controller in use against every bound key of the
                // other set, so cost is rows times keys per controller.
                for (int otherRow = 0; otherRow < bindings.rows(); otherRow++)
                    if (bindings.isBound(otherRow) && bindings.key(otherRow).equals(freq))
                        return true;
            }
        }
        return false;
    }

    /** Debounce for start/stop toggles: at most one per 6 game ticks. */
    public boolean canToggle() {
        if (level == null)
            return false;
        long now = level.getGameTime();
        // Within 6 ticks of the last accepted toggle the request is refused and the timestamp is
        // left as is.
        if (now - lastToggleTick < 6)
            return false;
        lastToggleTick = now;
        return true;
    }

    /** Maximum player-to-controller distance for starting and keeping a hold. */
    public static final double USE_RANGE = 8;

    /** Starts using this controller. Fails if another player in range already holds it. */
    public boolean tryStartUsing(Player player) {
        if (level == null || level.isClientSide)
            return false;
        // A different player can take over only if the current holder is offline or out of range;
        // the same player re-starting just refreshes the hold.
        if (user != null && !user.equals(player.getUUID())) {
            Player current = level.getPlayerByUUID(user);
            if (current != null && inRange(current)) { // held while in reach: notify instead of starting
                player.displayClientMessage(
                    Component.translatable("create_tractor_beams.controller.busy", current.getDisplayName()), true);
                return false;
            }
        }
        user = player.getUUID();
        IN_USE.add(this);
        level.playSound(null, worldPosition, AllSoundEvents.CONTROLLER_PUT.getMainEvent(),
            SoundSource.BLOCKS, 0.8F, 1.1F);
        updatePowered();
        sendData();
        return true;
    }

    /** Stops using: shuts every transmitter down and clears the inputs. */
    public void stopUsing() {
        if (level == null || level.isClientSide)
            return;
        // Transmitters shut down even when nobody holds the controller, so stale signals never
        // outlive a stop.
        for (var transmitter : transmitters)
            transmitter.shutdown(level);
        IN_USE.remove(this);
        Arrays.fill(inputs, 0);
        broadcastAnim();
        // With no user there is no sound, no POWERED change and no resync.
        if (user == null)
            return;
        level.playSound(null, worldPosition, AllSoundEvents.CONTROLLER_TAKE.getMainEvent(),
            SoundSource.BLOCKS, 0.6F, 0.9F);
        user = null;
        updatePowered();
        sendData();
    }

    /** Applies input from the using player (server side): {@code rows} are row indices,
     *  {@code strengths} the strength for each. Out-of-range rows are ignored. */
    public void applyInput(Player player, int[] rows, int[] strengths) {
        if (level == null || level.isClientSide || !isUsedBy(player))
            return;
        // Mismatched array lengths use the shorter one instead of failing.
        int count = Math.min(rows.length, strengths.length);
        for (int i = 0; i < count; i++) {
            int row = rows[i];
            // Rows come from the client, so indices outside 0..47 are dropped before indexing the
            // arrays.
            if (row < 0 || row >= ControllerRows.ROWS)
                continue;
            transmitters[row].setStrength(level, strengths[i], bindings.key(row));
            inputs[row] = strengths[i];
        }
        broadcastAnim();
    }

    /**
     * Last received strength per row; feeds the animation bits and stick axes.
     */
    private final int[] inputs = new int[ControllerRows.ROWS];
    private long sentBits = 0;
    private int sentStickX, sentStickY;
    /**
     * Caps 0-17 are hashed key caps; index 18 is the space cap, hence 19-element arrays.
     */
    public static final int CAPS = 18; // rendered key caps besides space

    // ── Animation feed (server side): button bits, key bits and quantised stick axes,
    //    broadcast only when they change. ──

    /** Buttons + key bits packed into the wire long. */
    private long animBits() {
        // Bits 0-7 are mouse buttons, bits 8-37 key rows, so all 38 fit in one long.
        long bits = 0;
        for (int i = 0; i < ControllerRows.MOUSE_BUTTONS; i++)
            if (inputs[i] > 0)
                bits |= 1L << i;
        for (int i = 0; i < ControllerRows.KEY_COUNT; i++)
            if (inputs[ControllerRows.KEY_FIRST + i] > 0)
                bits |= 1L << (ControllerRows.MOUSE_BUTTONS + i);
        return bits;
    }

    /** Signal strength (|15| max) → stick deflection in −3..3 thirds. */
    private static int quantise(int strength) {
        int s = Math.max(-15, Math.min(15, strength));
        // Clamps to ±15 then rounds to fifths: 7 gives 1.4 → 1, 8 gives 1.6 → 2, 15 gives 3.
        return Math.round(s / 5f);
    }

    private void broadcastAnim() {
        if (!(level instanceof ServerLevel server))
            return;
        long bits = animBits();
        // The stick shows only the modifier movement rows; unmodified movement does not move it.
        int strafe = quantise(inputs[ControllerRows.MOD_MOVE_RIGHT] - inputs[ControllerRows.MOD_MOVE_LEFT]);
        int vertical = quantise(inputs[ControllerRows.MOD_MOVE_UP] - inputs[ControllerRows.MOD_MOVE_DOWN]);
        // Skips the packet when nothing visible changed, so repeated input does not flood tracking
        // players.
        if (bits == sentBits && strafe == sentStickX && vertical == sentStickY)
            return;
        sentBits = bits;
        sentStickX = strafe;
        sentStickY = vertical;
        PacketDistributor.sendToPlayersTrackingChunk(server,
            new ChunkPos(worldPosition),
            new ModNetwork.ControllerAnim(worldPosition, bits,
                (byte) strafe, (byte) vertical));
    }

    // ── Client render state: the stick, the two buttons and the key caps, easing toward
    //    the targets set by setAnim. ──

    private long clientBits;
    private float targetStickX, targetStickY;
    public float stickX, stickY, stickXPrev, stickYPrev; // deflection in −1..1
    public final float[] buttonPress = new float[2];
    public final float[] buttonPressPrev = new float[2];
    public final float[] capPress = new float[19]; // 18 caps + space
    public final float[] capPressPrev = new float[19];
    private long ponderCaps; // caps held by a ponder scene, on top of the key bits

    /** Animation target: button/key bits, sticks in thirds of full deflection. */
    public void setAnim(long bits, int strafe, int vertical) {
        clientBits = bits;
        // Thirds back to −1..1: 3 → 1.0, −2 → −0.667.
        targetStickX = strafe / 3f;
        targetStickY = vertical / 3f;
    }

    /** Ponder target: the two buttons, stick thirds, and a mask of held caps. */
    public void ponderAnim(boolean left, boolean right, int strafe, int vertical, long caps) {
        // Bit 0 and bit 1 match the mouse-button bits the client tick reads for the two buttons.
        setAnim((left ? 1L : 0L) | (right ? 2L : 0L), strafe, vertical);
        ponderCaps = caps;
    }

    /** The render cap a key row presses, or −1 when its key is unbound. Space has its own
     *  cap; other codes are hashed onto one of the {@link #CAPS} caps. */
    public int capFor(int key) {
        int code = this.keyCodes[key];
        if (code < 0)
            return -1;
        // Code 32 always maps to cap 18, which the hash below cannot reach.
        if (code == 32) // GLFW_KEY_SPACE
            return 18;
        // floorMod keeps the result in 0..17 even when the product overflows to a negative long.
        return (int) Math.floorMod(code * 2654435761L ^ (code >>> 3), (long) CAPS);
    }

    private boolean animIdle = true;

    private void clientAnimTick() {
        boolean atRest = clientBits == 0 && ponderCaps == 0 && targetStickX == 0 && targetStickY == 0;
        // Stays asleep until a target changes, so idle controllers cost nothing per tick.
        if (atRest && animIdle)
            return;
        float residual = Math.abs(stickX) + Math.abs(stickY) + buttonPress[0] + buttonPress[1];
        for (float c : capPress)
            residual += c;
        // Idle only once the targets are at rest and everything has decayed to nearly zero.
        animIdle = atRest && residual < 1e-3f;
        if (animIdle) {
            // Settled: snap everything to rest
            stickX = stickY = stickXPrev = stickYPrev = 0;
            Arrays.fill(buttonPress, 0);
            Arrays.fill(buttonPressPrev, 0);
            Arrays.fill(capPress, 0);
            Arrays.fill(capPressPrev, 0);
            return;
        }
        stickXPrev = stickX;
        stickYPrev = stickY;
        // Eases 35% of the remaining gap per tick; from 0 toward 1 the stick reaches 0.35, then
        // 0.58.
        stickX += (targetStickX - stickX) * 0.35f;
        stickY += (targetStickY - stickY) * 0.35f;
        for (int i = 0; i < 2; i++) {
            buttonPressPrev[i] = buttonPress[i];
            boolean down = (clientBits & (1L << i)) != 0;
            // Presses rise by 0.6 and fall by 0.35 per tick, so a tap is visible for about three
            // ticks.
            buttonPress[i] = down ? Math.min(1, buttonPress[i] + 0.6f) : Math.max(0, buttonPress[i] - 0.35f);
        }
        boolean[] pressed = new boolean[19];
        for (int k = 0; k < ControllerRows.KEY_COUNT; k++)
            if ((clientBits & (1L << (ControllerRows.MOUSE_BUTTONS + k))) != 0) {
                int cap = capFor(k);
                if (cap >= 0)
                    pressed[cap] = true;
            }
        // Ponder caps include 18, so a scene can press the space cap directly.
        for (int c = 0; c <= 18; c++)
            if ((ponderCaps & (1L << c)) != 0)
                pressed[c] = true;
        for (int c = 0; c <= 18; c++) {
            capPressPrev[c] = capPress[c];
            capPress[c] = pressed[c] ? Math.min(1, capPress[c] + 0.6f) : Math.max(0, capPress[c] - 0.30f);
        }
    }

    /** Strength the transmitter for {@code row} is currently sending. */
    public int transmitted(int row) {
        return transmitters[row].strength();
    }

    private boolean inRange(Player player) {
        return player.level() == level
            && SableDistance.distanceSq(level, player.getEyePosition(), worldPosition) <= USE_RANGE * USE_RANGE;
    }

    /** Keeps the block's POWERED property in step with whether someone is using it. */
    private void updatePowered() {
        BlockState state = getBlockState();
        boolean live = user != null;
        // Only writes the block when the property exists and differs, avoiding a block update
        // every call.
        if (state.hasProperty(LinkedMouseBlock.POWERED)
            && state.getValue(LinkedMouseBlock.POWERED) != live)
            level.setBlockAndUpdate(worldPosition, state.setValue(LinkedMouseBlock.POWERED, live));
    }

    @Override
    public void tick() {
        super.tick();
        if (level == null)
            return;
        if (level.isClientSide) {
            clientAnimTick();
            return;
        }
        if (user == null)
            return;
        // Release the controller once its user is gone, dead or out of range
        Player player = level.getPlayerByUUID(user);
        // Checked every server tick while held, so walking beyond USE_RANGE releases it.
        if (player == null || !player.isAlive() || !inRange(player))
            stopUsing();
    }

    /** Called when the bindings, key codes or modifier change. */
    public void onBindingsEdited() {
        // Any edit drops current signals; stale strengths could otherwise stay on an old
        // frequency.
        if (level != null && !level.isClientSide)
            for (var transmitter : transmitters)
                transmitter.shutdown(level);
        setChanged();
        sendData();
    }

    @Override
    protected void write(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        super.write(tag, registries, clientPacket);
        tag.put("Bindings", bindings.save(registries));
        tag.put("Keys", new IntArrayTag(keyCodes));
        tag.putInt("Modifier", modifierButton);
        // The user is synced to clients only and never saved, so a reload always starts unheld.
        if (clientPacket && user != null)
            tag.putUUID("User", user);
    }

    @Override
    protected void read(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        super.read(tag, registries, clientPacket);
        if (tag.contains("Bindings"))
            bindings.load(tag.getList("Bindings", Tag.TAG_COMPOUND), registries);
        if (tag.contains("Keys")) {
            int[] codes = tag.getIntArray("Keys");
            // Missing trailing entries become −1 and extra entries are cut off.
            Arrays.fill(keyCodes, -1);
            System.arraycopy(codes, 0, keyCodes, 0, Math.min(codes.length, keyCodes.length));
        }
        if (tag.contains("Modifier"))
            modifierButton = tag.getInt("Modifier");
        if (clientPacket)
            user = tag.hasUUID("User") ? tag.getUUID("User") : null;
    }

    // ── Setup persistence: bindings + key codes + modifier only, without the user. ──

    public void writeSetup(CompoundTag tag, HolderLookup.Provider registries) {
        tag.put("Bindings", bindings.save(registries));
        tag.put("Keys", new IntArrayTag(keyCodes));
        tag.putInt("Modifier", modifierButton);
    }

    public void readSetup(CompoundTag tag, HolderLookup.Provider registries) {
        // Unlike read, Bindings and Keys are loaded even when absent, giving an empty list and
        // empty array, so missing data clears the setup.
        bindings.load(tag.getList("Bindings", Tag.TAG_COMPOUND), registries);
        int[] codes = tag.getIntArray("Keys");
        Arrays.fill(keyCodes, -1);
        System.arraycopy(codes, 0, keyCodes, 0, Math.min(codes.length, keyCodes.length));
        if (tag.contains("Modifier"))
            modifierButton = tag.getInt("Modifier");
        onBindingsEdited();
    }

    /** Records which key code drives a key row. */
    public void setKeyCode(int row, int code) {
        if (row < 0 || row >= keyCodes.length)
            return;
        keyCodes[row] = code;
        onBindingsEdited();
    }

    /** Sets the modifier button, clamped to -1..7; −1 disables. */
    public void setModifierButton(int button) {
        // Matches the 8 mouse buttons, 0..7, plus −1 for off.
        modifierButton = Math.max(-1, Math.min(7, button));
        onBindingsEdited();
    }

    @Override
    public void invalidate() {
        super.invalidate();
        // Removes the hold immediately rather than waiting for the weak map to drop it. Only the
        // server adds to the set, so a client copy (another thread in single-player) leaves it alone.
        if (level != null && !level.isClientSide) {
            IN_USE.remove(this);
            for (var transmitter : transmitters)
                transmitter.shutdown(level);
        }
        if (level != null && level.isClientSide)
            TractorBeamsClientHooks.controllerRemoved(this);
    }

    public Component getDisplayName() {
        return getBlockState().getBlock().getName();
    }

    @Nullable
    @Override
    public AbstractContainerMenu createMenu(int id, Inventory inv, Player player) {
        return LinkedMouseMenu.create(id, inv, this);
    }
}
