/*
 * Feeds JSON strings straight to the response parsers, with no network. accept returns true only
 * for code 200 with a msg of the shape each parser expects. getItems then yields the entries that
 * passed the per-entry checks, with their JSON keys mapped to fields and fallbacks filled in.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.news.ImageNewsItem;
import app.news.NewsCategory;
import app.news.NewsItem;
import app.news.QingBaoData;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParserTest {

    @Test
    public void onlyCode200BodiesWithTheRightMsgAreAccepted() {
        NewsItem.NewsItemListResponse list = new NewsItem.NewsItemListResponse();
        assertFalse(list.accept("{\"code\":500,\"msg\":[]}"));
        assertEquals(500, list.code);
        assertFalse(list.accept("not json"));
        assertEquals(500, list.code);
        // A list parser rejects msg as an object, and the object parser below rejects it as an
        // array.
        assertFalse(list.accept("{\"code\":200,\"msg\":{}}"));
        assertTrue(list.accept("{\"code\":200,\"msg\":[]}"));
        assertTrue(list.getItems().isEmpty());

        NewsItem.NewsObjectResponse object = new NewsItem.NewsObjectResponse();
        assertFalse(object.accept("{\"code\":200,\"msg\":[]}"));
        assertTrue(object.accept("{\"code\":200,\"msg\":{\"id\":\"a\"}}"));

        QingBaoData.QingBaoDataListResponse intel = new QingBaoData.QingBaoDataListResponse();
        // The intel parser wants msg to be an object holding a data array, so a bare array fails.
        assertFalse(intel.accept("{\"code\":200,\"msg\":[]}"));
        assertTrue(intel.accept("{\"code\":200,\"msg\":{\"data\":[{\"id\":\"\"},"
                + "{\"id\":\"q1\",\"commision_title\":\"p\",\"img_url\":\"i\",\"source_url\":\"u\"}]}}"));
        ArrayList<QingBaoData> items = intel.getItems();
        // The entry with an empty id is dropped, leaving only q1, whose commision_title, img_url
        // and source_url keys fill the three fields below.
        assertEquals(1, items.size());
        assertEquals("p", items.get(0).promotionTitle);
        assertEquals("i", items.get(0).coverImageUrl);
        assertEquals("u", items.get(0).sourceUrl);
    }

    @Test
    public void listEntriesAreReadWithTheirFallbacks() {
        NewsItem.NewsItemListResponse news = new NewsItem.NewsItemListResponse();
        // The bare number in msg is skipped, and source_img becomes imageUrl.
        news.accept("{\"code\":200,\"msg\":[1,{\"id\":\"n\",\"source_img\":\"s.png\",\"small_imgs\":[\"a\",\"b\"]}]}");
        ArrayList<NewsItem> items = news.getItems();
        assertEquals(1, items.size());
        assertEquals("s.png", items.get(0).imageUrl);
        assertEquals(2, items.get(0).smallImages.size());

        ImageNewsItem.ImageNewsListResponse images = new ImageNewsItem.ImageNewsListResponse();
        images.accept("{\"code\":200,\"msg\":[{\"title\":\"t\",\"author\":\"w\",\"click_url\":\"c\",\"images\":[\"\",\"x\",\"y\"]}]}");
        NewsItem item = images.getItems().get(0);
        // The empty first image is skipped, so imageUrl is the first non-empty one and smallImages
        // holds only x and y.
        assertEquals("x", item.imageUrl);
        assertEquals("c", item.url);
        assertEquals("w", item.source);
        assertEquals(2, item.smallImages.size());
        // A missing id key gives null here, unlike categories, where a missing cate_id gives an
        // empty string.
        assertNull(item.id);

        NewsCategory.NewsCategoryListResponse categories = new NewsCategory.NewsCategoryListResponse();
        categories.accept("{\"code\":200,\"msg\":[\"x\",{\"cate_id\":\"7\",\"cate\":\"c\"},{}]}");
        ArrayList<NewsCategory> list = categories.getItems();
        // The string entry is dropped but the empty object is kept, so any object entry counts.
        assertEquals(2, list.size());
        assertEquals("7", list.get(0).id);
        assertEquals("c", list.get(0).name);
        assertEquals("", list.get(1).id);
    }
}
