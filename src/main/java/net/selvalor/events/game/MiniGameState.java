/*
 * Lifecycle of a minigame: idle, counting down, then running.
 */
package net.selvalor.events.game;

public enum MiniGameState {

    NOT_STARTED,
    STARTING,
    IN_PROGRESS
}
