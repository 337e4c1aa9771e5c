// Stand-in for Ponder's PonderScene, written for this project: one run of a storyboard, kept as the list of what it asked for.
package net.createmod.ponder.foundation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import net.createmod.catnip.math.Pointing;
import net.createmod.ponder.api.ParticleEmitter;
import net.createmod.ponder.api.PonderPalette;
import net.createmod.ponder.api.element.ElementLink;
import net.createmod.ponder.api.element.EntityElement;
import net.createmod.ponder.api.element.InputElementBuilder;
import net.createmod.ponder.api.element.PonderElement;
import net.createmod.ponder.api.element.TextElementBuilder;
import net.createmod.ponder.api.element.WorldSectionElement;
import net.createmod.ponder.api.scene.Selection;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class PonderScene {
    public final PonderIndex.StoryBoardEntry entry;
    /** The scene's own world: it holds only what the storyboard placed. */
    public final ClientLevel world = new ClientLevel(Level.OVERWORLD);
    /** Every instruction in order: Steps, Texts and Inputs. */
    public final List<Object> instructions = new ArrayList<>();
    public ResourceLocation id;
    public String title;
    public boolean finished;
    private int textLines;

    public PonderScene(PonderIndex.StoryBoardEntry entry) {
        this.entry = entry;
    }

    public record Step(String name, List<Object> args) {}
    public record Link<T extends PonderElement>(T element) implements ElementLink<T> {}
    public record Section(Selection selection) implements WorldSectionElement {}
    public record Spawned(Entity entity) implements EntityElement {}
    public record Emitter(ParticleOptions data, Vec3 motion) implements ParticleEmitter {}

    public static final class Text implements TextElementBuilder {
        private final PonderScene scene;
        public final int duration;
        public String text;
        public PonderPalette color;
        public Vec3 pointAt;
        public boolean keyFrame, nearTarget;

        Text(PonderScene scene, int duration) {
            this.scene = scene;
            this.duration = duration;
        }
        public TextElementBuilder attachKeyFrame() { keyFrame = true; return this; }
        public TextElementBuilder colored(PonderPalette color) { this.color = color; return this; }
        public TextElementBuilder placeNearTarget() { nearTarget = true; return this; }
        public TextElementBuilder pointAt(Vec3 vec) { pointAt = vec; return this; }
        /** The code's English shows only in Ponder's editing mode; otherwise the lines are numbered text_1, text_2, ... */
        public TextElementBuilder text(String text) { this.text = scene.lang("text_" + ++scene.textLines); return this; }
    }

    public static final class Input implements InputElementBuilder {
        public final Vec3 at;
        public final Pointing pointing;
        public final int duration;
        public boolean rightClick, sneaking;
        public ItemStack item;

        Input(Vec3 at, Pointing pointing, int duration) {
            this.at = at;
            this.pointing = pointing;
            this.duration = duration;
        }
        public InputElementBuilder rightClick() { rightClick = true; return this; }
        public InputElementBuilder whileSneaking() { sneaking = true; return this; }
        public InputElementBuilder withItem(ItemStack stack) { item = stack; return this; }
    }

    /** The lang file's entry under <namespace>.ponder.<scene path>.<key>, or the key itself where it is missing. */
    String lang(String key) {
        return Component.translatable(id.getNamespace() + ".ponder." + id.getPath() + "." + key).getString();
    }

    public void add(String name, Object... args) {
        instructions.add(new Step(name, Arrays.asList(args)));
    }

    public List<String> texts() {
        return instructions.stream().filter(i -> i instanceof Text).map(i -> ((Text) i).text).toList();
    }

    /** The scene's length: the sum of its idles. */
    public int ticks() {
        return instructions.stream().filter(i -> i instanceof Step s && s.name.equals("idle"))
                .mapToInt(i -> (Integer) ((Step) i).args.get(0)).sum();
    }
}
