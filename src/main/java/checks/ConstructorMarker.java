package checks;

/**
 * Marks the synthetic constructor of a companion; no instance is ever made.
 */
public final class ConstructorMarker {
   private ConstructorMarker() {
   }
}
