/*
 * Gson TypeAdapter for ArticleStyle that keeps the Gson instance, the name-reading strategy and
 * the int writer given at construction. It hands them to ArticleStyle.write and ArticleStyle.read,
 * and it handles JSON null itself on both paths.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ArticleStyleAdapter extends TypeAdapter
    implements AdapterFactory
{
  private Gson gson;
  private FieldIndexReader strategy;
  /**
   * This field shares its name with the JsonWriter parameter of write, so write has to reach it as
   * this.writer.
   */
  private IntValueWriter writer;

  public ArticleStyleAdapter(Gson gson, FieldIndexReader strategy, IntValueWriter writer)
  {
    this.gson = gson;
    this.strategy = strategy;
    this.writer = writer;
  }

  @Override
  public final void write(JsonWriter writer, Object object)
      throws IOException
  {
    if (object == null) {
      writer.nullValue();
    } else {
      ArticleStyle value = (ArticleStyle)object;
      // The stream is the JsonWriter parameter; this.writer is the IntValueWriter used for the
      // field codes.
      value.write(gson, writer, this.writer);
    }
  }

  @Override
  public final Object read(JsonReader reader)
      throws IOException
  {
    ArticleStyle localArticleStyle;
    JsonToken token = reader.peek();
    if (token == JsonToken.NULL)
    {
      // The null token must be consumed so the next read starts at the following value.
      reader.skipValue();
      localArticleStyle = null;
    }
    else
    {
      localArticleStyle = new ArticleStyle();
      localArticleStyle.read(gson, reader, strategy);
    }
    return localArticleStyle;
  }
}
