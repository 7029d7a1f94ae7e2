/*
 * Defines the default news entry and the parsers that fill it. NewsListResponse.accept keeps the
 * "msg" array from the JSON text. getItems then asks the subclass's createItem for a new entry per
 * element and keeps those whose parseFromJson returns true. NewsItemListResponse uses plain
 * NewsItem, while NewsObjectResponse only keeps the "msg" object.
 */
package app.news;

import android.text.TextUtils;

import app.net.parse.BaseJsonParser;
import app.net.parse.JsonItem;
import app.net.parse.ListResponseHandler;
import app.net.parse.ObjectResponseHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsItem implements JsonItem {
  public String title;
  public String imageUrl;
  public String url;
  public String content;
  public String detailUrl;
  public String source;
  public String id;

  public final ArrayList<String> smallImages = new ArrayList<>();

  /**
   * Returns false for a null object, which is how getItems drops array elements that aren't
   * objects. Keys that are missing become empty strings through optString.
   */
  public boolean parseFromJson(JSONObject object) {
    if(object == null) return false;
    try {
      title = object.optString("title");
      imageUrl = object.optString("img");
      // "img" is used first; "source_img" is read only when "img" is missing or empty.
      if(TextUtils.isEmpty(imageUrl))
        imageUrl = object.optString("source_img");

      url = object.optString("url");
      detailUrl = object.optString("detail_url");
      source = object.optString("source");
      content = object.optString("content");
      id = object.optString("id");

      JSONArray smlImages = object.optJSONArray("small_imgs");
      // smallImages is not cleared here and empty strings are kept, so parsing twice into the same
      // item appends the list again.
      if(smlImages != null) {
        for(int idx=0; idx<smlImages.length(); ++idx)
          smallImages.add(smlImages.optString(idx));
      }
      return true;

    } catch (Throwable e) {
      e.printStackTrace();
    }
    return false;
  }

  public static class NewsItemListResponse extends NewsListResponse<NewsItem> {
    @Override
    public NewsItem createItem() {
      return new NewsItem();
    }
  }

  public static abstract class NewsListResponse<T extends NewsItem> extends BaseJsonParser implements ListResponseHandler<NewsItem> {
    public JSONArray messageArray = null;

    @Override
    public ArrayList<NewsItem> getItems() {
      ArrayList<NewsItem> array = new ArrayList<>();
      if(messageArray != null) {
        for(int i=0; i<messageArray.length(); ++i) {
          T entry = createItem();
          // optJSONObject gives null for an element that isn't an object, and parseFromJson
          // rejects null, so such elements are left out.
          if(entry.parseFromJson(messageArray.optJSONObject(i)))
            array.add(entry);
        }
      }
      return array;
    }

    @Override
    public boolean accept(String content) {
      JSONObject object = parseJson(content);
      if(object != null) {
        messageArray = object.optJSONArray("msg");
        return messageArray != null;
      }
      return false;
    }

    public abstract T createItem();
  }

  public static class NewsObjectResponse extends BaseJsonParser implements ObjectResponseHandler<NewsItem> {
    public JSONObject messageObject = null;

    @Override
    public boolean accept(String content) {
      JSONObject object = parseJson(content);
      if(object != null) {
        messageObject = object.optJSONObject("msg");
        return messageObject != null;
      }
      return false;
    }
  }
}
