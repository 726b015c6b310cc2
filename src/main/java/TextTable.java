/*
 * Maps text codes to TextTable entries in a Hashtable and returns an entry's primary or secondary
 * buffer as a string, or null for an unknown code; getLines splits the chosen text on newlines.
 */
import java.util.Hashtable;

public final class TextTable
{
    private StringBuffer primaryText;
    private StringBuffer secondaryText;
    private Hashtable entries;

    static
    {
        String[] codes = {
            "n", "i", "s", "p"
        };
    }

    public TextTable()
    {
        init();
    }

    private void init()
    {
        entries = new Hashtable();
    }

    public final String getText(String code)
    {
        TextTable te;
        if((te = (TextTable)entries.get(code)) != null)
            return te.primaryText.toString();
        else
            return null;
    }

    private String getSecondaryText(String code)
    {
        TextTable te;
        if((te = (TextTable)entries.get(code)) != null)
            return te.secondaryText.toString();
        else
            return null;
    }

    public final String[] getLines(String code, String format)
    {
        // Format d selects the secondary text; b and every other format select the primary text.
        if(format.equals("b"))
            return GameApp.split(getText(code), '\n');
        if(format.equals("d"))
            return GameApp.split(getSecondaryText(code), '\n');
        else
            return GameApp.split(getText(code), '\n');
    }
}
