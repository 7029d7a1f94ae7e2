/*
 * Holds one entry of a list response and parses it. QingBaoDataListResponse.accept reads the JSON
 * text, goes into the "msg" object and keeps its "data" array. getItems then maps each object in
 * that array to a QingBaoData. accept must succeed first, otherwise getItems returns an empty
 * list.
 */
package app.news;

import android.text.TextUtils;

import app.net.parse.BaseJsonParser;
import app.net.parse.JsonItem;
import app.net.parse.ListResponseHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class QingBaoData implements JsonItem {
  public String title;
  public String id;
  public String promotionTitle;
  public String promotionUrl;
  public String createAt;
  public String sourceType;
  public String sourceName;
  public String sourceUrl;
  public String fastDeepLink;
  public String deepLinkPackageName;
  public String coverImageUrl;

  @Override
  public String toString() {
    return "QingBaoData{" +
        "title='" + title + '\'' +
        ", id='" + id + '\'' +
        ", promotionTitle='" + promotionTitle + '\'' +
        ", promotionUrl='" + promotionUrl + '\'' +
        ", createAt='" + createAt + '\'' +
        ", sourceType='" + sourceType + '\'' +
        ", sourceName='" + sourceName + '\'' +
        ", sourceUrl='" + sourceUrl + '\'' +
        ", fastDeepLink='" + fastDeepLink + '\'' +
        ", deepLinkPackageName='" + deepLinkPackageName + '\'' +
        ", coverImageUrl='" + coverImageUrl + '\'' +
        '}';
  }

  public static class QingBaoDataListResponse extends BaseJsonParser implements ListResponseHandler<QingBaoData> {
    public JSONArray dataArray = null;

    @Override
    public boolean accept(String content) {
      JSONObject object = parseJson(content);
      if(object != null) {
        JSONObject msgObject = object.optJSONObject("msg");
        // A missing or non-object "msg" gives null here instead of an exception, so accept just
        // returns false.
        dataArray =  msgObject != null ? msgObject.optJSONArray("data") : null;
        return dataArray != null;
      }
      return false;
    }

    @Override
    public ArrayList<QingBaoData> getItems() {
      ArrayList<QingBaoData> array = new ArrayList<>();
      if(dataArray != null) {
        for(int i=0; i<dataArray.length(); ++i) {
          QingBaoData item = new QingBaoData();

          boolean valid = false;
          JSONObject object = dataArray.optJSONObject(i);
          if(object != null) {
            item.title = object.optString("title");
            item.id = object.optString("id");
            // JSON keys differ from field names here. "commision_title" and "commision_url" fill
            // the promotion fields, "source" fills sourceName, "package" fills deepLinkPackageName
            // and "img_url" fills coverImageUrl.
            item.promotionTitle = object.optString("commision_title");
            item.promotionUrl = object.optString("commision_url");
            item.createAt = object.optString("create_at");
            item.sourceType = object.optString("source_type");
            item.sourceName = object.optString("source");
            item.sourceUrl = object.optString("source_url");
            item.fastDeepLink = object.optString("fast_deep_link");
            item.deepLinkPackageName = object.optString("package");
            item.coverImageUrl = object.optString("img_url");
            // An entry is kept only when its id is non-empty. For example, {"title":"x"} with no
            // id is dropped, while other missing fields in a kept entry just stay empty strings.
            valid = !TextUtils.isEmpty(item.id);
          }

          // Invalid entries are skipped silently, so the result can be shorter than dataArray.
          if(valid) array.add(item);
        }
      }
      return array;
    }
  }
}
