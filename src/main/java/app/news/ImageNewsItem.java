/*
 * Parses an image news entry into the NewsItem fields using its own JSON keys.
 * ImageNewsListResponse plugs it into the shared list parser through createItem.
 */
package app.news;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class ImageNewsItem extends NewsItem {

  @Override
  public boolean parseFromJson(JSONObject object) {
    if(object == null) return false;
    try {
      title = object.optString("title");

      detailUrl = object.optString("click_url");
      url = detailUrl;

      source = object.optString("author");

      JSONArray smlImages = object.optJSONArray("images");
      // Clearing first keeps a reparse from appending the list twice. Empty strings are skipped,
      // and the first non-empty one fills imageUrl while it is still empty: for example, ["", "a",
      // "b"] gives smallImages [a, b] and imageUrl a.
      smallImages.clear();
      if(smlImages != null) {
        for(int idx=0; idx<smlImages.length(); ++idx) {
          String image = smlImages.optString(idx);
          if(!TextUtils.isEmpty(image)) {
            smallImages.add(image);
            if(TextUtils.isEmpty(imageUrl))
              imageUrl = image;
          }
        }
      }
      return true;

    } catch (Throwable e) {
      e.printStackTrace();
    }
    return false;
  }

  public static class ImageNewsListResponse extends NewsListResponse<NewsItem> {
    @Override
    public NewsItem createItem() {
      return new ImageNewsItem();
    }
  }
}
