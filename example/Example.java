import com.telmerex.meta.PublicationMeta;
import com.telmerex.meta.PublicationMetaFactory;

/**
 * Calls the library as a web page would, on the example's own broker configuration and data, and
 * prints what comes back.
 */
public class Example {

    public static void main(String[] args) throws Exception {
        for (PublicationMeta publication : new PublicationMetaFactory().getAllMeta()) {
            System.out.println("Publication " + publication.getId() + ": " + publication.getTitle() + " at " + publication.getPublicationUrl());
        }
    }
}
