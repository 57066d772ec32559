/*
 * Collects chat components into one list and sends them to a player in a single call; the
 * constructor's text always comes first and each add appends one part after it.
 */
package net.selvalor.events.utils;

import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.entity.Player;

/**
 * One chat line built from parts; a part may show hover text and run a command when clicked.
 */
public class Clickable {

  private final List<BaseComponent> components = new ArrayList<>();

  public Clickable(String text) {
    // fromLegacyText splits section-sign colour codes into styled pieces, and wrapping them in one
    // TextComponent keeps the whole text as a single part.
    components.add(new TextComponent(TextComponent.fromLegacyText(text)));
  }

  public void add(String text, String hoverText, String command) {
    TextComponent component = new TextComponent(TextComponent.fromLegacyText(text));
    component.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(hoverText).create()));
    // RUN_COMMAND makes the client send the command as if typed when this part is clicked; the
    // hover text goes in as one component.
    component.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, command));
    components.add(component);
  }

  public void sendToPlayer(Player player) {
    // All parts go in one sendMessage call, so the client shows them as one line.
    player.spigot().sendMessage(components.toArray(new BaseComponent[0]));
  }
}
