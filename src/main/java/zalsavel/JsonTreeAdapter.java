package zalsavel;

import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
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

/**
 * Shows one JSON object or array as a list. Row 0 holds the opening bracket, the last row the
 * closing one, and each row between holds one top-level entry. Nested values start collapsed.
 */
public final class JsonTreeAdapter
  extends RecyclerView.Adapter
{
  private static final Pattern URL_PATTERN = Pattern.compile("^([hH][tT]{2}[pP]://|[hH][tT]{2}[pP][sS]://)(([A-Za-z0-9-~]+).)+([A-Za-z0-9-~/])+$");
  /**
   * Colors are ARGB ints passed to ForegroundColorSpan.
   */
  public static int KEY_COLOR = -11905697;
  private static int STRING_COLOR = -7198823;
  private static int NUMBER_COLOR = -12929718;
  private static int BOOLEAN_COLOR = -14308638;
  private static int URL_COLOR = -10038571;
  private static int NULL_COLOR = -1091275;
  private JSONObject jsonObject;
  private JSONArray jsonArray;
  
  /**
   * Row n shows entry n - 1. Every entry row but the last gets a trailing comma: with 3 keys the
   * count is 5, so rows 1 and 2 get commas and row 3 does not.
   */
  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder paramViewHolder, int paramInt)
  {
    JsonItemView localJsonItemView = ((JsonViewHolder)paramViewHolder).itemView;
    // The constructor sets only one of jsonObject and jsonArray, so at most one of these two
    // blocks runs.
    if (jsonObject != null)
    {
      String str;
      if (paramInt == 0)
      {
        localJsonItemView.leftText.setVisibility(View.GONE);
        localJsonItemView.iconView.setVisibility(View.GONE);
        localJsonItemView.rightText.setVisibility(View.VISIBLE);
        str = "{";
        if (str != null) {
          localJsonItemView.rightText.setText(str);
        }
      }
      else if (paramInt == getItemCount() - 1)
      {
        localJsonItemView.leftText.setVisibility(View.GONE);
        localJsonItemView.iconView.setVisibility(View.GONE);
        localJsonItemView.rightText.setVisibility(View.VISIBLE);
        str = "}";
        if (str != null) {
          localJsonItemView.rightText.setText(str);
        }
      }
      else
      {
        // names() is null for an empty object.
        if (jsonObject.names() == null) {
          return;
        }
        String str1 = jsonObject.names().optString(paramInt - 1);
        Object localObject1 = jsonObject.opt(str1);
        if (paramInt < getItemCount() - 2) {
          appendKeyRow(str1, localObject1, localJsonItemView, true, 1);
        } else {
          appendKeyRow(str1, localObject1, localJsonItemView, false, 1);
        }
      }
    }
    if (jsonArray != null)
    {
      String str2;
      if (paramInt == 0)
      {
        localJsonItemView.leftText.setVisibility(View.GONE);
        localJsonItemView.iconView.setVisibility(View.GONE);
        localJsonItemView.rightText.setVisibility(View.VISIBLE);
        str2 = "[";
        if (str2 != null) {
          localJsonItemView.rightText.setText(str2);
        }
      }
      else if (paramInt == getItemCount() - 1)
      {
        localJsonItemView.leftText.setVisibility(View.GONE);
        localJsonItemView.iconView.setVisibility(View.GONE);
        localJsonItemView.rightText.setVisibility(View.VISIBLE);
        str2 = "]";
        if (str2 != null) {
          localJsonItemView.rightText.setText(str2);
        }
      }
      else
      {
        Object localObject2 = jsonArray.opt(paramInt - 1);
        if (paramInt < getItemCount() - 2) {
          appendElementRow(localObject2, localJsonItemView, true, 1);
        } else {
          appendElementRow(localObject2, localJsonItemView, false, 1);
        }
      }
    }
  }
  
  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt)
  {
    return new JsonViewHolder(new JsonItemView(paramViewGroup.getContext()));
  }
  
  /**
   * Accepts only text whose first value is an object or array. Bad JSON, a primitive or null at
   * the top throws IllegalArgumentException after the parse error is printed.
   */
  public JsonTreeAdapter(String paramString)
  {
    Object localObject;
    try
    {
      localObject = new JSONTokener(paramString).nextValue();
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
      localObject = null;
    }
    if ((localObject != null) && ((localObject instanceof JSONObject)))
    {
      jsonObject = ((JSONObject)localObject);
      return;
    }
    if ((localObject != null) && ((localObject instanceof JSONArray)))
    {
      jsonArray = ((JSONArray)localObject);
      return;
    }
    throw new IllegalArgumentException("jsonStr is illegal.");
  }
  
  /**
   * Four spaces per level, so depth 2 gives eight spaces; zero or a negative depth gives an empty
   * string.
   */
  private static String indentation(int paramInt)
  {
    StringBuilder localStringBuilder = new StringBuilder();
    for (int i = 0; i < paramInt; i++) {
      localStringBuilder.append("    ");
    }
    return localStringBuilder.toString();
  }
  
  @Override
  public final int getItemCount()
  {
    // Adds two rows for the brackets, so an empty object or array yields 2.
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
   * The indent and quoted key take STRING_COLOR, and only the final colon takes KEY_COLOR. Flag 33
   * is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text appended later stays uncolored.
   */
  private void appendKeyRow(String paramString, Object paramObject, JsonItemView paramJsonItemView, boolean paramBoolean, int paramInt)
  {
    SpannableStringBuilder localSpannableStringBuilder = new SpannableStringBuilder(indentation(paramInt));
    localSpannableStringBuilder.append("\"").append(paramString).append("\"").append(":");
    localSpannableStringBuilder.setSpan(new ForegroundColorSpan(STRING_COLOR), 0, localSpannableStringBuilder.length() - 1, 33);
    localSpannableStringBuilder.setSpan(new ForegroundColorSpan(KEY_COLOR), localSpannableStringBuilder.length() - 1, localSpannableStringBuilder.length(), 33);
    paramJsonItemView.leftText.setVisibility(View.VISIBLE);
    paramJsonItemView.leftText.setText(localSpannableStringBuilder);
    appendValue(paramObject, paramJsonItemView, paramBoolean, paramInt);
  }
  
  /**
   * Array elements have no key, so the left text holds only the indentation.
   */
  private void appendElementRow(Object paramObject, JsonItemView paramJsonItemView, boolean paramBoolean, int paramInt)
  {
    SpannableStringBuilder localSpannableStringBuilder = new SpannableStringBuilder(indentation(paramInt));
    paramJsonItemView.leftText.setVisibility(View.VISIBLE);
    paramJsonItemView.leftText.setText(localSpannableStringBuilder);
    appendValue(paramObject, paramJsonItemView, paramBoolean, paramInt);
  }
  
  /**
   * Writes the value into rightText. paramBoolean adds a trailing comma that stays uncolored;
   * paramInt is this row's depth.
   */
  private void appendValue(Object paramObject, JsonItemView paramJsonItemView, boolean paramBoolean, int paramInt)
  {
    SpannableStringBuilder localSpannableStringBuilder = new SpannableStringBuilder();
    if ((!(paramObject instanceof Number)) && (!(paramObject instanceof Boolean)))
    {
      if ((paramObject instanceof JSONObject))
      {
        paramJsonItemView.iconView.setVisibility(View.VISIBLE);
        paramJsonItemView.iconView.setImageResource(R.drawable.vector_ic_admin_plus);
        localSpannableStringBuilder.append("{...}");
        localSpannableStringBuilder.setSpan(new ForegroundColorSpan(KEY_COLOR), 0, localSpannableStringBuilder.length(), 33);
        // Children are built only when the icon is tapped, one level deeper at paramInt + 1.
        paramJsonItemView.setIconClickListener(new JsonTreeAdapter.JsonNodeToggleListener(this, paramObject, paramJsonItemView, paramBoolean, paramInt + 1));
      }
      else
      {
        int i;
        if ((paramObject instanceof JSONArray))
        {
          paramJsonItemView.iconView.setVisibility(View.VISIBLE);
          paramJsonItemView.iconView.setImageResource(R.drawable.vector_ic_admin_plus);
          // A collapsed array shows its size, so three elements give "[3]": the brackets take
          // KEY_COLOR and the digits BOOLEAN_COLOR.
          localSpannableStringBuilder.append("[").append(String.valueOf(((JSONArray)paramObject).length())).append("]");
          i = localSpannableStringBuilder.length();
          localSpannableStringBuilder.setSpan(new ForegroundColorSpan(KEY_COLOR), 0, 1, 33);
          localSpannableStringBuilder.setSpan(new ForegroundColorSpan(BOOLEAN_COLOR), 1, i - 1, 33);
          localSpannableStringBuilder.setSpan(new ForegroundColorSpan(KEY_COLOR), i - 1, i, 33);
          paramJsonItemView.setIconClickListener(new JsonTreeAdapter.JsonNodeToggleListener(this, paramObject, paramJsonItemView, paramBoolean, paramInt + 1));
        }
        else
        {
          if ((paramObject instanceof String))
          {
            paramJsonItemView.iconView.setVisibility(View.GONE);
            localSpannableStringBuilder.append("\"").append(paramObject.toString()).append("\"");
            paramObject = ((String)paramObject).toString();
            // Only the text between the quotes takes URL_COLOR; the quotes keep NUMBER_COLOR.
            if (URL_PATTERN.matcher((CharSequence)paramObject).matches())
            {
              localSpannableStringBuilder.setSpan(new ForegroundColorSpan(NUMBER_COLOR), 0, 1, 33);
              localSpannableStringBuilder.setSpan(new ForegroundColorSpan(URL_COLOR), 1, localSpannableStringBuilder.length() - 1, 33);
              localSpannableStringBuilder.setSpan(new ForegroundColorSpan(NUMBER_COLOR), localSpannableStringBuilder.length() - 1, localSpannableStringBuilder.length(), 33);
            }
            else
            {
              localSpannableStringBuilder.setSpan(new ForegroundColorSpan(NUMBER_COLOR), 0, localSpannableStringBuilder.length(), 33);
            }
          }
          else if ((localSpannableStringBuilder.length() == 0) || (paramObject == null))
          {
            paramJsonItemView.iconView.setVisibility(View.GONE);
            localSpannableStringBuilder.append("null");
            localSpannableStringBuilder.setSpan(new ForegroundColorSpan(NULL_COLOR), 0, localSpannableStringBuilder.length(), 33);
          }
        }
      }
    }
    else
    {
      localSpannableStringBuilder.append(paramObject.toString());
      localSpannableStringBuilder.setSpan(new ForegroundColorSpan(BOOLEAN_COLOR), 0, localSpannableStringBuilder.length(), 33);
    }
    if (paramBoolean) {
      localSpannableStringBuilder.append(",");
    }
    paramJsonItemView.rightText.setVisibility(View.VISIBLE);
    if (localSpannableStringBuilder != null) {
      paramJsonItemView.rightText.setText(localSpannableStringBuilder);
    }
  }
  
  /**
   * Expands or collapses one nested object or array inside its row's JsonItemView. Child 0 is the
   * header; the children after it are the entries and the closing bracket.
   */
  static final class JsonNodeToggleListener
    implements View.OnClickListener
  {
    private JsonTreeAdapter adapter;
    private Object value;
    private boolean isArray;
    /**
     * Set to false on the first click, when the children are built and shown. It is false while
     * they show and true while they are hidden, and each later click flips it.
     */
    private boolean expanded = true;
    private JsonItemView itemView;
    private boolean hasTrailingComma;
    private int depth;
    
    JsonNodeToggleListener(JsonTreeAdapter paramJsonTreeAdapter, Object paramObject, JsonItemView paramJsonItemView, boolean paramBoolean, int paramInt)
    {
      value = paramObject;
      itemView = paramJsonItemView;
      hasTrailingComma = paramBoolean;
      depth = paramInt;
      boolean bool;
      if ((paramObject != null) && ((paramObject instanceof JSONArray))) {
        bool = true;
      } else {
        bool = false;
      }
      isArray = bool;
      adapter = paramJsonTreeAdapter;
    }
    
    @Override
    public final void onClick(View paramView)
    {
      int i;
      // Only the header row exists yet: build the child rows on first expansion
      if (itemView.getChildCount() == 1)
      {
        expanded = false;
        itemView.iconView.setVisibility(View.VISIBLE);
        itemView.iconView.setImageResource(R.drawable.vector_ic_admin_out);
        // Saves the collapsed summary in the tag so later clicks can swap it with the open
        // bracket.
        itemView.setTag(itemView.rightText.getText());
        JsonItemView localHeaderView = itemView;
        String str;
        if (isArray) {
          str = "[";
        } else {
          str = "{";
        }
        localHeaderView.rightText.setVisibility(View.VISIBLE);
        if (str != null) {
          localHeaderView.rightText.setText(str);
        }
        // For an object, names() gives the keys and is null when the object is empty, which leaves
        // only the closing row.
        JSONArray localJSONArray = isArray ? (JSONArray)value : ((JSONObject)value).names();
        for (i = 0; (localJSONArray != null) && (i < localJSONArray.length()); i++)
        {
          JsonItemView localJsonItemView = new JsonItemView(itemView.getContext());
          Object localObject = localJSONArray.opt(i);
          // Every child but the last gets a trailing comma.
          boolean bool = i < localJSONArray.length() - 1;
          if (isArray) {
            adapter.appendElementRow(localObject, localJsonItemView, bool, depth);
          } else {
            adapter.appendKeyRow((String)localObject, ((JSONObject)value).opt((String)localObject), localJsonItemView, bool, depth);
          }
          itemView.addChildView(localJsonItemView);
        }
        JsonItemView localEndView = new JsonItemView(itemView.getContext());
        // Indents the closing bracket one level less than the children, matching the header, and
        // keeps the comma the collapsed value had.
        StringBuilder localStringBuilder = new StringBuilder(JsonTreeAdapter.indentation(depth - 1));
        String strEnd = isArray ? "]" : "}";
        localStringBuilder.append(strEnd).append(hasTrailingComma ? "," : "");
        localEndView.rightText.setVisibility(View.VISIBLE);
        if (localStringBuilder != null) {
          localEndView.rightText.setText(localStringBuilder);
        }
        itemView.addChildView(localEndView);
        itemView.requestLayout();
        itemView.invalidate();
      }
      else
      {
        // Swaps the header text with the one kept in the tag, switching between the summary and
        // the open bracket.
        CharSequence localText = itemView.rightText.getText();
        CharSequence localCharSequence = (CharSequence)itemView.getTag();
        itemView.rightText.setVisibility(View.VISIBLE);
        if (localCharSequence != null) {
          itemView.rightText.setText(localCharSequence);
        }
        itemView.setTag(localText);
        boolean bool = expanded ^ true;
        itemView.iconView.setVisibility(View.VISIBLE);
        if (bool) {
          i = R.drawable.vector_ic_admin_plus;
        } else {
          i = R.drawable.vector_ic_admin_out;
        }
        itemView.iconView.setImageResource(i);
        // Starts at 1 so the header row stays visible.
        for (i = 1; i < itemView.getChildCount(); i++) {
          itemView.getChildAt(i).setVisibility(expanded ? View.VISIBLE : View.GONE);
        }
        boolean bool1 = expanded ^ true;
        expanded = bool1;
      }
    }
  }
  
  static final class JsonViewHolder
    extends RecyclerView.ViewHolder
  {
    JsonItemView itemView;
    
    JsonViewHolder(JsonItemView paramJsonItemView)
    {
      super(paramJsonItemView);
      // Expanded children are added into the item view itself, so holders are never recycled and
      // those children cannot show up under another row.
      setIsRecyclable(false);
      itemView = paramJsonItemView;
    }
  }
}
