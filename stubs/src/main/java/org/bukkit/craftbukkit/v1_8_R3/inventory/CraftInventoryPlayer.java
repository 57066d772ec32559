// Stand-in for the CraftBukkit 1.8.8 server (v1_8_R3) (stubs/): the host CrankedEvents runs on.
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/** 36 slots (0-8 the hotbar) and the armour: boots, leggings, chestplate, helmet. */
public class CraftInventoryPlayer extends CraftInventory implements PlayerInventory {
    private final ItemStack[] armor = new ItemStack[4];

    public CraftInventoryPlayer() { super(null, InventoryType.PLAYER, 36, "Player"); }

    @Override public ItemStack[] getArmorContents() { return armor.clone(); }
    @Override public void setBoots(ItemStack boots) { armor[0] = boots; }
    @Override public void setLeggings(ItemStack leggings) { armor[1] = leggings; }
    @Override public void setChestplate(ItemStack chestplate) { armor[2] = chestplate; }
    @Override public void setHelmet(ItemStack helmet) { armor[3] = helmet; }

    @Override
    public void setArmorContents(ItemStack[] items) {
        for (int i = 0; i < armor.length; i++) armor[i] = i < items.length ? items[i] : null;
    }
}
