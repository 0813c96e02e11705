package com.telmerex.taxonomies.formatters;

import com.telmerex.taxonomies.Keyword;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TaxonomyHierarchyFormatter extends TaxonomyFormatter
{
	private static Logger log = LoggerFactory.getLogger(TaxonomyHierarchyFormatter.class);
	
	private boolean relinkFloatingChildren;
	
	/**
	 * Determines whether floating children should be re-linked to their parent or not.
	 * 
	 * @param relinkFloatingChildren
	 */
	public TaxonomyHierarchyFormatter(boolean relinkFloatingChildren)
	{
		this.relinkFloatingChildren = relinkFloatingChildren;
	}
	
	public TaxonomyHierarchyFormatter()
	{
		// Relinking is on by default.
		this.relinkFloatingChildren = true;
	}
	
	/**
	 * Putting the nodes in their right place, setting parent-child relations even if their parent is greyed out.
	 * 
	 * @param taxonomyKeywords
	 */
	@Override
	public Keyword finalizeFiltering(List<Keyword> taxonomyKeywords)
	{		
		// Needs at least one keyword whose parent is null or absent from the list; otherwise
		// rootKeyword stays null and the final setParentKeyword call throws NullPointerException.
		// Only parent links change, never the list, so the inner iterations raise no
		// ConcurrentModificationException.
		Iterator<Keyword> KeywordIterator = taxonomyKeywords.iterator();
		Keyword rootKeyword = null;
		
		while (KeywordIterator.hasNext())
		{
			Keyword taxonomyKeyword = KeywordIterator.next();
			
			List<Keyword> parentKeywords = this.findParentKeyword(taxonomyKeywords, taxonomyKeyword.getParentKeyword());

			// The parent of the keyword is present in the list
			if (taxonomyKeyword.getParentKeyword() != null && !parentKeywords.isEmpty())
			{
				// We can have multiple parents for a node. We need to check the left and right values to know 
				// which Keyword in the taxonomy index is the actual parent
				Iterator<Keyword> parentKeywordIterator = parentKeywords.iterator();
				
				while (parentKeywordIterator.hasNext())
				{
					Keyword parentKeyword = parentKeywordIterator.next();
					
					// Strict bounds exclude the keyword's own entry. With no break, the last
					// enclosing candidate in list order wins.
					if (taxonomyKeyword.getKeywordLeft() > parentKeyword.getKeywordLeft() && 
						taxonomyKeyword.getKeywordRight() < parentKeyword.getKeywordRight())
					{
						taxonomyKeyword.setParentKeyword(parentKeyword);
					}
				}
				// A keyword whose parent is present is neither a root candidate nor relinked.
				continue;
			}
			else if 
            (
				// looking for the root Keyword based on the property: left and right values
				(rootKeyword != null && taxonomyKeyword.getKeywordLeft()  < rootKeyword.getKeywordLeft() &&
				 taxonomyKeyword.getKeywordRight() > rootKeyword.getKeywordRight())
				 
				
				 // setting the initial root keyword object
				  || rootKeyword == null
			)
			{
				// We found potential root node
				rootKeyword = taxonomyKeyword;	
				// The first keyword with a null or absent parent starts as root; a later one
				// replaces it only if its range strictly encloses the current root.
				log.debug("Potential root of the Taxonomy was found: " + rootKeyword.getKeywordName());
			}
			
			// A parent missing from the list is replaced by the nearest keyword whose range encloses
			// this one: the list is in left bound order, so the first found from its end. In the
			// example below, 5-7 gets 1-12. If none encloses it, the missing parent stays.
			if (this.relinkFloatingChildren && taxonomyKeyword.getParentKeyword() != null)
			{
				// Looking for a new parent based on left and right values of the Current Keyword we are looking at in the taxonomy index
				ListIterator<Keyword> parentIterator = taxonomyKeywords.listIterator(taxonomyKeywords.size());
				
				while (parentIterator.hasPrevious())
				{
					Keyword newParentKeyword = parentIterator.previous();
					
					// Looking for a node which has left value lesser than the current node and a right value higher than the current node 
					// example: 1___________________12
					//            2_____4  5_____7  8_____10
					// poor man's isAncestor()
					if (newParentKeyword.getKeywordLeft() < taxonomyKeyword.getKeywordLeft() && newParentKeyword.getKeywordRight() > taxonomyKeyword.getKeywordRight())
					{
						taxonomyKeyword.setParentKeyword(newParentKeyword);
						break;
					}
				}
			}				
		}
		
		// Setting the parent Keyword of the root Keyword object to null
		rootKeyword.setParentKeyword(null);
		
		// The root has been identified by its left and right values
		log.debug("Root of the Taxonomy used: " + rootKeyword.getKeywordName());
		
		return rootKeyword;
	}
}
