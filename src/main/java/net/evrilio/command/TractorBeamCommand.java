/*
 * Builds a permission-gated /tractorbeam command tree in which each subcommand reads or sets one
 * ServerConfig value. doubles and ints map subcommand names to config entries. register walks both
 * maps, attaches one literal per entry under a shared root, and then hands the root to the
 * dispatcher. Run alone, each literal reports the current value. Given a value argument, it checks
 * that value against the entry's own allowed range, sets it, saves the config and reports the
 * change.
 */
package net.evrilio.command;

import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import java.util.LinkedHashMap;
import java.util.Map;

import net.evrilio.config.ServerConfig;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

/** /tractorbeam <setting> [value] - read and change the server-wide tuning live. */
public final class TractorBeamCommand {

    private TractorBeamCommand() {
    }

    /**
     * An insertion-ordered map, so subcommands are attached in this order; a new map is built on
     * each call, and adding a setting means adding a line here that points at its ServerConfig
     * entry.
     */
    private static Map<String, ModConfigSpec.DoubleValue> doubles() {
        Map<String, ModConfigSpec.DoubleValue> m = new LinkedHashMap<>();
        m.put("maxRange", ServerConfig.MAX_RANGE);
        m.put("maxRangeAtFullSpeed", ServerConfig.MAX_RANGE_FULL_SPEED);
        m.put("creativeMaxRange", ServerConfig.CREATIVE_MAX_RANGE);
        m.put("minRange", ServerConfig.MIN_RANGE);
        m.put("rotateSpeed", ServerConfig.ROTATE_SPEED);
        m.put("aimSpeed", ServerConfig.AIM_SPEED);
        m.put("extraDownAngle", ServerConfig.EXTRA_DOWN_ANGLE);
        m.put("rangeSpeed", ServerConfig.RANGE_SPEED);
        m.put("maxCarryMass", ServerConfig.MAX_CARRY_MASS);
        m.put("creativeMaxCarryMass", ServerConfig.CREATIVE_MAX_CARRY_MASS);
        m.put("lightMass", ServerConfig.LIGHT_MASS);
        m.put("heavyTurnFactor", ServerConfig.HEAVY_TURN_FACTOR);
        m.put("stressImpact", ServerConfig.STRESS_IMPACT);
        m.put("entityMaxSpeed", ServerConfig.ENTITY_MAX_SPEED);
        m.put("tetherInterruptSeconds", ServerConfig.TETHER_INTERRUPT_SECONDS);
        m.put("tetherBreakSeconds", ServerConfig.TETHER_BREAK_SECONDS);
        m.put("tetherStrainDistance", ServerConfig.TETHER_STRAIN_DISTANCE);
        m.put("tetherStrainAngle", ServerConfig.TETHER_STRAIN_ANGLE);
        m.put("heavyMass", ServerConfig.HEAVY_MASS);
        m.put("stasisBoltSpeed", ServerConfig.STASIS_BOLT_SPEED);
        m.put("stasisLightMass", ServerConfig.STASIS_LIGHT_MASS);
        m.put("stasisHeavyMass", ServerConfig.STASIS_HEAVY_MASS);
        m.put("stasisMaxMass", ServerConfig.STASIS_MAX_MASS);
        m.put("stasisLightSeconds", ServerConfig.STASIS_LIGHT_SECONDS);
        m.put("stasisNormalSeconds", ServerConfig.STASIS_NORMAL_SECONDS);
        m.put("stasisHeavySeconds", ServerConfig.STASIS_HEAVY_SECONDS);
        m.put("creativeStasisSeconds", ServerConfig.CREATIVE_STASIS_SECONDS);
        m.put("creativeStasisMaxMass", ServerConfig.CREATIVE_STASIS_MAX_MASS);
        m.put("stasisMaxRange", ServerConfig.STASIS_MAX_RANGE);
        m.put("stasisMaxRangeAtFullSpeed", ServerConfig.STASIS_MAX_RANGE_FULL_SPEED);
        m.put("stasisCreatureSeconds", ServerConfig.STASIS_CREATURE_SECONDS);
        return m;
    }

    /**
     * Integer settings are kept apart from the doubles because they need an integer argument
     * parser and IntValue setters.
     */
    private static Map<String, ModConfigSpec.IntValue> ints() {
        Map<String, ModConfigSpec.IntValue> m = new LinkedHashMap<>();
        m.put("minRpm", ServerConfig.MIN_RPM);
        m.put("fullRangeRpm", ServerConfig.FULL_RANGE_RPM);
        m.put("stasisCooldownTicks", ServerConfig.STASIS_COOLDOWN);
        m.put("maxBeamsPerObject", ServerConfig.MAX_BEAMS_PER_OBJECT);
        return m;
    }

    public static void register(RegisterCommandsEvent event) {
        // Permission level 2 applies to every subcommand, because a requires check on the root
        // guards all of its children.
        LiteralArgumentBuilder<CommandSourceStack> root = Commands.literal("tractorbeam")
                .requires(src -> src.hasPermission(2));

        // Example: /tractorbeam maxRange prints the current value, while /tractorbeam maxRange 64
        // parses 64, tests it against the spec, then sets and saves it.
        doubles().forEach((name, spec) -> root.then(Commands.literal(name)
                .executes(ctx -> {
                    // The false flag keeps a plain read from being broadcast to other operators.
                    ctx.getSource().sendSuccess(() -> Component.translatable(
                            "create_tractor_beams.command.get", name, spec.get()), false);
                    return 1;
                })
                .then(Commands.argument("value", DoubleArgumentType.doubleArg(0))
                        .executes(ctx -> {
                            double value = DoubleArgumentType.getDouble(ctx, "value");
                            // The spec test catches values the parser allowed but the config
                            // forbids; the command then returns 0 and leaves the setting
                            // unchanged.
                            if (!spec.getSpec().test(value)) {
                                ctx.getSource().sendFailure(Component.translatable(
                                        "create_tractor_beams.command.out_of_range", name));
                                return 0;
                            }
                            // set changes the live value, and save writes it to the config file so
                            // it persists.
                            spec.set(value);
                            spec.save();
                            ctx.getSource().sendSuccess(() -> Component.translatable(
                                    "create_tractor_beams.command.set", name, value), true);
                            return 1;
                        }))));

        // Same structure as the double loop, with an integer parser and a lower bound of 0.
        ints().forEach((name, spec) -> root.then(Commands.literal(name)
                .executes(ctx -> {
                    ctx.getSource().sendSuccess(() -> Component.translatable(
                            "create_tractor_beams.command.get", name, spec.get()), false);
                    return 1;
                })
                .then(Commands.argument("value", IntegerArgumentType.integer(0))
                        .executes(ctx -> {
                            int value = IntegerArgumentType.getInteger(ctx, "value");
                            if (!spec.getSpec().test(value)) {
                                ctx.getSource().sendFailure(Component.translatable(
                                        "create_tractor_beams.command.out_of_range", name));
                                return 0;
                            }
                            spec.set(value);
                            spec.save();
                            ctx.getSource().sendSuccess(() -> Component.translatable(
                                    "create_tractor_beams.command.set", name, value), true);
                            return 1;
                        }))));

        // The dispatcher builds the tree at registration, so every literal must be attached to
        // root before this call.
        event.getDispatcher().register(root);
    }
}
