/*
 * Builds the Ponder tutorial scenes for the Tractor Beam, the Stasis Gun, casings and the camera,
 * the Linked Mouse & Keyboard, the creative set and clipboard copying, one public static method
 * per scene. Each scene wraps the builder in a CreateSceneBuilder, shows a base plate, reveals its
 * blocks, then alternates overlay text with idle waits in ticks, and ends with markAsFinished. The
 * beam and mouse helpers reach into the placed block entities through modifyBlockEntity and set
 * their ponder-only fields and methods, so every visual state is scripted step by step. Section
 * and entity moves are paired with beam target moves of the same offset and length, so the beam
 * stays on what it seems to hold.
 */
package net.evrilio.client.ponder;

import com.simibubi.create.AllBlocks;
import com.simibubi.create.foundation.ponder.CreateSceneBuilder;

import java.util.function.Consumer;

import net.createmod.ponder.api.PonderPalette;
import net.createmod.ponder.api.element.ElementLink;
import net.createmod.ponder.api.scene.SceneBuilder;
import net.createmod.ponder.api.scene.SceneBuildingUtil;
import net.createmod.ponder.api.scene.Selection;
import net.evrilio.beam.BeamMath;
import net.evrilio.beam.TractorBeamBlockEntity;
import net.evrilio.controller.LinkedMouseBlock;
import net.evrilio.controller.LinkedMouseBlockEntity;
import net.evrilio.registry.ModItems;
import net.evrilio.stasis.StasisBoltEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Ponder scenes for the Tractor Beam and the {@link LinkedMouseBlock}.
 */
public final class TractorBeamScenes {

    /**
     * Only static scene methods live here, so no instances are needed.
     */
    private TractorBeamScenes() {}

    /**
     * Queues the action as a scene instruction against the TractorBeamBlockEntity at the position,
     * so it runs at that point in the timeline, after any idles queued before it. Every beam state
     * change in the scenes goes through this helper.
     */
    private static void beam(CreateSceneBuilder scene, BlockPos at,
            Consumer<TractorBeamBlockEntity> action) {
        scene.world().modifyBlockEntity(at, TractorBeamBlockEntity.class, action);
    }

    /** Moves an entity to the given height, with no leftover motion. */
    private static void floatTo(Entity entity, double y) {
        // Copying the current position into the old one first makes the frame interpolate from
        // where the entity just was to the new height, giving a one-step glide instead of a jump
        // from an older position.
        entity.setOldPosAndRot();
        // x 5.5 and z 0.8 are the pig's spawn column in grab, so only the height changes; any
        // entity passed here is snapped to that column.
        entity.setPos(5.5, y, 0.8);
        // Clearing motion keeps the entity from drifting on its own between steps.
        entity.setDeltaMovement(net.minecraft.world.phys.Vec3.ZERO);
    }

    /** Stops the movement a {@link #floatTo} leaves, so interpolation doesn't keep blending. */
    private static void settle(Entity entity) {
        // Called once after the last floatTo: making the old position equal the current one ends
        // the blend toward that last step, so the entity rests still.
        entity.setOldPosAndRot();
        entity.setDeltaMovement(net.minecraft.world.phys.Vec3.ZERO);
    }

    /** Drives a placed {@link LinkedMouseBlockEntity}'s ponder animation. */
    private static void mouse(CreateSceneBuilder scene, BlockPos at, boolean left, boolean right,
            int dx, int dy, long held) {
        // left and right show the mouse buttons pressed, dx and dy the motion shown, and held is a
        // bitmask of keys down; passing false, zero and zero shows the device idle, which is how
        // presses are released.
        scene.world().modifyBlockEntity(at, LinkedMouseBlockEntity.class,
                mouse -> mouse.ponderAnim(left, right, dx, dy, held));
    }

    /** Presses a sequence of keys one after another, releasing each before the next. */
    private static void typing(CreateSceneBuilder scene, BlockPos at, int presses) {
        // Each entry is the held mask for one press; the sixth entry sets two bits, so two keys go
        // down together.
        final long[] keys = {
                1L << 3, 1L << 9, 1L << 18, 1L << 14, 1L << 1, (1L << 7) | (1L << 16), 1L << 11, 1L << 4
        };
        // The index wraps with i % keys.length, so eight presses use each entry once, five use the
        // first five, and more than eight start over. Each press costs 7 ticks (4 held, 3
        // released), so eight presses take 56 ticks.
        for (int i = 0; i < presses; i++) {
            mouse(scene, at, false, false, 0, 0, keys[i % keys.length]);
            scene.idle(4);
            // A zero mask between presses makes each press show as a separate key stroke, even
            // when the same entry comes round again.
            mouse(scene, at, false, false, 0, 0, 0);
            scene.idle(3);
        }
    }

    // --- Tractor Beam -----------------------------------------------------------------------

    public static void power(SceneBuilder builder, SceneBuildingUtil util) {
        // Walks the beam through 64, 128, 256 and 0 RPM. The powered flag changes only through the
        // explicit ponderSetPowered calls made with the 128 and 0 RPM steps; the 64 and 256 steps
        // leave it as it is.
        CreateSceneBuilder scene = new CreateSceneBuilder(builder);
        scene.title("tractor_beam_power", "Powering a Tractor Beam");
        // A 5-by-5 plate puts the shaft and beam at (2, y, 2), its centre column.
        scene.configureBasePlate(0, 0, 5);
        scene.showBasePlate();
        scene.idle(5);

        BlockPos shaft = util.grid().at(2, 1, 2);
        BlockPos block = util.grid().at(2, 2, 2);
        // Spans the shaft at y 1 and the beam at y 2, so one setKineticSpeed call spins both
        // together.
        Selection both = util.select().fromTo(2, 1, 2, 2, 2, 2);
        Vec3 side = util.vector().blockSurface(block, Direction.WEST);
        Vec3 top = util.vector().topOf(block);

        // The shaft drops in first and the beam 5 ticks later, so the beam lands on its shaft.
        scene.world().showSection(util.select().position(shaft), Direction.DOWN);
        scene.idle(5);
        scene.world().showSection(util.select().position(block), Direction.DOWN);
        scene.idle(15);
        scene.overlay().showText(70)
                .attachKeyFrame()
                .text("The Tractor Beam is a kinetic block. Rotation goes in through the face it is mounted on")
                .pointAt(side)
                .placeNearTarget();
        // The 80-tick idle outlasts the 70-tick text by ten ticks, so it clears before the next
        // message appears.
        scene.idle(80);

        // 64 RPM is half the 128 the next text names; no ponderSetPowered call goes with it, so
        // the beam stays folded.
        scene.world().setKineticSpeed(both, 64);
        scene.effects().rotationSpeedIndicator(shaft);
        scene.idle(10);
        scene.overlay().showText(70)
                .colored(PonderPalette.RED)
                .text("Below 128 RPM, or when overstressed, it stays shut")
                .pointAt(side)
                .placeNearTarget();
        scene.idle(80);

        scene.world().setKineticSpeed(both, 128);
        scene.effects().rotationSpeedIndicator(shaft);
        // Powering in the same step as the switch to 128 RPM starts the unfold together with the
        // speed indicator.
        beam(scene, block, beam -> beam.ponderSetPowered(true));
        scene.idle(5);
        scene.overlay().showText(80)
                .attachKeyFrame()
                .colored(PonderPalette.GREEN)
                .text("At 128 RPM it unfolds: the hatch opens, the walls drop, then the turret rises and tilts out")
                .pointAt(top)
                .placeNearTarget();
        scene.idle(90);
        scene.overlay().showText(80)
                .text("Reach grows with speed: 30 blocks at 128 RPM, up to 50 blocks at 256 RPM")
                .pointAt(side)
                .placeNearTarget();
        // Only 30 ticks pass before the speed rises to 256, while the 80-tick reach text is still
        // up; with the 60 after it, the text gets 90 ticks before the goggles step.
        scene.idle(30);
        scene.world().setKineticSpeed(both, 256);
        scene.effects().rotationSpeedIndicator(shaft);
        scene.idle(60);

        // The goggles hint stays for 50 ticks beside the 60-tick text that explains what they
        // show.
        scene.overlay().showControls(top, net.createmod.catnip.math.Pointing.DOWN, 50)
                .withItem(com.simibubi.create.AllItems.GOGGLES.asStack());
        scene.overlay().showText(60)
                .text("Engineer's Goggles show its reach, lift capacity and camera state")
                .pointAt(side)
                .placeNearTarget();
        scene.idle(70);

        // Without power it folds back again, and anything held drops.
        scene.world().setKineticSpeed(both, 0);
        // Speed and powered flag drop in one step, so the fold-up plays as the shaft stops.
        beam(scene, block, beam -> beam.ponderSetPowered(false));
        scene.overlay().showText(80)
                .attachKeyFrame()
                .text("Without power it drops whatever it holds and folds itself away")
                .pointAt(side)
                .placeNearTarget();
        scene.idle(90);
        scene.overlay().showText(70)
                .text("It can be mounted on any face: floors, walls, ceilings and Aeronautics ships")
                .pointAt(side)
                .placeNearTarget();
        scene.idle(80);

        scene.markAsFinished();
    }

    public static void controls(SceneBuilder builder, SceneBuildingUtil util) {
        // The beam is at 128 RPM and powered before any text appears, so every swing in this scene
        // is of an unfolded turret.
        CreateSceneBuilder scene = new CreateSceneBuilder(builder);
        scene.title("tractor_beam_controls", "Steering a Tractor Beam");
        scene.configureBasePlate(0, 0, 5);
        scene.showBasePlate();
        scene.idle(5);

        BlockPos shaft = util.grid().at(2, 1, 2);
        BlockPos block = util.grid().at(2, 2, 2);
        Selection both = util.select().fromTo(2, 1, 2, 2, 2, 2);
        Vec3 side = util.vector().blockSurface(block, Direction.WEST);

        scene.world().showSection(util.select().position(shaft), Direction.DOWN);
        scene.idle(5);
        scene.world().showSection(util.select().position(block), Direction.DOWN);
        scene.idle(10);
        scene.world().setKineticSpeed(both, 128);
        beam(scene, block, beam -> beam.ponderSetPowered(true));

        // The click hint points left at the west face; the text follows 7 ticks later, once the
        // hint is showing.
        scene.overlay().showControls(side, net.createmod.catnip.math.Pointing.LEFT, 40).rightClick();
        scene.idle(7);
        scene.overlay().showText(60)
                .attachKeyFrame()
                .text("Right-click the beam to open its control panel")
                .pointAt(side)
                .placeNearTarget();
        scene.idle(70);
        scene.overlay().showText(80)
                .text("Every control gets a two-item frequency, just like a Redstone Link. A signal on that frequency works the control")
                .pointAt(side)
                .placeNearTarget();
        scene.idle(90);

        // Swing through the half-sphere in front of the mounting face.
        beam(scene, block, beam -> {
            // ponderAimLine draws the aim line for the steering part, and a second argument of 0,
            // as in the tick-by-tick loop in grab, places the target with no slide.
            beam.ponderAimLine = true;
            beam.ponderMoveTarget(new Vec3(2.5, 6.0, -1.5), 0);
        });
        scene.idle(10);
        scene.overlay().showText(90)
                .attachKeyFrame()
                .text("Aim Left, Right, Up and Down swing the turret anywhere in the half-sphere in front of its mounting face")
                .pointAt(util.vector().topOf(block))
                .placeNearTarget();
        // Three 30-tick moves, each followed by a 35-tick idle, so each swing ends before the next
        // begins: east to x 7.0, over the top toward z 5.0, then west to x -2.0.
        beam(scene, block, beam -> beam.ponderMoveTarget(new Vec3(7.0, 5.0, 2.5), 30));
        scene.idle(35);
        beam(scene, block, beam -> beam.ponderMoveTarget(new Vec3(2.5, 8.0, 5.0), 30));
        scene.idle(35);
        beam(scene, block, beam -> beam.ponderMoveTarget(new Vec3(-2.0, 5.0, 2.5), 30));
        scene.idle(35);

        // Dip below the mounting face.
        beam(scene, block, beam -> beam.ponderMoveTarget(new Vec3(5.5, 1.6, 4.5), 40));
        scene.overlay().showText(70)
                .text("It can also dip 45 degrees below its mounting face, to reach things right in front of it")
                .pointAt(new Vec3(4.5, 1.5, 4.0))
                .placeNearTarget();
        scene.idle(80);
        scene.overlay().showText(70)
                .text("Signal strength sets the speed: 15 is full speed, 1 is a slow crawl")
                .pointAt(side)
                .placeNearTarget();
        // A slow 60-tick move plays during the signal-strength text, and the 80-tick idle lets it
        // finish.
        beam(scene, block, beam -> beam.ponderMoveTarget(new Vec3(2.5, 5.0, -2.0), 60));
        scene.idle(80);

        scene.overlay().showText(80)
                .attachKeyFrame()
                .text("Pull In and Push Out change the hold distance. Turn, Tilt and Roll rotate whatever it is holding")
                .pointAt(side)
                .placeNearTarget();
        scene.idle(90);

        // The aim line goes off before the Redstone Link hint, closing the steering part.
        beam(scene, block, beam -> beam.ponderAimLine = false);
        scene.overlay().showControls(side, net.createmod.catnip.math.Pointing.LEFT, 60)
                .withItem(com.simibubi.create.AllBlocks.REDSTONE_LINK.asStack());
        scene.overlay().showText(80)
                .text("Send the signals from Redstone Links, a Linked Controller or a Linked Mouse & Keyboard")
                .pointAt(side)
                .placeNearTarget();
        scene.idle(90);

        scene.markAsFinished();
    }

    public static void grab(SceneBuilder builder, SceneBuildingUtil util) {
        // The crate section and the beam target are moved by matching offsets over matching tick
        // counts, and the pig is moved one step per tick with the target following, so the beam
        // ends on the load each time.
        CreateSceneBuilder scene = new CreateSceneBuilder(builder);
        scene.title("tractor_beam_grab", "Picking things up");
        // A 7-by-7 plate, with the view scaled to 0.9 so the wider layout fits.
        scene.configureBasePlate(0, 0, 7);
        scene.scaleSceneView(0.9f);
        scene.showBasePlate();
        scene.idle(5);

        BlockPos shaft = util.grid().at(1, 1, 3);
        BlockPos block = util.grid().at(1, 2, 3);
        Selection both = util.select().fromTo(1, 1, 3, 1, 2, 3);
        Vec3 top = util.vector().topOf(block);

        scene.world().showSection(util.select().position(shaft), Direction.DOWN);
        scene.idle(5);
        scene.world().showSection(util.select().position(block), Direction.DOWN);
        scene.idle(5);

        // The returned link lets the crate (blocks x 4–5, y 1–2, z 2–3) be moved and rotated on
        // its own, without touching the plate or the beam.
        ElementLink crate = scene.world().showIndependentSection(
                util.select().fromTo(4, 1, 2, 5, 2, 3), Direction.DOWN);
        // Turn about the crate itself, so it spins where it sits.
        scene.world().configureCenterOfRotation(crate, new Vec3(5.0, 1.5, 3.0));
        scene.idle(10);

        scene.world().setKineticSpeed(both, 128);
        beam(scene, block, beam -> beam.ponderSetPowered(true));
        scene.overlay().showText(70)
                .attachKeyFrame()
                .text("A powered Tractor Beam picks up Create Aeronautics contraptions, mobs and players")
                .pointAt(top)
                .placeNearTarget();
        scene.idle(75);

        // The target snaps to a point high up and to the side, then the next step sweeps it down
        // over 25 ticks to (5.0, 1.6, 3.0), over the middle of the crate's footprint.
        beam(scene, block, beam -> {
            beam.ponderAimLine = true;
            beam.ponderMoveTarget(new Vec3(4.5, 5.0, 6.5), 0);
        });
        scene.idle(5);
        beam(scene, block, beam -> beam.ponderMoveTarget(new Vec3(5.0, 1.6, 3.0), 25));
        scene.idle(30);
        scene.overlay().showText(70)
                .text("While it is being steered, a line shows where it points. It turns green over something it can grab")
                .pointAt(new Vec3(5.0, 2.0, 3.0))
                .placeNearTarget();
        scene.idle(80);

        // Turning off the line and setting ponderHolding in one step marks the moment of latching,
        // shown by the success indicator on the crate's upper block at (5, 2, 3).
        beam(scene, block, beam -> {
            beam.ponderAimLine = false;
            beam.ponderHolding = true;
        });
        scene.effects().indicateSuccess(util.grid().at(5, 2, 3));
        scene.overlay().showText(50)
                .attachKeyFrame()
                .colored(PonderPalette.GREEN)
                .text("Send the Grab signal to lock on")
                .pointAt(new Vec3(5.0, 2.0, 3.0))
                .placeNearTarget();
        scene.idle(55);

        // Lift it and carry it somewhere.
        scene.world().moveSection(crate, new Vec3(0, 2.0, 0), 30);
        // The crate rises 2 blocks over 30 ticks and the target rises from y 1.6 to 3.6 over the
        // same 30, so the beam stays on the crate.
        beam(scene, block, beam -> beam.ponderMoveTarget(new Vec3(5.0, 3.6, 3.0), 30));
        scene.idle(35);
        scene.overlay().showText(70)
                .text("Aim to carry it around, and Pull In or Push Out to change the distance")
                .pointAt(new Vec3(5.0, 4.0, 3.0))
                .placeNearTarget();

        // A second matched move: the crate shifts by (-1, 0, 1) and the target goes from (5.0,
        // 3.6, 3.0) to (4.0, 3.6, 4.0), the same offset.
        scene.world().moveSection(crate, new Vec3(-1.0, 0, 1.0), 30);
        beam(scene, block, beam -> beam.ponderMoveTarget(new Vec3(4.0, 3.6, 4.0), 30));
        scene.idle(75);

        // A 90-degree turn about the vertical axis over 30 ticks, about the centre of rotation set
        // when the crate was shown.
        scene.world().rotateSection(crate, 0, 90, 0, 30);
        scene.overlay().showText(60)
                .text("Turn, Tilt and Roll spin it in place")
                .pointAt(new Vec3(4.0, 4.0, 4.0))
                .placeNearTarget();
        scene.idle(70);

        scene.overlay().showText(90)
                .colored(PonderPalette.RED)
                .text("A beam lifts up to 100 mass. Anything heavier stays latched but won't move until more beams latch on too: their lift capacities add up and they all share the load")
                .pointAt(new Vec3(4.0, 4.0, 4.0))
                .placeNearTarget();
        scene.idle(100);

        // Release and fall come in one step: the crate drops the 2 lifted blocks in 12 ticks,
        // faster than the 30-tick lift, and keeps its (-1, 0, 1) shift, landing one block over.
        beam(scene, block, beam -> beam.ponderHolding = false);
        scene.world().moveSection(crate, new Vec3(0, -2, 0), 12);
        scene.overlay().showText(50)
                .attachKeyFrame()
                .text("Send Grab again to let go")
                .pointAt(top)
                .placeNearTarget();
        scene.idle(60);

        // A pig to lift, with no AI or gravity so it is only moved by hand.
        ElementLink pig = scene.world().createEntity(level -> {
            // Spawns at (5.5, 1.0, 0.8) facing yaw 90; x and z match the column floatTo keeps.
            net.minecraft.world.entity.animal.Pig creature = EntityType.PIG.create(level);
            creature.setNoAi(true);
            creature.setNoGravity(true);
            creature.setSilent(true);
            creature.moveTo(5.5, 1.0, 0.8, 90, 0);
            // Old and current rotations match, so it doesn't turn on spawn.
            creature.yHeadRotO = 90f;
            creature.yHeadRot = 90f;
            creature.yBodyRotO = 90f;
            creature.yBodyRot = 90f;
            return creature;
        });
        scene.idle(10);

        // Aims 0.45 above the pig's feet at y 1.0, the same offset the rising loop keeps.
        beam(scene, block, beam -> {
            beam.ponderAimLine = true;
            beam.ponderMoveTarget(new Vec3(5.5, 1.45, 0.8), 20);
        });
        scene.idle(25);
        beam(scene, block, beam -> {
            beam.ponderAimLine = false;
            beam.ponderHolding = true;
        });
        scene.overlay().showText(60)
                .attachKeyFrame()
                .text("Mobs and players are caught the same way, and float safely while held")
                .pointAt(new Vec3(5.5, 2.0, 0.8))
                .placeNearTarget();
        // Ride it up a step at a time, holding the beam on it as it goes.
        for (int step = 1; step <= 25; step++) {
            // y runs from 1.08 at step 1 to 3.0 at step 25, one step per tick, so the lift takes
            // 25 ticks. Declaring y inside the loop gives each lambda its own effectively final
            // value to capture.
            double y = 1.0 + step * 0.08;
            scene.world().modifyEntity(pig, pigReal -> floatTo(pigReal, y));
            // The target follows at y + 0.45, ending at 3.45, and moves with no slide so it keeps
            // pace with the pig each tick.
            beam(scene, block, beam -> beam.ponderMoveTarget(new Vec3(5.5, y + 0.45, 0.8), 0));
            scene.idle(1);
        }
        // Ends the interpolation at y 3.0, so the pig hangs still during the 45-tick wait.
        scene.world().modifyEntity(pig, pigReal -> settle(pigReal));
        scene.idle(45);

        scene.overlay().showText(80)
                .colored(PonderPalette.GREEN)
                .text("A player caught in a beam can crouch to break free")
                .pointAt(new Vec3(5.5, 3.5, 0.8))
                .placeNearTarget();
        scene.idle(60);

        // After release the pig falls 0.2 per tick, 2.5 times the rise rate: 2.8 at step 1 down to
        // 1.0 at step 10, its spawn height.
        beam(scene, block, beam -> beam.ponderHolding = false);
        for (int step = 1; step <= 10; step++) {
            double y = 3.0 - step * 0.2;
            scene.world().modifyEntity(pig, pigReal -> floatTo(pigReal, y));
            scene.idle(1);
        }
        // Stops the last blend, so the pig rests at y 1.0.
        scene.world().modifyEntity(pig, pigReal -> settle(pigReal));
        scene.idle(30);

        scene.markAsFinished();
    }

    /** Shows how a blocked or strained tether breaks, and how it recovers. */
    public static void tether(SceneBuilder builder, SceneBuildingUtil util) {
        // Tether states are written by hand into ponderTether, stepping through interrupted,
        // breaking and clear, while the wall section is shown and hidden around them.
        CreateSceneBuilder scene = new CreateSceneBuilder(builder);
        scene.title("tractor_beam_tether", "Keeping the tether intact");
        scene.configureBasePlate(0, 0, 7);
        scene.scaleSceneView(0.9f);
        scene.showBasePlate();
        scene.idle(5);

        BlockPos shaft = util.grid().at(1, 1, 3);
        BlockPos block = util.grid().at(1, 2, 3);
        Selection both = util.select().fromTo(1, 1, 3, 1, 2, 3);
        // The wall is one block thick at x 3, three high and three wide (y 1–3, z 2–4), standing
        // between the beam at x 1 and the crate at x 5.
        Selection wall = util.select().fromTo(3, 1, 2, 3, 3, 4);
        // The centre of the crate block at (5, 1, 3); used as the grab aim and again as the point
        // the crate drops back to.
        Vec3 held = new Vec3(5.5, 1.5, 3.5);

        scene.world().showSection(util.select().position(shaft), Direction.DOWN);
        scene.idle(5);
        scene.world().showSection(util.select().position(block), Direction.DOWN);
        scene.idle(5);

        ElementLink crate = scene.world().showIndependentSection(
                util.select().position(5, 1, 3), Direction.DOWN);

        scene.world().setKineticSpeed(both, 128);
        beam(scene, block, beam -> beam.ponderSetPowered(true));
        // 65 ticks for the unfold, with no text over it, before aiming.
        scene.idle(65);

        // Grab it in the open first.
        beam(scene, block, beam -> {
            beam.ponderAimLine = true;
            beam.ponderMoveTarget(held, 0);
        });
        scene.idle(20);
        beam(scene, block, beam -> {
            beam.ponderAimLine = false;
            beam.ponderHolding = true;
        });
        // The crate rises 1.5 over 20 ticks and the target goes from y 1.5 to 3.0 over the same
        // 20.
        scene.world().moveSection(crate, new Vec3(0, 1.5, 0), 20);
        beam(scene, block, beam -> beam.ponderMoveTarget(new Vec3(5.5, 3.0, 3.5), 20));
        scene.idle(25);
        scene.overlay().showText(70)
                .attachKeyFrame()
                .text("A tractor beam needs a clear line to whatever it is holding")
                .pointAt(new Vec3(5.5, 3.5, 3.5))
                .placeNearTarget();
        scene.idle(80);

        // Something solid between the turret and the load.
        scene.world().showSection(wall, Direction.UP);
        // The wall shows 10 ticks before the tether turns interrupted, so the amber state follows
        // the wall appearing.
        scene.idle(10);
        // The state is set directly on the block entity; the OUTPUT colour of the text goes with
        // the amber the text describes.
        beam(scene, block, beam -> beam.ponderTether = TractorBeamBlockEntity.TETHER_INTERRUPTED);
        scene.overlay().showText(80)
                .attachKeyFrame()
                .colored(PonderPalette.OUTPUT)
                .text("If a wall or another contraption gets in the way, the beam turns amber: the tether is interrupted")
                .pointAt(new Vec3(3.5, 4.0, 3.5))
                .placeNearTarget();
        scene.idle(90);

        beam(scene, block, beam -> beam.ponderTether = TractorBeamBlockEntity.TETHER_BREAKING);
        scene.overlay().showText(60)
                .colored(PonderPalette.RED)
                .text("Leave it blocked for a few seconds and it flashes red as the tether starts breaking")
                .pointAt(new Vec3(3.5, 4.0, 3.5))
                .placeNearTarget();
        scene.idle(70);

        // Holding off and tether back to CLEAR in one step, so the next grab starts from a clear
        // tether; the crate falls its 1.5 blocks in 8 ticks.
        beam(scene, block, beam -> {
            beam.ponderHolding = false;
            beam.ponderTether = TractorBeamBlockEntity.TETHER_CLEAR;
        });
        scene.world().moveSection(crate, new Vec3(0, -1.5, 0), 8);
        scene.overlay().showText(50)
                .text("Then it snaps and drops what it was holding. Clear the way in time and it recovers")
                .pointAt(held)
                .placeNearTarget();
        scene.idle(60);

        // Try again without the wall.
        scene.world().hideSection(wall, Direction.DOWN);
        // The wall is hidden with 20 ticks to spare before the second grab.
        scene.idle(20);
        beam(scene, block, beam -> {
            beam.ponderAimLine = true;
            beam.ponderMoveTarget(held, 0);
        });
        scene.idle(15);
        beam(scene, block, beam -> {
            beam.ponderAimLine = false;
            beam.ponderHolding = true;
        });
        scene.world().moveSection(crate, new Vec3(0, 1.5, 0), 20);
        beam(scene, block, beam -> beam.ponderMoveTarget(new Vec3(5.5, 3.0, 3.5), 20));
        scene.idle(25);
        scene.overlay().showText(80)
                .attachKeyFrame()
                .text("Heavy loads build up speed slowly and trail behind fast swings, with the beam curving round to them")
                .pointAt(new Vec3(5.5, 3.5, 3.5))
                .placeNearTarget();
        // Aim ahead of the load, so it lags behind the aim point.
        beam(scene, block, beam -> beam.ponderAimPoint = new Vec3(4.5, 3.0, 0.5));
        scene.idle(10);
        // Crate and target both take 50 ticks, and the tether goes interrupted as the move starts.
        scene.world().moveSection(crate, new Vec3(-1.0, 0, -3.0), 50);
        beam(scene, block, beam -> {
            beam.ponderMoveTarget(new Vec3(4.5, 3.0, 0.5), 50);
            beam.ponderTether = TractorBeamBlockEntity.TETHER_INTERRUPTED;
        });
        scene.idle(30);
        scene.overlay().showText(80)
                .colored(PonderPalette.OUTPUT)
                .text("Drag one too far behind, or right off your aim, and the strain interrupts the tether as well")
                .pointAt(new Vec3(4.5, 3.5, 1.0))
                .placeNearTarget();
        scene.idle(25);
        // This runs 30 + 25 = 55 ticks after the move began, past its 50 ticks, clearing the
        // tether and setting the aim point back to null.
        beam(scene, block, beam -> {
            beam.ponderTether = TractorBeamBlockEntity.TETHER_CLEAR;
            beam.ponderAimPoint = null;
        });
        scene.idle(65);

        scene.overlay().showText(90)
                .attachKeyFrame()
                .text("While you drive a beam, a readout frames the target with its distance, name, mass and weight class, and shows the tether's state")
                .pointAt(new Vec3(4.5, 3.5, 1.0))
                .placeNearTarget();
        scene.idle(100);

        // Let go at the end.
        beam(scene, block, beam -> beam.ponderHolding = false);
        // The last drop of 1.5 in 8 ticks leaves the crate on the floor, shifted by (-1, 0, -3)
        // from where it started.
        scene.world().moveSection(crate, new Vec3(0, -1.5, 0), 8);
        scene.idle(20);

        scene.markAsFinished();
    }

    public static void stasis(SceneBuilder builder, SceneBuildingUtil util) {
        // The same TractorBeamBlockEntity drives the turret; the bolt is a StasisBoltEntity
        // spawned for its flight and discarded on arrival, and the freeze is drawn as an outline
        // rather than as any state on the crate.
        CreateSceneBuilder scene = new CreateSceneBuilder(builder);
        scene.title("stasis_gun", "Freezing things with the Stasis Gun");
        scene.configureBasePlate(0, 0, 7);
        scene.scaleSceneView(0.9f);
        scene.showBasePlate();
        scene.idle(5);

        BlockPos shaft = util.grid().at(1, 1, 3);
        BlockPos block = util.grid().at(1, 2, 3);
        Selection both = util.select().fromTo(1, 1, 3, 1, 2, 3);
        Vec3 top = util.vector().topOf(block);

        scene.world().showSection(util.select().position(shaft), Direction.DOWN);
        scene.idle(5);
        scene.world().showSection(util.select().position(block), Direction.DOWN);
        scene.idle(10);
        scene.world().setKineticSpeed(both, 128);
        beam(scene, block, beam -> beam.ponderSetPowered(true));
        scene.overlay().showText(80)
                .attachKeyFrame()
                .text("The Stasis Gun is powered and unfolds just like a Tractor Beam, but it fires bolts of stasis plasma")
                .pointAt(top)
                .placeNearTarget();
        scene.idle(70);

        ElementLink crate = scene.world().showIndependentSection(
                util.select().fromTo(4, 1, 2, 5, 2, 3), Direction.DOWN);
        scene.idle(15);

        // The crate rises 2 over 30 ticks while the target is placed at once at (5.0, 3.6, 3.0),
        // where the crate is heading; the 32-tick idle lets the rise finish.
        scene.world().moveSection(crate, new Vec3(0, 2.0, 0), 30);
        beam(scene, block, beam -> {
            beam.ponderAimLine = true;
            beam.ponderMoveTarget(new Vec3(5.0, 3.6, 3.0), 0);
        });
        scene.idle(32);
        // The second shift of (0, 0.3, 1.0) runs 20 ticks, for a total offset of (0, 2.3, 1.0).
        // The bolt is fired 12 ticks in, so its eight-tick flight ends as this move does.
        scene.world().moveSection(crate, new Vec3(0, 0.3, 1.0), 20);
        beam(scene, block, beam -> beam.ponderMoveTarget(new Vec3(5.0, 3.8, 4.0), 12));
        scene.idle(12);

        // A bolt spawned just ahead of the muzzle, flying to the crate in eight ticks.
        Vec3 muzzle = new Vec3(1.5, 3.0, 3.5);
        // Equals the aim target set just before, so the bolt ends where the turret points.
        Vec3 end = new Vec3(5.0, 3.8, 4.0);
        Vec3 direction = end.subtract(muzzle).normalize();
        // The bolt starts one tip length (about 0.9 blocks) along the aim line from the muzzle rather than
        // at it. End minus muzzle is (3.5, 0.8, 0.5), about 3.62 blocks long, so the bolt spawns
        // roughly a quarter of the way to the crate.
        Vec3 start = muzzle.add(direction.scale(BeamMath.TIP_LENGTH_PX / 16.0));
        // One eighth of the start-to-end gap per tick, matching the eight-tick idle before the
        // bolt is discarded.
        Vec3 motion = end.subtract(start).scale(1.0 / 8.0);
        // The firing animation starts in the same step as the aim line turns off.
        beam(scene, block, beam -> {
            beam.ponderAimLine = false;
            beam.ponderFire();
        });
        ElementLink bolt = scene.world().createEntity(world -> {
            return new StasisBoltEntity(world, start, motion, false, 20, null);
        });
        scene.idle(8);
        // Discarding the bolt after its eight ticks keeps it from flying on past the crate; the
        // particle burst at end marks the hit.
        scene.world().modifyEntity(bolt, e -> e.discard());
        scene.effects().emitParticles(end, scene.effects().simpleParticleEmitter(StasisBoltEntity.TRAIL, Vec3.ZERO), 30, 1);
        // Outline the frozen crate where the bolt hit it.
        AABB frozen = new AABB(4.0, 3.3, 3.0, 6.0, 5.3, 5.0);
        // The 230-tick outline, tied to the crate link, ends just before the 90 + 100 + 45 = 235
        // ticks after which the crate is moved back down.
        scene.overlay().chaseBoundingBoxOutline(PonderPalette.BLUE, crate, frozen, 230);
        scene.overlay().showText(80)
                .attachKeyFrame()
                .colored(PonderPalette.BLUE)
                .text("Whatever it hits is frozen in place, like a Creative Physics Staff lock - but only for a while")
                .pointAt(new Vec3(5.0, 5.3, 4.0))
                .placeNearTarget();
        scene.idle(90);

        scene.overlay().showText(90)
                .text("Lighter contraptions stay frozen longer: light ones 3 minutes, normal ones 1 minute, heavy ones (from about a light airship) 10 seconds. Past 1000 kpg it can't hold them at all. Mobs and players are held for 5 seconds")
                .pointAt(new Vec3(5.0, 5.3, 4.0))
                .placeNearTarget();
        scene.idle(100);
        scene.overlay().showText(70)
                .text("Terrain is never affected, bedrock included: a bolt that hits the ground just fizzles out")
                .pointAt(util.vector().topOf(util.grid().at(4, 0, 5)))
                .placeNearTarget();
        scene.idle(45);

        // (0, -2.3, -1.0) undoes both earlier shifts, returning the crate to its floor position
        // over 14 ticks.
        scene.world().moveSection(crate, new Vec3(0, -2.3, -1.0), 14);
        scene.idle(30);
        scene.overlay().showText(90)
                .attachKeyFrame()
                .text("Its readout and camera show how long a frozen contraption has left. Physics Staff locks show as infinite")
                .pointAt(top)
                .placeNearTarget();
        scene.idle(100);
        scene.overlay().showText(90)
                .text("The Creative Stasis Gun freezes anything for 5 minutes. Pair it with the Creative Linked Mouse & Keyboard (Stasis Gun): left click fires, the mouse aims, C toggles the camera")
                .pointAt(top)
                .placeNearTarget();
        scene.idle(100);

        scene.markAsFinished();
    }

    public static void camera(SceneBuilder builder, SceneBuildingUtil util) {
        // Casings are swapped while the beam is unpowered, then it is powered for the camera
        // steps; ponderSetCamera mounts or removes the camera and ponderSetCameraOn switches its
        // view state.
        CreateSceneBuilder scene = new CreateSceneBuilder(builder);
        scene.title("tractor_beam_camera", "Casings and the camera upgrade");
        scene.configureBasePlate(0, 0, 5);
        scene.showBasePlate();
        scene.idle(5);

        BlockPos shaft = util.grid().at(2, 1, 2);
        BlockPos block = util.grid().at(2, 2, 2);
        Selection both = util.select().fromTo(2, 1, 2, 2, 2, 2);
        Vec3 side = util.vector().blockSurface(block, Direction.WEST);
        Vec3 top = util.vector().topOf(block);

        scene.world().showSection(util.select().position(shaft), Direction.DOWN);
        scene.idle(5);
        scene.world().showSection(util.select().position(block), Direction.DOWN);
        scene.idle(15);

        scene.overlay().showText(70)
                .attachKeyFrame()
                .text("Folded up, the Tractor Beam looks like a casing, and you can choose which one")
                .pointAt(side)
                .placeNearTarget();
        scene.idle(40);

        // Cycle through a few casings, ending back on brass.
        swapCasing(scene, block, top, AllBlocks.COPPER_CASING.asStack(), "copper_casing");
        swapCasing(scene, block, top, AllBlocks.ANDESITE_CASING.asStack(), "andesite_casing");
        swapCasing(scene, block, top, AllBlocks.INDUSTRIAL_IRON_BLOCK.asStack(), "industrial_iron_block");
        scene.overlay().showText(90)
                .text("Right-click it with brass, andesite, copper or train casing, industrial iron, a brass, zinc or andesite alloy block, or refined radiance or shadow steel casing. You get the old casing back")
                .pointAt(side)
                .placeNearTarget();
        scene.idle(60);
        swapCasing(scene, block, top, AllBlocks.BRASS_CASING.asStack(), "brass_casing");
        scene.idle(10);

        // Power it, so the camera can be on.
        scene.world().setKineticSpeed(both, 128);
        // Powered before the camera steps, with 65 ticks for the unfold.
        beam(scene, block, beam -> beam.ponderSetPowered(true));
        scene.idle(65);
        scene.overlay().showControls(top, net.createmod.catnip.math.Pointing.DOWN, 40)
                .rightClick()
                .withItem(new ItemStack(ModItems.BEAM_CAMERA.get()));
        scene.idle(7);
        // Mounts the camera 7 ticks after the click hint appears, the same delay the casing swaps
        // use.
        beam(scene, block, beam -> beam.ponderSetCamera(true));
        scene.overlay().showText(70)
                .attachKeyFrame()
                .text("Right-click with a Tractor Beam Camera to mount it on top of the barrel")
                .pointAt(top)
                .placeNearTarget();
        scene.idle(80);
        scene.overlay().showText(90)
                .text("Bind its Camera On/Off control. Anyone wearing Engineer's Goggles at a linked Linked Mouse & Keyboard can then switch to its view")
                .pointAt(top)
                .placeNearTarget();
        scene.idle(20);
        // The camera turns on 20 ticks into the 90-tick text and off 30 ticks into the next one.
        beam(scene, block, beam -> beam.ponderSetCameraOn(true));
        scene.idle(80);
        scene.overlay().showText(80)
                .text("When they get up, the camera switches itself off. Only a Linked Mouse & Keyboard can switch it on, and its little monitor lights up while a linked camera is on")
                .pointAt(top)
                .placeNearTarget();
        scene.idle(30);
        beam(scene, block, beam -> beam.ponderSetCameraOn(false));
        scene.idle(60);

        scene.overlay().showControls(top, net.createmod.catnip.math.Pointing.DOWN, 40)
                .rightClick()
                .whileSneaking();
        scene.idle(7);
        // The camera comes off after the sneak-click hint, while the beam is still powered.
        beam(scene, block, beam -> beam.ponderSetCamera(false));
        scene.overlay().showText(70)
                .attachKeyFrame()
                .text("The camera needs power to work. Sneak-right-click with an empty hand to take it off")
                .pointAt(top)
                .placeNearTarget();
        scene.idle(80);

        scene.markAsFinished();
    }

    /**
     * Shows a 20-tick right-click hint holding the casing item, waits 7 ticks, switches the casing
     * by its id string and waits 20 more, 27 ticks in all. The id goes to ponderSetCasing
     * unchanged; the stack only feeds the hint.
     */
    private static void swapCasing(CreateSceneBuilder scene, BlockPos block, Vec3 top,
            ItemStack casing, String id) {
        scene.overlay().showControls(top, net.createmod.catnip.math.Pointing.DOWN, 20)
                .rightClick()
                .withItem(casing);
        scene.idle(7);
        beam(scene, block, beam -> beam.ponderSetCasing(id));
        scene.idle(20);
    }

    // --- Controller -------------------------------------------------------------------------

    public static void controller(SceneBuilder builder, SceneBuildingUtil util) {
        // Steers a beam from the mouse block: POWERED on the mouse block is set true while it is
        // in control and false before the binding hint, while the mouse helper animates clicks,
        // motion and keys on the block and beam target moves show their effect.
        CreateSceneBuilder scene = new CreateSceneBuilder(builder);
        scene.title("linked_mouse_keyboard", "Using the Linked Mouse & Keyboard");
        scene.configureBasePlate(0, 0, 5);
        scene.showBasePlate();
        scene.idle(5);

        // The mouse block sits at x 1, with the beam at x 3 above its shaft at (3, 1, 2).
        BlockPos mount = util.grid().at(1, 1, 2);
        BlockPos block = util.grid().at(3, 2, 2);
        Selection both = util.select().fromTo(3, 1, 2, 3, 2, 2);
        Vec3 top = util.vector().topOf(mount);

        // The beam column is shown first, then the mouse block.
        scene.world().showSection(util.select().fromTo(3, 1, 2, 3, 2, 2), Direction.DOWN);
        scene.idle(5);
        scene.world().showSection(util.select().position(mount), Direction.DOWN);
        scene.world().setKineticSpeed(both, 128);
        // The beam block sits on top of the kinetic pair set to 128 RPM just
        // above, and it is powered as a beam.
        beam(scene, block, beam -> beam.ponderSetPowered(true));
        scene.idle(15);

        scene.overlay().showText(70)
                .attachKeyFrame()
                .text("The Linked Mouse & Keyboard turns your mouse and keyboard into Redstone Link signals")
                .pointAt(top)
                .placeNearTarget();
        scene.idle(80);

        scene.overlay().showControls(top, net.createmod.catnip.math.Pointing.DOWN, 40).rightClick();
        scene.idle(7);
        // Taking control sets POWERED true on the mouse block, 7 ticks after the click hint.
        scene.world().modifyBlock(mount, state -> state.setValue(LinkedMouseBlock.POWERED, true), false);
        scene.overlay().showText(70)
                .text("Right-click it to take control. Press Esc, or walk away, to let go")
                .pointAt(top)
                .placeNearTarget();
        scene.idle(80);

        // Steer the beam as the mouse would.
        beam(scene, block, beam -> {
            beam.ponderAimLine = true;
            beam.ponderMoveTarget(new Vec3(3.5, 7.0, 0.0), 0);
        });
        scene.overlay().showText(80)
                .attachKeyFrame()
                .text("Mouse movement becomes an analog signal: the faster you move, the stronger it is")
                .pointAt(top)
                .placeNearTarget();
        // Two swings of 25 and 40 ticks while the analog-signal text shows.
        beam(scene, block, beam -> beam.ponderMoveTarget(new Vec3(7.0, 5.0, 2.5), 25));
        scene.idle(30);
        beam(scene, block, beam -> beam.ponderMoveTarget(new Vec3(3.5, 6.0, 6.0), 40));
        scene.idle(60);

        scene.overlay().showText(80)
                .text("Left, right and middle click, side buttons, the scroll wheel and up to 30 keyboard keys can each send their own frequency")
                .pointAt(top)
                .placeNearTarget();
        scene.idle(10);
        // Click and type on the block, so the presses can be seen.
        mouse(scene, mount, true, false, 0, 0, 0);
        scene.idle(6);
        mouse(scene, mount, false, false, 0, 0, 0);
        scene.idle(8);
        typing(scene, mount, 8);
        scene.idle(20);

        // Hold the rotate button and move the mouse.
        scene.overlay().showText(80)
                .text("Holding the rotate button (right click by default) moves the mouse onto a second set of rows, for turning held objects")
                .pointAt(top)
                .placeNearTarget();
        // Right button held still, then motions (-3, 0), (2, 2) and (0, -3) for 18 ticks each,
        // still for 10, then released.
        mouse(scene, mount, false, true, 0, 0, 0);
        scene.idle(12);
        mouse(scene, mount, false, true, -3, 0, 0);
        scene.idle(18);
        mouse(scene, mount, false, true, 2, 2, 0);
        scene.idle(18);
        mouse(scene, mount, false, true, 0, -3, 0);
        scene.idle(18);
        mouse(scene, mount, false, true, 0, 0, 0);
        scene.idle(10);
        mouse(scene, mount, false, false, 0, 0, 0);
        scene.idle(14);
        beam(scene, block, beam -> beam.ponderAimLine = false);

        // POWERED goes false before the sneak-click hint, so the block shows it has been let go.
        scene.world().modifyBlock(mount, state -> state.setValue(LinkedMouseBlock.POWERED, false), false);
        scene.overlay().showControls(top, net.createmod.catnip.math.Pointing.DOWN, 40).rightClick().whileSneaking();
        scene.idle(7);
        scene.overlay().showText(80)
                .attachKeyFrame()
                .text("Sneak-right-click to open the binding screen and give each input a two-item frequency")
                .pointAt(top)
                .placeNearTarget();
        scene.idle(90);

        scene.overlay().showText(70)
                .text("Mouse side buttons show up there once you have pressed them")
                .pointAt(top)
                .placeNearTarget();
        scene.idle(80);

        scene.markAsFinished();
    }

    public static void creative(SceneBuilder builder, SceneBuildingUtil util) {
        // There is no shaft and no speed here: the beam at (3, 1, 2) sits on the plate and is
        // powered only through ponderSetPowered, with the camera fitted in the same step.
        CreateSceneBuilder scene = new CreateSceneBuilder(builder);
        scene.title("tractor_beam_creative", "The creative Tractor Beam set");
        scene.configureBasePlate(0, 0, 5);
        scene.showBasePlate();
        scene.idle(5);

        BlockPos mount = util.grid().at(1, 1, 2);
        BlockPos block = util.grid().at(3, 1, 2);
        Vec3 top = util.vector().topOf(mount);
        Vec3 side = util.vector().blockSurface(block, Direction.WEST);

        scene.world().showSection(util.select().position(block), Direction.DOWN);
        scene.idle(5);
        scene.world().showSection(util.select().position(mount), Direction.DOWN);
        beam(scene, block, beam -> {
            beam.ponderSetCamera(true);
            beam.ponderSetPowered(true);
        });
        scene.idle(15);
        scene.overlay().showText(70)
                .attachKeyFrame()
                .text("The Creative Tractor Beam needs no power and comes with a camera fitted")
                .pointAt(side)
                .placeNearTarget();
        scene.idle(80);
        scene.overlay().showText(70)
                .text("It has no lift limit, but still reaches 50 blocks, like a full-speed beam")
                .pointAt(side)
                .placeNearTarget();
        scene.idle(80);

        // Already linked, so there is no frequency to set up.
        scene.overlay().showText(80)
                .attachKeyFrame()
                .text("The Creative Linked Mouse & Keyboard (Tractor Beam) is already linked to it, with turret-style mouse controls")
                .pointAt(top)
                .placeNearTarget();
        scene.idle(90);

        // POWERED true as control is taken, and the target snaps to its starting point.
        scene.world().modifyBlock(mount, state -> state.setValue(LinkedMouseBlock.POWERED, true), false);
        beam(scene, block, beam -> {
            beam.ponderAimLine = true;
            beam.ponderMoveTarget(new Vec3(3.5, 7.0, -1.0), 0);
        });
        scene.overlay().showText(80)
                .text("Left click grabs or drops, the mouse aims and the scroll wheel pushes and pulls")
                .pointAt(top)
                .placeNearTarget();
        // A 6-tick left click, then a 40-tick swing; the 84-tick idle covers the rest of the text.
        mouse(scene, mount, true, false, 0, 0, 0);
        scene.idle(6);
        mouse(scene, mount, false, false, 0, 0, 0);
        beam(scene, block, beam -> beam.ponderMoveTarget(new Vec3(7.0, 4.0, 3.0), 40));
        scene.idle(84);

        scene.overlay().showText(80)
                .text("Hold right click and move the mouse to rotate. Q and E roll, W and S push and pull, C toggles the camera")
                .pointAt(top)
                .placeNearTarget();
        // Right held with motions (3, 0) then (-2, 2), 20 ticks each.
        mouse(scene, mount, false, true, 3, 0, 0);
        scene.idle(20);
        mouse(scene, mount, false, true, -2, 2, 0);
        scene.idle(20);

        // Press C to switch the camera on.
        mouse(scene, mount, false, false, 0, 0, 256);
        beam(scene, block, beam -> beam.ponderSetCameraOn(true));
        scene.idle(5);
        mouse(scene, mount, false, false, 0, 0, 0);
        // Five typed presses from the table, 35 ticks.
        typing(scene, mount, 5);
        scene.idle(10);
        // Aim line and camera go off together, ending the control part.
        beam(scene, block, beam -> {
            beam.ponderAimLine = false;
            beam.ponderSetCameraOn(false);
        });

        // The same dye on both puts the pair on a channel of its own.
        scene.world().modifyBlock(mount, state -> state.setValue(LinkedMouseBlock.POWERED, false), false);
        ItemStack dye = new ItemStack(net.minecraft.world.item.Items.RED_DYE);
        // The dye hint shows on the beam's top first and 15 ticks later on the mouse block, with
        // the same stack for both.
        scene.overlay().showControls(util.vector().topOf(block), net.createmod.catnip.math.Pointing.DOWN, 30)
                .rightClick()
                .withItem(dye);
        scene.idle(15);
        scene.overlay().showControls(top, net.createmod.catnip.math.Pointing.DOWN, 30)
                .rightClick()
                .withItem(dye);
        scene.overlay().showText(80)
                .attachKeyFrame()
                .text("Right-click both with the same dye to move the pair onto a channel of its own")
                .pointAt(top)
                .placeNearTarget();
        scene.idle(90);

        scene.markAsFinished();
    }

    public static void clipboard(SceneBuilder builder, SceneBuildingUtil util) {
        // Two beams stand on z 1 and two mice on z 3. Each step is a hint, a 7-tick wait and a
        // success indicator; no block entity state changes in this scene.
        CreateSceneBuilder scene = new CreateSceneBuilder(builder);
        scene.title("setup_copy", "Copying setups with a Clipboard");
        scene.configureBasePlate(0, 0, 5);
        scene.showBasePlate();
        scene.idle(5);

        BlockPos first = util.grid().at(1, 1, 1);
        BlockPos second = util.grid().at(3, 1, 1);
        BlockPos firstMouse = util.grid().at(1, 1, 3);
        BlockPos mouse = util.grid().at(3, 1, 3);
        ItemStack clipboard = AllBlocks.CLIPBOARD.asStack();

        // Each row is shown from x 1 to x 3, so the block at x 2 between the pair shows too.
        scene.world().showSection(util.select().fromTo(1, 1, 1, 3, 1, 1), Direction.DOWN);
        scene.idle(5);
        scene.world().showSection(util.select().fromTo(1, 1, 3, 3, 1, 3), Direction.DOWN);
        scene.idle(15);

        scene.overlay().showControls(util.vector().topOf(first), net.createmod.catnip.math.Pointing.DOWN, 40)
                .rightClick()
                .withItem(clipboard);
        scene.idle(7);
        scene.effects().indicateSuccess(first);
        scene.overlay().showText(70)
                .attachKeyFrame()
                .text("Right-click a Tractor Beam with a Clipboard to copy its frequencies")
                .pointAt(util.vector().topOf(first))
                .placeNearTarget();
        scene.idle(80);

        scene.overlay().showControls(util.vector().topOf(second), net.createmod.catnip.math.Pointing.DOWN, 40)
                .rightClick()
                .withItem(clipboard);
        scene.idle(7);
        scene.effects().indicateSuccess(second);
        scene.overlay().showText(70)
                .text("Right-click other beams to paste the same setup onto them")
                .pointAt(util.vector().topOf(second))
                .placeNearTarget();
        scene.idle(80);

        // The clipboard copy now comes from the first mouse.
        scene.overlay().showControls(util.vector().topOf(firstMouse), net.createmod.catnip.math.Pointing.DOWN, 40)
                .rightClick()
                .withItem(clipboard);
        scene.idle(7);
        scene.effects().indicateSuccess(firstMouse);
        scene.overlay().showText(80)
                .attachKeyFrame()
                .text("Linked Mouse & Keyboards work the same way, key bindings included. A clipboard holds one setup at a time")
                .pointAt(util.vector().topOf(firstMouse))
                .placeNearTarget();
        scene.idle(90);

        // Clearing the clipboard.
        scene.overlay().showControls(util.vector().topOf(mouse), net.createmod.catnip.math.Pointing.DOWN, 40)
                .rightClick()
                .whileSneaking()
                .withItem(clipboard);
        scene.idle(7);
        scene.overlay().showText(100)
                .attachKeyFrame()
                .colored(PonderPalette.RED)
                .text("To clear it, sneak-right-click while looking at a Tractor Beam or Linked Mouse & Keyboard. Looking at the air or any other block won't clear it")
                .pointAt(util.vector().topOf(mouse))
                .placeNearTarget();
        scene.idle(110);

        // Points at the second beam for the closing text.
        scene.overlay().showText(70)
                .text("Everywhere else, the clipboard works as normal")
                .pointAt(util.vector().topOf(second))
                .placeNearTarget();
        scene.idle(80);

        scene.markAsFinished();
    }
}
