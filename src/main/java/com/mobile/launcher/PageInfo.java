/*
 * Serializable paging state with a page index starting at 0 and a last-page flag starting false;
 * only the flag has a setter.
 */
package com.mobile.launcher;

import java.io.Serializable;

public class PageInfo implements Serializable
{
    private int pageIndex;
    private boolean isLastPage;
    
    public PageInfo() {
        this.pageIndex = 0;
        this.isLastPage = false;
    }
    
    @Override
    public String toString() {
        return "PageInfo{pageIndex=" + this.pageIndex + ", isLastPage=" + this.isLastPage + '}';
    }
    
    public void setLastPage(final boolean lastPage) {
        this.isLastPage = lastPage;
    }
}
