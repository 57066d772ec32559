// Stand-in for the maker's Bosses plug-in (stubs/): the boss register, spawning, and BossDeathEvent.
package net.selvalor.bosses;

import net.selvalor.bosses.struct.BossRegister;

public class BossPlugin {
    private static final BossPlugin instance = new BossPlugin();
    private final BossRegister bossRegister = new BossRegister();

    public static BossPlugin getInstance() { return instance; }

    public BossRegister getBossRegister() { return bossRegister; }
}
