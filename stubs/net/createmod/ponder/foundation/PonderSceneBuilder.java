// Stand-in for Ponder's PonderSceneBuilder, written for this project: records each instruction in its scene and edits the scene's world.
package net.createmod.ponder.foundation;

import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.UnaryOperator;
import net.createmod.catnip.math.Pointing;
import net.createmod.ponder.api.ParticleEmitter;
import net.createmod.ponder.api.PonderPalette;
import net.createmod.ponder.api.element.ElementLink;
import net.createmod.ponder.api.element.EntityElement;
import net.createmod.ponder.api.element.InputElementBuilder;
import net.createmod.ponder.api.element.TextElementBuilder;
import net.createmod.ponder.api.element.WorldSectionElement;
import net.createmod.ponder.api.scene.EffectInstructions;
import net.createmod.ponder.api.scene.OverlayInstructions;
import net.createmod.ponder.api.scene.SceneBuilder;
import net.createmod.ponder.api.scene.Selection;
import net.createmod.ponder.api.scene.WorldInstructions;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class PonderSceneBuilder implements SceneBuilder {
    protected final PonderScene scene;
    private final OverlayInstructions overlay = new PonderOverlayInstructions();

    public PonderSceneBuilder(PonderScene scene) {
        this.scene = scene;
    }

    public PonderScene getScene() {
        return scene;
    }

    public void title(String sceneId, String title) {
        scene.id = ResourceLocation.fromNamespaceAndPath(scene.entry.namespace(), sceneId);
        scene.title = scene.lang("header"); // the code's English shows only in Ponder's editing mode
    }

    public void configureBasePlate(int xOffset, int zOffset, int basePlateSize) {
        scene.add("configureBasePlate", xOffset, zOffset, basePlateSize);
    }

    public void scaleSceneView(float factor) {
        scene.add("scaleSceneView", factor);
    }

    public void showBasePlate() {
        scene.add("showBasePlate");
    }

    public void idle(int ticks) {
        scene.add("idle", ticks);
    }

    public void markAsFinished() {
        scene.add("markAsFinished");
        // The flag is set as soon as the storyboard calls this. In Ponder it is set only when
        // playback reaches this instruction.
        scene.finished = true;
    }

    public OverlayInstructions overlay() {
        return overlay;
    }

    public class PonderOverlayInstructions implements OverlayInstructions {
        public void chaseBoundingBoxOutline(PonderPalette color, Object slot, AABB boundingBox, int duration) {
            scene.add("chaseBoundingBoxOutline", color, slot, boundingBox, duration);
        }

        public InputElementBuilder showControls(Vec3 sceneSpace, Pointing direction, int duration) {
            PonderScene.Input input = new PonderScene.Input(sceneSpace, direction, duration);
            scene.instructions.add(input);
            return input;
        }

        public TextElementBuilder showText(int duration) {
            PonderScene.Text text = new PonderScene.Text(scene, duration);
            scene.instructions.add(text);
            return text;
        }
    }

    public class PonderEffectInstructions implements EffectInstructions {
        public <T extends ParticleOptions> ParticleEmitter simpleParticleEmitter(T data, Vec3 motion) {
            return new PonderScene.Emitter(data, motion);
        }

        public void emitParticles(Vec3 location, ParticleEmitter emitter, float amountPerCycle, int cycles) {
            scene.add("emitParticles", location, emitter, amountPerCycle, cycles);
        }

        public void indicateSuccess(BlockPos pos) {
            scene.add("indicateSuccess", pos);
        }
    }

    /** World edits run at once on the scene's world; a position holding nothing is left alone. */
    public class PonderWorldInstructions implements WorldInstructions {
        public <T extends BlockEntity> void modifyBlockEntity(BlockPos pos, Class<T> type, Consumer<T> action) {
            scene.add("modifyBlockEntity", pos, type);
            // The edit lands on the world while the storyboard is built. Ponder applies it only
            // when playback reaches the instruction.
            BlockEntity be = scene.world.getBlockEntity(pos);
            if (type.isInstance(be))
                action.accept(type.cast(be));
        }

        public void modifyBlock(BlockPos pos, UnaryOperator<BlockState> stateFunc, boolean spawnParticles) {
            scene.add("modifyBlock", pos, spawnParticles);
            BlockState state = scene.world.getBlockState(pos);
            if (!state.isAir())
                scene.world.setBlockAndUpdate(pos, stateFunc.apply(state));
        }

        public ElementLink<EntityElement> createEntity(Function<Level, Entity> factory) {
            Entity entity = factory.apply(scene.world);
            scene.world.addFreshEntity(entity);
            ElementLink<EntityElement> link = new PonderScene.Link<>(new PonderScene.Spawned(entity));
            scene.add("createEntity", link);
            return link;
        }

        public void modifyEntity(ElementLink<EntityElement> link, Consumer<Entity> entityCallBack) {
            scene.add("modifyEntity", link);
            entityCallBack.accept(link.element().entity());
        }

        public void showSection(Selection selection, Direction fadeInDirection) {
            scene.add("showSection", selection, fadeInDirection);
        }

        public ElementLink<WorldSectionElement> showIndependentSection(Selection selection, Direction fadeInDirection) {
            ElementLink<WorldSectionElement> link = new PonderScene.Link<>(new PonderScene.Section(selection));
            scene.add("showIndependentSection", link, fadeInDirection);
            return link;
        }

        public void hideSection(Selection selection, Direction fadeOutDirection) {
            scene.add("hideSection", selection, fadeOutDirection);
        }

        public void configureCenterOfRotation(ElementLink<WorldSectionElement> link, Vec3 anchor) {
            scene.add("configureCenterOfRotation", link, anchor);
        }

        public void moveSection(ElementLink<WorldSectionElement> link, Vec3 offset, int duration) {
            scene.add("moveSection", link, offset, duration);
        }

        public void rotateSection(ElementLink<WorldSectionElement> link, double xRotation, double yRotation,
                double zRotation, int duration) {
            scene.add("rotateSection", link, xRotation, yRotation, zRotation, duration);
        }
    }
}
