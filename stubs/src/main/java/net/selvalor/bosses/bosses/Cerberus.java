// Stand-in for the maker's Bosses plug-in (stubs/): the boss register, spawning, and BossDeathEvent.
package net.selvalor.bosses.bosses;

import net.selvalor.bosses.struct.Boss;

public class Cerberus extends Boss {
    public Cerberus() { super("Cerberus"); }
}
