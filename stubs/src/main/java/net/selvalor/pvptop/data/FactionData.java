// Stand-in for the maker's PvPTop plug-in (stubs/): faction points.
package net.selvalor.pvptop.data;

public class FactionData {
    private int points;

    public int getPoints() { return points; }

    public void addPoint(Points reason) { points += reason.getPoints(); }

    public enum Points {
        KOTH_CAPTURE(25), WARP_KOTH_CAPTURE(50), CITADEL_CAPTURE(100), CERBERUS_KILLED(75);

        private final int points;

        Points(int points) { this.points = points; }

        public int getPoints() { return points; }
    }
}
