/*
 * Holds one page of results, the paging window that produced it and a total count, and moves that
 * window forward or back. next and previous change only the start in the shared PagingParams, so
 * the caller reruns the query to refill results.
 */
package com.gardefen.easydao.dao;

import java.util.ArrayList;
import java.util.List;

public class PagedResult <T> {

	private long totalResults;
	private List<T> results;
	private PagingParams pagingParams;

	public PagedResult() {
		totalResults = 0;
		results = new ArrayList<T>();
		pagingParams = new PagingParams();
	}

	public PagedResult(long tot, List<T> list, PagingParams params) {
		totalResults = tot;
		results = list;
		pagingParams = params;
	}

	public long getTotalResults() {
		return totalResults;
	}

    public void setTotalResults(long totalResults) {
        this.totalResults = totalResults;
    }
    
	public List<T> getResults() {
		return results;
	}

	public void setResults(List<T> results) {
		this.results = results;
	}
	
	public PagingParams getPagingParams() {
		return pagingParams;
	}
	
	public void setPagingParams(PagingParams pagingParams) {
		this.pagingParams = pagingParams;
	}
	
	public boolean hasNext() {
		boolean isNext = false;
		// A full page is taken to mean more rows may follow; with limit 10, 10 results give true
		// and 7 give false.
		if(this.getResults().size() == this.pagingParams.getLimit()) {
			isNext = true;
		}
		return isNext;
	}
	
	public boolean next() {
		boolean isNext = false;
		if(this.getResults().size() == this.pagingParams.getLimit()) {
			isNext = true;
			this.pagingParams.setStart(this.pagingParams.getStart() + this.pagingParams.getLimit());
		}
		return isNext;
	}
	
	public boolean hasPrevious() {
		boolean isPrevious = false;
		if( this.pagingParams.getStart() > 0 ) {
			isPrevious = true;
		}
		return isPrevious;
	}
	
	public boolean previous() {
		boolean isPrevious = false;
		if( this.pagingParams.getStart() > 0 ) {
			isPrevious = true;
			// Steps back one limit, clamped at 0: with limit 10, start 15 becomes 5, then 0.
			int value = this.pagingParams.getStart() - this.pagingParams.getLimit(); 
			int start = (value >=0 )?value:0;
			this.pagingParams.setStart(start);
		}
		return isPrevious;
	}

}
