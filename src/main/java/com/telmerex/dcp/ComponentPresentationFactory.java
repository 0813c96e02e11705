package com.telmerex.dcp;

import com.telmerex.broker.StorageException;
import com.telmerex.broker.querying.criteria.Criteria;
import com.telmerex.broker.querying.criteria.content.ItemTypeCriteria;
import com.telmerex.jni.dcp.IComponentPresentationFactory;
import com.telmerex.storage.ComponentPresentationMeta;
import com.telmerex.storage.StorageManagerFactory;
import com.telmerex.storage.StorageTypeMapping;
import com.telmerex.storage.dao.ComponentPresentationDAO;
import com.telmerex.storage.dao.ComponentPresentationMetaDAO;
import com.telmerex.storage.dao.WrappableDAO;
import com.telmerex.storage.filesystem.LocationBasedComponentPresentationDAO;
import com.telmerex.storage.mapper.MapperFactory;
import com.telmerex.storage.util.ComponentPresentationTypeEnum;
import com.telmerex.taxonomies.Keyword;
import com.telmerex.taxonomies.TaxonomyRelationManager;
import com.telmerex.taxonomies.filters.TaxonomyFilter;
import com.telmerex.util.TCMURI;
import com.telmerex.util.timer.ActionTimer;
import com.telmerex.util.timer.ActionTimerFactory;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Creational class for retrieving ComponentPresentation implementations.
 */
public class ComponentPresentationFactory implements IComponentPresentationFactory {
    /**
     * Static, so one logger and one timer factory are shared by all instances.
     */
    private static Logger log = LoggerFactory.getLogger(ComponentPresentationFactory.class);
    private static ActionTimerFactory actionTimerFactory = ActionTimerFactory.createActionTimer(ComponentPresentationFactory.class);

    /**
     * Stays 0 if the URI passed to the constructor cannot be parsed, and every one-argument lookup
     * then runs against publication 0.
     */
    private int publicationId;

    /**
     * Output format codes exposed to callers; none of the lookups in this class read them.
     */
    public static final int HTML = 1;
    public static final int XML = 2;
    public static final int JSP = 3;
    public static final int ASP = 4;
    public static final int TEXT = 5;
    public static final int ALL = -1;

    /**
     * Stays null if the DAO lookup in init fails, and the priority, output-format and find-all
     * methods then throw a NullPointerException instead of returning null.
     */
    private ComponentPresentationMetaDAO cpMetaDAO;

    public ComponentPresentationFactory(String itemURI) {
        try {
            this.publicationId = new TCMURI(itemURI).getPublicationId();
            // a publication URI carries its id as the item id
            if (this.publicationId == 0) {
                // The URI is parsed a second time here rather than reusing the first result.
                this.publicationId = new TCMURI(itemURI).getItemId();
            }
        } catch (ParseException e) {
            log.error("ComponentPresentationFactory: Could not parse URI: " + itemURI, e);
        }
        // Runs even when parsing failed, so the metadata DAO is requested for whatever
        // publicationId holds.
        this.init();
    }

    public ComponentPresentationFactory(int publicationId) {
        this.publicationId = publicationId;
        this.init();
    }

    private void init() {
        try {
            // Times only the DAO lookup; if it throws, the action is never reported.
            ActionTimer actionTimer = actionTimerFactory.createTimer();
            actionTimer.startAction("CpMetaDAO Retrieve");

            this.cpMetaDAO = (ComponentPresentationMetaDAO) StorageManagerFactory.getDAO(publicationId, StorageTypeMapping.COMPONENT_PRESENTATION_META);

            actionTimer.stopAndReportAction("CpMetaDAO Retrieve");

        } catch (StorageException e) {
            log.error("ComponentPresentationFactory: Could not find ComponentPresentation DAO bindings", e);
        }
    }

    @Override
    public ComponentPresentation getComponentPresentation(int componentId, int templateId) {
        return getComponentPresentation(this.publicationId, componentId, templateId);
    }

    @Override
    public ComponentPresentation getComponentPresentation(String componentURI, String templateURI) {
        try {
            TCMURI cURI = new TCMURI(componentURI);
            // note: the template's publication is not checked against the component's
            TCMURI tURI = new TCMURI(templateURI);
            // For example, component 5 in publication 3 with template 7 from publication 4 is
            // looked up as (3, 5, 7).
            return getComponentPresentation(cURI.getPublicationId(), cURI.getItemId(), tURI.getItemId());
        } catch (ParseException e) {
            log.error("ComponentPresentationFactory.getComponentPresentation(String, String) got invalid URIs as parameters", e);
            return null;
        }
    }

    /**
     * Returns an array of component presentations for the components related
     * to the given keyword.
     *
     * @param taxonomyKeyword         Taxonomy keyword for which the components have to be retrieved
     * @param templateURI             Telmerex URI of the template
     * @param includeBranchedKeywords set to True if the keywords have to be found in the entire branch
     * @return an array of component presentations
     */
    public ComponentPresentation[] getTaxonomyComponentPresentations(Keyword taxonomyKeyword, String templateURI, boolean includeBranchedKeywords) throws StorageException {
        return this.getTaxonomyComponentPresentations(new Keyword[]{taxonomyKeyword}, templateURI, includeBranchedKeywords);
    }

    /**
     * Returns an array of component presentations for the components related
     * to the given keywords.
     *
     * @param taxonomyKeywords        multiple taxonomy keywords for which the components have to be retrieved
     * @param templateURI             Telmerex URI of the template
     * @param includeBranchedKeywords set to True if the keywords have to be found in the entire branch
     * @return an array of component presentations
     */
    public ComponentPresentation[] getTaxonomyComponentPresentations(Keyword[] taxonomyKeywords, String templateURI, boolean includeBranchedKeywords) throws StorageException {
        TaxonomyRelationManager relationManager = new TaxonomyRelationManager();
        // 16 is the component item type
        Criteria componentCriteria = new ItemTypeCriteria(16);
        // The URIs returned are parsed one by one below; an invalid one or one without a
        // presentation for the template is skipped, so the result can be shorter than the URI
        // list.
        String[] componentPresentationsURIS = relationManager.getTaxonomyContent(taxonomyKeywords, includeBranchedKeywords, componentCriteria);
        List<ComponentPresentation> componentPresentations = new ArrayList<ComponentPresentation>();
        for (int i = 0; i < componentPresentationsURIS.length; i++) {
            ComponentPresentation componentPresentation = this.getComponentPresentation(componentPresentationsURIS[i], templateURI);
            if (componentPresentation != null) {
                componentPresentations.add(componentPresentation);
            }
        }
        // An empty list gives an empty array, never null.
        return componentPresentations.toArray(new ComponentPresentation[0]);
    }

    /**
     * Returns the keywords of the given component that satisfy the given filter, in any taxonomy.
     *
     * @param componentURI    Telmerex URI of the component
     * @param contextKeywords keywords of the current context
     * @param taxonomyFilter  filter the keywords have to satisfy
     * @return the matching keywords
     */
    public Keyword[] getTaxonomyKeywords(String componentURI, Keyword[] contextKeywords, TaxonomyFilter taxonomyFilter) {
        // A null taxonomy URI means the keywords are looked up across all taxonomies.
        return this.getTaxonomyKeywords(null, new String[]{componentURI}, contextKeywords, taxonomyFilter);
    }

    /**
     * Returns the keywords of the given components that satisfy the given filter, in any taxonomy.
     *
     * @param componentURIs   Telmerex URIs of the components
     * @param contextKeywords keywords of the current context
     * @param taxonomyFilter  filter the keywords have to satisfy
     * @return the matching keywords
     */
    public Keyword[] getTaxonomyKeywords(String[] componentURIs, Keyword[] contextKeywords, TaxonomyFilter taxonomyFilter) {
        return this.getTaxonomyKeywords(null, componentURIs, contextKeywords, taxonomyFilter);
    }

    /**
     * Returns the keywords of the given taxonomy for which the given component
     * satisfies the given filter.
     *
     * @param taxonomyURI     Telmerex URI of the taxonomy
     * @param componentURI    Telmerex URI of the component
     * @param contextKeywords keywords of the current context
     * @param taxonomyFilter  filter the keywords have to satisfy
     * @return the matching keywords
     */
    public Keyword[] getTaxonomyKeywords(String taxonomyURI, String componentURI, Keyword[] contextKeywords, TaxonomyFilter taxonomyFilter) {
        return this.getTaxonomyKeywords(taxonomyURI, new String[]{componentURI}, contextKeywords, taxonomyFilter);
    }

    /**
     * Returns the keywords of the given taxonomy for which the given components
     * satisfy the given filter.
     *
     * @param taxonomyURI     Telmerex URI of the taxonomy
     * @param componentURIs   Telmerex URIs of the components
     * @param contextKeywords keywords of the current context
     * @param taxonomyFilter  filter the keywords have to satisfy
     * @return the matching keywords
     */
    public Keyword[] getTaxonomyKeywords(String taxonomyURI, String[] componentURIs, Keyword[] contextKeywords, TaxonomyFilter taxonomyFilter) {
        TaxonomyRelationManager relationManager = new TaxonomyRelationManager();
        // 16 is the component item type, the same value used for the criteria in
        // getTaxonomyComponentPresentations.
        return relationManager.getTaxonomyKeywords(taxonomyURI, componentURIs, contextKeywords, taxonomyFilter, 16);
    }

    /**
     * Looks up the metadata first, because the stored output format and encoding decide which DAO
     * reads the content.
     */
    public ComponentPresentation getComponentPresentation(int publicationId, int componentId, int templateId) {
        ActionTimer actionTimer = actionTimerFactory.createTimer();
        actionTimer.startAction("Retrieval");
        try {
            actionTimer.startAction("Component Meta");

            // A DAO is fetched for the given publication rather than reusing cpMetaDAO, which is
            // bound to this factory's publication.
            ComponentPresentationMetaDAO componentPresentationMetaDAO = (ComponentPresentationMetaDAO) StorageManagerFactory.getDAO(publicationId, StorageTypeMapping.COMPONENT_PRESENTATION_META);
            ComponentPresentationMeta componentPresentationMeta = componentPresentationMetaDAO.findByPrimaryKey(publicationId, componentId, templateId);

            actionTimer.stopAndReportAction("Component Meta");

            if (componentPresentationMeta != null) {
                log.debug("ComponentPresentationFactory.getComponentPresentation(int, int) found template metadata");
                // The template id is taken from the stored metadata rather than from the argument.
                ComponentPresentation cp = this.getComponentPresentation(publicationId, componentId, componentPresentationMeta.getTemplateId(), componentPresentationMeta.getOutputFormat(), componentPresentationMeta.getEncoding());
                // "Retrieval" is reported only on success; paths that return null leave it
                // unreported.
                actionTimer.stopAndReportAction("Retrieval");
                return cp;
            } else {
                log.debug("ComponentPresentationFactory.getComponentPresentation(int, int) metadata was null");
            }
        } catch (StorageException e) {
            // The log message names a different method than the one it is in.
            log.error("A StorageException occurred in ComponentPresentationFactory.getComponentPresentationWithHighestPriority(int)", e);
        }
        return null;
    }

    @Override
    public ComponentPresentation getComponentPresentationWithHighestPriority(int componentId) {
        try {
            // A null result from the DAO means no presentation exists for the component, and null
            // is returned.
            ComponentPresentationMeta cpMeta = this.cpMetaDAO.getComponentPresentationWithHighestPriority(this.publicationId, componentId);
            if (cpMeta == null) {
                return null;
            }

            // Delegates to the full lookup, so the metadata is read a second time by primary key.
            return getComponentPresentation(this.publicationId, cpMeta.getComponentId(), cpMeta.getTemplateId());
        } catch (StorageException e) {
            log.error("A StorageException occurred in ComponentPresentationFactory.getComponentPresentationWithHighestPriority(int)", e);
            return null;
        }
    }

    public ComponentPresentation getComponentPresentationWithHighestPriority(String componentURI) {
        try {
            TCMURI parsedComponentURI = new TCMURI(componentURI);
            // note: the URI's publication is ignored; this factory's publication is used
            return this.getComponentPresentationWithHighestPriority(parsedComponentURI.getItemId());
        } catch (ParseException e) {
            log.error("Unable to parse the given ComponentURI", e);
            return null;
        }
    }

    public ComponentPresentation getComponentPresentationWithLowestPriority(int componentId) {
        try {
            // Uses this factory's publication, not one passed in.
            ComponentPresentationMeta cpMeta = this.cpMetaDAO.getComponentPresentationWithLowestPriority(this.publicationId, componentId);
            if (cpMeta == null) {
                return null;
            }

            return getComponentPresentation(this.publicationId, cpMeta.getComponentId(), cpMeta.getTemplateId());
        } catch (StorageException e) {
            log.error("A StorageException occurred in ComponentPresentationFactory.getComponentPresentationWithLowestPriority(int)", e);
            return null;
        }
    }

    public ComponentPresentation getComponentPresentationWithLowestPriority(String componentURI) {
        try {
            TCMURI parsedComponentURI = new TCMURI(componentURI);
            // Only the item id is used; the URI's publication is ignored.
            return this.getComponentPresentationWithLowestPriority(parsedComponentURI.getItemId());
        } catch (ParseException e) {
            log.error("Unable to parse the given ComponentURI", e);
            return null;
        }
    }

    public ComponentPresentation getComponentPresentationWithPriority(int componentId, int priority) {
        try {
            // Priority is matched exactly as given; a null from the DAO means no presentation has
            // that priority.
            ComponentPresentationMeta cpMeta = this.cpMetaDAO.getComponentPresentationWithPriority(this.publicationId, componentId, priority);
            if (cpMeta == null) {
                return null;
            }

            return getComponentPresentation(this.publicationId, cpMeta.getComponentId(), cpMeta.getTemplateId());

        } catch (StorageException e) {
            log.error("A StorageException occurred in ComponentPresentationFactory.getComponentPresentationWithPriority(int)", e);
            return null;
        }
    }

    public ComponentPresentation getComponentPresentationWithPriority(String componentURI, int templatePriority) {
        try {
            TCMURI parsedComponentURI = new TCMURI(componentURI);
            // Only the item id of the URI is used, as for the other priority lookups.
            return this.getComponentPresentationWithPriority(parsedComponentURI.getItemId(), templatePriority);
        } catch (ParseException e) {
            log.error("Unable to parse the given ComponentURI", e);
            return null;
        }
    }

    public ComponentPresentation getComponentPresentationWithOutputFormat(int componentId, String formatString) {
        try {
            // The format string is passed to the DAO as given, with no normalisation.
            ComponentPresentationMeta cpMeta = this.cpMetaDAO.getComponentPresentationWithOutputFormat(this.publicationId, componentId, formatString);
            if (cpMeta == null) {
                return null;
            }

            return getComponentPresentation(this.publicationId, cpMeta.getComponentId(), cpMeta.getTemplateId());
        } catch (StorageException e) {
            log.error("A StorageException occurred in ComponentPresentationFactory.getComponentPresentationWithOutputFormat(int)", e);
            return null;
        }
    }

    public ComponentPresentation getComponentPresentationWithOutputFormat(String componentURI, String formatString) {
        try {
            TCMURI parsedComponentURI = new TCMURI(componentURI);
            return this.getComponentPresentationWithOutputFormat(parsedComponentURI.getItemId(), formatString);
        } catch (ParseException e) {
            log.error("Unable to parse the given ComponentURI", e);
            return null;
        }
    }

    /**
     * Returns a ComponentPresentation read from the storage, using the CP type
     * derived from the output format to select the DAO.
     *
     * @param publicationId The TCM Publication ID
     * @param componentId   The TCM version of the CM:Component ID
     * @param templateId    The TCM version of the CM:Template id
     * @param type          the output format of the component presentation
     * @param encoding      the encoding of the component presentation content
     * @return The method will return the ComponentPresentation if it is found,
     * otherwise, NULL is returned.
     */
    protected ComponentPresentation getComponentPresentation(int publicationId, int componentId, int templateId, String type, String encoding) {
        ActionTimer actionTimer = actionTimerFactory.createTimer();
        log.debug("ComponentPresentationFactory.getComponentPresentation(...) called with parameters (publicationId=" + publicationId + ";componentId=" + componentId + ";templateId=" + templateId + ";type=" + type + ")");
        actionTimer.startAction("CPRetrieve");
        // The output format decides both the DAO extension and how the content is mapped.
        ComponentPresentationTypeEnum cpType = MapperFactory.getComponentPresentationType(type);

        try {
            actionTimer.startAction("DAORetrieval");
            // The DAO is chosen by publication and by the type's extension, so each format can be
            // kept in a different store.
            ComponentPresentationDAO cpDAO = (ComponentPresentationDAO) StorageManagerFactory.getDAO(publicationId, StorageTypeMapping.COMPONENT_PRESENTATION, cpType.getExtension());
            actionTimer.stopAndReportAction("DAORetrieval");

            com.telmerex.storage.ComponentPresentation tempCP = cpDAO.getComponentPresentation(publicationId, componentId, templateId, cpType);
            actionTimer.stopAndReportAction("CPRetrieve");
            if (tempCP != null) {
                String fileLocation = "";
                // A wrapping DAO is unwrapped to its location-based delegate so that the file
                // location can be found.
                if (cpDAO instanceof WrappableDAO) {
                    cpDAO = MapperFactory.getWrappedDAO(LocationBasedComponentPresentationDAO.class, cpDAO);
                }
                // Other DAOs keep an empty file location.
                if (cpDAO instanceof LocationBasedComponentPresentationDAO) {
                    // Only file-system backed presentations have a location to report.
                    fileLocation = ((LocationBasedComponentPresentationDAO) cpDAO).getFileLocation(tempCP, cpType);
                }
                return MapperFactory.mapComponentPresentation(encoding, tempCP, cpType, fileLocation);
            }
        } catch (StorageException e) {
            // Logged only at warn, and the method then falls through to return null.
            log.warn("A StorageException occurred in ComponentPresentationFactory.getComponentPresentation(int, int)", e);
        }
        log.debug("ComponentPresentationFactory.getComponentPresentation(...) Could not create a ComponentPresentation, returning null");
        return null;
    }


    public Collection<ComponentPresentation> findAllComponentPresentations(int componentId) {
        return this.findAllComponentPresentations(this.publicationId, componentId);
    }

    /**
     * Returns all ComponentPresentation objects for a given CM:Component ID.
     *
     * @param publicationId The TCM version of the CM:Publication ID
     * @param componentId   The TCM version of the CM:Component ID
     * @return Collection - a Collection of matching ComponentPresentation
     * objects, empty if none are found or the storage fails.
     */
    public Collection<ComponentPresentation> findAllComponentPresentations(int publicationId, int componentId) {

        // Starts empty, so the caller gets an empty collection, never null, on failure.
        Collection<ComponentPresentation> finalResult = new ArrayList<ComponentPresentation>();

        try {
            Iterator<ComponentPresentationMeta> iterator = this.cpMetaDAO.findByComponent(publicationId, componentId).iterator();
            while (iterator.hasNext()) {
                ComponentPresentationMeta meta = iterator.next();
                // Each template is resolved again through the metadata lookup; presentations whose
                // content cannot be loaded are left out.
                ComponentPresentation cp = this.getComponentPresentation(publicationId, componentId, meta.getTemplateId());
                if (cp != null) {
                    finalResult.add(cp);
                }
            }
        } catch (StorageException e) {
            // Any presentations gathered before the failure are still returned.
            log.warn("A StorageException occurred in ComponentPresentationFactory.getComponentPresentation(int, int)", e);
        }
        return finalResult;
    }

    public Collection<ComponentPresentation> findAllComponentPresentations(String componentURI) {
        try {
            TCMURI parsedComponentURI = new TCMURI(componentURI);
            return this.findAllComponentPresentations(parsedComponentURI.getPublicationId(), parsedComponentURI.getItemId());
        } catch (ParseException e) {
            log.error("Unable to parse the passed componentURI", e);
            // An unparsable URI gives an empty list, the same as a component with no
            // presentations.
            return Collections.emptyList();
        }
    }

}
