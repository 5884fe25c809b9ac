/*
 * Shared shape values built by ShapeFactory.of from fixed sizes of 4, 8, 12, 16 and 28, each named
 * after its size.
 */
package unnamed;

public abstract class SpacingTokens {
    public static final ShapeValue spacing28 = ShapeFactory.of(28.0f);
    public static final ShapeValue spacing4 = ShapeFactory.of(4.0f);
    public static final ShapeValue spacing16 = ShapeFactory.of(16.0f);
    public static final ShapeValue spacing12 = ShapeFactory.of(12.0f);
    public static final ShapeValue spacing8 = ShapeFactory.of(8.0f);
}
