// Stand-in for Ponder's PonderIndex, written for this project: the plugins, and the storyboards and tags they register.
package net.createmod.ponder.foundation;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import net.createmod.ponder.api.registration.MultiSceneBuilder;
import net.createmod.ponder.api.registration.MultiTagBuilder;
import net.createmod.ponder.api.registration.PonderPlugin;
import net.createmod.ponder.api.registration.PonderTagRegistrationHelper;
import net.createmod.ponder.api.registration.TagBuilder;
import net.createmod.ponder.api.scene.PonderStoryBoard;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;

public class PonderIndex {
    private static final List<PonderPlugin> PLUGINS = new ArrayList<>();
    /** Storyboards by component, in the order they were added. */
    public static final Map<ResourceLocation, List<StoryBoardEntry>> SCENES = new LinkedHashMap<>();
    public static final Map<ResourceLocation, Tag> TAGS = new LinkedHashMap<>();
    /** Components listed under each tag. */
    public static final Map<ResourceLocation, Set<ResourceLocation>> TAGGED = new LinkedHashMap<>();

    public record StoryBoardEntry(PonderStoryBoard board, String namespace, String schematicPath,
            ResourceLocation component, List<ResourceLocation> tags) {
        /** Runs the storyboard on a fresh scene; no schematic is loaded, so its world starts empty. */
        public PonderScene compile() {
            PonderScene scene = new PonderScene(this);
            board.program(new PonderSceneBuilder(scene), new PonderSceneBuildingUtil());
            return scene;
        }
    }

    public record Tag(ResourceLocation id, String title, String description, ItemLike icon, ItemLike mainItem,
            boolean inIndex) {}

    public static void addPlugin(PonderPlugin plugin) {
        PLUGINS.add(plugin);
    }

    /** Ponder's start: each plugin registers its scenes, then its tags. Running it again starts over. */
    public static void registerAll() {
        SCENES.clear();
        TAGS.clear();
        TAGGED.clear();
        for (PonderPlugin plugin : PLUGINS) {
            plugin.registerScenes(components -> new MultiSceneBuilder() {
                public MultiSceneBuilder addStoryBoard(String path, PonderStoryBoard board, ResourceLocation... tags) {
                    for (ResourceLocation component : components)
                        SCENES.computeIfAbsent(component, k -> new ArrayList<>())
                                .add(new StoryBoardEntry(board, plugin.getModId(), path, component, List.of(tags)));
                    return this;
                }
            });
            plugin.registerTags(new PonderTagRegistrationHelper<>() {
                public MultiTagBuilder.Tag<ResourceLocation> addToTag(ResourceLocation tag) {
                    return new MultiTagBuilder.Tag<>() {
                        public MultiTagBuilder.Tag<ResourceLocation> add(ResourceLocation component) {
                            TAGGED.computeIfAbsent(tag, k -> new LinkedHashSet<>()).add(component);
                            return this;
                        }
                    };
                }

                public TagBuilder registerTag(ResourceLocation id) {
                    return new TagBuilder() {
                        ItemLike icon, mainItem;
                        boolean inIndex;

                        public TagBuilder addToIndex() { inIndex = true; return this; }
                        // The code's English shows only in Ponder's editing mode; the lang file names the tag.
                        public TagBuilder description(String text) { return this; }
                        public TagBuilder title(String text) { return this; }
                        public TagBuilder item(ItemLike item, boolean useAsIcon, boolean useAsMainItem) {
                            if (useAsIcon) icon = item;
                            if (useAsMainItem) mainItem = item;
                            return this;
                        }
                        public void register() {
                            String key = id.getNamespace() + ".ponder.tag." + id.getPath();
                            TAGS.put(id, new Tag(id, Component.translatable(key).getString(),
                                    Component.translatable(key + ".description").getString(), icon, mainItem, inIndex));
                        }
                    };
                }
            });
        }
    }

    /** Every storyboard of a component, each run to its end. */
    public static List<PonderScene> compile(ResourceLocation component) {
        return SCENES.getOrDefault(component, List.of()).stream().map(StoryBoardEntry::compile).toList();
    }
}
