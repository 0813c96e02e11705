package com.telmerex.taxonomies.formatters;

import com.telmerex.taxonomies.Keyword;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class TaxonomyFormatter
{
	/**
	 * Builds structure from the flat result by rewriting parent links, and returns the root
	 * keyword.
	 */
	public abstract Keyword finalizeFiltering(List<Keyword> taxonomyKeywords);
	
	/**
	 * Looking for a Parent in the list of floating nodes. Means that the tree should be re-ordered
	 * based on the parent-child relation.
	 * 
	 * @param keywordSearchList the keywords to search in
	 * @param parentKeyword the parent keyword to look for
	 * @return all keywords in the list with the same URI as the parent keyword
	 */
	protected List<Keyword> findParentKeyword(List<Keyword> keywordSearchList, Keyword parentKeyword)
	{
		// Matches by URI, so a keyword placed at several positions yields several entries. A null
		// parent yields an empty list.
		List<Keyword> foundParents = new ArrayList<Keyword>();
		
		if (parentKeyword != null)
		{
			Iterator<Keyword> keywordIterator = keywordSearchList.iterator();
			// finding the parent Keyword
			while (keywordIterator.hasNext())
			{
				Keyword currentKeyword = keywordIterator.next();
				if (currentKeyword.getKeywordURI().equals(parentKeyword.getKeywordURI()))
				{
					foundParents.add(currentKeyword);
				}
			}
		}
		return foundParents;
	}
}
