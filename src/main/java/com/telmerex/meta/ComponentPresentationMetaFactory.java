package com.telmerex.meta;

import com.telmerex.broker.StorageException;
import com.telmerex.broker.querying.criteria.Criteria;
import com.telmerex.broker.querying.criteria.content.ItemTypeCriteria;
import com.telmerex.jni.meta.IComponentPresentationMetaFactory;
import com.telmerex.storage.StorageManagerFactory;
import com.telmerex.storage.StorageTypeMapping;
import com.telmerex.storage.dao.ComponentPresentationMetaDAO;
import com.telmerex.storage.mapper.MapperFactory;
import com.telmerex.taxonomies.Keyword;
import com.telmerex.taxonomies.TaxonomyRelationManager;
import com.telmerex.taxonomies.filters.TaxonomyFilter;
import com.telmerex.util.TCMURI;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Reads component presentation metadata for one publication. The publication ID and DAO are set at
 * construction; if the URI cannot be parsed or the DAO lookup fails, the DAO stays null and later
 * lookups throw a NullPointerException rather than a StorageException.
 */
public class ComponentPresentationMetaFactory implements IComponentPresentationMetaFactory {

	private static Logger log = LoggerFactory.getLogger(ComponentPresentationMetaFactory.class);

	private ComponentPresentationMetaDAO cpMetaDAO;
	int publicationId;

	public ComponentPresentationMetaFactory(String publicationURI) {
		try {
			TCMURI publicationTCMURI = new TCMURI(publicationURI);
			// If this is the case the given URI really is just the item ID of the publication
			if (publicationTCMURI.getPublicationId() ==0) {
				publicationId = publicationTCMURI.getItemId();
			}
			else {
				publicationId = publicationTCMURI.getPublicationId();
			}
			// init runs only after publicationId is set, because the DAO is fetched per
			// publication.
			init(publicationId);
		}
		catch (Exception e) {
			log.error("ComponentPresentationMetaFactory: Could not parse supplied URI: " + publicationURI);
		}
	}

	public ComponentPresentationMetaFactory(int publicationId) {
		// Here init runs before the field is assigned. This is harmless because init uses its
		// parameter, not the field.
		init(publicationId);
		this.publicationId = publicationId;
	}

	/**
	 * If StorageManagerFactory throws a StorageException, it is logged and cpMetaDAO keeps its
	 * previous value, which is null on first construction.
	 */
	protected void init(int publicationId) {
		try {
			cpMetaDAO = (ComponentPresentationMetaDAO)StorageManagerFactory.getDAO(publicationId, StorageTypeMapping.COMPONENT_PRESENTATION_META);
			log.debug("ComponentPresentationMetaFactory: Retrieved ComponentPresentationMeta instance: {}", cpMetaDAO);
		} catch (StorageException e) {
			log.error(e.getMessage(),e);
		}
	}

	@Override
	public ComponentPresentationMeta getMeta(int componentId, int componentTemplateId) {
		try {
			// The key is this factory's publicationId, not the caller's, so IDs from another
			// publication are looked up in this one. A storage failure returns null, so callers
			// cannot tell a failure from a missing item.
			return MapperFactory.mapComponentPresentationMeta(cpMetaDAO.findByPrimaryKey(publicationId, componentId, componentTemplateId));
		} catch (StorageException e) {
			log.error("ComponentPresentationMetaFactory.getMeta caught a StorageException", e);
			return null;
		}
	}
	
	@Override
	public ComponentPresentationMeta getMeta(String componentURI, String componentTemplateURI) {
		ComponentPresentationMeta cpMeta = null;
		try {
			TCMURI cURI = new TCMURI(componentURI);
			TCMURI ctURI = new TCMURI(componentTemplateURI);
			// Only the item IDs of both URIs are used. Their publication parts are ignored in
			// favour of this factory's publicationId.
			cpMeta = getMeta(cURI.getItemId(), ctURI.getItemId());
		} catch (ParseException e) {
			log.error("PageMetaFactory.getMeta could not parse one of the following URIs: " + componentURI + " or " + componentTemplateURI);
		}
		// Returns null both when a URI cannot be parsed and when nothing is found.
		return cpMeta;
	}

	@Override
	public Collection<ComponentPresentationMeta> getMetaByComponent(String componentURI) {
		List<ComponentPresentationMeta> result = new ArrayList<ComponentPresentationMeta>();
		try {
			TCMURI cURI = new TCMURI(componentURI);
			// Unlike getMeta, this lookup uses the publication ID from the component URI, so it
			// can query outside this factory's publication.
			List<com.telmerex.storage.ComponentPresentationMeta> cpMetas = cpMetaDAO.findByComponent(cURI.getPublicationId(), cURI.getItemId());
			for (com.telmerex.storage.ComponentPresentationMeta cpMeta : cpMetas) {
				ComponentPresentationMeta mappedCpMeta = MapperFactory.mapComponentPresentationMeta(cpMeta);
				// Entries the mapper turns into null are dropped, so the result can be shorter
				// than the stored list.
				if (mappedCpMeta != null) {
					result.add(mappedCpMeta);
				}
			}
			log.debug("ComponentMetaFactory: Retrieved ComponentPresentationMeta collection for component : " + componentURI + " #" + result.size() + " results");
		} catch (StorageException e) {
			log.error("ComponentMetaFactory.getMetaByComponent caught a StorageException", e);
		} catch (ParseException e) {
			log.error("ComponentMetaFactory.getMetaByComponent could not parse the URI: " + componentURI);
		}
		// Never null; after a parse or storage error the list is empty, or holds whatever was
		// added before the error.
		return result;
	}

	/**
     * Retrieves all the component presentation meta data belonging to a taxonomy.
 * Optionally you can specify to also retrieve all child taxonomies of this given taxonomy.
	 *
	 * @param taxonomyKeyword              the full path to the taxonomy that should be used to attempt
 *                                     to find meta data, using the following pattern: /topic/sport/football
	 * @param templateURI                  the template to get the components from.
	 * @param includeBranchedKeywords      a boolean determining whether children of the given taxonomy
 *                                     retrieve meta should also be returned.
	 * @return an array of component meta
	 * @throws StorageException            When an error occurs with broker communication the broker client
 *                                     implementation will throw a store exception, see the implementation
 *                                     documentation for details
	 */
	public ComponentPresentationMeta[] getTaxonomyComponentPresentationMetas(Keyword taxonomyKeyword, String templateURI, boolean includeBranchedKeywords) throws StorageException {
		// Wraps a single keyword in an array so both overloads share one query path.
		return getTaxonomyComponentPresentationMetas(new Keyword[]{ taxonomyKeyword }, templateURI, includeBranchedKeywords);
	}

	/**
	 * Retrieves all the component presentation meta data belonging to a taxonomy.
     * Optionally you can specify to also retrieve all child taxonomies of this given taxonomy.
	 *
	 * @param taxonomyKeywords             the full path to the taxonomy that should be used to attempt
 *                                     to find meta data, using the following pattern: /topic/sport/football
	 * @param templateURI                  the template to get the components from.
	 * @param includeBranchedKeywords      a boolean determining whether children of the given taxonomy
 *                                     retrieve meta should also be returned.
	 * @return an array of component meta
	 * @throws StorageException            When an error occurs with broker communication the broker client
 *                                     implementation will throw a store exception, see the implementation
 *                                     documentation for details
	 */
	public ComponentPresentationMeta[] getTaxonomyComponentPresentationMetas(Keyword[] taxonomyKeywords, String templateURI, boolean includeBranchedKeywords) throws StorageException {
		TaxonomyRelationManager relationManager = new TaxonomyRelationManager();
		// 16 is the component item type
		Criteria componentCriteria = new ItemTypeCriteria(16);
		// The returned URIs are used with this factory's publicationId, because getMeta keeps only
		// their item IDs.
		String[] componentURIS = relationManager.getTaxonomyContent(taxonomyKeywords, includeBranchedKeywords, componentCriteria);

		List<ComponentPresentationMeta> componentPresentationMetas = new ArrayList<ComponentPresentationMeta>();
		// Each URI costs one lookup. A URI that cannot be parsed or has no presentation for
		// templateURI is skipped, not reported.
		for (String componentURI : componentURIS) {
			ComponentPresentationMeta presentationMeta = getMeta(componentURI, templateURI);
			if (presentationMeta != null) {
				componentPresentationMetas.add(presentationMeta);				
			}
		}

		// Sizing the array exactly lets toArray fill it in place; an empty match gives a
		// zero-length array, not null.
		return componentPresentationMetas.toArray(new ComponentPresentationMeta[componentPresentationMetas.size()]);
	}



    /**
     * Retrieve a list of keywords from one or more taxonomies that have been related to internal or external content.
	 *
	 * @param componentURIs   the public URIs of the components or multimedia items the taxonomies should be retrieved from.
	 * @param contextKeywords  an optional list of keywords that have been assigned to to the current context of the content the taxonomies should be retrieved from, or null
	 * @param taxonomyFilter The taxonomy filter that should be used to limit what taxonomies the keywords are retrieved from.
	 * @return the Keywords that have been related to the given components and for the selected taxonomies.
	 */
    public Keyword[] getTaxonomyKeywords(String[] componentURIs, Keyword[] contextKeywords, TaxonomyFilter taxonomyFilter) {
        // A null taxonomyURI means the keywords are not limited to one taxonomy URI.
        return getTaxonomyKeywords(null, componentURIs, contextKeywords, taxonomyFilter);
    }

    /**
     * Retrieve a list of keywords from one or more taxonomies that have been related to internal or external content.
	 *
	 * @param componentURI   the public URI of the component or multimedia item the taxonomies should be retrieved from.
	 * @param contextKeywords  an optional list of keywords that have been assigned to to the current context of the content the taxonomies should be retrieved from, or null
	 * @param taxonomyFilter The taxonomy filter that should be used to limit what taxonomies the keywords are retrieved from.
	 * @return the Keywords that have been related to the given component and for the selected taxonomies.
	 */
    public Keyword[] getTaxonomyKeywords(String componentURI, Keyword[] contextKeywords, TaxonomyFilter taxonomyFilter) {
        return getTaxonomyKeywords(null, new String[]{componentURI}, contextKeywords, taxonomyFilter);
    }

	/**
     * Retrieve a list of keywords from one or more taxonomies that have been related to internal or external content.
	 *
	 * @param taxonomyURI      the public URI of the taxonomy to retrieve the keywords from.
	 * @param componentURI   the public URI of the component or multimedia item the taxonomies should be retrieved from.
	 * @param contextKeywords  an optional list of keywords that have been assigned to to the current context of the content the taxonomies should be retrieved from, or null
	 * @param taxonomyFilter The taxonomy filter that should be used to limit what taxonomies the keywords are retrieved from.
	 * @return the Keywords that have been related to the given component and for the selected taxonomy.
	 */
	public Keyword[] getTaxonomyKeywords(String taxonomyURI, String componentURI, Keyword[] contextKeywords, TaxonomyFilter taxonomyFilter) {
		return getTaxonomyKeywords(taxonomyURI, new String[]{ componentURI }, contextKeywords, taxonomyFilter);
	}

	/**
	 * Retrieve a list of keywords from one or more taxonomies that have been added to internal or external content.
	 *
	 * @param taxonomyURI      the publicURI of the taxonomy to retrieve the keywords from.
	 * @param componentURIs  the public URIs of the components or multimedia items the keywords should be retrieved from.
	 * @param contextKeywords an optional list of keywords that have been assigned to to the current context of the content the taxonomies should be retrieved from, or null
	 * @param taxonomyFilter The taxonomy filter that should be used to limit what taxonomies the keywords are retrieved from.
	 * @return the Keywords that have been related to the given component and for the selected taxonomy.
	 */
	public Keyword[] getTaxonomyKeywords(String taxonomyURI, String[] componentURIs, Keyword[] contextKeywords, TaxonomyFilter taxonomyFilter) {
		TaxonomyRelationManager relationManager = new TaxonomyRelationManager();
		// The trailing 16 limits the relations to the item type used for components in this class.
		return relationManager.getTaxonomyKeywords(taxonomyURI, componentURIs, contextKeywords, taxonomyFilter, 16);
	}

}
