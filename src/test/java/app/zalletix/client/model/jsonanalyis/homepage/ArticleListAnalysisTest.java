/*
 * Checks how ArticleListAnalysis turns an article list answer into ArticleInfoBean objects. It
 * covers which JSON fields map to which getters, which fields are kept only for activity articles,
 * and what missing fields and lists give.
 */
package app.zalletix.client.model.jsonanalyis.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.zalletix.client.model.javabean.homepage.ArticleInfoBean;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ArticleListAnalysisTest {

    /**
     * Wraps the given Result text in an answer with Code 000, the envelope the parser reads. The
     * two other constructor arguments are passed empty.
     */
    private static ArticleListAnalysis parse(String result) throws Exception {
        return new ArticleListAnalysis(new JSONObject("{\"Code\":\"000\",\"Result\":" + result + "}"), "", "");
    }

    @Test
    public void readsArticlesAndOnlyGuiderActivitiesCarryStoresDatesAndStatus() throws Exception {
        ArticleListAnalysis full = parse("{\"total\":2,\"itemWikipediaModel\":["
                + "{\"itemWikipediaId\":\"7\",\"itemWikipediaTitle\":\"新品\",\"itemWikipediaUrl\":\"http://img/7.png\","
                + "\"summary\":\"春装\",\"created\":\"2026-03-01\",\"type\":\"guiderKnowledge\",\"activityShop\":\"一店\"},"
                + "{\"itemWikipediaId\":\"8\",\"itemWikipediaTitle\":\"店庆\",\"type\":\"guiderActivity\",\"activityShop\":\"一店,二店\","
                + "\"startTime\":\"2026-03-01 10:00:00\",\"endTime\":\"2026-03-05 18:00:00\",\"activeStatus\":\"1\"}]}");
        assertEquals(2, full.getArticleTotal());
        ArticleInfoBean knowledge = full.getArticles().get(0);
        assertEquals("7", knowledge.getArticleId());
        assertEquals("新品", knowledge.getTitle());
        assertEquals("http://img/7.png", knowledge.getPicUrl());
        // The first article carries an activityShop too, but with type guiderKnowledge its store
        // list stays null.
        assertNull(knowledge.getStoreNameList());
        ArticleInfoBean activity = full.getArticles().get(1);
        assertEquals("一店,二店", activity.getStoreNameList());
        // Activity times keep only the date part: the time of day after the space is dropped.
        assertEquals("2026-03-01", activity.getStartTime());
        assertEquals("2026-03-05", activity.getEndTime());
        // activeStatus arrives as the text "1" and is read back as the int 1.
        assertEquals(1, activity.getActiveStatus());

        // A missing field reads as "" (total as 0); a missing or empty list gives no articles.
        ArticleListAnalysis missing = parse("{\"itemWikipediaModel\":[{\"itemWikipediaTitle\":\"无图\"}]}");
        assertEquals(0, missing.getArticleTotal());
        assertEquals("", missing.getArticles().get(0).getPicUrl());
        assertTrue(parse("{\"total\":5}").getArticles().isEmpty());
        assertTrue(parse("{\"total\":0,\"itemWikipediaModel\":[]}").getArticles().isEmpty());
    }
}
