// Stand-in for Sable's SubLevelPhysicsSystem, written for this project: one per server level, with a pipeline that
// keeps its constraints and on each step puts every constrained sub-level at the pose its motors ask for (no dynamics).
package dev.ryanhcode.sable.sublevel.system;

import dev.ryanhcode.sable.api.physics.PhysicsPipeline;
import dev.ryanhcode.sable.api.physics.PhysicsPipelineBody;
import dev.ryanhcode.sable.api.physics.constraint.ConstraintJointAxis;
import dev.ryanhcode.sable.api.physics.constraint.FreeConstraintConfiguration;
import dev.ryanhcode.sable.api.physics.constraint.FreeConstraintHandle;
import dev.ryanhcode.sable.api.physics.constraint.PhysicsConstraintConfiguration;
import dev.ryanhcode.sable.api.physics.constraint.PhysicsConstraintHandle;
import dev.ryanhcode.sable.api.sublevel.SubLevelContainer;
import dev.ryanhcode.sable.companion.math.Pose3d;
import dev.ryanhcode.sable.sublevel.ServerSubLevel;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import net.minecraft.server.level.ServerLevel;
import org.joml.Quaterniond;
import org.joml.Vector3d;

public class SubLevelPhysicsSystem {
    private static final Map<ServerLevel, SubLevelPhysicsSystem> SYSTEMS = new WeakHashMap<>();
    private final ServerLevel level;
    private final Pipeline pipeline = new Pipeline();

    private SubLevelPhysicsSystem(ServerLevel level) {
        this.level = level;
    }

    public static SubLevelPhysicsSystem get(ServerLevel level) {
        return SYSTEMS.computeIfAbsent(level, SubLevelPhysicsSystem::new);
    }

    public ServerLevel getLevel() { return level; }

    public Pipeline getPipeline() { return pipeline; }

    public record Motor(double target, double stiffness, double damping, boolean hasMaxForce, double maxForce) {}

    public static final class Joint implements FreeConstraintHandle {
        public final ServerSubLevel bodyA, bodyB;
        public final FreeConstraintConfiguration config;
        public final Map<ConstraintJointAxis, Motor> motors = new EnumMap<>(ConstraintJointAxis.class);
        public boolean removed;

        Joint(ServerSubLevel bodyA, ServerSubLevel bodyB, FreeConstraintConfiguration config) {
            this.bodyA = bodyA;
            this.bodyB = bodyB;
            this.config = config;
        }

        public void remove() { removed = true; }

        /**
         * The stiffness, damping and force limit are only stored in the Motor and never read in
         * this stub, and step moves body B straight to the target pose. Sable's pipeline instead
         * hands such motors to its physics solver, which pulls the body toward the target over
         * time.
         */
        public void setMotor(ConstraintJointAxis axis, double target, double stiffness, double damping, boolean hasMaxForce, double maxForce) {
            motors.put(axis, new Motor(target, stiffness, damping, hasMaxForce, maxForce));
        }

        private double target(ConstraintJointAxis axis, double current) {
            Motor m = motors.get(axis);
            return m == null ? current : m.target();
        }

        /** The pose body B takes when its anchor offset and rotation in the joint frame reach the motor targets
         *  (axes without a motor keep their current value); the linear motors are an offset, the angular ones XYZ Euler angles. */
        Pose3d targetPose() {
            Pose3d a = bodyA == null ? new Pose3d() : bodyA.logicalPose(), b = bodyB.logicalPose();
            Quaterniond frame = new Quaterniond(a.orientation()).mul(config.orientation());
            Vector3d anchorA = a.transformPosition(config.anchorA(), new Vector3d());
            Vector3d lin = frame.transformInverse(b.transformPosition(config.anchorB(), new Vector3d()).sub(anchorA));
            Vector3d ang = new Quaterniond(frame).conjugate().mul(b.orientation()).getEulerAnglesXYZ(new Vector3d());
            lin.set(target(ConstraintJointAxis.LINEAR_X, lin.x), target(ConstraintJointAxis.LINEAR_Y, lin.y), target(ConstraintJointAxis.LINEAR_Z, lin.z));
            ang.set(target(ConstraintJointAxis.ANGULAR_X, ang.x), target(ConstraintJointAxis.ANGULAR_Y, ang.y), target(ConstraintJointAxis.ANGULAR_Z, ang.z));
            Pose3d out = new Pose3d(b);
            frame.transform(lin).add(anchorA);
            out.orientation().set(frame).mul(new Quaterniond().rotationXYZ(ang.x, ang.y, ang.z)).normalize();
            // place B so that its anchor lands on the target point
            out.position().set(lin).sub(out.orientation().transform(new Vector3d(config.anchorB()).sub(b.rotationPoint())));
            return out;
        }
    }

    public final class Pipeline implements PhysicsPipeline {
        /** The live constraints, in the order added. */
        public final List<Joint> constraints = new ArrayList<>();

        @SuppressWarnings("unchecked")
        public <T extends PhysicsConstraintHandle> T addConstraint(PhysicsPipelineBody bodyA, PhysicsPipelineBody bodyB, PhysicsConstraintConfiguration<T> config) {
            Joint joint = new Joint((ServerSubLevel) bodyA, (ServerSubLevel) bodyB, (FreeConstraintConfiguration) config);
            constraints.add(joint);
            return (T) joint;
        }

        /** Drops removed constraints; moves each constrained sub-level to its target pose (the mean when several hold it). */
        public void step() {
            constraints.removeIf(j -> j.removed || j.bodyB.isRemoved() || j.bodyA != null && j.bodyA.isRemoved());
            Map<ServerSubLevel, List<Pose3d>> targets = new LinkedHashMap<>();
            for (Joint j : constraints) targets.computeIfAbsent(j.bodyB, k -> new ArrayList<>()).add(j.targetPose());
            targets.forEach((body, poses) -> {
                Pose3d pose = body.logicalPose();
                Quaterniond first = new Quaterniond(poses.get(0).orientation()), sum = new Quaterniond(0, 0, 0, 0);
                pose.position().zero();
                for (Pose3d p : poses) {
                    pose.position().add(p.position());
                    Quaterniond q = p.orientation();
                    double s = q.dot(first) < 0 ? -1 : 1;
                    sum.set(sum.x + s * q.x, sum.y + s * q.y, sum.z + s * q.z, sum.w + s * q.w);
                }
                pose.position().div(poses.size());
                pose.orientation().set(sum.normalize());
            });
            SubLevelContainer.getContainer(level).syncPoses();
        }
    }
}
