/*
 * Renders one JSON text as a RecyclerView list of colored rows: the opening bracket, one row per
 * top-level key or element, then the closing bracket. The constructor parses the text and keeps
 * either the object or the array, and getItemCount and onBindViewHolder both derive their
 * positions from that root. A nested object or array first shows a summary beside a plus icon.
 * Tapping the icon runs JsonNodeToggleListener, which on the first tap builds the child rows
 * inside the same item view through appendKeyRow and appendElementRow, and on later taps only
 * hides or shows them. Depth travels as an argument, and each level indents by four spaces.
 */
package zalsavel;

import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens.business_test.json.JsonItemView;

import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class JsonTreeAdapter
  extends RecyclerView.Adapter
{
  private static final Pattern URL_PATTERN = Pattern.compile("^([hH][tT]{2}[pP]://|[hH][tT]{2}[pP][sS]://)(([A-Za-z0-9-~]+).)+([A-Za-z0-9-~/])+$");
  /**
   * ARGB ints passed to ForegroundColorSpan. Go by use, not by name: NUMBER_COLOR colors strings,
   * and BOOLEAN_COLOR colors numbers, booleans and array lengths.
   */
  public static int KEY_COLOR = -11905697;
  private static int STRING_COLOR = -7198823;
  private static int NUMBER_COLOR = -12929718;
  private static int BOOLEAN_COLOR = -14308638;
  private static int URL_COLOR = -10038571;
  private static int NULL_COLOR = -1091275;
  /**
   * The constructor sets exactly one of these two and leaves the other null, and every later
   * method branches on which one is set.
   */
  private JSONObject jsonObject;
  private JSONArray jsonArray;
  
  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
  {
    // Top-level rows are filled again from the root on each bind, and entries sit at depth 1.
    JsonItemView itemView = ((JsonViewHolder)viewHolder).itemView;
    if (jsonObject != null)
    {
      String bracket;
      // Position 0 and the last position hold the brackets. Positions 1..n show the entry at index
      // position - 1.
      if (position == 0)
      {
        itemView.leftText.setVisibility(View.GONE);
        itemView.iconView.setVisibility(View.GONE);
        itemView.rightText.setVisibility(View.VISIBLE);
        bracket = "{";
        if (bracket != null) {
          itemView.rightText.setText(bracket);
        }
      }
      else if (position == getItemCount() - 1)
      {
        itemView.leftText.setVisibility(View.GONE);
        itemView.iconView.setVisibility(View.GONE);
        itemView.rightText.setVisibility(View.VISIBLE);
        bracket = "}";
        if (bracket != null) {
          itemView.rightText.setText(bracket);
        }
      }
      else
      {
        // names() is null for an empty object, but then getItemCount is 2 and no middle position
        // exists, so this guard only stops a null dereference.
        if (jsonObject.names() == null) {
          return;
        }
        String key = jsonObject.names().optString(position - 1);
        Object value = jsonObject.opt(key);
        // Every entry but the last gets a comma. With 3 keys getItemCount is 5, so positions 1 and
        // 2 pass position < 3 and position 3 does not.
        if (position < getItemCount() - 2) {
          appendKeyRow(key, value, itemView, true, 1);
        } else {
          appendKeyRow(key, value, itemView, false, 1);
        }
      }
    }
    // This is not an else because only one root field is ever non-null, so at most one of the two
    // blocks acts.
    if (jsonArray != null)
    {
      String bracket;
      if (position == 0)
      {
        itemView.leftText.setVisibility(View.GONE);
        itemView.iconView.setVisibility(View.GONE);
        itemView.rightText.setVisibility(View.VISIBLE);
        bracket = "[";
        if (bracket != null) {
          itemView.rightText.setText(bracket);
        }
      }
      else if (position == getItemCount() - 1)
      {
        itemView.leftText.setVisibility(View.GONE);
        itemView.iconView.setVisibility(View.GONE);
        itemView.rightText.setVisibility(View.VISIBLE);
        bracket = "]";
        if (bracket != null) {
          itemView.rightText.setText(bracket);
        }
      }
      else
      {
        Object value = jsonArray.opt(position - 1);
        if (position < getItemCount() - 2) {
          appendElementRow(value, itemView, true, 1);
        } else {
          appendElementRow(value, itemView, false, 1);
        }
      }
    }
  }
  
  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    // Each holder gets a new JsonItemView, so no row starts with children left over from another
    // position.
    return new JsonViewHolder(new JsonItemView(parent.getContext()));
  }
  
  /**
   * Accepts only a JSON object or array at the top level. A scalar such as "42", or text that
   * fails to parse (the exception is printed and the value becomes null), ends in
   * IllegalArgumentException, so a constructed adapter always has one root.
   */
  public JsonTreeAdapter(String json)
  {
    Object parsed;
    try
    {
      parsed = new JSONTokener(json).nextValue();
    }
    catch (JSONException e)
    {
      e.printStackTrace();
      parsed = null;
    }
    if ((parsed != null) && ((parsed instanceof JSONObject)))
    {
      jsonObject = ((JSONObject)parsed);
      return;
    }
    if ((parsed != null) && ((parsed instanceof JSONArray)))
    {
      jsonArray = ((JSONArray)parsed);
      return;
    }
    throw new IllegalArgumentException("jsonStr is illegal.");
  }
  
  /**
   * Four spaces per level: depth 2 gives eight spaces, and depth 0 gives an empty string.
   */
  private static String indentation(int depth)
  {
    StringBuilder builder = new StringBuilder();
    for (int i = 0; i < depth; i++) {
      builder.append("    ");
    }
    return builder.toString();
  }
  
  /**
   * Counts one row per key or element plus the two bracket rows. For example, an array of 4 gives
   * 6 and an empty object gives 2. The 0 case needs no root, which the constructor does not allow.
   */
  @Override
  public final int getItemCount()
  {
    if (jsonObject != null)
    {
      if (jsonObject.names() != null) {
        return jsonObject.names().length() + 2;
      }
      return 2;
    }
    if (jsonArray == null) {
      return 0;
    }
    return jsonArray.length() + 2;
  }
  
  /**
   * The indent and quoted key take STRING_COLOR, and only the final colon takes KEY_COLOR. Spans
   * are exclusive at both ends, so text appended later stays uncolored.
   */
  private void appendKeyRow(String key, Object value, JsonItemView itemView, boolean trailingComma, int depth)
  {
    // Example at depth 1 with key id: the text is four spaces, then "id" in quotes, then the
    // colon, 9 chars in all. STRING_COLOR covers 0..8 and KEY_COLOR covers 8..9.
    SpannableStringBuilder text = new SpannableStringBuilder(indentation(depth));
    text.append("\"").append(key).append("\"").append(":");
    text.setSpan(new ForegroundColorSpan(STRING_COLOR), 0, text.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    text.setSpan(new ForegroundColorSpan(KEY_COLOR), text.length() - 1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    itemView.leftText.setVisibility(View.VISIBLE);
    itemView.leftText.setText(text);
    // The value goes into rightText at the same depth, and appendValue hands depth + 1 to any
    // nested children.
    appendValue(value, itemView, trailingComma, depth);
  }
  
  private void appendElementRow(Object value, JsonItemView itemView, boolean trailingComma, int depth)
  {
    // Array elements have no key, so leftText holds only the indentation in front of the value in
    // rightText.
    SpannableStringBuilder text = new SpannableStringBuilder(indentation(depth));
    itemView.leftText.setVisibility(View.VISIBLE);
    itemView.leftText.setText(text);
    appendValue(value, itemView, trailingComma, depth);
  }
  
  /**
   * Writes the value into rightText. trailingComma adds a trailing comma that stays uncolored;
   * depth is this row's depth.
   */
  private void appendValue(Object value, JsonItemView itemView, boolean trailingComma, int depth)
  {
    SpannableStringBuilder text = new SpannableStringBuilder();
    // Numbers and booleans skip to the final else and print through toString in BOOLEAN_COLOR,
    // e.g. 3.5 or true.
    if ((!(value instanceof Number)) && (!(value instanceof Boolean)))
    {
      if ((value instanceof JSONObject))
      {
        itemView.iconView.setVisibility(View.VISIBLE);
        itemView.iconView.setImageResource(R.drawable.vector_ic_admin_plus);
        // An object always shows the same summary, whatever its size; its entries appear only
        // after expansion.
        text.append("{...}");
        text.setSpan(new ForegroundColorSpan(KEY_COLOR), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Children are built only when the icon is tapped, one level deeper at depth + 1.
        itemView.setIconClickListener(new JsonTreeAdapter.JsonNodeToggleListener(this, value, itemView, trailingComma, depth + 1));
      }
      else
      {
        int i;
        if ((value instanceof JSONArray))
        {
          itemView.iconView.setVisibility(View.VISIBLE);
          itemView.iconView.setImageResource(R.drawable.vector_ic_admin_plus);
          // The summary is the array's length, e.g. "[3]". Here i is 3, so KEY_COLOR covers "[" at
          // 0..1, BOOLEAN_COLOR the digit at 1..2, and KEY_COLOR "]" at 2..3.
          text.append("[").append(String.valueOf(((JSONArray)value).length())).append("]");
          i = text.length();
          text.setSpan(new ForegroundColorSpan(KEY_COLOR), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
          text.setSpan(new ForegroundColorSpan(BOOLEAN_COLOR), 1, i - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
          text.setSpan(new ForegroundColorSpan(KEY_COLOR), i - 1, i, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
          itemView.setIconClickListener(new JsonTreeAdapter.JsonNodeToggleListener(this, value, itemView, trailingComma, depth + 1));
        }
        else
        {
          if ((value instanceof String))
          {
            itemView.iconView.setVisibility(View.GONE);
            text.append("\"").append(value.toString()).append("\"");
            value = ((String)value).toString();
            // A URL string keeps its quotes in NUMBER_COLOR and colors only the text between them.
            // Any other string is colored as a whole.
            if (URL_PATTERN.matcher((CharSequence)value).matches())
            {
              text.setSpan(new ForegroundColorSpan(NUMBER_COLOR), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
              text.setSpan(new ForegroundColorSpan(URL_COLOR), 1, text.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
              text.setSpan(new ForegroundColorSpan(NUMBER_COLOR), text.length() - 1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            else
            {
              text.setSpan(new ForegroundColorSpan(NUMBER_COLOR), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
          }
          else if ((text.length() == 0) || (value == null))
          {
            itemView.iconView.setVisibility(View.GONE);
            text.append("null");
            text.setSpan(new ForegroundColorSpan(NULL_COLOR), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
          }
        }
      }
    }
    else
    {
      text.append(value.toString());
      text.setSpan(new ForegroundColorSpan(BOOLEAN_COLOR), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    if (trailingComma) {
      text.append(",");
    }
    itemView.rightText.setVisibility(View.VISIBLE);
    if (text != null) {
      itemView.rightText.setText(text);
    }
  }
  
  /**
   * Expand and collapse state for one nested object or array, attached to the icon of the row that
   * shows its summary. The tag of itemView always holds whichever text is off screen: the summary
   * or the opening bracket.
   */
  static final class JsonNodeToggleListener
    implements View.OnClickListener
  {
    private JsonTreeAdapter adapter;
    private Object value;
    /**
     * Any value that is not a JSONArray is treated as a JSONObject, so value must be one of the
     * two, which appendValue ensures.
     */
    private boolean isArray;
    private boolean collapsed = true;
    private JsonItemView itemView;
    private boolean hasTrailingComma;
    /**
     * Depth of the child rows, already one more than the depth of the row that owns this listener.
     */
    private int depth;
    
    JsonNodeToggleListener(JsonTreeAdapter adapter, Object value, JsonItemView itemView, boolean hasTrailingComma, int depth)
    {
      this.value = value;
      this.itemView = itemView;
      this.hasTrailingComma = hasTrailingComma;
      this.depth = depth;
      boolean bool;
      if ((value != null) && ((value instanceof JSONArray))) {
        bool = true;
      } else {
        bool = false;
      }
      isArray = bool;
      this.adapter = adapter;
    }
    
    @Override
    public final void onClick(View view)
    {
      int i;
      // Only the header row exists yet: build the child rows on first expansion
      if (itemView.getChildCount() == 1)
      {
        collapsed = false;
        itemView.iconView.setVisibility(View.VISIBLE);
        itemView.iconView.setImageResource(R.drawable.vector_ic_admin_out);
        // Saves the summary text ({...} or [n]) as the tag, so later taps can swap it back in
        // place of the bracket.
        itemView.setTag(itemView.rightText.getText());
        JsonItemView headerView = itemView;
        String bracket;
        if (isArray) {
          bracket = "[";
        } else {
          bracket = "{";
        }
        headerView.rightText.setVisibility(View.VISIBLE);
        if (bracket != null) {
          headerView.rightText.setText(bracket);
        }
        // For an object the keys come from names() and each value is looked up again by key. For
        // an array the elements are read directly.
        JSONArray entries = isArray ? (JSONArray)value : ((JSONObject)value).names();
        for (i = 0; (entries != null) && (i < entries.length()); i++)
        {
          JsonItemView childView = new JsonItemView(itemView.getContext());
          Object entry = entries.opt(i);
          boolean trailingComma = i < entries.length() - 1;
          if (isArray) {
            // Children are built through the adapter's row methods, so any container inside them
            // gets its own listener at depth + 1 and expands only when tapped.
            adapter.appendElementRow(entry, childView, trailingComma, depth);
          } else {
            adapter.appendKeyRow((String)entry, ((JSONObject)value).opt((String)entry), childView, trailingComma, depth);
          }
          itemView.addChildView(childView);
        }
        JsonItemView endView = new JsonItemView(itemView.getContext());
        // The closing row sits one level left of the children, lined up with the parent row, and
        // takes a comma if the parent value had one. For example, for an object under a depth-1
        // key, the children sit at eight spaces and the closing brace at four.
        StringBuilder endText = new StringBuilder(JsonTreeAdapter.indentation(depth - 1));
        String closingBracket = isArray ? "]" : "}";
        endText.append(closingBracket).append(hasTrailingComma ? "," : "");
        endView.rightText.setVisibility(View.VISIBLE);
        if (endText != null) {
          endView.rightText.setText(endText);
        }
        itemView.addChildView(endView);
        // Children were added to an already laid-out view, so it is asked to measure and draw
        // again.
        itemView.requestLayout();
        itemView.invalidate();
      }
      else
      {
        // After the first expansion collapsed is false, so the next tap restores the summary,
        // shows the plus icon, hides every child and sets collapsed to true. The tap after that
        // restores the bracket, shows the out icon and makes the children visible again.
        CharSequence currentText = itemView.rightText.getText();
        CharSequence savedText = (CharSequence)itemView.getTag();
        itemView.rightText.setVisibility(View.VISIBLE);
        if (savedText != null) {
          itemView.rightText.setText(savedText);
        }
        itemView.setTag(currentText);
        boolean showing = collapsed ^ true;
        itemView.iconView.setVisibility(View.VISIBLE);
        if (showing) {
          i = R.drawable.vector_ic_admin_plus;
        } else {
          i = R.drawable.vector_ic_admin_out;
        }
        itemView.iconView.setImageResource(i);
        // Index 0 is the header row and stays visible; only the entry rows and the closing row
        // toggle.
        for (i = 1; i < itemView.getChildCount(); i++) {
          itemView.getChildAt(i).setVisibility(collapsed ? View.VISIBLE : View.GONE);
        }
        collapsed = collapsed ^ true;
      }
    }
  }
  
  static final class JsonViewHolder
    extends RecyclerView.ViewHolder
  {
    JsonItemView itemView;
    
    JsonViewHolder(JsonItemView itemView)
    {
      super(itemView);
      // Rows gain child views, tags and listeners that binding never clears. Recycling is off so
      // that one position's expanded rows cannot show up at another position.
      setIsRecyclable(false);
      this.itemView = itemView;
    }
  }
}
