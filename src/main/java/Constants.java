/**
 * Holds two frame numbers of sprite sheet 2, set to 1 and 2, that the title menu draws on either
 * side of its item.
 */
public final class Constants
{
    public static int labelA;
    public static int labelB;

    static
    {
        labelA = 1;
        labelB = 2;
    }
}
