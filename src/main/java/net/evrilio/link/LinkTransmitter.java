package net.evrilio.link;

import com.simibubi.create.Create;
import com.simibubi.create.content.redstone.link.IRedstoneLinkable;
import com.simibubi.create.content.redstone.link.RedstoneLinkNetworkHandler.Frequency;

import net.createmod.catnip.data.Couple;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

/**
 * Transmits a power level on a frequency pair over Create's redstone-link
 * network: any redstone link in range whose two-slot key matches is powered.
 */
public class LinkTransmitter implements IRedstoneLinkable {

    private final BlockPos pos;
    private Couple<Frequency> key = Couple.create(Frequency.EMPTY, Frequency.EMPTY);
    private int strength;
    private boolean inNetwork;

    public LinkTransmitter(BlockPos pos) {
        this.pos = pos;
    }

    public int strength() {
        return strength;
    }

    /** Changing the key moves the transmitter from the old network to the new one. */
    public void setStrength(Level level, int strength, Couple<Frequency> key) {
        // Clamped to 0..15; 20 becomes 15 and -3 becomes 0.
        strength = Math.max(0, Math.min(15, strength));
        // An all-empty frequency pair never transmits.
        if (key.getFirst() == Frequency.EMPTY && key.getSecond() == Frequency.EMPTY)
            strength = 0;
        if (inNetwork && !this.key.equals(key)) {
            // drop from the old key first, or the old network keeps a dead entry
            int power = this.strength;
            // Strength reads 0 during removal, so getTransmittedStrength and isAlive report off
            // while leaving the old network.
            this.strength = 0;
            Create.REDSTONE_LINK_NETWORK_HANDLER.removeFromNetwork(level, this);
            inNetwork = false;
            // Restored so the no-change check below compares against the power this had before the
            // key changed.
            this.strength = power;
        }
        this.key = key;
        // Nothing to do when the power is unchanged and membership already matches the rule that
        // it is in the network only while powered.
        if (strength == this.strength && (strength > 0) == inNetwork)
            return;
        this.strength = strength;
        if (this.strength > 0) {
            if (!inNetwork) {
                // Only a powered transmitter joins; an existing member just triggers a network
                // update.
                Create.REDSTONE_LINK_NETWORK_HANDLER.addToNetwork(level, this);
                inNetwork = true;
            } else {
                Create.REDSTONE_LINK_NETWORK_HANDLER.updateNetworkOf(level, this);
            }
        } else if (inNetwork) {
            Create.REDSTONE_LINK_NETWORK_HANDLER.removeFromNetwork(level, this);
            inNetwork = false;
        }
    }

    /** Leaves the network and goes quiet. */
    public void shutdown(Level level) {
        if (inNetwork) {
            // Zeroed before removal for the same reason as in setStrength.
            strength = 0;
            Create.REDSTONE_LINK_NETWORK_HANDLER.removeFromNetwork(level, this);
            inNetwork = false;
        }
        // Also zeroed when not in the network, so strength is always 0 after shutdown.
        strength = 0;
    }

    @Override
    public int getTransmittedStrength() {
        return strength;
    }

    @Override
    public void setReceivedStrength(int power) {
        // a transmitter only sends
    }

    @Override
    public boolean isListening() {
        return false;
    }

    @Override
    public boolean isAlive() {
        // Alive exactly while powered, matching network membership.
        return strength > 0;
    }

    @Override
    public Couple<Frequency> getNetworkKey() {
        return key;
    }

    @Override
    public BlockPos getLocation() {
        return pos;
    }
}
