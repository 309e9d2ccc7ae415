/*
 * Download record for a client update. On top of BaseDownloadable it adds a version and version
 * code, a size string, update content, a force flag, times, status and url type, and it carries
 * its own MediaWrapper through MediaWrapperHolder.
 */
package com.mobile.launcher;

public class ClientUpdateDownloadItem extends BaseDownloadable implements MediaWrapperHolder
{
    private String updateForce;
    private String strSize;
    private String updateContent;
    private String publishTime;
    private String updateTime;
    private int status;
    private String version;
    private int versionCode;
    /**
     * Built with each instance, so getMediaWrapper returns a non-null wrapper unless this
     * package-private field is reassigned.
     */
    MediaWrapper mediaWrapper = new MediaWrapper();
    private int urlType;
    
    @Override
    public MediaWrapper getMediaWrapper() {
        return this.mediaWrapper;
    }
    
    public void setUpdateForce(final String updateForce) {
        this.updateForce = updateForce;
    }
    
    public void setStrSize(final String strSize) {
        this.strSize = strSize;
    }
    
    public void setUpdateContent(final String updateContent) {
        this.updateContent = updateContent;
    }
    
    public void setUpdateTime(final String updateTime) {
        this.updateTime = updateTime;
    }
    
    public void setVersion(final String version) {
        this.version = version;
    }
    
    public void setVersionCode(final int versionCode) {
        this.versionCode = versionCode;
    }
    
    public void setUrlType(final int urlType) {
        this.urlType = urlType;
    }
    
    @Override
    public String toString() {
        // Prints only the fields declared in this class, not the inherited id, paths or sizes. The
        // wrapper is printed through MediaWrapper.toString.
        return "ClientUpdateDownloadItem{updateForce='" + this.updateForce + '\'' + ", strSize='" + this.strSize + '\'' + ", updateContent='" + this.updateContent + '\'' + ", publishTime='" + this.publishTime + '\'' + ", updateTime='" + this.updateTime + '\'' + ", status=" + this.status + ", version='" + this.version + '\'' + ", versionCode=" + this.versionCode + ", mediaWraper=" + this.mediaWrapper + ", urlType=" + this.urlType + '}';
    }
}
