// Stand-in for the CraftBukkit 1.8.8 server (v1_8_R3) (stubs/): the host CrankedEvents runs on.
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.minecraft.server.v1_8_R3.NBTTagCompound;

import org.bukkit.inventory.meta.ItemMeta;

/** Display name, lore, and the NBT tags Bukkit has no field for (menus tag their items there). */
public class CraftMetaItem implements ItemMeta {
    private String displayName;
    private List<String> lore;
    private NBTTagCompound unhandledTags;

    @Override public boolean hasDisplayName() { return displayName != null; }
    @Override public String getDisplayName() { return displayName; }
    @Override public void setDisplayName(String name) { this.displayName = name; }
    /**
     * With no lore set, this stub gives an empty list, unlike CraftBukkit, which gives null.
     */
    @Override public List<String> getLore() { return lore == null ? new ArrayList<>() : new ArrayList<>(lore); }
    @Override public void setLore(List<String> lore) { this.lore = lore == null ? null : new ArrayList<>(lore); }

    NBTTagCompound getUnhandledTags() { return unhandledTags; }
    void setUnhandledTags(NBTTagCompound tags) { this.unhandledTags = tags; }

    @Override
    public CraftMetaItem clone() {
        CraftMetaItem copy = new CraftMetaItem();
        copy.displayName = displayName;
        copy.setLore(lore);
        copy.unhandledTags = unhandledTags == null ? null : unhandledTags.clone();
        return copy;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof CraftMetaItem)) return false;
        CraftMetaItem o = (CraftMetaItem) obj;
        return Objects.equals(displayName, o.displayName) && Objects.equals(lore, o.lore) && Objects.equals(unhandledTags, o.unhandledTags);
    }

    @Override
    public int hashCode() { return Objects.hash(displayName, lore, unhandledTags); }
}
