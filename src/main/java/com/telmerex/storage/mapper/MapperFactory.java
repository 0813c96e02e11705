package com.telmerex.storage.mapper;

import com.telmerex.data.BinaryData;
import com.telmerex.meta.BinaryMeta;
import com.telmerex.meta.Item;
import com.telmerex.meta.PublicationMeta;
import com.telmerex.storage.BinaryContent;
import com.telmerex.storage.BinaryVariant;
import com.telmerex.storage.BinaryVariantId;
import com.telmerex.storage.ComponentMeta;
import com.telmerex.storage.ItemMeta;
import com.telmerex.storage.PageMeta;
import com.telmerex.storage.Publication;
import com.telmerex.storage.TaxonomyItem;
import com.telmerex.storage.dao.BaseDAO;
import com.telmerex.storage.dao.WrappableDAO;
import com.telmerex.storage.util.ComponentPresentationTypeEnum;
import com.telmerex.taxonomies.Keyword;
import com.telmerex.util.StringUtils;
import com.telmerex.util.TCMURI;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Maps the stored entities to the objects that pages read.
 */
public final class MapperFactory {

    private MapperFactory() {
    }

    /**
     * @return the variant's bytes with its variant id and mime type, or null for no content
     */
    public static BinaryData mapBinaryContent(BinaryContent content) {
        if (content == null) {
            return null;
        }
        return new BinaryData(content.getContent(), content.getBinaryVariantId().getVariantId(), content.getMimeType());
    }

    /**
     * @return the variant's metadata, or null for no variant
     */
    public static BinaryMeta mapBinaryMeta(BinaryVariant variant) {
        if (variant == null) {
            return null;
        }
        BinaryVariantId id = variant.getBinaryVariantId();
        return new BinaryMeta(id.getPublicationId(), id.getBinaryId(), id.getVariantId(), variant.getUrl(),
                variant.getPath(), variant.getMimeType());
    }

    /**
     * @return a page's or a component's metadata for a page or a component, the item's metadata
     *         for any other item, or null for no item
     */
    public static Item mapItemMetaInstance(ItemMeta item) {
        if (item instanceof PageMeta) {
            return new com.telmerex.meta.PageMeta((PageMeta) item);
        }
        if (item instanceof ComponentMeta) {
            return new com.telmerex.meta.ComponentMeta((ComponentMeta) item);
        }
        // Pages and components are tested first, so neither falls through to a plain Item. A null
        // item fails both instanceof tests and reaches this line.
        return item == null ? null : new Item(item);
    }

    /**
     * @return the publication's metadata, or null for no publication
     */
    public static PublicationMeta mapPublication(Publication publication) {
        if (publication == null) {
            return null;
        }
        return new PublicationMeta(publication.getId(), publication.getTitle(), publication.getKey(),
                publication.getPublicationPath(), publication.getPublicationUrl(),
                publication.getMultimediaPath(), publication.getMultimediaUrl());
    }

    public static PublicationMeta[] mapPublications(List<Publication> publications) {
        // A null list throws a NullPointerException. A null entry in the list maps to a null entry
        // in the array.
        PublicationMeta[] result = new PublicationMeta[publications.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = mapPublication(publications.get(i));
        }
        return result;
    }

    /**
     * Maps a place of a keyword to a keyword without parent. Its URI has the category type when it
     * is the taxonomy's root, else the keyword type.
     *
     * @return the keyword, or null for no taxonomy item
     */
    public static Keyword mapKeyword(TaxonomyItem item) {
        if (item == null) {
            return null;
        }
        // An item is a taxonomy root when its id equals the taxonomy id. For example, in taxonomy
        // 5 the item with id 5 is a category and the item with id 12 is a keyword.
        int type = item.getId() == item.getTaxonomyId() ? Keyword.CATEGORY_TYPE : Keyword.KEYWORD_TYPE;
        // The first URI always names the taxonomy with the category type, even when the item is a
        // keyword. Both URIs use version 0.
        return new Keyword(new TCMURI(item.getPublicationId(), item.getTaxonomyId(), Keyword.CATEGORY_TYPE, 0).toString(),
                new TCMURI(item.getPublicationId(), item.getId(), type, 0).toString(), item.getName(),
                item.getLeft(), item.getRight());
    }

    /**
     * @return the type whose name is the output format, ignoring case; TEXT for a missing or
     *         unknown format
     */
    public static ComponentPresentationTypeEnum getComponentPresentationType(String outputFormat) {
        // This compares enum names, not extensions. A null format matches no name, because
        // equalsIgnoreCase of null is false.
        for (ComponentPresentationTypeEnum type : ComponentPresentationTypeEnum.values()) {
            if (type.name().equalsIgnoreCase(outputFormat)) {
                return type;
            }
        }
        return ComponentPresentationTypeEnum.TEXT;
    }

    /**
     * Unwraps the DAO through as many wrappers as it takes to reach a DAO of the class.
     *
     * @return the DAO itself or the first DAO it wraps that is of the class, or null when none is
     */
    public static <T> T getWrappedDAO(Class<T> daoClass, BaseDAO dao) {
        BaseDAO current = dao;
        // The loop stops at the first DAO of the class or at one that wraps nothing further. A
        // null wrapped DAO also ends it, because null is an instance of neither.
        while (!daoClass.isInstance(current) && current instanceof WrappableDAO) {
            current = ((WrappableDAO) current).getWrappedDAO();
        }
        return daoClass.isInstance(current) ? daoClass.cast(current) : null;
    }

    /**
     * @param encoding the encoding of the stored content, UTF-8 when missing
     * @param type the presentation's type (its content and file location already reflect it)
     * @param fileLocation the location of the presentation's file, empty when it has none
     * @return the presentation with its content decoded, or null for no presentation
     */
    public static com.telmerex.dcp.ComponentPresentation mapComponentPresentation(String encoding,
            com.telmerex.storage.ComponentPresentation componentPresentation, ComponentPresentationTypeEnum type,
            String fileLocation) {
        if (componentPresentation == null) {
            return null;
        }
        byte[] content = componentPresentation.getContent();
        // An encoding that is not empty but unknown or malformed makes Charset.forName throw. It
        // is not replaced by UTF-8.
        Charset charset = StringUtils.isEmpty(encoding) ? StandardCharsets.UTF_8 : Charset.forName(encoding);
        // Null content stays null rather than becoming an empty string.
        return new com.telmerex.dcp.ComponentPresentation(componentPresentation.getPublicationId(),
                componentPresentation.getComponentId(), componentPresentation.getTemplateId(),
                content == null ? null : new String(content, charset), fileLocation);
    }

    /**
     * @return the presentation's metadata, or null for no metadata
     */
    public static com.telmerex.meta.ComponentPresentationMeta mapComponentPresentationMeta(
            com.telmerex.storage.ComponentPresentationMeta meta) {
        return meta == null ? null : new com.telmerex.meta.ComponentPresentationMeta(meta);
    }
}
