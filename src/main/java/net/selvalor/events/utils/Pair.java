/*
 * Mutable holder of two values with a null-aware membership test; Lombok supplies the getters,
 * setters and two-argument constructor.
 */
package net.selvalor.events.utils;

import java.util.Objects;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@AllArgsConstructor
public class Pair<L, R> {

  private L left;
  private R right;

  public boolean contains(Object value) {
    // Objects.equals lets null match a null side, so after clear contains(null) is true.
    return Objects.equals(left, value) || Objects.equals(right, value);
  }

  public void clear() {
    this.left = null;
    this.right = null;
  }
}
