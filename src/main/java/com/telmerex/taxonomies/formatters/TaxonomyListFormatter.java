package com.telmerex.taxonomies.formatters;

import com.telmerex.taxonomies.Keyword;

import java.util.Iterator;
import java.util.List;

/**
 * Flattens the result: one root, every other keyword a direct child of it.
 */
public class TaxonomyListFormatter extends TaxonomyFormatter
{
	@Override
	public Keyword finalizeFiltering(List<Keyword> taxonomyKeywords)
	{
		Iterator<Keyword> keywordIterator = taxonomyKeywords.iterator();
		Keyword rootKeyword = null;
		
		while (keywordIterator.hasNext())
		{
			Keyword taxonomyKeyword = keywordIterator.next();
			
			List<Keyword> parentKeywords = this.findParentKeyword(taxonomyKeywords, taxonomyKeyword.getParentKeyword());

			// A keyword whose parent is not in the list is taken as the root
			if (rootKeyword == null && (taxonomyKeyword.getParentKeyword() == null || parentKeywords.isEmpty()))			
			{
				// The first keyword whose parent is null or absent wins: in left bound order the
				// taxonomy root. With none, rootKeyword stays null and the loop below throws
				// NullPointerException.
				rootKeyword = taxonomyKeyword;
				rootKeyword.setParentKeyword(null);
			}
		}
		
		// Fixing the parent information of each keyword in the taxonomy. All keywords will always have the root as the parent
		keywordIterator = taxonomyKeywords.iterator();
		while (keywordIterator.hasNext())
		{
			Keyword taxonomyKeyword = keywordIterator.next();
			
			// Entries sharing the root's URI keep their parent.
			if (!taxonomyKeyword.getKeywordURI().equals(rootKeyword.getKeywordURI()))
			{
				taxonomyKeyword.setParentKeyword(rootKeyword);
			}
		}
		
		return rootKeyword;
	}
}
