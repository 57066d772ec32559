// Stand-in for the v1_8_R3 server internals (stubs/) that CrankedEvents and triumph-gui reach.
package net.minecraft.server.v1_8_R3;

import java.util.HashMap;
import java.util.Map;

public class NBTTagCompound implements Cloneable {
    /**
     * Holds plain String and Byte values, not the NBT tag objects that the server's compound
     * holds.
     */
    private Map<String, Object> map = new HashMap<>();

    public void setString(String key, String value) { map.put(key, value); }
    public void setBoolean(String key, boolean value) { map.put(key, (byte) (value ? 1 : 0)); }
    public void remove(String key) { map.remove(key); }

    public String getString(String key) {
        Object value = map.get(key);
        return value instanceof String ? (String) value : "";
    }

    @Override
    public NBTTagCompound clone() {
        NBTTagCompound copy = new NBTTagCompound();
        copy.map = new HashMap<>(map);
        return copy;
    }

    @Override public boolean equals(Object obj) { return obj instanceof NBTTagCompound && map.equals(((NBTTagCompound) obj).map); }
    @Override public int hashCode() { return map.hashCode(); }
}
