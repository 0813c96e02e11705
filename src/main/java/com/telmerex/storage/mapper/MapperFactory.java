package com.telmerex.storage.mapper;

import com.telmerex.meta.PublicationMeta;
import com.telmerex.storage.Publication;

import java.util.List;

/**
 * Maps the stored entities to the objects that pages read.
 */
public final class MapperFactory {

    private MapperFactory() {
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
        PublicationMeta[] result = new PublicationMeta[publications.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = mapPublication(publications.get(i));
        }
        return result;
    }
}
