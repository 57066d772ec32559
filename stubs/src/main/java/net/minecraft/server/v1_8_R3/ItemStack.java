// Stand-in for the v1_8_R3 server internals (stubs/) that CrankedEvents and triumph-gui reach.
package net.minecraft.server.v1_8_R3;

/** The server's copy of an item: the Bukkit item it was made from and its NBT tag. */
public class ItemStack {
    private final org.bukkit.inventory.ItemStack bukkitItem;
    private NBTTagCompound tag;

    public ItemStack(org.bukkit.inventory.ItemStack bukkitItem) { this.bukkitItem = bukkitItem; }

    public org.bukkit.inventory.ItemStack getBukkitItem() { return bukkitItem; }
    public boolean hasTag() { return tag != null; }
    public NBTTagCompound getTag() { return tag; }
    public void setTag(NBTTagCompound tag) { this.tag = tag; }
}
