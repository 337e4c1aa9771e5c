package net.evrilio.beam;

import com.simibubi.create.content.kinetics.base.KineticBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;

import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.api.physics.constraint.ConstraintJointAxis;
import dev.ryanhcode.sable.api.physics.constraint.FreeConstraintConfiguration;
import dev.ryanhcode.sable.api.sublevel.SubLevelContainer;
import dev.ryanhcode.sable.companion.math.JOMLConversion;
import dev.ryanhcode.sable.mixinterface.clip_overwrite.ClipContextExtension;
import dev.ryanhcode.sable.sublevel.ServerSubLevel;
import dev.ryanhcode.sable.sublevel.SubLevel;
import dev.ryanhcode.sable.sublevel.system.SubLevelPhysicsSystem;
import dev.simulated_team.simulated.content.physics_staff.PhysicsStaffServerHandler;

import java.util.List;

import net.evrilio.TractorBeams;
import net.evrilio.config.ServerConfig;
import net.evrilio.link.FrequencyBindings;
import net.evrilio.registry.ModSounds;
import net.evrilio.stasis.StasisBoltEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;
import org.joml.Quaterniond;
import org.joml.Vector3d;

/**
 * A single tractor beam head: aim, targeting, grab/release and orientation,
 * driven by linked control channels.
 *
 * <p>{@code aim} is a direction in the emitter's host-local frame,
 * {@code heldAnchor} is the grab point in the held sub-level's local frame, and
 * {@code heldRelative} records the held object's rotation relative to the host.
 * These local quantities are transformed by the current pose of the sub-level
 * the beam is mounted on, so a hold stays put while the host moves.
 */
public class TractorBeamBlockEntity extends KineticBlockEntity implements MenuProvider
{
	public final FrequencyBindings bindings = new FrequencyBindings(BeamChannel.COUNT);

	// ----- aim (host-local) ---------------------------------------------
	private final org.joml.Vector3d aim = new org.joml.Vector3d(0, 1, 0);
	private boolean aimInitialised;

	// ----- tractor state ------------------------------------------------
	private double distance = 8.0;
	@Nullable
	private java.util.UUID heldId;
	/** Grab point in the held sub-level's local frame. */
	private final org.joml.Vector3d heldAnchor = new org.joml.Vector3d();
	/** Held sub-level's rotation expressed in the beam's host frame. */
	private final org.joml.Quaterniond heldRelative = new org.joml.Quaterniond();

	/** Entity tether, used when not grabbing a sub-level. */
	@Nullable
	private java.util.UUID heldEntityUuid;
	private int heldEntityNetId = -1;
	private int heldEntityTicks;

	/**
	 * Whether the beam is in use: holding something, or a channel was live
	 * within the last 100 ticks (tracked by {@link #idleTicks}).
	 */
	private boolean active;
	private int idleTicks = 1000;

	@Nullable
	private dev.ryanhcode.sable.api.physics.constraint.PhysicsConstraintHandle constraint;
	/** Set from the physics tick when the hold cannot continue; applied on the server tick. */
	private boolean releaseRequested;

	// ----- client-side visual state ------------------------------------
	/** Aim and angle targets used for smooth interpolation on the client. */
	public final org.joml.Vector3d clientAim = new org.joml.Vector3d(0, 1, 0);
	public final org.joml.Vector3d clientAimPrevious = new org.joml.Vector3d(0, 1, 0);
	public double clientYoke, clientYokePrevious;
	/** Glow level for the rendered block model. */
	public float clientGlow, clientGlowPrevious;
	/** Extension of the beam barrel for the rendered block model. */
	public float clientExtension, clientExtensionPrevious;
	/** Looping client sound handle, if any. */
	@Nullable
	public Object clientSound;
	/** Ponder scene target the emitter turns to face. */
	@Nullable
	public Vec3 ponderTarget;

	/** Mid-sweep: the target eases across between two points over several ticks. */
	@Nullable
	private Vec3 ponderTargetFrom, ponderTargetTo;
	private int ponderTargetTick, ponderTargetTicks;

	/** Ponder: whether the beam is shown holding something. */
	public boolean ponderHolding;

	/** Ponder: whether to show the aim line. */
	public boolean ponderAimLine;
	public int ponderTether;
	/** Ponder: where the aim line runs to; overrides the target when set. */
	@Nullable
	public Vec3 ponderAimPoint;

	/** Ponder: set the powered state directly. */
	public void ponderSetPowered(boolean on)
	{
		this.powered = on;
		if (!on) cameraOn = false;
	}

	/** Ponder: fit or remove the camera scope. */
	public void ponderSetCamera(boolean on)
	{
		this.cameraInstalled = on;
		if (!on) cameraOn = false;
	}

	/** Ponder: set which casing is fitted. */
	public void ponderSetCasing(String casingId)
	{
		this.casing = casingId;
	}

	/** Ponder: stamp the last-fired time for the firing animation. */
	public void ponderFire()
	{
		if (level != null) clientLastFire = level.getGameTime();
	}

	/** Ponder: turn the scope on, if fitted. */
	public void ponderSetCameraOn(boolean on)
	{
		cameraOn = on && cameraInstalled;
	}

	/**
	 * Sweep the emitter toward a new target over {@code ticks}. Without a current
	 * target or with a zero duration it jumps straight there.
	 */
	public void ponderMoveTarget(Vec3 target, int ticks)
	{
		// A sweep needs a start point and a positive duration. Otherwise the target jumps, and any
		// sweep in progress is cancelled.
		if (ponderTarget == null || ticks <= 0)
		{
			ponderTarget = target;
			ponderTargetTo = null;
			ponderTargetFrom = null;
			return;
		}
		ponderTargetFrom = ponderTarget;
		ponderTargetTo = target;
		ponderTargetTick = 0;
		ponderTargetTicks = ticks;
	}

	/** Ponder: ease the target along and turn the aim toward it. */
	public void ponderTick()
	{
		// Ease the target toward where it is headed.
		if (ponderTargetTo != null && ponderTargetFrom != null)
		{
			ponderTargetTick++;
			// The sweep progress is clamped to 1, and the endpoints are cleared at the end so the
			// target then stays fixed.
			double p = Math.min(1.0, (double) ponderTargetTick / ponderTargetTicks);
			ponderTarget = ponderTargetFrom.lerp(ponderTargetTo, p);
			if (p >= 1.0) { ponderTargetTo = null; ponderTargetFrom = null; }
		}

		Vec3 target = ponderAimPoint != null ? ponderAimPoint : ponderTarget;
		if (target == null) return;

		org.joml.Vector3d pivot = BeamMath.pivot(worldPosition, facing());
		org.joml.Vector3d want = new org.joml.Vector3d(
			target.x - pivot.x, target.y - pivot.y, target.z - pivot.z);
		// A target on the pivot gives no direction, so the aim is left as it was.
		if (want.lengthSquared() > 1.0e-6)
		{
			want.normalize();
			BeamMath.clampToHemisphere(want, facing(), 45.0);
			aim.set(want);
		}
	}

	public TractorBeamBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state)
	{
		super(type, pos, state);
	}

	@Override
	public void addBehaviours(List<BlockEntityBehaviour> behaviours)
	{
		super.addBehaviours(behaviours);
	}

	// ---------- accessors ----------------------------------------------

	public Direction facing() { return getBlockState().getValue(TractorBeamBlock.FACING); }

	public boolean isCreative()
	{
		return getBlockState().getBlock() instanceof TractorBeamBlock b && b.creative;
	}
	public boolean isStasis()
	{
		return getBlockState().getBlock() instanceof TractorBeamBlock b && b.stasis;
	}

	/** Effective maximum range given this beam's power and tier. */
	public double maxRange()
	{
		if (isCreative()) return ServerConfig.CREATIVE_MAX_RANGE.get();
		boolean stasis = isStasis();
		double base = stasis ? ServerConfig.STASIS_MAX_RANGE.get() : ServerConfig.MAX_RANGE.get();
		double full = stasis ? ServerConfig.STASIS_MAX_RANGE_FULL_SPEED.get()
			: ServerConfig.MAX_RANGE_FULL_SPEED.get();
		int minRpm = ServerConfig.MIN_RPM.get();
		// fullRpm is kept above minRpm so the divisor below is at least 1, even when the config
		// sets the two values equal or reversed.
		int fullRpm = Math.max(minRpm + 1, ServerConfig.FULL_RANGE_RPM.get());
		// Range scales linearly with |RPM| between MIN_RPM and FULL_RANGE_RPM, clamped to 0..1.
		// For example, with min 16, full 64 and speed 40, t = 24/48 = 0.5, and the range is
		// halfway between base and full.
		double t = Math.max(0.0, Math.min(1.0,
			((double) Math.abs(getSpeed()) - minRpm) / (fullRpm - minRpm)));
		return base + (full - base) * t;
	}

	/** {@link #maxRange()} that falls back to 0 when config isn't loaded yet (client). */
	public double clientMaxRange() { try { return maxRange(); } catch (Throwable t) { return 0; } }

	/** Whether the beam has the power and speed to do anything at all this instant. */
	public boolean isPowered() { return powered; }

	/** Powered and fully extended - i.e. able to act right now. */
	public boolean isReady() { return powered && extension >= EXTEND_TICKS; }

	public boolean isCameraInstalled() { return cameraInstalled; }
	public boolean isCameraOn() { return cameraOn; }
	public float heldMass() { return heldMass; }

	public String casing()
	{
		if (isCreative()) return BeamCasings.CREATIVE;
		if (!casing.isEmpty() && BeamCasings.isValid(casing)) return casing;
		return BeamCasings.DEFAULT;
	}

	public void setCasing(String casingId)
	{
		this.casing = casingId;
		setChanged();
		sendData();
	}

	public void setCameraInstalled(boolean value)
	{
		cameraInstalled = value;
		if (!value) cameraOn = false;
		setChanged();
		sendData();
	}

	private boolean controllerLinked()
	{
		// The link lookup runs once every 5 calls, and the cached result is returned in between.
		if (linkCheckTicks-- <= 0)
		{
			linkCheckTicks = 4; linkCheckResult = net.evrilio.controller.LinkedMouseBlockEntity.anyUserLinkedTo(level, bindings);
		}
		return linkCheckResult;
	}

	private boolean computePowered()
	{
		if (isCreative()) return true;
		return Math.abs(getSpeed()) >= ServerConfig.MIN_RPM.get() && !isOverStressed();
	}

	// ---------- held-object accessors ----------------------------------

	/** Live aim vector, in the host sub-level's local frame. Do not mutate. */
	public org.joml.Vector3d aim() { return aim; }

	/** Hold distance from the tip along the aim ray. */
	public double distance() { return distance; }

	@Nullable
	public java.util.UUID heldId() { return heldId; }

	public org.joml.Vector3d heldAnchor() { return heldAnchor; }

	public int heldEntityNetId() { return heldEntityNetId; }

	public boolean isHoldingSubLevel() { return heldId != null; }

	/**
	 * On the client only the network id is synced, so holding there is judged by heldEntityNetId.
	 * The server uses the UUID.
	 */
	public boolean isHoldingEntity()
	{
		return level != null && level.isClientSide
			? heldEntityNetId >= 0
			: heldEntityUuid != null;
	}

	public boolean isHolding() { return isHoldingSubLevel() || isHoldingEntity(); }

	public boolean isActive() { return active; }

	// ---------- lifecycle ----------------------------------------------

	/** Called after placement so the beam can aim in whatever direction was chosen. */
	public void initAim(float cameraYaw)
	{
		aim.set(BeamMath.defaultDir(facing(), cameraYaw));
		aimInitialised = true;
		clientAim.set(aim);
		clientAimPrevious.set(aim);
		setChanged();
	}

	@Override
	public void initialize()
	{
		super.initialize();
		// Fallback if initAim() was never called (e.g. block placed by other means).
		if (!aimInitialised)
		{
			aim.set(BeamMath.defaultDir(facing(), 0));
			aimInitialised = true;
		}
		// The aim is clamped even after a load, so config changes to the extra-down angle apply to
		// saved beams.
		BeamMath.clampToHemisphere(aim, facing(), ServerConfig.safe(ServerConfig.EXTRA_DOWN_ANGLE, 45.0));
		clientAim.set(aim);
		clientAimPrevious.set(aim);

		if (level != null && level.isClientSide)
			net.evrilio.TractorBeamsClientHooks.beamLoaded(this);
	}

	@Override
	public void tick()
	{
		super.tick();
		if (level == null) return;

		if (level.isClientSide)
		{
			net.evrilio.TractorBeamsClientHooks.beamClientTick(this);
			return;
		}
		ServerLevel sl = (ServerLevel) level;

		// SNAPPED lasts one tick only. It is cleared at the start of the next tick, once it has
		// been synced to clients.
		if (tetherPhase == TETHER_SNAPPED) { tetherPhase = TETHER_CLEAR; dirty = true; }

		// Power follows RPM and stress; losing it drops any hold and the camera.
		boolean nowPowered = computePowered();
		if (nowPowered != powered)
		{
			powered = nowPowered;
			dirty = true;
			if (!powered)
			{
				if (isHolding()) release(true);
				cameraOn = false;
			}
		}

		// The emitter extends gradually while powered and retracts without power.
		if (powered && extension < EXTEND_TICKS) extension++;
		else if (!powered && extension > 0) extension--;
		boolean ready = isReady();

		// ----- linked channels -----------------------------------------
		org.joml.Vector3d host = net.evrilio.link.LinkUtil.worldCenter(level, worldPosition);
		boolean anyChannel = false;
		for (BeamChannel ch : BeamChannel.VALUES)
		{
			int v = net.evrilio.link.LinkUtil.readStrength(level, host, bindings.key(ch.ordinal()));
			signal[ch.ordinal()] = v;
			if (v > 0) anyChannel = true;
		}

		// Grab is rising-edge, so repeated notifications while a control is held
		// are no-ops.
		boolean grabDown = signal[BeamChannel.GRAB.ordinal()] > 0;
		if (fireCooldown > 0) fireCooldown--;
		boolean holdToGrab = !isStasis() && ServerConfig.HOLD_TO_GRAB.get();
		// Grab fires only on a rising edge, and only when ready. A grab held through power-up does
		// nothing until the control is released and pressed again.
		if (grabDown && !previousGrab && ready)
		{
			if (isStasis()) fireStasis(sl);
			else
			{
				if (isHolding()) release(true);
				else tryGrab(sl);
			}
		}
		else if (holdToGrab && !grabDown && isHolding())
		{
			release(true);
		}
		previousGrab = grabDown;

		// Rising edge of the camera channel toggles the scope display.
		boolean camDown = signal[BeamChannel.CAMERA.ordinal()] > 0;
		if (camDown && !previousCamera && cameraInstalled && ready
			&& net.evrilio.controller.LinkedMouseBlockEntity.anyUserLinkedTo(level, bindings))
		{
			cameraOn = !cameraOn;
			playSound(net.minecraft.sounds.SoundEvents.SPYGLASS_USE, 0.8f, cameraOn ? 1.3f : 0.9f);
			dirty = true;
		}
		previousCamera = camDown;
		if (cameraOn && (!cameraInstalled || !ready)) { cameraOn = false; dirty = true; }

		// Camera view powers off a few ticks after no linked controller watches
		// this beam. The link check itself is rate-limited.
		if (cameraOn && !controllerLinked())
		{
			// The view stays on until more than 5 consecutive ticks pass without a linked
			// controller.
			if (++noViewerTicks > 5)
			{
				cameraOn = false;
				playSound(net.minecraft.sounds.SoundEvents.SPYGLASS_STOP_USING, 0.6f, 0.9f);
				dirty = true;
			}
		}
		else noViewerTicks = 0;

		// Not ready means no aim, range, rotation or hold update. Any sync still pending is
		// flushed before returning.
		if (!ready)
		{
			// The idle count is capped at 1000 so the int never grows without bound.
			idleTicks = Math.min(idleTicks + 1, 1000);
			if (active) { active = false; dirty = true; }
			if (dirty) { dirty = false; setChanged(); sendData(); }
			return;
		}

		// ----- aim -----------------------------------------------------
		double aimSpeed = ServerConfig.AIM_SPEED.get() * turnFactor();
		double az = (strength(BeamChannel.AIM_LEFT) - strength(BeamChannel.AIM_RIGHT)) * aimSpeed;
		double al = (strength(BeamChannel.AIM_UP) - strength(BeamChannel.AIM_DOWN)) * aimSpeed;
		if (az != 0 || al != 0)
		{
			BeamMath.steer(aim, facing(), az, al, ServerConfig.EXTRA_DOWN_ANGLE.get());
			dirty = true;
		}
		// This pulls the distance back in when the range has shrunk, for example after an RPM
		// drop.
		if (distance > maxRange()) { distance = maxRange(); dirty = true; }

		double range = (strength(BeamChannel.RANGE_OUT) - strength(BeamChannel.RANGE_IN)) * ServerConfig.RANGE_SPEED.get();
		if (isHoldingSubLevel() && range != 0)
		{
			double mass = sharedMass();
			WeightClass wc = WeightClass.of(mass);
			double heaviness = wc == WeightClass.HEAVY ? WeightClass.heaviness(mass) : 1.0;
			// Range changes are scaled by the same weight-class factor as rotation, so heavy loads
			// reel in slowly.
			range *= wc.rotateFactor * heaviness;
		}
		if (range != 0)
		{
			distance = Math.max(ServerConfig.MIN_RANGE.get(), Math.min(maxRange(), distance + range));
			dirty = true;
		}

		// ----- roll/rotate ----------------------------------------------------
		double rotateSpeed = ServerConfig.ROTATE_SPEED.get();
		double mYaw = (strength(BeamChannel.YAW_LEFT) - strength(BeamChannel.YAW_RIGHT)) * rotateSpeed;
		double mPitch = (strength(BeamChannel.PITCH_UP) - strength(BeamChannel.PITCH_DOWN)) * rotateSpeed;
		double mRoll = (strength(BeamChannel.ROLL_RIGHT) - strength(BeamChannel.ROLL_LEFT)) * rotateSpeed;
		if (isHoldingSubLevel())
		{
			double mass = sharedMass();
			WeightClass wc = WeightClass.of(mass);
			double heaviness = wc == WeightClass.HEAVY ? WeightClass.heaviness(mass) : 1.0;
			double gain = wc.rotateFactor * heaviness;
			// Rotation input drives rotVel toward its target by the fraction set by response,
			// which eases the load's rotation in. A speed below 1e-3 degrees per tick snaps to
			// zero, so drift stops.
			double response = wc.rotateResponse * Math.sqrt(heaviness);
			rotVel.x += (mYaw * gain - rotVel.x) * response;
			rotVel.y += (mPitch * gain - rotVel.y) * response;
			rotVel.z += (mRoll * gain - rotVel.z) * response;
			if (rotVel.lengthSquared() < 1.0e-6) rotVel.zero();
			mYaw = rotVel.x; mPitch = rotVel.y; mRoll = rotVel.z;
		}
		if (isHoldingSubLevel())
		{
			if (mYaw != 0)
				heldRelative.premul(new org.joml.Quaterniond().rotationAxis(Math.toRadians(mYaw), 0, 1, 0));
			if (mPitch != 0)
			{
				org.joml.Vector3d right = BeamMath.rightAxis(aim);
				heldRelative.premul(new org.joml.Quaterniond().rotationAxis(Math.toRadians(mPitch), right.x, right.y, right.z));
			}
			if (mRoll != 0)
				heldRelative.premul(new org.joml.Quaterniond().rotationAxis(Math.toRadians(mRoll), aim.x, aim.y, aim.z));
			// The result is renormalised to stop the quaternion drifting. It is then shared so the
			// other holders do not fight this rotation.
			if (mYaw != 0 || mPitch != 0 || mRoll != 0) { heldRelative.normalize(); shareRotation(sl); dirty = true; }
		}

		// ----- holding a sub-level -------------------------------------
		if (isHoldingSubLevel())
		{
			// A release flagged by the physics tick is carried out here, on the server thread.
			if (releaseRequested) release(true);
			else
			{
				SubLevel sub = followSplit(sl, SubLevelContainer.getContainer(sl).getSubLevel(heldId));
				if (sub == null || sub.isRemoved())
				{
					release(false);
				}
				else
				{
					heldMass = (float) massOf(sub);
					updateTeam(sl);
					int heldClass = WeightClass.of(sharedMass()).ordinal();
					if (heldClass != handlingClass) { handlingClass = heldClass; dirty = true; }
					org.joml.Vector3d anchorWorld = sub.logicalPose().transformPosition(new org.joml.Vector3d(heldAnchor));
					// The beam releases when the object is too far from the tip. The limit is the
					// current range times RELEASE_DISTANCE_FACTOR.
					if (anchorWorld.distance(tipWorld()) > maxRange() * ServerConfig.RELEASE_DISTANCE_FACTOR.get())
					{
						release(true);
					}
					else if (!engaged)
					{
						// Too heavy for the team: track the object where it is instead of pulling.
						holdPos.set(anchorLocal(anchorWorld));
						holdVel.zero();
						org.joml.Quaterniond o = new org.joml.Quaterniond(sub.logicalPose().orientation());
						SubLevel beamSub = hostSubLevel();
						if (beamSub != null)
							o.premul(new org.joml.Quaterniond(beamSub.logicalPose().orientation()).conjugate());
						heldRelative.set(o).normalize();
						rotVel.zero();

						// Strain is measured from the rest point on the aim ray.
						org.joml.Vector3d restLocal = new org.joml.Vector3d(aim).mul(BeamMath.TIP_LENGTH_PX / 16.0 + distance);
						// Strain is the gap between the object and the rest point, so a load that
						// is too heavy and lagging can still snap the tether.
						tickTether(sl, anchorWorld, heldId, holdPos.distance(restLocal));
					}
					else
					{
						// Strain is the larger of the hold point's lag behind the aim and
						// the object's distance from the hold point.
						double lag = followAim();
						double actual = anchorWorld.distance(holdPointWorld());
						// The tether check can release the hold here. After that, only the entity
						// and activity sections run.
						tickTether(sl, anchorWorld, heldId, Math.max(lag, actual));
					}
				}
			}
		}

		// ----- holding an entity --------------------------------------
		if (isHoldingEntity()) tickHeldEntity(sl, mYaw);

		// ----- activity -------------------------------------------------
		// Go active whenever a channel is live, recent, or something is held.
		idleTicks = anyChannel ? 0 : Math.min(idleTicks + 1, 1000);
		boolean nowActive = idleTicks < 100 || isHolding();
		if (nowActive != active) { active = nowActive; dirty = true; }

		if (dirty) { dirty = false; setChanged(); sendData(); }
	}

	private final int[] signal = new int[BeamChannel.COUNT];
	private boolean previousGrab;
	private boolean previousCamera;
	private boolean powered;
	/** Whether the camera scope is fitted. */
	private boolean cameraInstalled;
	/** Chosen casing id; empty for the default. */
	private String casing = "";
	/** Whether the camera view is currently on. */
	private boolean cameraOn;
	private int noViewerTicks;
	private int linkCheckTicks;
	private boolean linkCheckResult;
	private int extension;
	/** Whether state changed this tick and must be saved and synced. */
	private boolean dirty;
	/** Game time of the most recent stasis shot, as synced to the client. */
	public long clientLastFire = -1000L;
	/** Game time of the most recent stasis shot, server-side. */
	private long lastFire = -1000L;
	/** Cached moving mass of the held sub-level (updated server-side). */
	private float heldMass;

	/** Tether states, synced to the client. */
	public static final int TETHER_CLEAR = 0;
	public static final int TETHER_INTERRUPTED = 1;
	public static final int TETHER_BREAKING = 2;
	public static final int TETHER_SNAPPED = 3;

	/** The hold point and its velocity, so it can glide after the aim point instead of snapping to it. */
	private final org.joml.Vector3d holdPos = new org.joml.Vector3d(0, 1, 0);
	private final org.joml.Vector3d holdVel = new org.joml.Vector3d();
	private final org.joml.Vector3d rotVel = new org.joml.Vector3d();
	/** How long the tether has been strained; past the interrupt and break thresholds it breaks. */
	private int tetherTicks;
	private int tetherCheck;
	private boolean tetherBlockedCache;
	private int tetherPhase;
	public long clientTetherSince;
	/** Channel strength scaled to 0..1. */
	private double strength(BeamChannel c) { return signal[c.ordinal()] / 15.0; }

	/** Mass of a server sub-level, or 0 when it cannot be read. */
	public static double massOf(SubLevel sub)
	{
		try
		{
			if (!(sub instanceof ServerSubLevel ss)) return 0;
			return ss.getMassTracker().getMass();
		}
		catch (Throwable ignored) { return 0; }
	}


	/** Largest mass this beam can carry on its own (0 or less = unlimited). */
	public double maxCarryMass()
	{
		return isCreative() ? ServerConfig.CREATIVE_MAX_CARRY_MASS.get() : ServerConfig.MAX_CARRY_MASS.get();
	}

	/** Outcome of a grab: whether it can engage, and how team strength is shared. */
	private record Team(boolean engaged, int size, double capacity) {}

	/**
	 * Sums the carrying capacity of every beam holding the same object, counting
	 * this one even if it is not listed yet. Any unlimited beam makes the team
	 * unlimited.
	 */
	private Team team(ServerLevel sl)
	{
		// Before anything is held, the team is just this beam.
		java.util.List<TractorBeamBlockEntity> fleet = heldId == null
			? List.of(this) : TractorBeamPhysics.holdersOf(sl, heldId);
		double capacity = 0;
		boolean unlimited = false;
		boolean includesSelf = false;
		for (TractorBeamBlockEntity e : fleet)
		{
			includesSelf |= (e == this);
			double cap = e.maxCarryMass();
			if (cap <= 0) unlimited = true;
			capacity += cap;
		}
		// A beam that has only just grabbed may not be listed yet. It is added here so it is never
		// left out and never counted twice.
		if (!includesSelf)
		{
			double cap = maxCarryMass();
			if (cap <= 0) unlimited = true;
			capacity += cap;
		}
		// The size is at least 1, so sharedMass never divides by zero.
		int size = Math.max(1, fleet.size() + (includesSelf ? 0 : 1));
		boolean engaged = unlimited || heldMass <= capacity;
		// A capacity of 0 in the result means unlimited, not zero capacity.
		return new Team(engaged, size, unlimited ? 0 : capacity);
	}

	/** Record the team outcome and tell the client only when it actually changed. */
	private void updateTeam(ServerLevel sl)
	{
		Team team = team(sl);
		boolean willEngage = team.engaged();
		int willSize = team.size();
		double willCap = team.capacity();

		// Capacity is compared with a 1e-3 tolerance, so floating-point noise does not cause a
		// resync every tick.
		if (willEngage != engaged || willSize != teamSize
			|| Math.abs(willCap - teamCapacity) > 1e-3)
		{
			if (willEngage && !engaged) playSound(net.evrilio.registry.ModSounds.BEAM_IGNITE.get(), 0.8f, 0.8f);
			engaged = willEngage;
			teamSize = willSize;
			teamCapacity = willCap;
			dirty = true;
		}
	}

	/** Whether the beam is committed to its target and applying force. Too heavy ->
	 *  no force is applied until the team is strong enough. Synced for the HUD. */
	private boolean engaged = true;
	/** Combined team capacity (0 = unlimited), for the HUD. */
	private double teamCapacity;
	/** Number of beams pulling on this, for the HUD. */
	private int teamSize = 1;

	/** Mass and bounds of the held object when last seen. Used to notice a split by
	 *  the object shrinking, and to recognise its pieces. */
	private double lastHeldMass;
	@Nullable private dev.ryanhcode.sable.companion.math.BoundingBox3d lastHeldBounds;
	private int splitWatch;

	/** Which piece of the held object to hold now, or null to drop it.
	 *
	 *  <p>When the held object loses mass it may have split; for a few ticks the
	 *  beam looks for the heaviest piece that came from it and switches to that. */
	private @Nullable SubLevel followSplit(ServerLevel level, @Nullable SubLevel held)
	{
		ServerSubLevel current = held instanceof ServerSubLevel ss && !ss.isRemoved() ? ss : null;
		double mass = current == null ? 0 : massOf(current);

		// A mass drop of more than 3% since the last tick is taken as a possible split. Piece
		// checks then stay open for the next 10 ticks. For example, going from 100 to 96 triggers
		// it, while 100 to 98 does not.
		if (lastHeldMass > 0 && mass < lastHeldMass * 0.97) splitWatch = 10;

		if (splitWatch > 0)
		{
			splitWatch--;
			ServerSubLevel piece = biggestPiece(level, current);
			if (piece != null && piece != current)
			{
				switchHeld(level, piece);
				current = piece;
				mass = massOf(piece);
			}
			else if (current != null && mass < lastHeldMass * 0.97 && ServerConfig.GRAB_WHOLE_OBJECT.get())
			{
				// The survivor is still the held object, but its mass just dropped:
				// re-base the grab anchor on it.
				switchHeld(level, current);
			}
		}

		// When the object is gone, lastHeldMass and bounds stay as they were. This is what lets
		// biggestPiece still match pieces against the last known shape.
		if (current != null)
		{
			lastHeldMass = mass;
			lastHeldBounds = new dev.ryanhcode.sable.companion.math.BoundingBox3d(current.boundingBox());
		}
		return current;
	}

	/**
	 * Which piece to follow after the held object has broken up.
	 *
	 * <p>Candidates are pieces recorded as split from the held object, or pieces
	 * no heavier than it that lie within a block of its last bounds. The heaviest
	 * candidate heavier than the current one wins.
	 */
	private @Nullable ServerSubLevel biggestPiece(ServerLevel level, @Nullable ServerSubLevel current)
	{
		SubLevelContainer container = SubLevelContainer.getContainer(level);
		if (container == null || heldId == null) return current;

		SubLevel beamHost = hostSubLevel();
		ServerSubLevel best = current;
		double bestMass = current == null ? 0 : massOf(current);
		dev.ryanhcode.sable.companion.math.BoundingBox3d last = lastHeldBounds;

		for (SubLevel other : container.getAllSubLevels())
		{
			if (!(other instanceof ServerSubLevel candidate)) continue;
			if (candidate.isRemoved() || candidate == current || candidate == beamHost) continue;

			double mass = massOf(candidate);
			boolean continuity = heldId.equals(candidate.getSplitFromSubLevel());
			// Without a recorded split link, a piece must be no more than 2% heavier than the last
			// held mass. Its bounds must also overlap the last bounds, grown by 1 block on each
			// side. This stops an unrelated larger object nearby from being taken as a piece.
			if (!continuity && last != null && mass <= lastHeldMass * 1.02)
			{
				dev.ryanhcode.sable.companion.math.BoundingBox3dc b = candidate.boundingBox();
				continuity = b.maxX() >= last.minX() - 1 && b.minX() <= last.maxX() + 1
					&& b.maxY() >= last.minY() - 1 && b.minY() <= last.maxY() + 1
					&& b.maxZ() >= last.minZ() - 1 && b.minZ() <= last.maxZ() + 1;
			}
			// The piece only replaces the current object when it is strictly heavier. If nothing
			// beats it, the current object stays held, or null is kept when the object has gone.
			if (continuity && mass > bestMass) { best = candidate; bestMass = mass; }
		}
		return best;
	}

	/** Transfer the hold to another piece of the same object, mid-air. */
	private void switchHeld(ServerLevel level, ServerSubLevel sub)
	{
		heldId = sub.getUniqueId();
		heldMass = (float) massOf(sub);

		// Anchor on the piece's centre of mass, falling back to its plot centre.
		org.joml.Vector3d grabAnchor;
		try
		{
			dev.ryanhcode.sable.companion.math.BoundingBox3ic pb = sub.getPlot().getBoundingBox();
			// The plot box maximum is inclusive, hence the +1. For example, blocks 0..3 give a
			// centre of 2.0.
			grabAnchor = new org.joml.Vector3d((pb.minX() + pb.maxX() + 1) / 2.0, (pb.minY() + pb.maxY() + 1) / 2.0, (pb.minZ() + pb.maxZ() + 1) / 2.0);
		}
		catch (Throwable ignored) { grabAnchor = new org.joml.Vector3d(heldAnchor); }
		heldAnchor.set(wholeObjectAnchor(sub, grabAnchor));
		org.joml.Quaterniond o = new org.joml.Quaterniond(sub.logicalPose().orientation());
		SubLevel beamSub = hostSubLevel();
		if (beamSub != null) o.premul(new org.joml.Quaterniond(beamSub.logicalPose().orientation()).conjugate());
		heldRelative.set(o).normalize();

		// Re-aim at the new anchor. If it is too close to aim along, keep the
		// current aim and distance.
		org.joml.Vector3d anchorLocal = anchorLocal(sub.logicalPose().transformPosition(new org.joml.Vector3d(heldAnchor)));
		double rest = BeamMath.TIP_LENGTH_PX / 16.0;
		// When the new anchor lies within the rest offset of the pivot there is no usable
		// direction to aim along. In that case the aim and distance are left unchanged, and only
		// the hold point moves.
		if (anchorLocal.length() > rest + 1.0e-3)
		{
			aim.set(anchorLocal).normalize();
			distance = Math.max(ServerConfig.MIN_RANGE.get(), Math.min(maxRange(), anchorLocal.length() - rest));
		}
		// The hold point is set to where the piece actually is, so the switch causes no sudden
		// pull.
		holdPos.set(anchorLocal);
		holdVel.zero();
		rotVel.zero();

		// A piece can still be locked by the physics staff or held in stasis; clear both.
		try
		{
			PhysicsStaffServerHandler.get(level).removeLock(sub);
			net.evrilio.stasis.StasisManager.get(level).forget(sub.getUniqueId());
		}
		catch (Throwable ignored) {}

		lastHeldMass = heldMass;
		lastHeldBounds = new dev.ryanhcode.sable.companion.math.BoundingBox3d(sub.boundingBox());
		updateTeam(level);
		dirty = true;
	}

	/** A world-space point in the host's local frame, relative to the beam's pivot. */
	private org.joml.Vector3d anchorLocal(org.joml.Vector3d world)
	{
		org.joml.Vector3d a = new org.joml.Vector3d(world);
		SubLevel host = hostSubLevel();
		if (host != null) host.logicalPose().transformPositionInverse(a);
		return a.sub(BeamMath.pivot(worldPosition, facing()));
	}

	/** Propagate the currently-held piece's relative rotation to the rest of the fleet. */
	private void shareRotation(ServerLevel level)
	{
		if (heldId == null) return;
		org.joml.Quaterniond whole = new org.joml.Quaterniond(heldRelative);
		SubLevel host = hostSubLevel();
		if (host != null) whole.premul(new org.joml.Quaterniond(host.logicalPose().orientation()));

		for (TractorBeamBlockEntity be : TractorBeamPhysics.holdersOf(level, heldId))
		{
			if (be == this || be.isRemoved()) continue;
			org.joml.Quaterniond o = new org.joml.Quaterniond(whole);
			SubLevel beamSub = be.hostSubLevel();
			if (beamSub != null)
				o.premul(new org.joml.Quaterniond(beamSub.logicalPose().orientation()).conjugate());
			be.heldRelative.set(o).normalize();
		}
	}

	/** Held mass as felt by one beam of the team: divided by the team size squared. */
	private double sharedMass()
	{
		// The mass is divided by the square of the team size, so each extra beam helps more than
		// linearly. For example, 400 held by 2 beams feels like 100 to each beam, and by 4 beams
		// like 25.
		int size = Math.max(1, teamSize);
		// teamSize is at least 1 here, so the division never hits zero.
		return heldMass / ((double) size * size);
	}

	// ----- team handling -------------------------------------------------

	/** Ordinal of the weight class last reported for the held object, or -1. */
	private int handlingClass = -1;

	public @Nullable WeightClass handlingClass()
	{
		return handlingClass >= 0 && handlingClass < WeightClass.values().length
			? WeightClass.values()[handlingClass] : null;
	}

	/** Ticks left before the stasis emitter can fire again. */
	private int fireCooldown;

	public boolean isEngaged() { return engaged; }
	public double teamCapacity() { return teamCapacity; }
	public int teamSize() { return teamSize; }
	public @Nullable java.util.UUID heldEntityUuid() { return heldEntityUuid; }

	private double turnFactor()
	{
		// Entities and empty beams always turn at full speed.
		if (!isHoldingSubLevel() || heldMass <= 0) return 1;
		double light = ServerConfig.LIGHT_MASS.get();
		double mass = sharedMass();
		if (mass <= light) return 1;
		// Turning slows as the square root of light over mass, never below HEAVY_TURN_FACTOR. For
		// example, with light 100 and a shared mass of 400 the factor is 0.5.
		return Math.max(ServerConfig.HEAVY_TURN_FACTOR.get(), Math.sqrt(light / mass));
	}

	// ---------- geometry in the beam's space ---------------------------

	/** The sub-level this beam is mounted on, or null. */
	public @Nullable SubLevel hostSubLevel()
	{
		if (level == null) return null;
		return Sable.HELPER.getContaining(this);
	}

	/** Tip in world space, transformed by the host sub-level's current pose. */
	private org.joml.Vector3d tipWorld()
	{
		org.joml.Vector3d t = BeamMath.tip(worldPosition, facing(), aim);
		SubLevel host = hostSubLevel();
		if (host != null) host.logicalPose().transformPosition(t);
		return t;
	}

	/** Aim direction in world space. */
	private org.joml.Vector3d dirWorld()
	{
		org.joml.Vector3d d = new org.joml.Vector3d(aim);
		SubLevel host = hostSubLevel();
		if (host != null) host.logicalPose().orientation().transform(d);
		return d;
	}

	public int tetherPhase() { return tetherPhase; }

	/** Anchor a whole object at its own centre of mass, so a pull does not lever
	 *  it around itself. Falls back to the given point when the centre of mass
	 *  cannot be read or lies outside the object's bounds. */
	private static org.joml.Vector3d wholeObjectAnchor(ServerSubLevel sub, org.joml.Vector3d fallback)
	{
		try
		{
			org.joml.Vector3d com = new org.joml.Vector3d(sub.getMassTracker().getCenterOfMass());
			org.joml.Vector3d world = sub.logicalPose().transformPosition(new org.joml.Vector3d(com));

			// Only trust a centre of mass within a block of the object's bounds.
			dev.ryanhcode.sable.companion.math.BoundingBox3dc b = sub.boundingBox();
			boolean inside = world.x >= b.minX() - 1 && world.x <= b.maxX() + 1
				&& world.y >= b.minY() - 1 && world.y <= b.maxY() + 1
				&& world.z >= b.minZ() - 1 && world.z <= b.maxZ() + 1;
			// The returned centre of mass is in the sub-level's local frame. The world position is
			// only used for the bounds test.
			if (inside) return com;
		}
		catch (Throwable ignored) {}
		return new org.joml.Vector3d(fallback);
	}

	// ---------- stasis -------------------------------------------------

	/** Fire a stasis bolt from the tip along the aim, if the cooldown allows. */
	private void fireStasis(ServerLevel level)
	{
		if (fireCooldown > 0) return;
		fireCooldown = ServerConfig.STASIS_COOLDOWN.get();
		double speed = ServerConfig.STASIS_BOLT_SPEED.get();
		Vector3d from = tipWorld();
		Vector3d velocity = dirWorld().mul(speed);
		SubLevel host = hostSubLevel();
		// Enough ticks of flight to cover the full range.
		int lifetime = (int) Math.ceil(maxRange() / speed) + 1;
		level.addFreshEntity(new StasisBoltEntity(level, JOMLConversion.toMojang(from),
			JOMLConversion.toMojang(velocity), isCreative(), lifetime, host == null ? null : host.getUniqueId()));
		playSound(ModSounds.STASIS_FIRE.get(), 1f, 1f);
		lastFire = level.getGameTime();
		dirty = true;
	}

	// ---------- holding ------------------------------------------------

	/** Reset the hold point to the rest point on the aim ray. */
	private void startHold()
	{
		// The hold point is placed on the rest point with no velocity, and strain is reset, so a
		// new hold starts without a tether warning.
		holdPos.set(aim).mul(BeamMath.TIP_LENGTH_PX / 16.0 + distance);
		holdVel.zero();
		rotVel.zero();
		tetherTicks = 0;
		tetherBlockedCache = false;
		tetherPhase = TETHER_CLEAR;
	}

	/** Moves the hold point toward the rest point on the aim ray and returns how far it still lags. */
	private double followAim()
	{
		// The rest point lies on the aim ray, the fixed offset plus the distance out from the
		// pivot. startHold and the untethered strain use the same formula.
		org.joml.Vector3d want = new org.joml.Vector3d(aim).mul(BeamMath.TIP_LENGTH_PX / 16.0 + distance);

		// Handling depends on the mass as shared across the team.
		double mass = sharedMass();
		WeightClass wc = WeightClass.of(mass);

		// Lightweights have no lag: the hold IS the target point.
		if (wc == WeightClass.LIGHT)
		{
			holdPos.set(want);
			holdVel.zero();
			return 0;
		}

		// Heavier loads are pulled more slowly, with a capped speed.
		double heaviness = wc == WeightClass.HEAVY ? WeightClass.heaviness(mass) : 1;
		double pull = wc.pull * heaviness;
		double maxSpeed = wc.maxSpeed * Math.sqrt(heaviness);
		// Integrate a velocity with constant and speed-dependent drag.
		holdVel.fma(pull, new org.joml.Vector3d(want).sub(holdPos));
		holdVel.div(1.0 + wc.drag + wc.speedDrag / heaviness * holdVel.length());
		if (holdVel.length() > maxSpeed) holdVel.normalize(maxSpeed);
		holdPos.add(holdVel);
		double floor = BeamMath.TIP_LENGTH_PX / 16.0 + ServerConfig.MIN_RANGE.get();
		// The hold point never comes closer to the pivot than the rest offset plus MIN_RANGE.
		if (holdPos.length() < floor) holdPos.normalize(floor);

		return holdPos.distance(want);
	}

	/** The hold point in world space. */
	private org.joml.Vector3d holdPointWorld()
	{
		org.joml.Vector3d p = BeamMath.pivot(worldPosition, facing()).add(holdPos);
		SubLevel host = hostSubLevel();
		if (host != null) host.logicalPose().transformPosition(p);
		return p;
	}

	/** Is something solid standing between us and the held object? */
	private boolean tetherBlocked(ServerLevel level, org.joml.Vector3d heldAt, @Nullable java.util.UUID targetHost)
	{
		net.minecraft.world.phys.Vec3 a = JOMLConversion.toMojang(tipWorld());
		net.minecraft.world.phys.Vec3 b = JOMLConversion.toMojang(heldAt);

		// Start a fraction along the line from the tip.
		double len = a.distanceTo(b);
		// Under one block there is no room for cover, so the tether is never blocked at that
		// distance.
		if (len < 1) return false;
		// Starting 0.3 blocks along the line keeps the raycast from hitting the emitter's own
		// surroundings at the tip.
		a = a.add(b.subtract(a).scale(0.3 / len));

		ClipContext clip = new ClipContext(
			a, b, ClipContext.Block.COLLIDER,
			ClipContext.Fluid.NONE,
			net.minecraft.world.phys.shapes.CollisionContext.empty());

		// Look through our own host sub-level.
		SubLevel ourHost = hostSubLevel();
		if (ourHost != null && clip instanceof ClipContextExtension ctx)
			ctx.sable$setIgnoredSubLevel(ourHost);

		net.minecraft.world.phys.BlockHitResult hit = level.clip(clip);
		if (hit.getType() == net.minecraft.world.phys.HitResult.Type.MISS) return false;

		// Anything standing on the held object is part of the same load, not cover.
		SubLevel onSub = Sable.HELPER.getContaining(level, hit.getLocation());
		if (onSub != null && targetHost != null && targetHost.equals(onSub.getUniqueId()))
			return false;

		// Blocked only when the hit, in world space, lies clearly away from the held point.
		if (onSub != null)
		{
			b = onSub.logicalPose().transformPosition(hit.getLocation());
		}
		else
		{
			b = hit.getLocation();
		}
		// Hits within 0.9 blocks of the held point count as touching the object, not as cover. The
		// hit is first moved into world space when it lies on a sub-level.
		return b.distanceTo(JOMLConversion.toMojang(heldAt)) > 0.9;
	}

	/**
	 * {@return whether the tether broke this tick} Tracks strain from blocking,
	 * angle off the aim and distance, and advances the tether phase.
	 */
	private boolean tickTether(ServerLevel level, org.joml.Vector3d heldAt, @Nullable java.util.UUID targetHost, double heldAway)
	{
		// The line-of-sight raycast runs only on every other call, and the cached result is used
		// in between. This halves the raycast cost, at the price of one tick of delay in noticing
		// a block.
		if ((tetherCheck++ & 1) == 0) tetherBlockedCache = tetherBlocked(level, heldAt, targetHost);
		org.joml.Vector3d tip = tipWorld();
		org.joml.Vector3d toHeld = new org.joml.Vector3d(heldAt).sub(tip);
		// A held point sitting on the tip has no defined direction, so it counts as zero angle off
		// the aim.
		double offAimDeg = toHeld.lengthSquared() < 1.0e-6
			? 0 : Math.toDegrees(dirWorld().angle(toHeld));
		// Angle strain only counts when the object is more than 4 blocks from where it should be.
		// Small offsets that lie well off the aim line therefore do not strain the tether.
		boolean taut = tetherBlockedCache
			|| (offAimDeg > ServerConfig.TETHER_STRAIN_ANGLE.get() && heldAway > 4.0)
			|| heldAway > ServerConfig.TETHER_STRAIN_DISTANCE.get();

		// The thresholds are converted from seconds to ticks at 20 ticks per second. For example,
		// 3 seconds gives an interruption threshold of 60 ticks.
		int interruptAt = (int) Math.round(ServerConfig.TETHER_INTERRUPT_SECONDS.get() * 20);
		int breakAfter = (int) Math.round(ServerConfig.TETHER_BREAK_SECONDS.get() * 20);
		boolean canBreak = ServerConfig.TETHER_CAN_BREAK.get();

		// Strain builds by 1 per taut tick and bleeds off 4 per slack tick. A strain of 60
		// therefore recovers in 15 slack ticks.
		if (taut) tetherTicks++;
		else tetherTicks = Math.max(0, tetherTicks - 4);
		// Without breaking, strain never passes the interruption threshold.
		if (taut && !canBreak) tetherTicks = Math.min(tetherTicks, Math.max(1, interruptAt));

		// With breaking disabled, the phase is capped at INTERRUPTED, to match the capped tick
		// count above.
		int willPhase = !taut || tetherTicks == 0 ? TETHER_CLEAR
			: tetherTicks < interruptAt || !canBreak ? TETHER_INTERRUPTED : TETHER_BREAKING;
		if (willPhase != tetherPhase)
		{
			tetherPhase = willPhase;
			dirty = true;
		}

		// The tether breaks only after the interruption threshold plus the break time. For
		// example, 3 s plus 2 s means 100 taut ticks.
		if (canBreak && tetherTicks >= interruptAt + breakAfter)
		{
			release(false);
			// SNAPPED is set after release(), which resets the phase to CLEAR. This lets the
			// client see the snap for exactly one sync, and the next server tick puts the phase
			// back to CLEAR.
			tetherPhase = TETHER_SNAPPED;
			dirty = true;
			return true;
		}
		return false;
	}

	// ----- entities ---------------------------------------------------

	private boolean canGrab(Entity e)
	{
		if (!e.isAlive() || e.isSpectator()) return false;
		if (!(e instanceof LivingEntity)) return false;
		if (e instanceof Player) return ServerConfig.GRAB_PLAYERS.get();
		return ServerConfig.GRAB_MOBS.get();
	}

	private void tryGrab(ServerLevel level)
	{
		SubLevel ourHost = hostSubLevel();
		org.joml.Vector3d originW = tipWorld();
		org.joml.Vector3d dirW = dirWorld();

		// The beam is a ray: whatever it strikes first wins.
		net.minecraft.world.phys.Vec3 from = JOMLConversion.toMojang(originW);
		net.minecraft.world.phys.Vec3 to = JOMLConversion.toMojang(
			new org.joml.Vector3d(originW).fma(maxRange(), dirW));
		ClipContext clip = new ClipContext(
			from, to, ClipContext.Block.COLLIDER,
			ClipContext.Fluid.NONE,
			net.minecraft.world.phys.shapes.CollisionContext.empty());
		if (ourHost != null && clip instanceof ClipContextExtension ctx)
			ctx.sable$setIgnoredSubLevel(ourHost);
		net.minecraft.world.phys.BlockHitResult blockHit = level.clip(clip);

		// An entity in front of the block hit wins over the block.
		boolean missed = blockHit.getType() == net.minecraft.world.phys.HitResult.Type.MISS;
		SubLevel target = missed ? null : Sable.HELPER.getContaining(level, blockHit.getLocation());
		net.minecraft.world.phys.Vec3 end = missed
			? to
			: target != null
				? target.logicalPose().transformPosition(blockHit.getLocation())
				: blockHit.getLocation();
		double limit = end.distanceTo(from);
		net.minecraft.world.entity.Entity bestEntity = null;
		// Starting from the block hit distance means an entity only wins when it is strictly in
		// front of that block.
		double bestT = limit;
		net.minecraft.world.phys.AABB seen = new net.minecraft.world.phys.AABB(from, end).inflate(1);
		for (net.minecraft.world.entity.Entity e : level.getEntities((net.minecraft.world.entity.Entity) null, seen, this::canGrab))
		{
			// The entity box is grown by 0.3 so a thin beam still catches small or fast mobs.
			java.util.Optional<net.minecraft.world.phys.Vec3> hit = e.getBoundingBox().inflate(0.3).clip(from, end);
			if (hit.isEmpty()) continue;
			double t = hit.get().distanceTo(from);
			if (t < bestT) { bestT = t; bestEntity = e; }
		}
		if (bestEntity != null)
		{
			// The count is of current holders, so the limit allows exactly MAX_BEAMS_PER_OBJECT
			// beams, including this one.
			if (tooManyBeams(TractorBeamPhysics.holdersOfEntity(level, bestEntity.getUUID()).size()))
			{
				playSound(net.evrilio.registry.ModSounds.BEAM_FAIL.get(), 0.6f, 1.0f);
				return;
			}
			heldEntityUuid = bestEntity.getUUID();
			heldEntityNetId = bestEntity.getId();
			heldEntityTicks = 0;

			// Hold at the entity's current distance.
			net.minecraft.world.phys.Vec3 c = bestEntity.getBoundingBox().getCenter();
			distance = Math.max(ServerConfig.MIN_RANGE.get(), Math.min(maxRange(), c.distanceTo(from)));
			releaseRequested = false; startHold();
			TractorBeamPhysics.add(level, this);

			// Release the entity from stasis.
			net.evrilio.stasis.StasisManager.get(level).unfreezeEntity(level, bestEntity.getUUID());
			playSound(net.evrilio.registry.ModSounds.BEAM_IGNITE.get(), 1f, 1.15f);
			// distance is set before startHold, because the hold point is placed from it.
			dirty = true;
			return;
		}

		// Anything that is not a live server sub-level fails the grab, and so does the beam's own
		// host. A block hit in the plain world also fails.
		if (!(target instanceof ServerSubLevel sub) || target == ourHost || sub.isRemoved())
		{
			playSound(net.evrilio.registry.ModSounds.BEAM_FAIL.get(), 0.6f, 1.0f);
			return;
		}

		if (tooManyBeams(TractorBeamPhysics.holdersOf(level, sub.getUniqueId()).size()))
		{
			playSound(net.evrilio.registry.ModSounds.BEAM_FAIL.get(), 0.6f, 1.0f);
			return;
		}

		// Point of grab, expressed in plot-local space of the target.
		double mass = massOf(sub);
		heldMass = (float) mass;

		heldId = sub.getUniqueId();
		lastHeldMass = mass;
		lastHeldBounds = new dev.ryanhcode.sable.companion.math.BoundingBox3d(sub.boundingBox());
		splitWatch = 0;
		// The anchor is the centre of the struck block, in the target's plot-local space. It is
		// replaced below by the centre of mass when whole-object grabbing is on.
		heldAnchor.set(JOMLConversion.atCenterOf(blockHit.getBlockPos()));
		// Grabbing the whole object anchors at its centre of mass.
		if (ServerConfig.GRAB_WHOLE_OBJECT.get())
			heldAnchor.set(wholeObjectAnchor(sub, heldAnchor));
		org.joml.Quaterniond o = new org.joml.Quaterniond(sub.logicalPose().orientation());
		if (ourHost != null)
			o.premul(new org.joml.Quaterniond(ourHost.logicalPose().orientation()).conjugate());
		heldRelative.set(o).normalize();

		org.joml.Vector3d anchorWorld = sub.logicalPose().transformPosition(new org.joml.Vector3d(heldAnchor));
		distance = Math.max(ServerConfig.MIN_RANGE.get(),
			Math.min(maxRange(), anchorWorld.distance(originW)));
		releaseRequested = false; startHold();

		// Clear any physics staff lock or stasis on the grabbed object.
		try
		{
			PhysicsStaffServerHandler.get(level).removeLock(sub);
			net.evrilio.stasis.StasisManager.get(level).forget(sub.getUniqueId());
		}
		catch (Throwable t)
		{
			net.evrilio.TractorBeams.LOGGER.debug("Could not clear physics staff lock", t);
		}

		// The beam is registered with the physics system before the team is computed, so holdersOf
		// already lists this beam.
		TractorBeamPhysics.add(level, this);
		updateTeam(level);
		// An over-capacity grab still goes ahead. The beam holds without force, tracking the
		// object, until enough beams join.
		if (!engaged) playSound(net.evrilio.registry.ModSounds.BEAM_FAIL.get(), 0.7f, 0.6f);
		playSound(net.evrilio.registry.ModSounds.BEAM_IGNITE.get(), 1f, 1f);
		dirty = true;
	}

	/** Whether {@code existing} holders already reach the per-object beam limit (0 or less = unlimited). */
	private static boolean tooManyBeams(int existing)
	{
		int max = net.evrilio.config.ServerConfig.MAX_BEAMS_PER_OBJECT.get();
		return max > 0 && existing >= max;
	}

	private void tickHeldEntity(ServerLevel level, double mYaw)
	{
		Entity entity = level.getEntity(heldEntityUuid);
		if (entity == null || !entity.isAlive() || entity.isSpectator() || entity.level() != level)
		{
			// Gone, dead, spectating or in another level: let go.
			release(true);
			return;
		}
		heldEntityNetId = entity.getId();
		heldEntityTicks++;

		// Sneaking is the explicit release for a held player.
		if (entity instanceof Player && entity.isShiftKeyDown() && heldEntityTicks > 5)
		{
			release(true);
			return;
		}

		net.minecraft.world.phys.Vec3 target = JOMLConversion.toMojang(
			new org.joml.Vector3d(tipWorld()).fma(distance, dirWorld()));
		net.minecraft.world.phys.Vec3 center = entity.getBoundingBox().getCenter();
		net.minecraft.world.phys.Vec3 delta = target.subtract(center);

		// Too far from the target point: let go.
		if (delta.length() > maxRange() * ServerConfig.RELEASE_DISTANCE_FACTOR.get())
		{
			release(true);
			return;
		}
		if (tickTether(level, JOMLConversion.toJOML(center), null, delta.length()))
			return;

		// Blend toward the target rather than snapping, so it feels held, not warped.
		double max = ServerConfig.ENTITY_MAX_SPEED.get();
		// Each tick the beam asks for 45% of the gap, capped at ENTITY_MAX_SPEED, and blends 60%
		// of the way from the current velocity. This keeps the motion smooth.
		net.minecraft.world.phys.Vec3 desired = delta.scale(0.45);
		if (desired.length() > max) desired = desired.normalize().scale(max);
		entity.setDeltaMovement(entity.getDeltaMovement().lerp(desired, 0.6));
		entity.resetFallDistance();
		entity.setOnGround(false);
		// hurtMarked makes the server send the new velocity to the client, which players need in
		// order to move.
		entity.hurtMarked = true;

		if (entity instanceof net.minecraft.world.entity.Mob mob) mob.getNavigation().stop();

		// Yawing the beam turns a held non-player with it.
		if (mYaw != 0 && !(entity instanceof Player))
		{
			// Yaw is subtracted, so a positive beam yaw (left) turns the entity the same way in
			// Minecraft's yaw convention.
			entity.setYRot(entity.getYRot() - (float) mYaw);
			entity.setYHeadRot(entity.getYRot());
			if (entity instanceof net.minecraft.world.entity.LivingEntity living)
				living.yBodyRot = entity.getYRot();
		}
	}

	// ---------- release / physics --------------------------------------

	public void release(boolean notify)
	{
		// The constraint is removed before the fields are cleared, so the physics system never
		// keeps pulling an object no longer tracked.
		if (constraint != null)
		{
			try { constraint.remove(); } catch (Throwable ignored) {}
			constraint = null;
		}
		if (level instanceof ServerLevel sl)
			TractorBeamPhysics.remove(sl, this);
		boolean had = heldId != null || heldEntityUuid != null;
		heldId = null;
		heldEntityUuid = null;
		heldEntityNetId = -1;
		heldMass = 0;
		releaseRequested = false;

		engaged = true; teamSize = 1; teamCapacity = 0;
		handlingClass = -1;
		lastHeldMass = 0; lastHeldBounds = null; splitWatch = 0;
		tetherTicks = 0;
		if (tetherPhase != TETHER_CLEAR) { tetherPhase = TETHER_CLEAR; dirty = true; }

		// Sound and sync only happen when something was actually held, so repeated releases are
		// silent no-ops.
		if (had)
		{
			if (notify) playSound(net.evrilio.registry.ModSounds.BEAM_EXTINGUISH.get(), 1f, 1f);
			dirty = true;
			if (level != null && !level.isClientSide)
			{
				setChanged();
				sendData();
			}
		}
	}

	private void playSound(net.minecraft.sounds.SoundEvent sound, float volume, float pitch)
	{
		if (level == null) return;
		org.joml.Vector3d t = tipWorld();
		level.playSound(null, t.x, t.y, t.z, sound,
			net.minecraft.sounds.SoundSource.BLOCKS, volume, pitch * (0.95f + level.random.nextFloat() * 0.1f));
	}

	/**
	 * Rebuilds the Sable constraint that pulls the held sub-level toward the
	 * hold point. Called from the physics system each physics tick. Problems are
	 * flagged through {@link #releaseRequested} for the server tick to act on.
	 */
	void physicsTick(SubLevelPhysicsSystem system)
	{
		if (constraint != null)
		{
			try { constraint.remove(); } catch (Throwable ignored) {}
			constraint = null;
		}
		if (heldId == null || isRemoved() || level == null || !engaged) return;
		// The team is recomputed here rather than read from the cached engaged flag. If helpers
		// have just let go, the load may now be too heavy, and then no force is applied even
		// before the next server tick updates the flag.
		if (level instanceof ServerLevel sl && !team(sl).engaged()) return;

		SubLevel subLevel = SubLevelContainer.getContainer(system.getLevel()).getSubLevel(heldId);
		if (!(subLevel instanceof ServerSubLevel held) || subLevel.isRemoved())
		{
			releaseRequested = true;
			return;
		}
		ServerSubLevel host = hostSubLevel() instanceof ServerSubLevel h && !h.isRemoved() ? h : null;
		// A beam cannot hold the object it is mounted on.
		if (host == held)
		{
			releaseRequested = true;
			return;
		}

		Vector3d pivot = BeamMath.pivot(worldPosition, facing());
		Vector3d hostAnchor;
		Vector3d target;
		// With no host the constraint frame is the world, so the target is the pivot plus the hold
		// offset. On a host the pivot becomes the host anchor, and the target is the offset from
		// that anchor.
		if (host == null)
		{
			// Mounted in the world: the constraint frame is the world origin.
			hostAnchor = new Vector3d();
			target = new Vector3d(pivot).add(holdPos);
		}
		else
		{
			hostAnchor = pivot;
			target = new Vector3d(holdPos);
		}

		try
		{
			constraint = system.getPipeline().addConstraint(host, held,
				new FreeConstraintConfiguration(hostAnchor, new Vector3d(heldAnchor), new Quaterniond(heldRelative)));
		}
		catch (Throwable t)
		{
			TractorBeams.LOGGER.warn("Tractor beam at {} could not attach its constraint: {}", worldPosition, t.getMessage());
			constraint = null;
			releaseRequested = true;
			return;
		}
		// A null handle with no exception leaves the beam holding but applying no force. Only an
		// exception requests a release.
		if (constraint == null) return;

		float[] tuning = StaffTuning.get();
		double stiffness = ServerConfig.STIFFNESS_MULTIPLIER.get();
		// Zero means no force cap, so the motors run unlimited for creative beams and whenever the
		// config sets the cap to 0.
		double maxForce = isCreative() ? 0.0 : ServerConfig.SURVIVAL_MAX_FORCE.get();
		boolean limited = maxForce > 0.0;
		// Every angular axis is driven toward 0, meaning the held object is pulled to match
		// heldRelative exactly. The tuning array order is linear stiffness, linear damping,
		// angular stiffness, angular damping.
		for (ConstraintJointAxis axis : ConstraintJointAxis.ANGULAR)
			constraint.setMotor(axis, 0.0, tuning[2] * stiffness, tuning[3] * stiffness, limited, maxForce);
		// Converts the linear target by the inverse of heldRelative, so the target is expressed in
		// the constraint's rotated joint frame before it goes to the axis motors. This step is
		// needed because the joint frame carries heldRelative as its rotation.
		heldRelative.transformInverse(target);
		constraint.setMotor(ConstraintJointAxis.LINEAR_X, target.x, tuning[0] * stiffness, tuning[1] * stiffness, limited, maxForce);
		constraint.setMotor(ConstraintJointAxis.LINEAR_Y, target.y, tuning[0] * stiffness, tuning[1] * stiffness, limited, maxForce);
		constraint.setMotor(ConstraintJointAxis.LINEAR_Z, target.z, tuning[0] * stiffness, tuning[1] * stiffness, limited, maxForce);
	}

	/**
	 * Drop any hold when the block entity is invalidated; on the client, tell
	 * the client hooks the beam is gone.
	 */
	@Override
	public void invalidate()
	{
		super.invalidate();
		if (level != null && !level.isClientSide) release(false);
		if (level != null && level.isClientSide)
			net.evrilio.TractorBeamsClientHooks.beamUnloaded(this);
	}

	@Override
	public void remove()
	{
		super.remove();
		if (level != null && !level.isClientSide) release(false);
	}


	protected net.minecraft.world.phys.AABB createRenderBoundingBox()
	{
		// The block plus a one-block margin.
		return new net.minecraft.world.phys.AABB(worldPosition).inflate(1);
	}

	// ---------- NBT -----------------------------------------------------

	/** Ticks the emitter takes to extend fully once powered (3 s). */
	public static final int EXTEND_TICKS = 60;

	@Override
	protected void write(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket)
	{
		super.write(tag, registries, clientPacket);
		tag.put("Bindings", bindings.save(registries));
		tag.putDouble("AimX", aim.x);
		tag.putDouble("AimY", aim.y);
		tag.putDouble("AimZ", aim.z);
		tag.putBoolean("AimSet", aimInitialised);
		tag.putDouble("Distance", distance);
		tag.putBoolean("Camera", cameraInstalled);
		tag.putString("Casing", casing);
		tag.putInt("Extension", extension);
		tag.putBoolean("Powered", powered);

		// The rest is only sent to clients.
		if (clientPacket)
		{
			tag.putBoolean("Active", active);
			tag.putBoolean("CameraOn", cameraOn);
			tag.putFloat("HeldMass", heldMass);
			tag.putByte("Tether", (byte) tetherPhase);
			tag.putBoolean("Engaged", engaged);
			tag.putDouble("TeamCapacity", teamCapacity);
			tag.putInt("TeamSize", teamSize);
			tag.putInt("Handling", handlingClass);
			tag.putInt("TetherTicks", tetherTicks);
			tag.putLong("LastFire", lastFire);
			if (heldId != null)
			{
				tag.putUUID("Held", heldId);
				tag.putDouble("AnchorX", heldAnchor.x);
				tag.putDouble("AnchorY", heldAnchor.y);
				tag.putDouble("AnchorZ", heldAnchor.z);
			}
			if (heldEntityUuid != null) tag.putInt("HeldEntity", heldEntityNetId);
		}
	}

	@Override
	protected void read(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket)
	{
		super.read(tag, registries, clientPacket);
		// Bindings, aim, distance, casing, camera, extension and power are saved and synced.
		// Everything inside the clientPacket block is sync only and is rebuilt on the server after
		// a load.
		if (tag.contains("Bindings")) bindings.load(tag.getList("Bindings", Tag.TAG_COMPOUND), registries);
		if (tag.contains("AimX"))
		{
			aim.set(tag.getDouble("AimX"), tag.getDouble("AimY"), tag.getDouble("AimZ"));
			// A zero vector cannot be normalised, so it falls back to straight up.
			if (aim.lengthSquared() < 1e-6) aim.set(0, 1, 0);
			aim.normalize();
		}
		aimInitialised = tag.getBoolean("AimSet");
		if (tag.contains("Distance")) distance = tag.getDouble("Distance");
		cameraInstalled = tag.getBoolean("Camera");
		casing = tag.getString("Casing");
		extension = tag.getInt("Extension");
		powered = tag.getBoolean("Powered");

		if (clientPacket)
		{
			active = tag.getBoolean("Active");
			cameraOn = tag.getBoolean("CameraOn");
			heldMass = tag.getFloat("HeldMass");
			// A missing flag counts as engaged, to match the field default.
			engaged = !tag.contains("Engaged") || tag.getBoolean("Engaged");
			teamCapacity = tag.getDouble("TeamCapacity");
			teamSize = Math.max(1, tag.getInt("TeamSize"));
			handlingClass = tag.contains("Handling") ? tag.getInt("Handling") : -1;
			byte newTether = tag.getByte("Tether");
			int ticks = tag.getInt("TetherTicks");
			clientLastFire = tag.getLong("LastFire");
			if (level != null)
			{
				int interrupt = (int) Math.round(net.evrilio.config.ServerConfig.safe(net.evrilio.config.ServerConfig.TETHER_INTERRUPT_SECONDS, 3.0) * 20);
				// When breaking, the time is counted from the end of the interruption stage, so
				// the client animation starts at the break phase. For example, 80 ticks with a
				// 60-tick interrupt gives since = now - 20.
				clientTetherSince = level.getGameTime() - (newTether == TETHER_BREAKING ? Math.max(0, ticks - interrupt) : ticks);
			}

			// Tell the client hooks when the tether phase changes.
			if (level != null && level.isClientSide && newTether != tetherPhase)
				net.evrilio.TractorBeamsClientHooks.tetherChanged(this, tetherPhase, newTether);
			tetherPhase = newTether;

			// Tell the client hooks when a hold starts.
			boolean wasHolding = heldId != null || heldEntityNetId >= 0;
			if (tag.hasUUID("Held"))
			{
				heldId = tag.getUUID("Held");
				heldAnchor.set(tag.getDouble("AnchorX"), tag.getDouble("AnchorY"), tag.getDouble("AnchorZ"));
			}
			else heldId = null;
			heldEntityNetId = tag.contains("HeldEntity") ? tag.getInt("HeldEntity") : -1;
			boolean nowHolding = heldId != null || heldEntityNetId >= 0;
			if (level != null && level.isClientSide && !wasHolding && nowHolding)
				net.evrilio.TractorBeamsClientHooks.beamGrabbed(this);
		}
	}

	// ---------- menu ----------------------------------------------------

	@Override public Component getDisplayName() { return getBlockState().getBlock().getName(); }

	@Override
	@Nullable
	public AbstractContainerMenu createMenu(int containerId, Inventory inventory, Player player)
	{
		return TractorBeamMenu.create(containerId, inventory, this);
	}

	// ---------- Create goggle readout ----------------------------------

	@Override
	public boolean addToGoggleTooltip(List<Component> tooltip, boolean isPlayerSneaking)
	{
		super.addToGoggleTooltip(tooltip, isPlayerSneaking);
		net.minecraft.ChatFormatting grey = net.minecraft.ChatFormatting.GRAY;

		// The stasis emitter has its own readout.
		if (isStasis()) return addStasisGoggleTooltip(tooltip);

		tooltip.add(Component.literal("    ").append(Component.translatable("create_tractor_beams.goggles.title"))
			.withStyle(net.minecraft.ChatFormatting.WHITE));

		if (!isCreative() && !powered)
		{
			tooltip.add(Component.literal("    ")
				.append(Component.translatable("create_tractor_beams.goggles.needs_rpm", ServerConfig.MIN_RPM.get()))
				.withStyle(net.minecraft.ChatFormatting.RED));
		}

		tooltip.add(Component.literal("    ")
			.append(Component.translatable("create_tractor_beams.goggles.reach", String.format("%.1f", maxRange())))
			.withStyle(grey));

		double capacity = maxCarryMass();
		tooltip.add(Component.literal("    ")
			.append(capacity > 0
				? Component.translatable("create_tractor_beams.goggles.capacity", String.format("%.0f", capacity))
				: Component.translatable("create_tractor_beams.goggles.capacity_unlimited"))
			.withStyle(grey));

		if (isHoldingSubLevel())
		{
			tooltip.add(Component.literal("    ")
				.append(Component.translatable("create_tractor_beams.goggles.holding", String.format("%.1f", heldMass)))
				.withStyle(net.minecraft.ChatFormatting.AQUA));
			if (teamSize > 1 || !engaged)
				tooltip.add(Component.literal("    ")
					.append(Component.translatable("create_tractor_beams.goggles.team", teamSize,
						teamCapacity <= 0 ? "\u221e" : String.format("%.0f", teamCapacity)))
					.withStyle(grey));
			if (!engaged)
				tooltip.add(Component.literal("    ")
					.append(Component.translatable("create_tractor_beams.goggles.too_heavy"))
					.withStyle(net.minecraft.ChatFormatting.RED));
		}

		if (cameraInstalled)
			tooltip.add(Component.literal("    ")
				.append(Component.translatable(cameraOn
					? "create_tractor_beams.goggles.camera_on"
					: "create_tractor_beams.goggles.camera_off"))
				.withStyle(grey));

		return true;
	}

	/** Goggles readout for the stasis emitter: freeze durations by mass, the
	 *  creature note and the charge state. */
	private boolean addStasisGoggleTooltip(List<Component> tooltip)
	{
		net.minecraft.ChatFormatting grey = net.minecraft.ChatFormatting.GRAY;
		tooltip.add(Component.literal("    ")
			.append(Component.translatable("create_tractor_beams.goggles.stasis_title"))
			.withStyle(net.minecraft.ChatFormatting.WHITE));

		if (!isCreative() && !powered)
		{
			tooltip.add(Component.literal("    ")
				.append(Component.translatable("create_tractor_beams.goggles.needs_rpm", ServerConfig.MIN_RPM.get()))
				.withStyle(net.minecraft.ChatFormatting.RED));
		}

		tooltip.add(Component.literal("    ")
			.append(Component.translatable("create_tractor_beams.goggles.reach", String.format("%.1f", maxRange())))
			.withStyle(grey));

		if (isCreative())
		{
			tooltip.add(Component.literal("    ")
				.append(Component.translatable("create_tractor_beams.goggles.stasis_creative",
					fmtSeconds(ServerConfig.safe(ServerConfig.CREATIVE_STASIS_SECONDS, 300))))
				.withStyle(grey));
			double cap = ServerConfig.safe(ServerConfig.CREATIVE_STASIS_MAX_MASS, 0);
			tooltip.add(Component.literal("    ")
				.append(cap > 0
					? Component.translatable("create_tractor_beams.goggles.stasis_max",
						String.format("%.0f", cap))
					: Component.translatable("create_tractor_beams.goggles.stasis_max_unlimited"))
				.withStyle(grey));
		}
		else
		{
			tooltip.add(Component.literal("    ")
				.append(Component.translatable("create_tractor_beams.goggles.stasis_durations"))
				.withStyle(grey));
			tooltip.add(Component.literal("      ")
				.append(Component.translatable("create_tractor_beams.goggles.stasis_light",
					String.format("%.0f", ServerConfig.safe(ServerConfig.STASIS_LIGHT_MASS, 160)),
					fmtSeconds(ServerConfig.safe(ServerConfig.STASIS_LIGHT_SECONDS, 180))))
				.withStyle(net.minecraft.ChatFormatting.GREEN));
			tooltip.add(Component.literal("      ")
				.append(Component.translatable("create_tractor_beams.goggles.stasis_normal",
					String.format("%.0f", ServerConfig.safe(ServerConfig.STASIS_HEAVY_MASS, 400)),
					fmtSeconds(ServerConfig.safe(ServerConfig.STASIS_NORMAL_SECONDS, 60))))
				.withStyle(net.minecraft.ChatFormatting.YELLOW));
			tooltip.add(Component.literal("      ")
				.append(Component.translatable("create_tractor_beams.goggles.stasis_heavy",
					fmtSeconds(ServerConfig.safe(ServerConfig.STASIS_HEAVY_SECONDS, 10))))
				.withStyle(net.minecraft.ChatFormatting.RED));
			double cap = ServerConfig.safe(ServerConfig.STASIS_MAX_MASS, 1000);
			tooltip.add(Component.literal("    ")
				.append(cap > 0
					? Component.translatable("create_tractor_beams.goggles.stasis_max",
						String.format("%.0f", cap))
					: Component.translatable("create_tractor_beams.goggles.stasis_max_unlimited"))
				.withStyle(grey));
		}

		if (ServerConfig.STASIS_AFFECTS_CREATURES.get())
			tooltip.add(Component.literal("    ")
				.append(Component.translatable("create_tractor_beams.goggles.stasis_creatures",
					fmtSeconds(ServerConfig.safe(ServerConfig.STASIS_CREATURE_SECONDS, 5))))
				.withStyle(grey));

		if (level != null)
		{
			int cooldown = Math.max(1, ServerConfig.STASIS_COOLDOWN.get());
			long since = level.getGameTime() - clientLastFire;
			// The cooldown is taken as at least 1 tick, so the readout does not divide
			// meaningfully by zero and shows ready once a tick has passed.
			boolean ready = since >= cooldown;
			tooltip.add(Component.literal("    ")
				.append(ready
					? Component.translatable("create_tractor_beams.goggles.stasis_ready")
					: Component.translatable("create_tractor_beams.goggles.stasis_charging",
						String.format("%.1f", (cooldown - since) / 20.0)))
				.withStyle(ready ? net.minecraft.ChatFormatting.LIGHT_PURPLE
					: net.minecraft.ChatFormatting.DARK_PURPLE));
		}

		if (cameraInstalled)
			tooltip.add(Component.literal("    ")
				.append(Component.translatable(cameraOn
					? "create_tractor_beams.goggles.camera_on"
					: "create_tractor_beams.goggles.camera_off"))
				.withStyle(grey));

		return true;
	}

	/** Render a duration: whole seconds without a stray ".0", fractions only when real. */
	private static String fmtSeconds(double seconds)
	{
		// Whole values print with no decimals, so 60.0 shows as 60 and 2.5 stays 2.5.
		return seconds == Math.rint(seconds) ? String.format("%.0f", seconds) : String.format("%.1f", seconds);
	}

	// ---------- setup item -------------------------------------------------

	/** Expose the bindings for the setup item's copy/paste. */
	public void writeSetup(CompoundTag tag, HolderLookup.Provider registries)
	{
		tag.put("Bindings", bindings.save(registries));
	}

	public void readSetup(CompoundTag tag, HolderLookup.Provider registries)
	{
		bindings.load(tag.getList("Bindings", Tag.TAG_COMPOUND), registries);
		onBindingsEdited();
	}

	public void onBindingsEdited()
	{
		setChanged();
		sendData();
	}

	// ---------- physics-staff tuning ------------------------------------

	/**
	 * Motor stiffness and damping taken from the physics staff's config, with
	 * fixed defaults when it cannot be read.
	 */
	static final class StaffTuning
	{
		static float[] get()
		{
			try
			{
				dev.simulated_team.simulated.config.server.physics.SimPhysics p =
					dev.simulated_team.simulated.service.SimConfigService.INSTANCE.server().physics;
				return new float[] {
					p.physicsStaffLinearStiffness.getF(), p.physicsStaffLinearDamping.getF(),
					p.physicsStaffAngularStiffness.getF(), p.physicsStaffAngularDamping.getF()
				};
			}
			catch (Throwable t)
			{
				// These fallbacks keep the order linear stiffness, linear damping, angular
				// stiffness, angular damping that physicsTick indexes.
				return new float[] { 2650f, 125f, 10000f, 850f };
			}
		}
	}
}
