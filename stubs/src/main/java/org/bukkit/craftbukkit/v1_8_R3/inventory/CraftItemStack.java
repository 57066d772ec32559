// Stand-in for the CraftBukkit 1.8.8 server (v1_8_R3) (stubs/): the host CrankedEvents runs on.
package org.bukkit.craftbukkit.v1_8_R3.inventory;

/** Converts between Bukkit items and the server's items, whose NBT tag triumph-gui reads and writes. */
public final class CraftItemStack {

    public static net.minecraft.server.v1_8_R3.ItemStack asNMSCopy(org.bukkit.inventory.ItemStack original) {
        org.bukkit.inventory.ItemStack copy = original.clone();
        CraftMetaItem meta = (CraftMetaItem) copy.getItemMeta();
        net.minecraft.server.v1_8_R3.ItemStack item = new net.minecraft.server.v1_8_R3.ItemStack(copy);
        item.setTag(meta.getUnhandledTags());
        return item;
    }

    public static org.bukkit.inventory.ItemStack asBukkitCopy(net.minecraft.server.v1_8_R3.ItemStack original) {
        org.bukkit.inventory.ItemStack copy = original.getBukkitItem().clone();
        CraftMetaItem meta = (CraftMetaItem) copy.getItemMeta();
        meta.setUnhandledTags(original.hasTag() ? original.getTag().clone() : null);
        copy.setItemMeta(meta);
        return copy;
    }
}
