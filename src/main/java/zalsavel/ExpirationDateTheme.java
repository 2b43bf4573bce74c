package zalsavel;

/**
 * The colours ExpirationDateAdapter paints its items with; written from that caller (the four colours it reads).
 */
public class ExpirationDateTheme {
    public int selectedBackgroundColor;
    public int selectedTextColor;
    public int disabledTextColor;
    public int textColor;
}
