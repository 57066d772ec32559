/*
 * Holds the rule flags for one minigame, plus the commands that stay allowed when commands are
 * blocked, and builds them with a hand-written builder. Each builder setter stores a value and
 * marks it as set. build() uses the static default methods for any option never set, so leaving an
 * option unset differs from passing false only where the default is true. The flags are final, but
 * the excluded-commands array is stored by reference exactly as given.
 */
package net.selvalor.events.game;

import java.util.Arrays;

import lombok.Getter;

@Getter
public class MiniGameOptions {

    /**
     * The default methods are used by build() only when the matching setter was never called;
     * every flag defaults to false except blockCommands.
     */
    private static boolean defaultFoodLoss() {
        return false;
    }

    private static boolean defaultBlockPlace() {
        return false;
    }

    private static boolean defaultBlockBreak() {
        return false;
    }

    private static boolean defaultFallDamage() {
        return false;
    }

    private static boolean defaultItemPickUp() {
        return false;
    }

    private static boolean defaultItemDrop() {
        return false;
    }

    /**
     * The only flag defaulting to true, so a game built without calling blockCommands(...) blocks
     * commands unless a caller passes false.
     */
    private static boolean defaultBlockCommands() {
        return true;
    }

    private static boolean defaultInventoryInteract() {
        return false;
    }

    /**
     * Returns a new array on each call, so every instance built without an explicit list gets its
     * own one-element array.
     */
    private static String[] defaultExcludedBlockedCommands() {
        return new String[] {
                "parkour"
        };
    }

    private final boolean foodLoss;
    private final boolean blockPlace;
    private final boolean blockBreak;
    private final boolean fallDamage;
    private final boolean itemPickUp;
    private final boolean itemDrop;
    private final boolean blockCommands;
    private final boolean inventoryInteract;

    /**
     * Kept as the same array object the builder received; null is stored as-is if a caller passed
     * null.
     */
    private final String[] excludedBlockedCommands;

    /**
     * Package-private, so code outside this package gets instances only through builder().
     */
    MiniGameOptions(boolean foodLoss, boolean blockPlace, boolean blockBreak, boolean fallDamage, boolean itemPickUp, boolean itemDrop, boolean blockCommands, boolean inventoryInteract, String[] excludedBlockedCommands) {
        this.foodLoss = foodLoss;
        this.blockPlace = blockPlace;
        this.blockBreak = blockBreak;
        this.fallDamage = fallDamage;
        this.itemPickUp = itemPickUp;
        this.itemDrop = itemDrop;
        this.blockCommands = blockCommands;
        this.inventoryInteract = inventoryInteract;
        this.excludedBlockedCommands = excludedBlockedCommands;
    }

    public static MiniGameOptionsBuilder builder() {
        return new MiniGameOptionsBuilder();
    }

    /**
     * Each option has a Set flag and a Value field. A plain boolean cannot tell "never set" from
     * false, so the Set flag alone decides whether build() takes the default.
     */
    public static class MiniGameOptionsBuilder {

        private boolean foodLossSet;
        private boolean foodLossValue;
        private boolean blockPlaceSet;
        private boolean blockPlaceValue;
        private boolean blockBreakSet;
        private boolean blockBreakValue;
        private boolean fallDamageSet;
        private boolean fallDamageValue;
        private boolean itemPickUpSet;
        private boolean itemPickUpValue;
        private boolean itemDropSet;
        private boolean itemDropValue;
        private boolean blockCommandsSet;
        private boolean blockCommandsValue;
        private boolean inventoryInteractSet;
        private boolean inventoryInteractValue;
        private boolean excludedBlockedCommandsSet;
        private String[] excludedBlockedCommandsValue;

        MiniGameOptionsBuilder() {
        }

        /**
         * Every setter records the value, marks it set and returns this for chaining; calling a
         * setter twice keeps the last value.
         */
        public MiniGameOptions.MiniGameOptionsBuilder foodLoss(boolean foodLoss) {
            foodLossValue = foodLoss;
            foodLossSet = true;
            return this;
        }

        public MiniGameOptions.MiniGameOptionsBuilder blockPlace(boolean blockPlace) {
            this.blockPlaceValue = blockPlace;
            this.blockPlaceSet = true;
            return this;
        }

        public MiniGameOptions.MiniGameOptionsBuilder blockBreak(boolean blockBreak) {
            this.blockBreakValue = blockBreak;
            this.blockBreakSet = true;
            return this;
        }

        public MiniGameOptions.MiniGameOptionsBuilder fallDamage(boolean fallDamage) {
            this.fallDamageValue = fallDamage;
            this.fallDamageSet = true;
            return this;
        }

        public MiniGameOptions.MiniGameOptionsBuilder itemPickUp(boolean itemPickUp) {
            this.itemPickUpValue = itemPickUp;
            this.itemPickUpSet = true;
            return this;
        }

        public MiniGameOptions.MiniGameOptionsBuilder itemDrop(boolean itemDrop) {
            this.itemDropValue = itemDrop;
            this.itemDropSet = true;
            return this;
        }

        public MiniGameOptions.MiniGameOptionsBuilder blockCommands(boolean blockCommands) {
            this.blockCommandsValue = blockCommands;
            this.blockCommandsSet = true;
            return this;
        }

        public MiniGameOptions.MiniGameOptionsBuilder inventoryInteract(boolean inventoryInteract) {
            this.inventoryInteractValue = inventoryInteract;
            this.inventoryInteractSet = true;
            return this;
        }

        /**
         * Passing null still counts as set, so build() keeps null instead of the default list.
         */
        public MiniGameOptions.MiniGameOptionsBuilder excludedBlockedCommands(String[] excludedBlockedCommands) {
            this.excludedBlockedCommandsValue = excludedBlockedCommands;
            this.excludedBlockedCommandsSet = true;
            return this;
        }

        /**
         * Copies each value into a local and swaps in the default where unset. For example,
         * builder().excludedBlockedCommands(x).build() gives blockCommands true from its default
         * and every other flag false. The builder is not reset, so calling build() again gives
         * equal options.
         */
        public MiniGameOptions build() {
            boolean foodLossValue = this.foodLossValue;
            if (!foodLossSet)  foodLossValue = MiniGameOptions.defaultFoodLoss();
            boolean blockPlaceValue = this.blockPlaceValue;
            if (!blockPlaceSet)  blockPlaceValue = MiniGameOptions.defaultBlockPlace();
            boolean blockBreakValue = this.blockBreakValue;
            if (!blockBreakSet)  blockBreakValue = MiniGameOptions.defaultBlockBreak();
            boolean fallDamageValue = this.fallDamageValue;
            if (!fallDamageSet)  fallDamageValue = MiniGameOptions.defaultFallDamage();
            boolean itemPickUpValue = this.itemPickUpValue;
            if (!itemPickUpSet)  itemPickUpValue = MiniGameOptions.defaultItemPickUp();
            boolean itemDropValue = this.itemDropValue;
            if (!itemDropSet)  itemDropValue = MiniGameOptions.defaultItemDrop();
            boolean blockCommandsValue = this.blockCommandsValue;
            if (!blockCommandsSet)  blockCommandsValue = MiniGameOptions.defaultBlockCommands();
            boolean inventoryInteractValue = this.inventoryInteractValue;
            if (!inventoryInteractSet)  inventoryInteractValue = MiniGameOptions.defaultInventoryInteract();
            String[] excludedBlockedCommandsValue = this.excludedBlockedCommandsValue;
            if (!excludedBlockedCommandsSet)  excludedBlockedCommandsValue = MiniGameOptions.defaultExcludedBlockedCommands();

            return new MiniGameOptions(foodLossValue, blockPlaceValue, blockBreakValue, fallDamageValue, itemPickUpValue, itemDropValue, blockCommandsValue, inventoryInteractValue, excludedBlockedCommandsValue);
        }

        /**
         * Prints the raw Value fields, so unset options show Java's zero values (false, null), not
         * the defaults build() would use.
         */
        @Override
        public String toString() {
            return "MiniGameOptions.MiniGameOptionsBuilder(foodLoss$value=" + this.foodLossValue + ", blockPlace$value=" + this.blockPlaceValue + ", blockBreak$value=" + this.blockBreakValue + ", fallDamage$value=" + this.fallDamageValue + ", itemPickUp$value=" + this.itemPickUpValue + ", itemDrop$value=" + this.itemDropValue + ", blockCommands$value=" + this.blockCommandsValue + ", inventoryInteract$value=" + this.inventoryInteractValue + ", excludedBlockedCommands$value=" + Arrays.deepToString(this.excludedBlockedCommandsValue) + ")";
        }
    }
}
