package net.evrilio.beam;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.jetbrains.annotations.Nullable;

/**
 * The pivot's swappable mounting casing, as data. Every entry but the creative one maps a material key to a
 * Create item id.
 *
 * <p>The creative material has no casing item.</p>
 */
public final class BeamCasings {
    /** Casing item ids (namespace "create"). */
    public static final Map<String, ResourceLocation> MATERIALS = new LinkedHashMap<>();
    static {
        // Insertion order is kept by the LinkedHashMap, so iteration and fromItem scan in this
        // listed order.
        for (String id : new String[]{"brass_casing", "andesite_casing", "copper_casing", "railway_casing",
                // additional Create casings + full blocks as mounts
                "industrial_iron_block", "brass_block", "zinc_block", "andesite_alloy_block",
                "refined_radiance_casing", "shadow_steel_casing"})
            MATERIALS.put(id, ResourceLocation.fromNamespaceAndPath("create", id));
        // The creative key is present, so isValid accepts it, but maps to null, so it has no item
        // and never matches in fromItem.
        MATERIALS.put("creative_casing", null); // no item
    }
    public static final String DEFAULT = "brass_casing";
    public static final String CREATIVE = "creative_casing";

    private BeamCasings() {}

    public static boolean isValid(String material) { return MATERIALS.containsKey(material); }

    /** Material key for a right-clicked item (null = not a valid casing item). */
    @Nullable
    public static String fromItem(ItemStack stack) {
        // An empty stack would otherwise look up the air item's key.
        if (stack.isEmpty()) return null;
        ResourceLocation key = BuiltInRegistries.ITEM.getKey(stack.getItem());
        // Linear scan over a small map; key.equals is called on the registry key, so the creative
        // entry's null value simply never matches.
        for (Map.Entry<String, ResourceLocation> e : MATERIALS.entrySet())
            if (key.equals(e.getValue())) return e.getKey();
        return null;
    }

    /** The consumed item for a material (null for creative / unknown). */
    @Nullable
    public static Item item(String material) {
        ResourceLocation id = MATERIALS.get(material);
        if (id == null) return null;
        // An unregistered id resolves to air rather than null, which is mapped back to null here.
        Item it = BuiltInRegistries.ITEM.get(id);
        return it == Items.AIR ? null : it;
    }
}
