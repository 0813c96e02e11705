/*
 * Runs each of the library's read calls once, in a fixed order, and prints each result on its own
 * line: every publication, one page's title by URL, a taxonomy's child keywords, the components
 * that a search filter and a keyword query find, one component presentation and one page's
 * content. Each step builds its own factory, filter or query, so the steps share no state. Because
 * main declares Exception, the first call that throws ends the run.
 */
import com.telmerex.broker.querying.Query;
import com.telmerex.broker.querying.criteria.categorization.KeywordCriteria;
import com.telmerex.content.PageContentFactory;
import com.telmerex.dcp.ComponentPresentationFactory;
import com.telmerex.dcp.filters.SearchFilter;
import com.telmerex.meta.PageMetaFactory;
import com.telmerex.meta.PublicationMeta;
import com.telmerex.meta.PublicationMetaFactory;
import com.telmerex.taxonomies.Keyword;
import com.telmerex.taxonomies.TaxonomyFactory;

/**
 * Calls the library as a web page would, on the example's own broker configuration and data, and
 * prints what comes back.
 */
public class Example {

    public static void main(String[] args) throws Exception {
        for (PublicationMeta publication : new PublicationMetaFactory().getAllMeta()) {
            System.out.println("Publication " + publication.getId() + ": " + publication.getTitle() + " at " + publication.getPublicationUrl());
        }
        System.out.println("Page at /index.html: " + new PageMetaFactory(1).getMetaByURL(1, "/index.html").getTitle());
        Keyword topics = new TaxonomyFactory().getTaxonomyKeywords("tcm:1-100-512");
        for (Keyword keyword : topics.getChildKeywords()) {
            System.out.println("Keyword " + keyword.getKeywordURI() + " under " + topics.getKeywordName() + ": " + keyword.getKeywordName());
        }
        for (String uri : new SearchFilter(1).match("keyword=Sports", "title=asc", 10)) {
            System.out.println("Component " + uri + " has the keyword Sports");
        }
        for (String uri : new Query(new KeywordCriteria("Topics", "Sports")).executeQuery()) {
            System.out.println("Tagged Sports: " + uri);
        }
        System.out.println("Component presentation of tcm:1-30: "
                + new ComponentPresentationFactory(1).getComponentPresentationWithHighestPriority(30).getContent());
        // The URI has the tcm:publication-item-type form that Item.getURI builds, and 64 is the
        // page type that CharacterData uses.
        System.out.println("Page content of tcm:1-10-64: " + new PageContentFactory().getPageContent("tcm:1-10-64").getString());
    }
}
