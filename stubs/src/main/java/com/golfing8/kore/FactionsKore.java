// Stand-in for the FactionsKore plug-in (stubs/): its KOTH feature, arenas and events.
package com.golfing8.kore;

import com.golfing8.kore.feature.KothFeature;

public class FactionsKore {
    private static final FactionsKore instance = new FactionsKore();
    private final KothFeature kothFeature = new KothFeature();

    public static FactionsKore get() { return instance; }

    public <T> T getFeature(Class<T> type) { return type.isInstance(kothFeature) ? type.cast(kothFeature) : null; }
}
