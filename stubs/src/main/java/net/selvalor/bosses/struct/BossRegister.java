// Stand-in for the maker's Bosses plug-in (stubs/): the boss register, spawning, and BossDeathEvent.
package net.selvalor.bosses.struct;

import java.util.LinkedHashMap;
import java.util.Map;

import net.selvalor.bosses.bosses.Cerberus;

public class BossRegister {
    private final Map<String, Boss> bosses = new LinkedHashMap<>();

    public BossRegister() {
        bosses.put("cerberus", new Cerberus());
        bosses.put("minotaur", new Boss("Minotaur"));
    }

    public Boss getBossFromID(String id) { return bosses.get(id); }
}
