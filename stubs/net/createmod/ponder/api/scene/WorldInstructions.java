// Stand-in for WorldInstructions, written for this project.
package net.createmod.ponder.api.scene;

import java.util.function.Function;
import java.util.function.Consumer;
import java.util.function.UnaryOperator;
import net.createmod.ponder.api.element.ElementLink;
import net.createmod.ponder.api.element.EntityElement;
import net.createmod.ponder.api.element.WorldSectionElement;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public interface WorldInstructions {
    default <T extends BlockEntity> void modifyBlockEntity(BlockPos a0, Class<T> a1, Consumer<T> a2) {}
    default void configureCenterOfRotation(ElementLink<WorldSectionElement> a0, Vec3 a1) {}
    default ElementLink<EntityElement> createEntity(Function<Level,Entity> a0) { return null; }
    default void hideSection(Selection a0, Direction a1) {}
    default void modifyBlock(BlockPos a0, UnaryOperator<BlockState> a1, boolean a2) {}
    default void modifyEntity(ElementLink<EntityElement> a0, Consumer<Entity> a1) {}
    default void moveSection(ElementLink<WorldSectionElement> a0, Vec3 a1, int a2) {}
    default void rotateSection(ElementLink<WorldSectionElement> a0, double a1, double a2, double a3, int a4) {}
    default ElementLink<WorldSectionElement> showIndependentSection(Selection a0, Direction a1) { return null; }
    default void showSection(Selection a0, Direction a1) {}
}
