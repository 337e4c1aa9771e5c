package net.evrilio.client;

import com.simibubi.create.content.equipment.goggles.GogglesItem;

import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.api.sublevel.SubLevelContainer;
import dev.ryanhcode.sable.sublevel.ClientSubLevel;
import dev.ryanhcode.sable.sublevel.SubLevel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import net.evrilio.beam.TractorBeamBlockEntity;
import net.evrilio.beam.WeightClass;
import net.evrilio.client.stasis.StasisClient;
import net.evrilio.config.ServerConfig;
import net.evrilio.stasis.StasisView;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;

import org.jetbrains.annotations.Nullable;
import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3d;
import org.joml.Vector4f;

/**
 * HUD overlay for tractor beams: a projected box and labels around whatever
 * each operated beam is aiming at or holding (distance, name, mass, weight
 * class, team load, stasis timer, tether status), plus stasis timers for the
 * thing under the crosshair while wearing goggles.
 *
 * <p>State is rebuilt every frame in {@link #collect} and drawn in
 * {@link #render}.</p>
 */
public final class BeamHud {

    // Palette.
    private static final int GREEN  = 0x5CFF7A;
    private static final int TARGET = 0xBFF5E4;
    private static final int AMBER  = 0xFFC83C;
    private static final int RED    = 0xFF3A2E;
    private static final int NAME   = 0x7FD8FF;
    private static final int MASS   = 0xD8DCE0;

    /** The targets worth drawing this frame. */
    private static final List<Target> TARGETS = new ArrayList<>();

    /** Parallel to {@link #TARGETS}: the entity or sub-level each target describes. */
    private static final List<Object> SUBJECTS = new ArrayList<>();

    /** One thing worth a box in the layer, in GUI-space box form. */
    private record Target(float x0, float y0, float x1, float y1,
                          boolean onScreen, String distance, String name,
                          @Nullable String mass, @Nullable WeightClass weight,
                          boolean held, int tether, long tetherSince,
                          @Nullable String stasis, boolean stasisGun,
                          @Nullable String team, boolean tooHeavy, boolean gogglesOnly) {}

    private BeamHud() {}

    // ---------------------------------------------------------------------
    // per-frame rebuild, from the stage where world and camera are both known
    // ---------------------------------------------------------------------

    /** Rebuilds the HUD state from the operated beams; call once per frame. */
    public static void collect(RenderLevelStageEvent event, float partialTick) {
        // Both lists are cleared before any early return, so a frame with no level draws nothing
        // rather than last frame's boxes.
        TARGETS.clear();
        SUBJECTS.clear();

        Minecraft mc = Minecraft.getInstance();
        if (mc.level == null) return;

        Vec3 cam = event.getCamera().getPosition();
        // Camera-relative view-projection matrix.
        Matrix4f viewRot = new Matrix4f().rotation(event.getCamera().rotation().conjugate(new Quaternionf()));
        Matrix4f viewProj = new Matrix4f(event.getProjectionMatrix()).mul(viewRot);

        float sw = mc.getWindow().getGuiScaledWidth();
        float sh = mc.getWindow().getGuiScaledHeight();

        // Subjects that already have a beam target. collectGoggles skips these, so the goggle box
        // never duplicates a beam box.
        Set<Object> collected = new HashSet<>();

        for (TractorBeamBlockEntity be : BeamClient.operated()) {
            if (be.isRemoved()) continue;

            boolean held = be.isHolding();
            Vec3 point;
            Object subject;
            if (held) {
                point = BeamClient.heldAnchorWorld(be, partialTick);
                // A non-negative net id means the beam holds an entity; otherwise the held thing
                // is looked up as a sub-level.
                subject = be.heldEntityNetId() >= 0
                        ? mc.level.getEntity(be.heldEntityNetId())
                        : heldSubLevel(be);
            } else {
                BeamClient.AimHit hit = BeamClient.aimHitOf(be);
                // Only grabbable aims with a resolved subject get a box. Plain block hits are
                // skipped.
                if (hit == null || !hit.grabbable() || hit.subject() == null) continue;
                point = hit.end();
                subject = hit.subject();
            }
            if (point == null || subject == null) continue;

            String name;
            @Nullable String mass = null;
            @Nullable WeightClass weight = null;
            @Nullable String team = null;
            boolean tooHeavy = false;
            float[] box;
            if (subject instanceof Entity entity) {
                name = entity.getDisplayName().getString().toUpperCase(Locale.ROOT);
                box = project(entityCorners(entity, partialTick), cam, viewProj, sw, sh);
            } else {
                // Subjects that are neither an Entity nor a ClientSubLevel are dropped for this
                // beam.
                if (!(subject instanceof ClientSubLevel sub)) continue;
                String n = sub.getName();
                name = n == null || n.isBlank()
                        ? Component.translatable("create_tractor_beams.hud.contraption").getString()
                        : n.toUpperCase(Locale.ROOT);
                // The beam holding this sub-level: this one when held, else whichever holds it.
                TractorBeamBlockEntity holder = held ? be : BeamClient.holderOf(sub.getUniqueId());
                // Mass, weight class and team lines appear only when the holder reports a positive
                // mass. A zero mass leaves all three null.
                if (holder != null && holder.heldMass() > 0.0f) {
                    mass = Component.translatable("create_tractor_beams.hud.mass",
                            formatMass(holder.heldMass())).getString();
                    weight = holder.handlingClass();
                    // The handling class takes precedence. The class derived from the raw mass is
                    // only a fallback.
                    if (weight == null) weight = WeightClass.of(holder.heldMass());
                    tooHeavy = !holder.isEngaged();
                    // Team load line: shown for multi-beam teams, or when the load is too heavy.
                    if (holder.teamSize() > 1 || tooHeavy) {
                        // A capacity of zero or less is shown as the infinity sign rather than a
                        // number.
                        String cap = holder.teamCapacity() <= 0.0
                                ? "\u221E"
                                : formatMass((float) holder.teamCapacity());
                        team = Component.translatable(tooHeavy
                                ? "create_tractor_beams.hud.team_short"
                                : "create_tractor_beams.hud.team",
                                holder.teamSize(), cap).getString();
                    }
                }
                box = project(subLevelCorners(sub,
                        held ? be.heldAnchor() : null, partialTick), cam, viewProj, sw, sh);
            }

            boolean stasisGun = be.isStasis();
            String distance = Component.translatable("create_tractor_beams.hud.distance",
                    String.format(Locale.ROOT, "%.1f", point.distanceTo(cam))).getString();
            String stasis = stasisLabel(subject, mc);
            if (stasis == null && stasisGun) {
                stasis = Component.translatable("create_tractor_beams.hud.no_stasis").getString();
            }

            // One target per subject: several beams may aim at or hold the same thing.
            int previous = -1;
            // Subjects are compared by identity. The loop keeps the last matching index, though at
            // most one entry per subject is ever added here.
            for (int i = 0; i < SUBJECTS.size(); i++) {
                if (SUBJECTS.get(i) == subject) previous = i;
            }
            Target fresh = new Target(box[0], box[1], box[2], box[3], box[4] > 0.0f,
                    distance, name, mass, weight, held,
                    held ? be.tetherPhase() : TractorBeamBlockEntity.TETHER_CLEAR, be.clientTetherSince, stasis, stasisGun, team, tooHeavy, false);
            if (previous >= 0) {
                // A holding beam replaces a merely aiming one, or a holder further along the tether phases.
                Target prev = TARGETS.get(previous);
                // Otherwise the existing entry wins. Two aiming beams, or a holder against one in
                // an equal or lower phase, keep the first target found.
                if ((held && !prev.held)
                        || (held && prev.held && fresh.tether > prev.tether)) {
                    TARGETS.set(previous, fresh);
                }
                continue;
            }
            collected.add(subject);
            SUBJECTS.add(subject);
            TARGETS.add(fresh);
        }

        collectGoggles(mc, cam, new Vec3(event.getCamera().getLookVector()),
                viewProj, sw, sh, partialTick, collected);
    }

    /**
     * While wearing goggles (and not viewing through a beam camera), adds a
     * stasis-timer box for the entity or sub-level under the crosshair,
     * unless a beam target already covers it.
     */
    private static void collectGoggles(Minecraft mc, Vec3 cam, Vec3 look, Matrix4f viewProj,
                                       float sw, float sh, float pt, Set<Object> collected) {
        if (mc.player != null && !BeamCameraClient.isViewing()
                && GogglesItem.isWearingGoggles(mc.player)) {
            // Goggles show stasis labels only: with nothing in stasis there is nothing to draw.
            if (StasisView.all().isEmpty() && StasisView.creatures().isEmpty()) return;
            Object looked = lookedAt(mc, cam, look);
            if (looked == null || collected.contains(looked)) return;
            if (looked instanceof ClientSubLevel sub) {
                addGoggleTarget(sub, subLevelCorners(sub, null, pt), cam, viewProj, sw, sh, mc);
            } else if (looked instanceof Entity entity) {
                addGoggleTarget(entity, entityCorners(entity, pt), cam, viewProj, sw, sh, mc);
            }
        }
    }

    /**
     * The nearest sub-level or living entity along the look ray, up to 128
     * blocks, or null.
     */
    @Nullable
    private static Object lookedAt(Minecraft mc, Vec3 origin, Vec3 look) {
        Entity view = mc.getCameraEntity() != null ? mc.getCameraEntity() : mc.player;
        double max = 128.0;
        Vec3 sight = origin.add(look.scale(max));
        Object found = null;
        double best = max;

        // Blocks first: the nearest block hit bounds the entity search.
        try {
            BlockHitResult hit = mc.level.clip(new ClipContext(origin, sight,
                    ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, view));
            if (hit.getType() != HitResult.Type.MISS) {
                // A block hit inside a sub-level is reported in plot space. transformPosition maps
                // it back to world space so the distance is measured along the real ray.
                SubLevel sub = Sable.HELPER.getContaining(mc.level, hit.getLocation());
                Vec3 end = sub != null
                        ? sub.logicalPose().transformPosition(hit.getLocation())
                        : hit.getLocation();
                best = end.distanceTo(origin);
                // A hit on ordinary world blocks clears found but still shortens best. Entities
                // behind that wall are therefore never picked.
                found = sub instanceof ClientSubLevel c && !c.isRemoved() ? c : null;
            }
        } catch (Throwable ignored) {}

        // Entities: the nearest one whose box meets the ray before the block hit wins.
        Vec3 bound = origin.add(look.scale(best));
        for (Entity entity : mc.level.getEntities(view,
                new AABB(origin, bound).inflate(1.0),
                e -> e instanceof LivingEntity && e.isAlive()
                        && !e.isSpectator() && !e.isInvisible())) {
            // Boxes are grown by 0.1 so thin or small creatures are easier to target.
            var clip = entity.getBoundingBox().inflate(0.1).clip(origin, bound);
            if (clip.isPresent() && clip.get().distanceTo(origin) < best) {
                best = clip.get().distanceTo(origin);
                found = entity;
            }
        }
        return found;
    }

    private static void addGoggleTarget(Object subject, Vec3[] corners, Vec3 cam,
                                        Matrix4f viewProj, float sw, float sh, Minecraft mc) {
        String stasis = stasisLabel(subject, mc);
        if (stasis == null) return;
        float[] box = project(corners, cam, viewProj, sw, sh);
        // Goggle targets are dropped when off-screen; unlike beam targets, they have no off-screen
        // status line.
        if (box[4] <= 0.0f) return;
        SUBJECTS.add(subject);
        // gogglesOnly makes render draw just the box and the stasis label, ignoring the empty
        // distance and name.
        TARGETS.add(new Target(box[0], box[1], box[2], box[3], true, "", "", null,
                null, false, TractorBeamBlockEntity.TETHER_CLEAR, 0L, stasis, true, null, false, true));
    }

    /** The stasis timer label for a sub-level or entity, or null when it is not in stasis. */
    @Nullable
    private static String stasisLabel(Object subject, Minecraft mc) {
        if (subject instanceof ClientSubLevel sub) {
            return StasisClient.label(StasisClient.remaining(sub));
        }
        if (subject instanceof Entity entity) {
            // The map holds the expiry game time per entity id. For example, an expiry 200 ticks
            // ahead gives 200 / 20 = 10 seconds; past expiries clamp to 0.
            Long exp = StasisView.creatures().get(entity.getId());
            if (exp != null && mc.level != null) {
                return StasisClient.label(Math.max(
                        0.0, (exp - mc.level.getGameTime()) / 20.0));
            }
        }
        return null;
    }

    /** An entity's bounding box corners at its interpolated position. */
    public static Vec3[] entityCorners(Entity entity, float pt) {
        AABB box = entity.getBoundingBox();
        Vec3 lerped = entity.getPosition(pt);
        // The box is moved by the offset from the current tick position to the interpolated one,
        // so it follows the rendered entity between ticks.
        Vec3 shift = lerped.subtract(entity.position());
        return corners(box.move(shift));
    }

    /**
     * Screen-space box of world corners: projects onto the GUI plane, or
     * reports off-screen when any corner sits behind the camera or the whole
     * box lies outside the screen.
     *
     * @return {@code {x0, y0, x1, y1, visible}} in GUI pixels; visible is
     *         1.0 when the box is on screen, 0.0 otherwise.
     */
    private static float[] project(Vec3[] corners, Vec3 cam, Matrix4f viewProj,
                                   float sw, float sh) {
        // The bounds start inverted so the first corner sets them.
        float x0 = Float.MAX_VALUE, y0 = Float.MAX_VALUE;
        float x1 = -Float.MAX_VALUE, y1 = -Float.MAX_VALUE;
        boolean ahead = true;

        for (Vec3 corner : corners) {
            Vector4f cv = viewProj.transform(new Vector4f(
                    (float) (corner.x - cam.x), (float) (corner.y - cam.y),
                    (float) (corner.z - cam.z), 1.0f));
            // Behind the camera (or too close to it): treat as off-screen.
            if (cv.w <= 0.05f) { ahead = false; break; }
            // NDC -1..1 maps to 0..sw; for example, x/w = 0 gives sw/2.
            float sx = (cv.x / cv.w * 0.5f + 0.5f) * sw;
            // Screen y grows downward, so NDC y is flipped. y/w = 1 gives row 0, the top edge.
            float sy = (0.5f - cv.y / cv.w * 0.5f) * sh;
            x0 = Math.min(x0, sx);
            y0 = Math.min(y0, sy);
            x1 = Math.max(x1, sx);
            y1 = Math.max(y1, sy);
        }

        // In front but projected entirely outside the screen: also off-screen.
        if (ahead && (x1 < 0 || y1 < 0 || x0 > sw || y0 > sh)) {
            ahead = false;
        }

        if (ahead) {
            // On screen: padded, clamped box, with a minimum size so distant
            // targets stay readable.
            float cx = (x0 + x1) / 2.0f;
            float cy = (y0 + y1) / 2.0f;
            // The box gets 4 px padding per side, a half-size of at least 10, and at most 40% of
            // the screen. For example, a 6 px wide projection gives 3 + 4 = 7, clamped to 10, so
            // the box is 20 px wide.
            float hw = Mth.clamp((x1 - x0) / 2.0f + 4.0f, 10.0f, sw * 0.4f);
            float hh = Mth.clamp((y1 - y0) / 2.0f + 4.0f, 10.0f, sh * 0.4f);
            x0 = cx - hw;
            x1 = cx + hw;
            y0 = cy - hh;
            y1 = cy + hh;
        }
        // When off-screen the first four values are leftover bounds and should not be drawn;
        // render checks onScreen first.
        return new float[]{x0, y0, x1, y1, ahead ? 1.0f : 0.0f};
    }

    /** The client sub-level a beam is holding, or null. */
    @Nullable
    public static ClientSubLevel heldSubLevelOf(TractorBeamBlockEntity be) {
        return heldSubLevel(be);
    }

    @Nullable
    private static ClientSubLevel heldSubLevel(TractorBeamBlockEntity be) {
        // Without a held id or a level there is no container to look in.
        if (be.heldId() == null || be.getLevel() == null) return null;
        SubLevelContainer container = SubLevelContainer.getContainer(
                be.getLevel());
        return container != null && container.getSubLevel(be.heldId())
                instanceof ClientSubLevel sub && !sub.isRemoved() ? sub : null;
    }

    private static String formatMass(float kg) {
        // For example, 150.4 gives "150" and 42.37 gives "42.4".
        return kg >= 100.0f
                ? String.format(Locale.ROOT, "%.0f", kg)
                : String.format(Locale.ROOT, "%.1f", kg);
    }

    /** The eight corners of a world AABB. */
    public static Vec3[] corners(AABB b) {
        return new Vec3[]{
                new Vec3(b.minX, b.minY, b.minZ), new Vec3(b.maxX, b.minY, b.minZ),
                new Vec3(b.minX, b.maxY, b.minZ), new Vec3(b.maxX, b.maxY, b.minZ),
                new Vec3(b.minX, b.minY, b.maxZ), new Vec3(b.maxX, b.minY, b.maxZ),
                new Vec3(b.minX, b.maxY, b.maxZ), new Vec3(b.maxX, b.maxY, b.maxZ)
        };
    }

    /** Sub-level box corners: the plot box in the render pose, else the tracked AABB. */
    public static Vec3[] subLevelCorners(ClientSubLevel sub, @Nullable Vector3d anchor, float partialTick) {
        try {
            var plot = sub.getPlot().getBoundingBox();
            AABB local = new AABB(plot.minX(), plot.minY(), plot.minZ(),
                    plot.maxX() + 1, plot.maxY() + 1, plot.maxZ() + 1);
            // With an anchor, the plot box is used only if the anchor lies inside it.
            if (anchor == null || local.inflate(0.01).contains(anchor.x, anchor.y, anchor.z)) {
                var pose = sub.renderPose(partialTick);
                Vec3[] c = corners(local);
                for (int i = 0; i < c.length; i++) {
                    c[i] = pose.transformPosition(c[i]);
                }
                // With an anchor inside the plot, the posed box is taken without the centre check.
                if (anchor != null) return c;
                // Without an anchor, accept the rendered box only if its
                // center lies near the center of the tracked bounds.
                var live = sub.boundingBox();
                Vec3 span = new Vec3(live.maxX() - live.minX(),
                        live.maxY() - live.minY(), live.maxZ() - live.minZ());
                Vec3 mid = new Vec3((live.minX() + live.maxX()) / 2.0,
                        (live.minY() + live.maxY()) / 2.0,
                        (live.minZ() + live.maxZ()) / 2.0);
                Vec3 centre = c[0].add(c[7]).scale(0.5);
                // The tolerance is 2 blocks plus the tracked width along x only. A posed box whose
                // centre lies further from the tracked centre falls back to the tracked AABB.
                if (centre.distanceTo(mid) < 2.0 + span.x) return c;
            }
        } catch (Throwable ignored) {}
        var tracked = sub.boundingBox();
        return corners(new AABB(
                tracked.minX(), tracked.minY(), tracked.minZ(),
                tracked.maxX(), tracked.maxY(), tracked.maxZ()));
    }

    // ---------------------------------------------------------------------
    // drawing
    // ---------------------------------------------------------------------

    public static void render(GuiGraphics g, DeltaTracker tracker) {
        Minecraft mc = Minecraft.getInstance();
        // Hiding the GUI hides the whole overlay, including the player's own stasis timer.
        if (mc.level == null || mc.options.hideGui) return;
        Font font = mc.font;

        // The player's own stasis timer, above the hotbar.
        if (mc.player != null) {
            String own = stasisLabel(mc.player, mc);
            if (own != null) {
                // The player's timer sits 92 GUI pixels above the bottom edge.
                drawCentered(g, font, own, g.guiWidth() / 2.0f,
                        g.guiHeight() - 92, 0xC08CFF, 1.0f);
            }
        }

        // The list was filled by collect this frame; render only reads it.
        if (TARGETS.isEmpty()) return;

        // Shared pulse for the breaking-tether alarm.
        long gameTime = mc.level.getGameTime();
        // The pulse runs from 0.35 to 1.0 with a period of 2π / 0.55, about 11.4 ticks, smoothed
        // by the partial tick.
        float pulse = 0.35f + 0.65f * (0.5f + 0.5f * Mth.sin(
                (gameTime + tracker.getGameTimeDeltaPartialTick(false)) * 0.55f));
        // Tether windows from the server config, in ticks.
        int interruptTicks = (int) Math.round(ServerConfig.safe(ServerConfig.TETHER_INTERRUPT_SECONDS, 3.0) * 20.0);
        int breakTicks = (int) Math.round(ServerConfig.safe(ServerConfig.TETHER_BREAK_SECONDS, 2.0) * 20.0);
        // Off-screen status lines stack upward from above the hotbar.
        int floating = 0;

        for (Target t : TARGETS) {
            if (t.gogglesOnly) {
                float cx = (t.x0 + t.x1) / 2.0f;
                drawBox(g, t.x0, t.y0, t.x1, t.y1, 0xC08CFF, 0.75f);
                drawCentered(g, font, t.stasis, cx, t.y1 + 4.0f, 0xC08CFF, 0.95f);
                continue;
            }
            // Tether phase outranks hold state, and hold state outranks the stasis-gun tint.
            int color = t.tether == TractorBeamBlockEntity.TETHER_BREAKING ? RED
                    : t.tether == TractorBeamBlockEntity.TETHER_INTERRUPTED ? AMBER
                    : t.held ? GREEN
                    : t.stasisGun ? 0xD9B8FF
                    : TARGET;

            float alpha = t.tether == TractorBeamBlockEntity.TETHER_BREAKING ? pulse : t.held ? 1.0f : 0.7f;
            String grip = null;
            float fillFraction = 0.0f; // fill fraction of the status bar
            if (t.tether == TractorBeamBlockEntity.TETHER_INTERRUPTED) {
                grip = Component.translatable("create_tractor_beams.hud.tether_interrupted").getString();
                // An interrupted tether fills the bar as time passes. Math.max(1) keeps a
                // zero-second config from dividing by zero.
                fillFraction = Mth.clamp((gameTime - t.tetherSince + tracker.getGameTimeDeltaPartialTick(false)) / Math.max(1.0f, interruptTicks), 0.0f, 1.0f);
            } else if (t.tether == TractorBeamBlockEntity.TETHER_BREAKING) {
                grip = Component.translatable("create_tractor_beams.hud.tether_breaking").getString();
                // A breaking tether drains the bar from full to empty over the break window.
                fillFraction = 1.0f - Mth.clamp((gameTime - t.tetherSince + tracker.getGameTimeDeltaPartialTick(false)) / Math.max(1.0f, breakTicks), 0.0f, 1.0f);
            }

            if (t.onScreen) {
                drawBox(g, t.x0, t.y0, t.x1, t.y1, color, alpha);
                float cx = (t.x0 + t.x1) / 2.0f;
                // Rows under the box: distance and name, then each optional
                // row only when its data is present.
                float row = t.y1 + 4.0f;
                drawLabel(g, font, cx, row, t, color, alpha);
                row += 11.0f;
                if (t.mass != null) {
                    drawMass(g, font, cx, row, t, alpha);
                    row += 10.0f;
                }
                if (t.team != null) {
                    drawCentered(g, font, t.team, cx, row,
                            t.tooHeavy ? RED : 0x9FE8C8, t.tooHeavy ? pulse : 0.9f * alpha);
                    row += 10.0f;
                }
                if (t.stasis != null) {
                    // The "no stasis" label is drawn in a dimmer colour.
                    boolean live = !t.stasis.equals(
                            Component.translatable("create_tractor_beams.hud.no_stasis").getString());
                    drawCentered(g, font, t.stasis, cx, row,
                            live ? 0xC08CFF : 0x9A9AA6, alpha);
                    row += 10.0f;
                }
                if (grip != null) {
                    // Status sits 4 px below the last row to clear the plate's top edge.
                    drawStatus(g, font, grip, cx, row + 4.0f, color, alpha, fillFraction, t.tether == TractorBeamBlockEntity.TETHER_INTERRUPTED);
                }
            } else if (grip != null) {
                drawStatus(g, font, grip, g.guiWidth() / 2.0f,
                        g.guiHeight() - 72 - floating * 16, color, alpha, fillFraction, t.tether == TractorBeamBlockEntity.TETHER_INTERRUPTED);
                floating++;
            }
        }
    }

    /** Packs an RGB colour and an alpha into ARGB. */
    private static int argb(int rgb, float alpha) {
        // Alpha is clamped to 0..1 and scaled to 0..255; for example, 0.5 gives 127 in the top
        // byte. The input's own alpha bits are discarded.
        return ((int)(Mth.clamp(alpha, 0.0f, 1.0f) * 255) << 24) | (rgb & 0xFFFFFF);
    }

    private static void fill(GuiGraphics g, float x0, float y0, float x1, float y1, int argb) {
        // Edges are rounded separately, so a 1 px line can round to 0 or 2 px at fractional
        // positions.
        g.fill(Math.round(x0), Math.round(y0), Math.round(x1), Math.round(y1), argb);
    }

    /** Frame plus corner brackets. */
    private static void drawBox(GuiGraphics g, float x0, float y0, float x1, float y1, int color, float alpha) {
        int thin = argb(color, 0.3f * alpha);
        int bright = argb(color, alpha);
        // Faint full frame.
        fill(g, x0, y0, x1, y0 + 1, thin);
        fill(g, x0, y1 - 1, x1, y1, thin);
        fill(g, x0, y0, x0 + 1, y1, thin);
        fill(g, x1 - 1, y0, x1, y1, thin);
        // Corner brackets: four L-shapes, thicker than the frame.
        float len = Mth.clamp(Math.min(x1 - x0, y1 - y0) * 0.22f, 5.0f, 16.0f);
        float t = 2.0f;
        fill(g, x0, y0, x0 + len, y0 + t, bright);
        fill(g, x0, y0, x0 + t, y0 + len, bright);
        fill(g, x1 - len, y0, x1, y0 + t, bright);
        fill(g, x1 - t, y0, x1, y0 + len, bright);
        fill(g, x0, y1 - t, x0 + len, y1, bright);
        fill(g, x0, y1 - len, x0 + t, y1, bright);
        fill(g, x1 - len, y1 - t, x1, y1, bright);
        fill(g, x1 - t, y1 - len, x1, y1, bright);
        // Small filled triangles inside the two top corners.
        for (int k = 0; k < 4; k++) {
            // Each of the four rows is one pixel shorter, 4 down to 1, forming a small staircase
            // triangle.
            fill(g, x0 + t, y0 + t + k, x0 + t + 4 - k, y0 + t + k + 1, bright);
            fill(g, x1 - t - 4 + k, y0 + t + k, x1 - t, y0 + t + k + 1, bright);
        }
    }

    /** The first row: distance, a small ring glyph, then the name. */
    private static void drawLabel(GuiGraphics g, Font font, float cx, float y, Target t, int color, float alpha) {
        int dw = font.width(t.distance);
        int nw = font.width(t.name);
        int icon = 7;
        int gap = 5;
        // The total row width is distance, gap, icon, gap, name, halved so the row centres on cx.
        float left = cx - (dw + gap + icon + gap + nw) / 2.0f;

        g.drawString(font, t.distance, Math.round(left), Math.round(y), argb(color, alpha), true);

        float ix = left + dw + gap;
        int c = argb(color, alpha);
        int sx = Math.round(ix);
        int sy = Math.round(y);
        // These four 1 px strips draw the ring glyph within the 7 px icon slot.
        fill(g, sx + 2, sy + 1, sx + 5, sy + 2, c); // top
        fill(g, sx + 2, sy + 6, sx + 5, sy + 7, c); // bottom
        fill(g, sx + 1, sy + 2, sx + 2, sy + 6, c); // left
        fill(g, sx + 5, sy + 2, sx + 6, sy + 6, c); // right
        g.drawString(font, t.name, Math.round(ix + icon + gap), Math.round(y), argb(NAME, alpha), true);
    }

    /** Mass and the weight-class chip, centered under the first row. */
    private static void drawMass(GuiGraphics g, Font font, float cx, float y, Target t, float alpha) {
        // A too-heavy load replaces the weight class with a red warning.
        String tag = t.tooHeavy
                ? Component.translatable("create_tractor_beams.hud.weight.too_heavy").getString()
                : t.weight == null ? "" : Component.translatable(t.weight.langKey()).getString();
        int tagColor = t.tooHeavy ? RED : t.weight == null ? MASS : t.weight.color;

        int massW = font.width(t.mass);
        // With no tag there is no gap, so the mass text alone stays centred.
        int gap = tag.isEmpty() ? 0 : 6;
        int tagW = font.width(tag);
        float left = cx - (massW + gap + tagW) / 2.0f;

        g.drawString(font, t.mass, Math.round(left), Math.round(y), argb(MASS, 0.9f * alpha), true);
        if (!tag.isEmpty()) {
            float tx = left + massW + gap;
            // Chip: a faint wash of the class colour behind the tag.
            fill(g, tx - 2, y - 1, tx + tagW + 2, y + 9, argb(tagColor, 0.18f * alpha));
            g.drawString(font, tag, Math.round(tx), Math.round(y), argb(tagColor, alpha), true);
        }
    }

    /** Plain centered line. */
    private static void drawCentered(GuiGraphics g, Font font, String text, float cx, float y, int color, float alpha) {
        g.drawString(font, text, Math.round(cx - font.width(text) / 2.0f), Math.round(y), argb(color, alpha), true);
    }

    /**
     * Tether status text on a dark plate, with a progress bar under it.
     *
     * @param fillFraction bar fill fraction, 0 to 1
     * @param interrupted  true fills the bar from the left edge; false fills
     *                     it outward from the centre
     */
    private static void drawStatus(GuiGraphics g, Font font, String text, float cx, float y,
                                   int color, float alpha, float fillFraction, boolean interrupted) {
        int width = font.width(text);
        float left = cx - width / 2.0f - 5.0f;
        float right = cx + width / 2.0f + 5.0f;
        // Dark plate with coloured side posts.
        fill(g, left, y - 2.0f, right, y + 12.0f, argb(0x000000, 0.45f));
        fill(g, left, y - 2.0f, left + 1.0f, y + 12.0f, argb(color, alpha));
        fill(g, right - 1.0f, y - 2.0f, right, y + 12.0f, argb(color, alpha));

        // Text never drops below 0.6 alpha, so a pulsing warning stays readable at the low point
        // of the pulse.
        drawCentered(g, font, text, cx, y, color, Math.max(0.6f, alpha));

        // Dim track, bright fill.
        float fillSpan = (right - left - 2.0f) * Mth.clamp(fillFraction, 0.0f, 1.0f);
        fill(g, left + 1.0f, y + 10.0f, right - 1.0f, y + 11.0f, argb(color, 0.25f));
        if (interrupted) {
            fill(g, left + 1.0f, y + 10.0f, left + 1.0f + fillSpan, y + 11.0f, argb(color, 0.9f));
        } else {
            // The breaking bar shrinks symmetrically toward the centre as it drains.
            fill(g, cx - fillSpan / 2.0f, y + 10.0f, cx + fillSpan / 2.0f, y + 11.0f, argb(color, 0.9f));
        }
    }
}
