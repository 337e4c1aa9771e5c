// Stand-in for Ponder's WorldInstructions, written for this project: edits to the scene's world and its shown sections.
package net.createmod.ponder.api.scene;

import java.util.function.Consumer;
import java.util.function.Function;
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
    <T extends BlockEntity> void modifyBlockEntity(BlockPos pos, Class<T> type, Consumer<T> action);
    void configureCenterOfRotation(ElementLink<WorldSectionElement> link, Vec3 anchor);
    ElementLink<EntityElement> createEntity(Function<Level, Entity> factory);
    void hideSection(Selection selection, Direction fadeOutDirection);
    void modifyBlock(BlockPos pos, UnaryOperator<BlockState> stateFunc, boolean spawnParticles);
    void modifyEntity(ElementLink<EntityElement> link, Consumer<Entity> entityCallBack);
    void moveSection(ElementLink<WorldSectionElement> link, Vec3 offset, int duration);
    void rotateSection(ElementLink<WorldSectionElement> link, double xRotation, double yRotation, double zRotation, int duration);
    ElementLink<WorldSectionElement> showIndependentSection(Selection selection, Direction fadeInDirection);
    void showSection(Selection selection, Direction fadeInDirection);
}
