package biz.garrinor.util.url;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UrlQueryBuilderTest {

    /**
     * The space is encoded as %20, not +, the & as %26, and the pairs are joined with &. The
     * double 2.7 is written as 2, so the fraction is dropped, not rounded.
     */
    @Test
    public void buildsEncodedPairsJoinedWithAmpersand() {
        String query = new UrlQueryBuilder().add("q", "a b&c").add("n", 2.7).get();
        assertEquals("q=a%20b%26c&n=2", query);
    }
}
