/*
 * Parses a news category list. accept pulls the "msg" array out of the JSON text, and getItems
 * turns each object in that array into a NewsCategory. accept must succeed first, or getItems
 * returns an empty list.
 */
package app.news;

import android.text.TextUtils;

import app.net.parse.BaseJsonParser;
import app.net.parse.JsonItem;
import app.net.parse.ListResponseHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsCategory implements JsonItem {

  public String id = "";
  public String name = "";

  public static class NewsCategoryListResponse extends BaseJsonParser implements
          ListResponseHandler<NewsCategory> {

    public JSONArray messageArray = null;

    @Override
    public boolean accept(String content) {
      JSONObject object = parseJson(content);
      if(object != null) {
        messageArray = object.optJSONArray("msg");
        return messageArray != null;
      }
      return false;
    }

    @Override
    public ArrayList<NewsCategory> getItems() {
      ArrayList<NewsCategory> array = new ArrayList<>();
      if(messageArray != null) {
        for(int i=0; i<messageArray.length(); ++i) {
          NewsCategory item = new NewsCategory();
          boolean valid = false;

          JSONObject object = messageArray.optJSONObject(i);
          if(object != null) {
            // Each field falls back to a second key when the first is empty, so both id/name and
            // cate_id/cate entries are read.
            item.id = object.optString("id");
            if (TextUtils.isEmpty(item.id))
              item.id = object.optString("cate_id");

            item.name = object.optString("name");
            if (TextUtils.isEmpty(item.name))
              item.name = object.optString("cate");

            // Any JSON object counts as valid even with both keys missing. Only array elements
            // that aren't objects are skipped.
            valid = true;
          }

          if(valid)
            array.add(item);
        }
      }
      return array;
    }
  }
}
