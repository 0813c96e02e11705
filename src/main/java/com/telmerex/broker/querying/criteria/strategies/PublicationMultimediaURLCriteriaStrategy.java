package com.telmerex.broker.querying.criteria.strategies;

import com.telmerex.broker.querying.criteria.Criteria;
import com.telmerex.broker.querying.criteria.CriteriaException;
import com.telmerex.broker.querying.criteria.publication.PublicationMultimediaURLCriteria;

/**
 * PublicationMultimediaURLCriteria strategy implementation. This strategy adds
 * the join to the publication table that holds publication multimedia url. The
 * query filters by joining the publication table via the publication ID where
 * the multimediaUrl field could be matches against the criteria
 * criterion.
 */
public class PublicationMultimediaURLCriteriaStrategy extends ICriteriaStrategy {
    private PublicationMultimediaURLCriteria criteria;

    public PublicationMultimediaURLCriteriaStrategy(final Criteria publicationMultimediaUrlCriteria,
            QueryNumberGenerator joinNumberGenerator) throws CriteriaException {
        super(joinNumberGenerator);

        if (publicationMultimediaUrlCriteria instanceof PublicationMultimediaURLCriteria) {
            criteria = (PublicationMultimediaURLCriteria) publicationMultimediaUrlCriteria;
        } else {
            throw new CriteriaException("criteria type is no PublicationMultimediaURLCriteria");
        }
    }

    @Override
    public String getWhere(final String joinId) throws CriteriaException {
        String paramUrl = putParam("multimediaUrl", criteria.getMultimediaUrl());
        StringBuilder criteriaBuilder = new StringBuilder();
        criteriaBuilder.append("im.publicationId=").append(joinId).append("PUB1.id AND ");
        criteriaBuilder.append("").append(joinId).append("PUB1.multimediaUrl");
        criteriaBuilder.append(criteria.getFieldOperatorAsString()).append(":").append(paramUrl);
        return criteriaBuilder.toString();
    }

    @Override
    public String getFrom(String joinId) throws CriteriaException {
        return ",Publication as " + joinId + "PUB1";
    }

}
