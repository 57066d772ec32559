// Stand-in for the CraftBukkit 1.8.8 server (v1_8_R3) (stubs/): the host CrankedEvents runs on.
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

public class CraftInventory implements Inventory {
    private final InventoryHolder holder;
    private final InventoryType type;
    private final String title;
    private final ItemStack[] items;
    private final List<HumanEntity> viewers = new ArrayList<>();

    public CraftInventory(InventoryHolder holder, InventoryType type, int size, String title) {
        this.holder = holder; this.type = type; this.title = title; this.items = new ItemStack[size];
    }

    @Override public int getSize() { return items.length; }
    @Override public String getTitle() { return title; }
    @Override public InventoryType getType() { return type; }
    @Override public InventoryHolder getHolder() { return holder; }
    @Override public List<HumanEntity> getViewers() { return viewers; }
    @Override public ItemStack getItem(int index) { return items[index]; }
    @Override public ItemStack[] getContents() { return items.clone(); }
    @Override public void clear() { Arrays.fill(items, null); }

    @Override
    public void setItem(int index, ItemStack item) {
        items[index] = item == null || item.getType() == Material.AIR ? null : item.clone();
    }

    @Override
    public void setContents(ItemStack[] contents) {
        for (int i = 0; i < items.length; i++) setItem(i, i < contents.length ? contents[i] : null);
    }

    /** Each item goes to the first empty slot; what finds none is returned by its argument index. */
    @Override
    public HashMap<Integer, ItemStack> addItem(ItemStack... toAdd) {
        HashMap<Integer, ItemStack> leftover = new HashMap<>();
        for (int i = 0; i < toAdd.length; i++) {
            // This stub never merges items, so every item takes a whole empty slot, unlike
            // CraftBukkit, which first tops up matching partial stacks and splits by the maximum
            // stack size.
            int slot = Arrays.asList(items).indexOf(null);
            if (slot < 0) leftover.put(i, toAdd[i]); else setItem(slot, toAdd[i]);
        }
        return leftover;
    }

    @Override
    public void remove(ItemStack item) {
        for (int i = 0; i < items.length; i++) if (item.equals(items[i])) items[i] = null;
    }
}
