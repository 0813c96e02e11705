/*
 * Serves the search filter interface for file system storage, which can't search component meta
 * data: both query methods throw a StorageException, configure does nothing, and maxQuery returns
 * the SQL unchanged.
 */
package com.telmerex.broker.components.meta;

import com.telmerex.broker.StorageException;
import com.telmerex.dcp.filters.query.Query;
import com.telmerex.dcp.filters.sorting.Sorting;

import java.util.List;

@Deprecated
public class FSSearchFilterHome implements SearchFilterHome
{
	@Override
	public void configure()
	{
	}// configure()

	@Override
	public String[] query(int publicationId, Query eqlQuery, Sorting eqlSort, int maxResults) throws StorageException
	{
		throw new StorageException("Searching component meta data isn't possible with file system storage!");
	}// query()

	@Override
	public String maxQuery(StringBuffer wSql, int maxResult)
	{
		// No row limit is added, so maxResult is ignored and the buffer's text comes back as is.
		return wSql.toString();
	}// maxQuery()

	@Override
	public List query(int publicationId, String q) throws StorageException
	{
		throw new StorageException("Searching component meta data isn't possible with file system storage!");
	}// query(int publicationId, String q)
}// class FSSearchFilterHome
